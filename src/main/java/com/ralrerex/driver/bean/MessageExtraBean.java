package com.ralrerex.driver.bean;

/**
 * Extras of a push notification (the notification's JSON extras). type says what the push is
 * about; gopage names a screen under "<package>.activity" to open; orderno and status point at an
 * order. The int fields read as 0 and the strings as null when the push leaves them out.
 */
public class MessageExtraBean {

    private int type;
    private String gopage;
    private String orderno;
    private int status;

    public int getType() {
        return type;
    }

    public String getGopage() {
        return gopage;
    }

    public String getOrderno() {
        return orderno;
    }

    public int getStatus() {
        return status;
    }
}
