package com.ralvolor.cn.entity;

/**
 * The logged-in user returned by user/login, user/register, user/forget_password and user/info.
 * AppHelper.saveUser stores it with fastjson and LocationCache.getUser parses it back, so every
 * field needs a setter (fastjson fills fields only through setters) and the class keeps its
 * implicit no-arg constructor.
 */
public class UserEntity {

    private String token;
    private String id;
    private String mobile;
    private String uploadToken;
    private String inviteCode;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public void setUploadToken(String uploadToken) {
        this.uploadToken = uploadToken;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
