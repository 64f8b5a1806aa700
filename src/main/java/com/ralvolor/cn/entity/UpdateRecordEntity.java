/*
 * Page wrapper with getters only. list stays null if the response has no list key, so code reading
 * it should not assume it is empty but present.
 */
package com.ralvolor.cn.entity;

import java.util.List;

/**
 * One page of certification change records from user/user_card/auth_update_record_list.
 */
public class UpdateRecordEntity {

    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private int id;
        /**
         * Certification kind: 2 medical, 3 doctor, 4 consultant, 5 company, 6 beauty.
         */
        private int type;
        /**
         * Text of the record as the server sends it.
         */
        private String msg;
        /**
         * Kept as the server's string; it is not parsed into a date.
         */
        private String createDate;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getMsg() {
            return msg;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}
