/*
 * Turns a raw error code into one of the negative SDK codes below and a readable description. The
 * constructor appends buildMessage's text to the caller's message. buildMessage sets errorCode as
 * a side effect, so the code passed in is never stored as given. Codes are tried in order: two
 * special values, then specific SDK constants, then HTTP status ranges, then a general fallback.
 */
package com.microquation.linkedme.android.f;

import java.net.HttpURLConnection;

/**
 * LinkedMe 服务端返回给sdk用户的错误属性描述类
 */
public class LinkError {

    public static final int ERROR_SESSION_NOT_INITIALIZED = -101;
    public static final int ERROR_MISSING_INTERNET_PERMISSION = -102;
    public static final int ERROR_CODE_103 = -103;
    public static final int ERROR_INIT_SESSION_ORDER = -104;
    public static final int ERROR_ALIAS_NOT_ALLOWED = -105;
    public static final int ERROR_REFERRAL_CODE_USED = -106;
    public static final int ERROR_INSUFFICIENT_CREDITS = -107;
    public static final int ERROR_API14_REQUIRED = -108;
    public static final int ERROR_NOT_INITIALIZED_IN_APPLICATION = -109;
    public static final int ERROR_NO_SHARE_SUPPORT = -110;
    public static final int ERROR_TIMEOUT = -111;
    public static final int ERROR_SERVER_UNAVAILABLE = -112;
    public static final int ERROR_NETWORK_OR_INIT = -113;
    public static final int ERROR_MISSING_APP_KEY = -114;
    public static final int ERROR_CONFLICT = -115;
    public static final int ERROR_BAD_REQUEST = -116;
    public static final int ERROR_NON_DEEP_LINK = -118;

    /**
     * Replaced in the constructor; Java string concatenation turns a null message into the text
     * "null" before the description.
     */
    String message = "";
    /**
     * Always overwritten, since every path in buildMessage assigns it before returning.
     */
    int errorCode = ERROR_NETWORK_OR_INIT;

    /**
     * For example, new LinkError("init: ", 503) puts the server-unavailable text after "init: ",
     * and getErrorCode() returns -112.
     */
    public LinkError(String message, int errorCode) {
        this.message = message + buildMessage(errorCode);
    }

    /**
     * 用户可视化错误信息
     *
     * @param errorCode 错误码
     * @return 信息描述
     */
    private String buildMessage(int errorCode) {
        // These two inputs are not among the constants above. They map to ERROR_MISSING_APP_KEY
        // and ERROR_NETWORK_OR_INIT and are checked before anything else.
        switch (errorCode) {
            case -1234:
                this.errorCode = ERROR_MISSING_APP_KEY;
                return "LinkedMe服务接口访问失败:\t请确认您在AndroidManifest.xml已经正确配置了LinkedMe Key";
            case -1009:
                this.errorCode = ERROR_NETWORK_OR_INIT;
                return "LinkedMe服务接口访问失败:\t网络链接不稳定,请稍后重试";
            default:
                break;
        }
        // A matching constant keeps its own value. Codes absent here, such as
        // ERROR_MISSING_APP_KEY (-114) or ERROR_CODE_103, are negative and end in the final
        // fallback, so -114 in gives -113 out.
        switch (errorCode) {
            case ERROR_NON_DEEP_LINK:
                this.errorCode = ERROR_NON_DEEP_LINK;
                return "非深度链接唤起应用";
            case ERROR_TIMEOUT:
                this.errorCode = ERROR_TIMEOUT;
                return "请求LinkedMe服务器超时,请检查您的网络状况";
            case ERROR_NO_SHARE_SUPPORT:
                this.errorCode = ERROR_NO_SHARE_SUPPORT;
                return "没有LinkedMe提供分享支持的App";
            case ERROR_NOT_INITIALIZED_IN_APPLICATION:
                this.errorCode = ERROR_NOT_INITIALIZED_IN_APPLICATION;
                return "请您确保已经在Application中已经初始化了LinkedMe.getInstance(Context)";
            case ERROR_API14_REQUIRED:
                this.errorCode = ERROR_API14_REQUIRED;
                return "LinkedMeApp需要工作在最低API14的SDK版本,如果您需要支持API14一下的版本,请使用LinkedMe.getInstance(Context)代替";
            case ERROR_INSUFFICIENT_CREDITS:
                this.errorCode = ERROR_INSUFFICIENT_CREDITS;
                return "无法申请兑换奖励,请确认您有足够的积分";
            case ERROR_REFERRAL_CODE_USED:
                this.errorCode = ERROR_REFERRAL_CODE_USED;
                return "这个LinkedMe的referral code已经没使用了";
            case ERROR_ALIAS_NOT_ALLOWED:
                this.errorCode = ERROR_ALIAS_NOT_ALLOWED;
                return "无法使用这个alias创建url.如果您想从用alias,请确保您提交的配置中包含相同参数和用户信息";
            case ERROR_INIT_SESSION_ORDER:
                this.errorCode = ERROR_INIT_SESSION_ORDER;
                return "LinkedMe服务接口访问失败:\t请您在首次调用initSession之前一定调用LinkedMe的初始化过程";
            case ERROR_MISSING_INTERNET_PERMISSION:
                this.errorCode = ERROR_MISSING_INTERNET_PERMISSION;
                return "请您确保已经在AndroidManifest.xml已经声明了Internet权限";
            case ERROR_SESSION_NOT_INITIALIZED:
                this.errorCode = ERROR_SESSION_NOT_INITIALIZED;
                return "LinkedMe服务接口访问失败:\t请您在调用其它LinkedMe服务前,确保已经初始化session";
        }

        // Checked in this order: 500 and above becomes -112, exactly 409 becomes -115, and 401 to
        // 499 otherwise becomes -116. 400 itself and any lower code fall through, so 404 gives
        // -116 but 400 gives -113.
        if (errorCode >= HttpURLConnection.HTTP_INTERNAL_ERROR) {
            this.errorCode = ERROR_SERVER_UNAVAILABLE;
            return "无法访问LinkedMe服务器暂不可用,请稍后重试";
        } else if (errorCode == HttpURLConnection.HTTP_CONFLICT) {
            this.errorCode = ERROR_CONFLICT;
            return "当前身份的资源存在冲突";
        } else if (errorCode > HttpURLConnection.HTTP_BAD_REQUEST) {
            this.errorCode = ERROR_BAD_REQUEST;
            return "请求无效";
        }

        // Reached by every code below 401 that no switch matched, including success statuses and
        // unlisted negative codes.
        this.errorCode = ERROR_NETWORK_OR_INIT;
        return "请检查网络状况并确保您进行了正确的初始化工作";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
