// Stand-in for OkGo (com.lzy.okgo): the outcome of a request handed to the callback.
package com.lzy.okgo.model;

import okhttp3.Call;

public final class Response<T> {

    private T body;
    private Throwable exception;
    private Call rawCall;

    private Response() {
    }

    public static <T> Response<T> success(T body, Call rawCall) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = rawCall;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, Call rawCall) {
        Response<T> response = new Response<>();
        response.exception = exception;
        response.rawCall = rawCall;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }

    /**
     * The OkHttp call; its request() carries the tag. Null when the request could not be built.
     */
    public Call getRawCall() {
        return rawCall;
    }
}
