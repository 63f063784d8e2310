// Stand-in for XUpdate (com.xuexiang.xupdate): the HTTP the app provides for checks and downloads.
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/**
 * Callbacks may come on any thread; XUpdate moves its own work to the main thread.
 */
public interface IUpdateHttpService {

    void asyncGet(String url, Map<String, Object> params, Callback callBack);

    void asyncPost(String url, Map<String, Object> params, Callback callBack);

    /**
     * Saves url into dir/fileName.
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    void cancelDownload(String url);

    interface Callback {

        void onSuccess(String result);

        void onError(Throwable throwable);
    }

    interface DownloadCallback {

        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
