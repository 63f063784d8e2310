// Stand-in for OkGo (com.lzy.okgo): logs requests and responses to android.util.Log.
package com.lzy.okgo.interceptor;

import android.util.Log;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * BASIC logs method, url, status and time; HEADERS adds the headers; BODY adds text bodies (JSON,
 * forms, text/*; at most 1 MB of a response). The colour level picks the log priority.
 */
public class HttpLoggingInterceptor implements Interceptor {

    public enum Level {
        NONE, BASIC, HEADERS, BODY
    }

    private static final long MAX_BODY = 1024 * 1024;

    private final String tag;
    private volatile Level printLevel = Level.NONE;
    private volatile int priority = Log.DEBUG;

    public HttpLoggingInterceptor(String tag) {
        this.tag = tag;
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    /**
     * This stub turns the java.util.logging level into an android.util.Log priority, unlike OkGo,
     * which logs through a java.util.logging Logger at that level.
     */
    public void setColorLevel(java.util.logging.Level level) {
        int value = level.intValue();
        if (value >= java.util.logging.Level.SEVERE.intValue()) {
            priority = Log.ERROR;
        } else if (value >= java.util.logging.Level.WARNING.intValue()) {
            priority = Log.WARN;
        } else if (value >= java.util.logging.Level.INFO.intValue()) {
            priority = Log.INFO;
        } else {
            priority = Log.DEBUG;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Level level = printLevel;
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean headers = level == Level.HEADERS || level == Level.BODY;
        boolean bodies = level == Level.BODY;

        StringBuilder out = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (headers) {
            out.append('\n').append(request.headers());
        }
        RequestBody requestBody = request.body();
        if (bodies && requestBody != null) {
            if (isText(requestBody.contentType())) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                out.append('\n').append(buffer.readString(charset(requestBody.contentType())));
            } else {
                out.append("\n(").append(requestBody.contentType()).append(" body, ").append(requestBody.contentLength()).append(" bytes)");
            }
        }
        log(out.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long millis = (System.nanoTime() - start) / 1000000L;

        out = new StringBuilder("<-- ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url()).append(" (").append(millis).append("ms)");
        if (headers) {
            out.append('\n').append(response.headers());
        }
        ResponseBody responseBody = response.body();
        if (bodies && responseBody != null) {
            if (isText(responseBody.contentType())) {
                ResponseBody peek = response.peekBody(MAX_BODY);
                out.append('\n').append(new String(peek.bytes(), charset(responseBody.contentType())));
            } else {
                out.append("\n(").append(responseBody.contentType()).append(" body)");
            }
        }
        log(out.toString());
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded");
    }

    private static Charset charset(MediaType type) {
        Charset utf8 = Charset.forName("UTF-8");
        return type == null ? utf8 : type.charset(utf8);
    }

    private void log(String message) {
        Log.println(priority, tag, message);
    }
}
