package com.ralvolor.cn.entity;

import java.util.List;

/**
 * One tag group from tag_list: the group name and its tags.
 */
public class TagListEntity {

    private String name;
    private List<ListEntity> list;

    public String getName() {
        return name;
    }

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
