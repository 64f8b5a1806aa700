/*
 * Wraps one response: a String status code, a payload of type T and a message, plus the status
 * strings that the code field is compared against.
 */
package com.ralvolor.cn.entity;

public class BaseEntity<T> {

    /**
     * 特殊标记，表示该账户已在其他用户登录，需要重新登录
     */
    public static final String LOGOUT = "02";
    /**
     * 特殊标记，表示该用户未认证用户资格！
     */
    public static final String NOT_AUTH = "03";
    /**
     * 特殊标记，表示该用户认证未通过！
     */
    public static final String AUTH_FAILED = "05";
    /**
     * 特殊标记，表示该用户正在审核当中
     */
    public static final String AUTH_PROGRESS = "04";
    /**
     * 特殊标记，表示该用户登陆后未填写年龄性别信息
     */
    public static final String NYR_DENY = "06";

    /**
     * Only this value counts as success: a code of "00" makes isOk true, while "02" or null makes
     * it false.
     */
    private static final String SUCCESS = "00";

    private String code;
    private T data;
    private String message;

    public boolean isOk() {
        return SUCCESS.equals(code);
    }

    /**
     * Tests the argument, not this instance's code field, because the parameter shadows the field.
     */
    public boolean isOk(String code) {
        return SUCCESS.equals(code);
    }

    public String getCode() {
        return code;
    }

    /**
     * The setters return the raw BaseEntity so calls can chain, but a chained result loses the
     * type argument T.
     */
    public BaseEntity setCode(String code) {
        this.code = code;
        return this;
    }

    public T getData() {
        return data;
    }

    public BaseEntity setData(T data) {
        this.data = data;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public BaseEntity setMessage(String message) {
        this.message = message;
        return this;
    }
}
