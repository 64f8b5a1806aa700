/*
 * Groups two string tag lists and a list of banner records in a mutable bean. The nested
 * BannerListEntity describes one banner with a course id, a display index, an id and two link
 * strings.
 */
package com.ralvolor.cn.entity;

import java.util.ArrayList;
import java.util.List;

public class BannerTabEntity {

    /**
     * The tag lists are declared as ArrayList rather than List, so their setters accept only
     * ArrayList or a subclass of it.
     */
    private ArrayList<String> smTagList;
    private ArrayList<String> ymTagList;
    /**
     * Each list starts null, and the setters store the given reference, so outside changes to a
     * list show through the getters.
     */
    private List<BannerListEntity> bannerList;

    public ArrayList<String> getSmTagList() {
        return smTagList;
    }

    public void setSmTagList(ArrayList<String> smTagList) {
        this.smTagList = smTagList;
    }

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public ArrayList<String> getYmTagList() {
        return ymTagList;
    }

    public void setYmTagList(ArrayList<String> ymTagList) {
        this.ymTagList = ymTagList;
    }

    public static class BannerListEntity {

        private String courseId;
        /**
         * showIndex is only stored here; nothing in this class sorts by it or validates it.
         */
        private int showIndex;
        private int id;
        private String url;
        private String urlLink;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getShowIndex() {
            return showIndex;
        }

        public void setShowIndex(int showIndex) {
            this.showIndex = showIndex;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrlLink() {
            return urlLink;
        }

        public void setUrlLink(String urlLink) {
            this.urlLink = urlLink;
        }
    }
}
