// Stand-in for OkGo (com.lzy.okgo): the base of GET/POST requests; runs them on OkHttp.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Collects url, tag, headers and params; subclasses turn them into an OkHttp request.
 */
public abstract class Request<T, R extends Request> {

    protected final String url;
    protected Object tag;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected final Map<String, String> params = new LinkedHashMap<>();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * A null key or value is skipped.
     */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return (R) this;
    }

    /**
     * Adds all entries; a null map is ignored. Entries with a null value are not sent.
     */
    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        if (params != null) {
            this.params.putAll(params);
        }
        return (R) this;
    }

    /**
     * The OkHttp request with url, params and body; headers and tag are added by execute.
     */
    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Calls onStart here, then builds the request and enqueues it on OkGo's client. The result
     * (onSuccess or onError, then onFinish) arrives on the main thread.
     */
    public void execute(final Callback<T> callback) {
        callback.onStart(this);
        final Call call;
        try {
            okhttp3.Request.Builder builder = generateRequest();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
            builder.tag(tag);
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        } catch (RuntimeException e) {
            deliver(callback, Response.<T>error(e, null));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(callback, Response.<T>error(e, call));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response rawResponse) {
                try {
                    int code = rawResponse.code();
                    if (code == 404 || code >= 500) {
                        deliver(callback, Response.<T>error(new HttpException("HTTP " + code + " " + rawResponse.message()), call));
                        return;
                    }
                    T body = callback.convertResponse(rawResponse);
                    deliver(callback, Response.success(body, call));
                } catch (Throwable t) {
                    deliver(callback, Response.<T>error(t, call));
                } finally {
                    rawResponse.close();
                }
            }
        });
    }

    private void deliver(final Callback<T> callback, final Response<T> response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
