/*
 * A lazily created singleton that wraps push-library startup and the device's alias and tag
 * requests. init starts the library and creates the high-importance "high_custom_1" channel, whose
 * sound comes from a res/raw file. Alias and tag calls are asynchronous; each passes a sequence
 * constant from Constants, and JPushReceiver matches tag results by that number. setNewOrder, and
 * JPushReceiver's handling of the initTags result, both rebuild the tag set from UserUtil's
 * current user tag string, so a user bean must be available when either runs.
 */
package com.ralrerex.driver.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.ralrerex.driver.App;
import com.dalriza.common.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class JPushUtil {
    /**
     * volatile is needed for the double-checked locking in getInstance, so that another thread
     * never sees a partly constructed instance.
     */
    private static volatile JPushUtil sInstance;
    private static final String TAG = "ChannelHelper";

    private JPushUtil() {
    }

    public static JPushUtil getInstance() {
        if (sInstance == null)
            synchronized (JPushUtil.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from creating two instances.
                if (sInstance == null) {
                    sInstance = new JPushUtil();
                }
            }
        return sInstance;
    }

    public void init(Context context) {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(context);
        LogUtil.d(JPushInterface.getRegistrationID(context));
        // The empty description leaves the channel without one, and "new_order" is resolved to a
        // raw sound by findUri.
        createChannel(context, "high_custom_1", "新单提醒", NotificationManager.IMPORTANCE_HIGH, "", "new_order");
    }

    /**
     * 创建推送声音通道
     *
     * @param context     上下文
     * @param channelId   通道标记id
     * @param channelName 通道名称
     * @param importance  通道重要性
     * @param description 通道备注
     * @param rawName     通道提示音文件名，位于 res/raw/
     */
    public static void createChannel(Context context, String channelId, String channelName, int importance, String description, String rawName) {
        // 通知通道仅在 API 26+ 上可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        final NotificationManager notificationManager = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        if (notificationManager == null) {
            return;
        }
        // An existing channel is left untouched. Android does not let an app change a created
        // channel's importance or sound, so calling again with other settings only logs a warning.
        NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
        if (channel == null) {
            channel = new NotificationChannel(channelId, channelName, importance);
            if (!TextUtils.isEmpty(description)) {
                channel.setDescription(description);
            }

            //设置自定义声音
            Uri uri = findUri(context, rawName);
            // If no raw resource matches, the channel keeps the system default sound.
            if (uri != null) {
                channel.setSound(uri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }

            notificationManager.createNotificationChannel(channel);
        } else {
            Log.w(TAG, "channel: [" + channelId + "] is already exists");
        }
    }


    private static Uri findUri(Context context, String rawName) {
        try {
            if (TextUtils.isEmpty(rawName)) {
                return null;
            }

            // getIdentifier returns 0 when the package has no raw resource with that name.
            int resId = context.getResources().getIdentifier(rawName, "raw", context.getPackageName());
            if (resId != 0) {
                Uri uri = Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/raw/" + rawName);
                Log.d(TAG, "found sound uri:" + uri);
                return uri;
            } else {
                Log.w(TAG, "not found sound:" + rawName);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public void initAlias(String alias) {
        // The call is asynchronous; ALIAS_SET is the sequence number that identifies its result.
        JPushInterface.setAlias(App.mInstance, Constants.ALIAS_SET, alias);
    }

    public void initTags() {
        // The result arrives as sequence TAG_GET, where JPushReceiver merges tags and re-sets them
        // as TAG_SET.
        JPushInterface.getAllTags(App.mInstance, Constants.TAG_GET);
    }

    public void cleanAliasAndTags() {
        // These are two independent asynchronous requests, and the order in which their results
        // arrive is not fixed.
        JPushInterface.deleteAlias(App.mInstance, Constants.ALIAS_CLEAN);
        JPushInterface.cleanTags(App.mInstance, Constants.TAG_CLEAN);
    }

    /**
     * Replaces the whole tag set with the user's tags plus one marker, so the opposite marker is
     * dropped. For example, tag "a,b" with isNew false sends {a, b, unNewOrder}, and a later
     * TAG_GET result then omits newOrder.
     */
    public void setNewOrder(boolean isNew) {
        String tag = UserUtil.getInstance().getUserBean().getTag();
        List<String> tagList = new ArrayList<>(Arrays.asList(tag.split(",")));
        tagList.add(isNew ? "newOrder" : "unNewOrder");
        JPushInterface.setTags(App.mInstance, Constants.TAG_SET, new HashSet<>(tagList));
    }


}
