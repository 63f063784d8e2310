package com.ralrerex.driver.bean;

/**
 * One message of /api/message/messageInfo (NoticeActivity, XiaoXiFragment). ctime is in seconds.
 * A non-empty gopageAndroid names the screen to open; otherwise orderno opens the order for the
 * order types the lists know.
 */
public class NoticeBean {

    private int type;
    private String title;
    private String content;
    private String orderno;
    private String gopageAndroid;
    private long ctime;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getGopageAndroid() {
        return gopageAndroid;
    }

    public long getCtime() {
        return ctime;
    }
}
