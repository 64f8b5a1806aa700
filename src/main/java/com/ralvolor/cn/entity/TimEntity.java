package com.ralvolor.cn.entity;

/**
 * IM (Tencent TIM) login credentials from tim_login. The getters keep the underscores of the JSON
 * keys.
 */
public class TimEntity {

    private String user_id;
    private String user_icon;
    private String user_name;
    /**
     * The user signature the IM login needs.
     */
    private String user_sign;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_icon() {
        return user_icon;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getUser_sign() {
        return user_sign;
    }
}
