/*
 * Lets the user pick one image, either cropped to a square or left as it is, compresses it with
 * Luban into CommonApp.ImageDir, uploads it to "/common/uploads/" plus type, and hands the
 * returned URL and the compressed file to the caller's listener. A loading popup is shown from the
 * start of compression and dismissed when compression fails or the upload finishes. getInstance
 * returns a new object each call, so each popup belongs to one instance's flow.
 */
package com.ralrerex.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ralrerex.driver.bean.UrlBean;
import com.dalriza.common.CommonApp;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.WeChatPresenter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.ypx.imagepicker.ImagePicker;
import com.ypx.imagepicker.bean.ImageItem;
import com.ypx.imagepicker.bean.MimeType;
import com.ypx.imagepicker.data.OnImagePickCompleteListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 选择图片、压缩并上传
 */
public class UpdateImageUtil {
    /**
     * Created lazily on the first compression and reused for later calls on the same instance.
     */
    private LoadingPopupView popupView;

    public static UpdateImageUtil getInstance() {
        return new UpdateImageUtil();
    }

    /**
     * 加截框
     */
    public void startSelectorWithCrop(final Context mContext, final String type, final OnUpdateImgListener listener) {
        ImagePicker.withMulti(new WeChatPresenter())
                //设置最大选中数量
                .setMaxCount(1)

                //设置需要展示的类型,当前设置:只显示图片
                .mimeTypes(MimeType.ofImage())
                //过滤掉.gif格式的图片
                .filterMimeTypes(MimeType.GIF)

                //展示拍照item
                .showCamera(true)
                //关闭预览
                .setPreview(false)

                //设置选取模式为单选
                .setSelectMode(0)
                //设置单选自动完成 (在单选模式下有效)
                .setSinglePickWithAutoComplete(true)
                //设置裁剪文件是否存储再DCIM目录下
                .cropSaveInDCIM(false)
                .setCropRatio(1, 1)
                .cropStyle(1)

                //设置裁剪留白背景色
                .cropGapBackgroundColor(Color.TRANSPARENT)

                //裁剪功能
                .crop((Activity) mContext, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        //图片选择回调
                        String path = items.get(0).getCropUrl();
                        compressImage(mContext, path, type, listener);
                    }
                });
    }


    /**
     * 普通
     */
    public void startSelector(final Context mContext, final String type, final OnUpdateImgListener listener) {
        ImagePicker.withMulti(new WeChatPresenter())
                //设置最大选中数量
                .setMaxCount(1)

                //设置需要展示的类型,当前设置:只显示图片
                .mimeTypes(MimeType.ofImage())
                //过滤掉.gif格式的图片
                .filterMimeTypes(MimeType.GIF)

                //展示拍照item
                .showCamera(true)
                //关闭预览
                .setPreview(false)

                //设置选取模式为单选
                .setSelectMode(0)
                //设置单选自动完成 (在单选模式下有效)
                .setSinglePickWithAutoComplete(true)

                //图片选择回调
                .pick((Activity) mContext, new OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {
                        //图片选择回调
                        String path = items.get(0).getPath();
                        compressImage(mContext, path, type, listener);
                    }
                });
    }


    //压缩图片
    public void compressImage(final Context mContext, String path, final String type, final OnUpdateImgListener listener) {
        // The same popup covers both compression and the upload that follows.
        if (popupView == null)
            popupView = new XPopup.Builder(mContext).asLoading();
        popupView.show();
        // ignoreBy(100) sets a size threshold in KB for Luban; the predicate rejects empty paths
        // and, case-insensitively, paths ending in .gif, such as PHOTO.GIF.
        Luban.with(mContext).load(path).ignoreBy(100).setTargetDir(CommonApp.ImageDir).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
            }
        }).setCompressListener(new OnCompressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // The upload starts only from compression success, with the file Luban returns.
                uploadPic(mContext, file, type, listener);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(e.getMessage());
                ToastUtil.show("压缩失败: " + e.getMessage());
                // On failure the popup is dismissed and the listener is never called.
                dismiss();
            }
        }).launch();
    }

    //上传
    public void uploadPic(final Context mContext, final File file, final String type, final OnUpdateImgListener listener) {
        // No extra form fields are sent; only the file part.
        HashMap params = new HashMap<>();
        // The endpoint is built from type; for example, "avatar" gives "/common/uploads/avatar",
        // with the file sent under the form field "file".
        OkUtil.upload("/common/uploads/" + type, params, "file", file, new JsonCallback<ResponseBean<UrlBean>>() {
            @Override
            public void onSuccess(ResponseBean<UrlBean> urlBeanResponseBean) {
                listener.onSuccess(urlBeanResponseBean.getData().getUrl(), file);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after success or failure, so the popup is dismissed either way.
                dismiss();
            }

            @Override
            public Context showLoadingDialog() {
                // Returns null when this instance already has its popup, so the callback gets a
                // context only when no popup exists here; in the compress-then-upload flow the
                // popup is always set.
                return popupView == null ? mContext : null;
            }
        });

    }


    private void dismiss() {
        // Does nothing when no popup has been created.
        if (popupView != null)
            popupView.smartDismiss();
    }

}
