// Stand-in for OkGo (com.lzy.okgo): the callback of a request.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Order: onStart (on the thread that calls execute, before the request is built), convertResponse
 * (network thread), then onSuccess or onError followed by onFinish (main thread). onCacheSuccess
 * and the progress hooks are never called.
 */
public interface Callback<T> extends Converter<T> {

    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    void uploadProgress(Progress progress);

    void downloadProgress(Progress progress);
}
