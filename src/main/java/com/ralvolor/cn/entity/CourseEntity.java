package com.ralvolor.cn.entity;

import java.math.BigDecimal;
import java.util.List;

/**
 * One page of courses from user/star/course_list.
 */
public class CourseEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private int id;
        private String starIcon;
        private String icon;
        private String starName;
        private String starJob;
        private String title;
        /**
         * Total length in seconds. long, because callers multiply it by 1000.
         */
        private long durationTotal;
        /**
         * Compared with compareTo, so 0 and 0.00 both mean a free (public) course.
         */
        private BigDecimal payMoney;
        /**
         * 1 when the user has bought the course.
         */
        private int buyFlag;
        private int discussTotal;
        private int givePraise;

        public int getId() {
            return id;
        }

        public String getStarIcon() {
            return starIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getStarName() {
            return starName;
        }

        public String getStarJob() {
            return starJob;
        }

        public String getTitle() {
            return title;
        }

        public long getDurationTotal() {
            return durationTotal;
        }

        public BigDecimal getPayMoney() {
            return payMoney;
        }

        public int getBuyFlag() {
            return buyFlag;
        }

        public int getDiscussTotal() {
            return discussTotal;
        }

        public int getGivePraise() {
            return givePraise;
        }
    }
}
