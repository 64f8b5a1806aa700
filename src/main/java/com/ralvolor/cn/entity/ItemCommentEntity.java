package com.ralvolor.cn.entity;

/**
 * One course comment. Comes in the list of CourseCommentEntity, and alone from
 * user/star/star_course_discuss_save, after which it is posted on EventBus.
 */
public class ItemCommentEntity {

    private String icon;
    private String name;
    private String makeDate;
    private String content;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getMakeDate() {
        return makeDate;
    }

    public String getContent() {
        return content;
    }
}
