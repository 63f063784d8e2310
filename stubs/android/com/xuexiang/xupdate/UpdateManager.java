// Stand-in for XUpdate (com.xuexiang.xupdate): one update check, prompt, download and install.
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.io.File;
import java.util.HashMap;

/**
 * Steps: network check (2002), request through the registered IUpdateHttpService (2000), parse
 * (2006), no new version (2004), prompt dialog on the Activity (3001 when the context is not a live
 * Activity), download into the cache dir (4000), ACTION_VIEW install intent (5000). Failures go to
 * the listener set with XUpdate.setOnUpdateFailureListener; all of it runs on the main thread.
 */
public class UpdateManager {

    private final Context context;
    private final String updateUrl;
    private final IUpdateParser parser;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        parser = builder.parser;
    }

    public static class Builder {

        private final Context context;
        private String updateUrl;
        private IUpdateParser parser;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        public Builder updateParser(IUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public void update() {
            new UpdateManager(this).check();
        }
    }

    private void check() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager == null ? null : manager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            fail(new UpdateError(UpdateError.CHECK_NO_NETWORK));
            return;
        }
        XUpdate xUpdate = XUpdate.get();
        if (xUpdate.httpService == null) {
            fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "no IUpdateHttpService"));
            return;
        }
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                onMain(new Runnable() {
                    @Override
                    public void run() {
                        parse(result);
                    }
                });
            }

            @Override
            public void onError(final Throwable throwable) {
                fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, throwable.getMessage()));
            }
        };
        if (xUpdate.isGet) {
            xUpdate.httpService.asyncGet(updateUrl, new HashMap<String, Object>(), callback);
        } else {
            xUpdate.httpService.asyncPost(updateUrl, new HashMap<String, Object>(), callback);
        }
    }

    private void parse(String result) {
        try {
            if (parser.isAsyncParser()) {
                parser.parseJson(result, new IUpdateParseCallback() {
                    @Override
                    public void onParseResult(final UpdateEntity updateEntity) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                found(updateEntity);
                            }
                        });
                    }
                });
            } else {
                found(parser.parseJson(result));
            }
        } catch (Exception e) {
            fail(new UpdateError(UpdateError.CHECK_PARSE, e.getMessage()));
        }
    }

    private void found(final UpdateEntity entity) {
        if (entity == null) {
            fail(new UpdateError(UpdateError.CHECK_PARSE));
            return;
        }
        if (!entity.isHasUpdate()) {
            fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION));
            return;
        }
        if (!(context instanceof Activity) || ((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
            fail(new UpdateError(UpdateError.PROMPT_ACTIVITY_DESTROY));
            return;
        }
        String content = entity.getUpdateContent() == null ? "" : entity.getUpdateContent();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(content)
                .setCancelable(!entity.isForce())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(entity);
                    }
                });
        if (!entity.isForce()) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    private void download(UpdateEntity entity) {
        String url = entity.getDownloadUrl();
        String fileName = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (fileName == null || !fileName.endsWith(".apk")) {
            fileName = "update_" + entity.getVersionCode() + ".apk";
        }
        XUpdate.get().httpService.download(url, context.getCacheDir().getAbsolutePath(), fileName,
                new IUpdateHttpService.DownloadCallback() {
                    // Start and progress are dropped in this stub, so nothing shows while the file
                    // downloads, unlike XUpdate, whose own update dialog shows the download
                    // progress.
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(float progress, long total) {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                install(file);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, throwable.getMessage()));
                    }
                });
    }

    private void install(File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
            fail(new UpdateError(UpdateError.INSTALL_FAILED, t.getMessage()));
        }
    }

    private void fail(final UpdateError error) {
        onMain(new Runnable() {
            @Override
            public void run() {
                XUpdate.get().onFailure(error);
            }
        });
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
