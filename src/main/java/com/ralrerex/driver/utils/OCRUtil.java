/*
 * Lets the user pick a single image, optionally cropped to 1:1, then compresses it with Luban and
 * uploads it to the OCR endpoint for side "A" or "B". The listener is called only when the OCR
 * result passes that side's check. The flow is a picker call, then compressImage, then uploadPic,
 * then listener.onSuccess. A loading popup is shown when compression starts and is dismissed on a
 * compression error or when the upload finishes. getInstance returns a new object each time, so
 * each flow keeps its own popup.
 */
package com.ralrerex.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.ralrerex.driver.App;
import com.ralrerex.driver.bean.OCRBean;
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
import java.util.Map;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class OCRUtil {

    /**
     * Created on the first compressImage call and reused afterwards; it stays tied to the Activity
     * passed on that first call.
     */
    private LoadingPopupView popupView;

    public static OCRUtil getInstance() {
        // This is not a singleton: each call returns a fresh instance with no popup yet.
        return new OCRUtil();
    }

    public void startSelectorWithCrop(Activity mContext, String type, OnOCRListener listener) {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)//设置最大选择图片数目(默认为1，单选)
                .mimeTypes(MimeType.ofImage())//设置要加载的文件类型，支持自定义
                .filterMimeTypes(MimeType.GIF)//设置要过滤的文件类型，支持自定义
                .showCamera(true) //显示拍照按钮
                .setPreview(false)//关闭预览功能
                .setSelectMode(0)//单选(一步完成)
                .setSinglePickWithAutoComplete(true)
                .cropSaveInDCIM(false)
                .setCropRatio(1, 1)//设置固定裁剪比例
                .cropStyle(1)//裁剪样式
                .cropGapBackgroundColor(Color.TRANSPARENT)
                .crop(mContext, new OnImagePickCompleteListener() { //设置结果监听
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {   //图片选择回调
                        // With a max count of 1 there is a single item, and in crop mode the
                        // cropped file's path is read from getCropUrl.
                        compressImage(mContext, items.get(0).getCropUrl(), type, listener);
                    }
                });

    }

    public void startSelector(Activity mContext, String type, OnOCRListener listener) {
        ImagePicker.withMulti(new WeChatPresenter())
                .setMaxCount(1)//设置最大选择图片数目(默认为1，单选)
                .mimeTypes(MimeType.ofImage())//设置要加载的文件类型，支持自定义
                .filterMimeTypes(MimeType.GIF)//设置要过滤的文件类型，支持自定义
                .showCamera(true) //显示拍照按钮
                .setPreview(false)//关闭预览功能
                .setSelectMode(0)//单选(一步完成)
                .setSinglePickWithAutoComplete(true)
                .pick(mContext, new OnImagePickCompleteListener() { //设置结果监听
                    @Override
                    public void onImagePickComplete(ArrayList<ImageItem> items) {   //图片选择回调
                        // Without cropping, the picked file's original path is used.
                        compressImage(mContext, items.get(0).getPath(), type, listener);
                    }
                });

    }

    public void compressImage(Activity mContext, String path, String type, OnOCRListener listener) {
        if (popupView == null)
            popupView = new XPopup.Builder(mContext).asLoading();
        popupView.show();
        Luban.with(mContext)
                .load(path)//要压缩的图片
                .ignoreBy(100)//小于多少kb不进行压缩
                .setTargetDir(App.ImageDir)//压缩后图片的存放文件夹
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returns false for empty paths and for names ending in ".gif" in any
                        // letter case, so "IMG.GIF" is also excluded.
                        return !(TextUtils.isEmpty(path) || (path.toLowerCase().endsWith(".gif")));//不压缩gif图片
                    }
                }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                // Hands off to the upload while the popup is still showing; it is dismissed in the
                // upload's onFinish.
                uploadPic(mContext, file, type, listener);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(e.getMessage());
                ToastUtil.show("压缩失败: " + e.getMessage());
                // On a compression failure only the popup is dismissed; the listener is not
                // called.
                dismiss();
            }
        }).launch();
    }

    public void uploadPic(Activity mContext, File file, String type, OnOCRListener listener) {
        // No form fields are sent; the image goes alone as the multipart part named "file".
        Map<String, String> params = new HashMap<>();
        OkUtil.upload(HttpConst.OCR + "/" + type, params, "file", file, new JsonCallback<ResponseBean<OCRBean>>() {
            @Override
            public void onSuccess(ResponseBean<OCRBean> bean) {
                // For "A", the number must be non-empty and exactly 18 characters, so 17
                // characters fails. For "B", both authority and timelimit must be non-empty. Any
                // other type never reaches the listener.
                if (bean.getData().getOcr() != null) {
                    if ("A".equals(type)) {
                        String number = bean.getData().getOcr().getNumber();
                        if (!TextUtils.isEmpty(number) && number.length() == 18) {
                            listener.onSuccess(bean.getData(), file);
                            return;
                        }
                    } else if ("B".equals(type)) {
                        if (!TextUtils.isEmpty(bean.getData().getOcr().getAuthority()) &&
                                !TextUtils.isEmpty(bean.getData().getOcr().getTimelimit())) {
                            listener.onSuccess(bean.getData(), file);
                            return;
                        }
                    }
                }
                // Reached when ocr is null, when a side check fails, or when the type is neither
                // "A" nor "B".
                ToastUtil.show("OCR识别失败，请确保上传照片正确且清晰");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Dismisses the popup that compressImage showed.
                dismiss();
            }

            @Override
            public Context showLoadingDialog() {
                // On the normal path compressImage has already set popupView, so this returns
                // null. It returns mContext only when uploadPic is called directly on an instance
                // whose popup was never created.
                return popupView == null ? mContext : null;
            }
        });

    }

    private void dismiss() {
        if (popupView != null)
            popupView.smartDismiss();
    }
}
