package com.ralrerex.driver.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralrerex.driver.App;
import com.ralrerex.driver.R;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.version.OKGoUpdateHttpService;
import com.lxj.xpopup.core.CenterPopupView;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

/**
 * Offers the customer app (QiangDanFragment's 发布订单 when it is missing or too old). Confirming
 * downloads it from App.CustomerAPKURL, which the version check (CustomUpdateParser) fills, into
 * the cache folder, then hands the file to the system installer. The popup is kept and shown again
 * by its caller, so it stays usable after a failure.
 */
public class DownloadPopup extends CenterPopupView {

    private String content;
    TextView tv_content, tv_progress, tv_confirm;
    /**
     * True while a download runs; a second tap then does nothing.
     */
    private boolean downloading;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public DownloadPopup(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_download;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tv_content = findViewById(R.id.tv_content);
        tv_progress = findViewById(R.id.tv_progress);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_content.setText(content);
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
    }

    private void download() {
        if (downloading) {
            return;
        }
        // The address comes with the version info; without it there is nothing to fetch.
        if (TextUtils.isEmpty(App.CustomerAPKURL)) {
            ToastUtil.show("未获取到下载地址，请稍后再试");
            return;
        }
        downloading = true;
        tv_confirm.setText("下载中");
        tv_progress.setText("已下载 0%");
        tv_progress.setVisibility(VISIBLE);
        // The callbacks come on the network thread; the popup is updated on the main thread.
        new OKGoUpdateHttpService().download(App.CustomerAPKURL, getContext().getCacheDir().getAbsolutePath(),
                "customer.apk", new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(final float progress, long total) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                tv_progress.setText("已下载 " + (int) (progress * 100) + "%");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(final File file) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                endDownload();
                                dismiss();
                                install(file);
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                endDownload();
                                ToastUtil.show("下载失败，请稍后再试");
                            }
                        });
                    }
                });
    }

    /**
     * Puts the buttons back for the next show.
     */
    private void endDownload() {
        downloading = false;
        tv_confirm.setText("下载");
        tv_progress.setVisibility(GONE);
    }

    /**
     * From Android 7 a file reaches another app only as a content URI of the app's FileProvider
     * (authority <package>.fileprovider, res/xml/file_paths.xml).
     */
    private void install(File file) {
        Context context = getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
