package com.ralvolor.cn.entity;

import java.util.List;

/**
 * One page of the user's bought courses from user/star/my_course_list.
 */
public class VideoEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private int id;
        private String icon;
        private String title;
        private String starName;
        private String starJob;
        /**
         * Total length in seconds. long, because callers multiply it by 1000.
         */
        private long durationTotal;

        public int getId() {
            return id;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getStarName() {
            return starName;
        }

        public String getStarJob() {
            return starJob;
        }

        public long getDurationTotal() {
            return durationTotal;
        }
    }
}
