package com.dalriza.common.bean;

/**
 * EventBus payload: a code saying what happened, with optional data. BaseActivity receives it
 * and hands it to onEventComing.
 */
public class MessageEvent<T> {
    private int code;
    private T data;

    public MessageEvent(int code) {
        this.code = code;
    }

    public MessageEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    /**
     * Null when the event was posted with the code alone.
     */
    public T getData() {
        return data;
    }
}
