// Stand-in for OkGo (com.lzy.okgo): error for an HTTP 404 or 5xx answer.
package com.lzy.okgo.exception;

public class HttpException extends RuntimeException {

    public HttpException(String message) {
        super(message);
    }
}
