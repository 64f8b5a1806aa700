package com.ralvolor.cn.entity;

/**
 * EventBus event that carries only a code: 1 invite finished, 2 payment finished, 3 course bought
 * (course details reloads), 4 share the course, 5 refresh course data, 6 share the playback, 7 open
 * the live chat input, 8 share the live, 9 open the gift picker.
 */
public class EventEntity {

    private int code;

    public EventEntity(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
