/*
 * Carries out XUpdate's network work over OkGo: version checks as a GET with query params or a
 * POST with a JSON body, and the installer download as a plain OkHttp call on OkGo's client. The
 * check calls pass the body text to XUpdate on success and the exception on failure. The download
 * streams the response into a file, reporting progress as it goes, and deletes the partial file on
 * any error.
 */
package com.dalriza.common.version;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * XUpdate 的网络请求：版本检查走 OkGo，安装包下载用 OkGo 的 OkHttpClient。
 * Every call is tagged with its url, so cancelDownload(url) cancels by that tag.
 */
public class OKGoUpdateHttpService implements IUpdateHttpService {

    @Override
    public void asyncGet(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        OkGo.<String>get(url)
                .tag(url)
                .params(toStringMap(params))
                .execute(stringCallback(callBack));
    }

    /**
     * The params go as a JSON body, like OkUtil.post.
     */
    @Override
    public void asyncPost(String url, Map<String, Object> params, final IUpdateHttpService.Callback callBack) {
        OkGo.<String>post(url)
                .tag(url)
                .upJson(new JSONObject(params == null ? new HashMap<String, Object>() : params))
                .execute(stringCallback(callBack));
    }

    /**
     * Saves the file as path/fileName (the folder is created when missing). Progress is reported
     * as a fraction 0..1 of the length the server gives; the callbacks come on the network thread.
     */
    @Override
    public void download(String url, String path, String fileName, final DownloadCallback callback) {
        final File file = new File(path, fileName);
        // onStart runs on the caller's thread, before the request is queued.
        callback.onStart();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag(url).build();
        // Enqueued on OkGo's shared OkHttpClient, so the client's settings and the url tag that
        // cancelDownload looks for both apply.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call also ends here, as an IOException.
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // A non-2xx status is turned into an IOException so it goes through the same
                    // cleanup as a broken stream.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " " + response.message());
                    }
                    saveBody(response.body(), file, callback);
                    callback.onSuccess(file);
                } catch (IOException e) {
                    // Removing the partly written file keeps it from being taken for a finished
                    // package.
                    file.delete();
                    callback.onError(e);
                } finally {
                    // Closing the response releases the connection whether saving worked or not.
                    response.close();
                }
            }
        });
    }

    @Override
    public void cancelDownload(String url) {
        OkGo.getInstance().cancelTag(url);
    }

    private static void saveBody(ResponseBody body, File file, DownloadCallback callback) throws IOException {
        File dir = file.getParentFile();
        // A folder that cannot be created becomes an IOException, which onResponse reports through
        // onError.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // contentLength is -1 when the server sends no length; then no progress is reported at
        // all.
        long total = body.contentLength();
        long done = 0;
        byte[] buffer = new byte[8192];
        InputStream in = body.byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                done += len;
                if (total > 0) {
                    // Example: total 1,000,000 and done 250,000 reports 0.25.
                    callback.onProgress(done / (float) total, total);
                }
            }
        } finally {
            // In finally, so an exception mid-copy still closes the file and the stream.
            out.close();
            in.close();
        }
    }

    /**
     * Null values are dropped; the others are sent as their text.
     */
    private static Map<String, String> toStringMap(Map<String, Object> params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    map.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        return map;
    }

    /**
     * Hands the body text to XUpdate; results arrive on the main thread. OkGo's Callback is named
     * in full because IUpdateHttpService.Callback shadows it here.
     */
    private static com.lzy.okgo.callback.Callback<String> stringCallback(final IUpdateHttpService.Callback callBack) {
        return new com.lzy.okgo.callback.Callback<String>() {
            @Override
            public String convertResponse(okhttp3.Response response) throws Throwable {
                // The whole body is read into a string here, before OkGo hands the result to
                // onSuccess.
                return response.body().string();
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {

            }

            @Override
            public void onSuccess(Response<String> response) {
                callBack.onSuccess(response.body());
            }

            @Override
            public void onCacheSuccess(Response<String> response) {

            }

            @Override
            public void onError(Response<String> response) {
                // The Response's exception is passed on as the failure reason.
                callBack.onError(response.getException());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void uploadProgress(Progress progress) {

            }

            @Override
            public void downloadProgress(Progress progress) {

            }
        };
    }
}
