// Stand-in for OkGo (com.lzy.okgo): turns a raw OkHttp response into the result type.
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    /**
     * Runs on the network thread. Anything thrown is delivered to Callback.onError.
     */
    T convertResponse(Response response) throws Throwable;
}
