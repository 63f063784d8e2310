// Stand-in for XUpdate (com.xuexiang.xupdate): why an update check or install stopped.
package com.xuexiang.xupdate.entity;

/**
 * toString() is the plain message, so it can be shown to the user as is.
 */
public class UpdateError extends Throwable {

    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_NETWORK = 2002;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;
    public static final int PROMPT_ACTIVITY_DESTROY = 3001;
    public static final int DOWNLOAD_FAILED = 4000;
    public static final int INSTALL_FAILED = 5000;

    private final int code;

    public UpdateError(int code) {
        this(code, null);
    }

    public UpdateError(int code, String detail) {
        super(detail == null || detail.isEmpty() ? messageOf(code) : messageOf(code) + "：" + detail);
        this.code = code;
    }

    private static String messageOf(int code) {
        switch (code) {
            case CHECK_NET_REQUEST:
                return "查询更新失败";
            case CHECK_NO_NETWORK:
                return "没有网络";
            case CHECK_NO_NEW_VERSION:
                return "已经是最新版本了";
            case CHECK_PARSE:
                return "解析更新信息失败";
            case PROMPT_ACTIVITY_DESTROY:
                return "页面已关闭，无法提示更新";
            case DOWNLOAD_FAILED:
                return "新版本下载失败";
            case INSTALL_FAILED:
                return "安装失败";
            default:
                return "更新出错";
        }
    }

    public int getCode() {
        return code;
    }

    public String getDetailMsg() {
        return "Code:" + code + ", msg:" + getMessage();
    }

    @Override
    public String toString() {
        return getMessage();
    }
}
