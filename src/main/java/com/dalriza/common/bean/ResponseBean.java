package com.dalriza.common.bean;

/**
 * Envelope of every server answer: {"status": "...", "msg": "...", "data": ...}. Gson fills the
 * fields by name. Status "1" is success; JsonConvert throws MyException for any other status.
 */
public class ResponseBean<T> {
    /**
     * Public because JsonCallback and the pages read it directly ("401" means the login lapsed).
     */
    public String status;
    private String msg;
    private T data;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
