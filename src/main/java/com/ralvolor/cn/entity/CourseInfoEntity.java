package com.ralvolor.cn.entity;

import java.util.List;

/**
 * Course detail from user/star/course_data. CourseDetailsActivity posts the whole entity on
 * EventBus and posts course as a sticky event for PayOrderActivity.
 */
public class CourseInfoEntity {

    /**
     * 1 when the user has bought the course, 0 otherwise.
     */
    private int buyFlag;
    private CourseEntity course;
    private StarEntity star;
    private List<VideoListEntity> videoList;

    public int getBuyFlag() {
        return buyFlag;
    }

    public CourseEntity getCourse() {
        return course;
    }

    public StarEntity getStar() {
        return star;
    }

    public List<VideoListEntity> getVideoList() {
        return videoList;
    }

    public static class CourseEntity {

        private int id;
        private String title;
        private String icon;
        /**
         * 0 means a free course.
         */
        private double payMoney;
        /**
         * Trial length in seconds.
         */
        private int tryDuration;
        private String tryVideoUrl;
        private String textDesc;
        /**
         * URL of the image description.
         */
        private String imageDesc;
        private int discussTotal;
        private int givePraise;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public int getTryDuration() {
            return tryDuration;
        }

        public String getTryVideoUrl() {
            return tryVideoUrl;
        }

        public String getTextDesc() {
            return textDesc;
        }

        public String getImageDesc() {
            return imageDesc;
        }

        public int getDiscussTotal() {
            return discussTotal;
        }

        public int getGivePraise() {
            return givePraise;
        }
    }

    /**
     * The speaker of the course.
     */
    public static class StarEntity {

        private String icon;
        private String name;
        private String job;
        private String descText;

        public String getIcon() {
            return icon;
        }

        public String getName() {
            return name;
        }

        public String getJob() {
            return job;
        }

        public String getDescText() {
            return descText;
        }
    }

    public static class VideoListEntity {

        private String videoUrl;
        private String title;
        private String icon;
        /**
         * Length in seconds. long, because callers multiply it by 1000.
         */
        private long duration;
        /**
         * Client-side only: marks the row being played. Not in the JSON.
         */
        private boolean play;

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public long getDuration() {
            return duration;
        }

        public boolean isPlay() {
            return play;
        }

        public void setPlay(boolean play) {
            this.play = play;
        }
    }
}
