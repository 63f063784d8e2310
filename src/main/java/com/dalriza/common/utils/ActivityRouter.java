package com.dalriza.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * <pre>
 *     desc   : activity跳转
 * </pre>
 */
public class ActivityRouter {

    /**
     * Router to point
     *
     * @param context  Context
     * @param activity Point to class
     */
    public static void toPoint(Context context, String activity) {
        // Targets are named by string and loaded with Class.forName, so they can live in modules
        // this one does not compile against.
        Intent intent = getIntent(context, activity);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Router to point
     *
     * @param context  Context
     * @param activity Point to class
     * @param bundle   Bundle
     */
    public static void toPoint(Context context, String activity, Bundle bundle) {
        Intent intent = getIntent(context, activity);
        if (intent == null) {
            return;
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Router to point need invoke from activity
     *
     * @param activityClass Activity class
     */
    public static void startActivity(Context context, Class<?> activityClass) {
        // JsonCallback calls this with AppManager's current activity as the Context.
        context.startActivity(new Intent(context, activityClass));
    }

    /**
     * Router to point need invoke from activity
     *
     * @param activityClass Activity class
     * @param bundle Bundle
     */
    public static void startActivity(Context context, Class<?> activityClass, Bundle bundle) {
        Intent intent = new Intent(context, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Router to point by requestCode
     *
     * @param activity    Activity
     * @param point       where point to
     * @param requestCode requestCode
     */
    public static void toPointForResult(Activity activity, String point, int requestCode) {
        Intent intent = getIntent(activity, point);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Router to point by requestCode
     *
     * @param activity    Activity
     * @param point       where point to
     * @param requestCode requestCode
     */
    public static void toPointForResult(Activity activity, String point, int requestCode, Bundle bundle) {
        Intent intent = getIntent(activity, point);
        if (intent == null) {
            return;
        }
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Router to point need invoke from activity
     *
     * @param activity    Activity
     * @param activityClass Activity class
     * @param requestCode requestCode
     */
    public static void startActivityForResult(Activity activity, Class<?> activityClass, int requestCode) {
        activity.startActivityForResult(new Intent(activity, activityClass), requestCode);
    }

    /**
     * Router to point need invoke from activity
     *
     * @param activity    Activity
     * @param activityClass Activity class
     * @param requestCode requestCode
     * @param bundle      Bundle
     */
    public static void startActivityForResult(Activity activity, Class<?> activityClass, int requestCode,
                                              Bundle bundle) {
        Intent intent = new Intent(activity, activityClass);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * An unknown class name shows a toast and returns null; the callers then start nothing.
     */
    public static Intent getIntent(Context context, String path) {
        LogUtil.d(path);
        try {
            return new Intent(context, Class.forName(path));
        } catch (ClassNotFoundException e) {
            ToastUtil.show("找不到此路径：" + path);
            return null;
        }
    }

    //mall
    public interface Mall {
        /**
         * These must be exact fully-qualified class names. A renamed target only fails at runtime,
         * with the toast in getIntent.
         */
        String MALL_MAIN = "com.example.mall.activity.MallMain";
        String MALL_OrderDetails = "com.example.mall.activity.OrderDetails";
        String MALL_GoodsDetails = "com.example.mall.activity.GoodsDetails";
        /**
         * This lives under the driver package, so it resolves only in an app that contains that
         * class.
         */
        String MALL_PAY = "com.ralrerex.driver.activity.PayMallActivity";


    }

    public interface Driver {
        String DRIVER_WEB = "com.ralrerex.driver.activity.Web";
    }
}
