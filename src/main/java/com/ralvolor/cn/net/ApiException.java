package com.ralvolor.cn.net;

/**
 * A reply whose code is not "00": the server's code and message.
 */
public class ApiException extends RuntimeException {

    private final String code;
    private final String msg;

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
