package com.ralvolor.cn.entity;

import java.util.List;

/**
 * One page of course comments from user/star/star_course_discuss_list.
 */
public class CourseCommentEntity {

    private List<ItemCommentEntity> list;

    public List<ItemCommentEntity> getList() {
        return list;
    }
}
