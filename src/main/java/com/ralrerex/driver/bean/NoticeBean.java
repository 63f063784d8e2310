package com.ralrerex.driver.bean;

/**
 * One message of /api/message/messageInfo (NoticeActivity, XiaoXiFragment). ctime is in seconds.
 * A non-empty gopageAndroid names the screen to open; otherwise orderno opens the order for the
 * order types the lists know.
 */
public class NoticeBean {

    private int id;
    private int type;
    private String title;
    private String content;
    private String orderno;
    private String gopageAndroid;
    private long ctime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOrderno() {
        return orderno;
    }

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public String getGopageAndroid() {
        return gopageAndroid;
    }

    public void setGopageAndroid(String gopageAndroid) {
        this.gopageAndroid = gopageAndroid;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
