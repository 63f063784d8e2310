/*
 * Thin wrappers that load an image from a url, resource id, file or bitmap into an ImageView
 * through Glide. Glide ties each request to the lifecycle of the given context, so loads stop when
 * that activity is destroyed.
 */
package com.dalriza.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class GlideUtil {

    /**
     * 网络图片
     */
    public static void showImg(Context context, String url, ImageView imageView) {
        // Each call replaces any earlier request on the same ImageView, so a reused list row does
        // not end up showing a stale image.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 本地资源图片
     */
    public static void showImg(Context context, int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 本地文件
     */
    public static void showImg(Context context, File file, ImageView imageView) {
        Glide.with(context).load(file).into(imageView);
    }

    /**
     * Bitmap; a null bitmap clears the view.
     */
    public static void showImg(Context context, Bitmap bitmap, ImageView imageView) {
        Glide.with(context).load(bitmap).into(imageView);
    }

    /**
     * 网络图片，加载中显示 placeholder，失败（或url为空）显示 error
     */
    public static void showImg(Context context, String url, ImageView imageView, int placeholder, int error) {
        Glide.with(context).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(error))
                .into(imageView);
    }

    /**
     * 圆形图片（头像）
     */
    public static void showImgCircle(Context context, String url, ImageView imageView) {
        // circleCropTransform crops the center to a circle, so non-square images lose their edges.
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform())
                .into(imageView);
    }
}
