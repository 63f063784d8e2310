/*
 * Receives push-library callbacks and turns them into EventBus events and screen navigation. Tag
 * results come back tagged with the sequence number of the request: a TAG_GET result triggers a
 * replacement setTags, and a TAG_CHECK result is broadcast as whether "newOrder" is present. An
 * arrived notification posts ACTION_NEW_MSG and, depending on the type in its extras, an
 * order-change event. An opened notification sends a logged-in user to a named activity or to the
 * order detail screen; otherwise it falls back to the superclass handling.
 */
package com.ralrerex.driver.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ralrerex.driver.App;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.ralrerex.driver.bean.MessageExtraBean;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.JsonUtil;
import com.dalriza.common.utils.LogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送监听
 */

public class JPushReceiver extends JPushMessageReceiver {

    /**
     * Sequence numbers link each result to its request in JPushUtil: TAG_GET getAllTags, TAG_SET
     * setTags, TAG_CLEAN cleanTags, ALIAS_CLEAN deleteAlias, ALIAS_SET setAlias.
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        Log.i("zmh111", jPushMessage.getSequence() + "---" + jPushMessage.getTags());
        Log.i("zmh111", jPushMessage.getSequence() + "---" + jPushMessage.getAlias());

        // setTags replaces the whole tag set. The new set is the user's tags plus newOrder, unless
        // the device carries unNewOrder. A failed query (no tag set) changes and posts nothing.
        if (jPushMessage.getSequence() == Constants.TAG_GET && jPushMessage.getErrorCode() == 0) {//查询到全部标签后，合并用户标签重新设置
            // The user's tags are one comma-separated string, so "a,b" becomes [a, b]. The
            // ArrayList copy is needed because the list from Arrays.asList is fixed-size and would
            // throw on add.
            String tag = UserUtil.getInstance().getUserBean().getTag();
            List<String> tagList = new ArrayList<>(Arrays.asList(tag.split(",")));
            Set<String> tags = jPushMessage.getTags();
            Log.i("zmh111", "现有---" + tags.size() + "--" + new Gson().toJson(tags));

            if (!tags.contains("unNewOrder"))
                tagList.add("newOrder");
            // The HashSet drops duplicates: user tag "a,newOrder" plus the added newOrder is sent
            // as {a, newOrder}. The result returns with sequence TAG_SET, which this method does
            // not act on.
            JPushInterface.setTags(App.mInstance, Constants.TAG_SET, new HashSet<>(tagList));

        } else if (jPushMessage.getSequence() == Constants.TAG_CHECK && jPushMessage.getErrorCode() == 0) {//向外广播是否接收新单
            Set<String> tags = jPushMessage.getTags();
            // The payload is true only when the device's current tag set contains "newOrder".
            EventBus.getDefault().post(new MessageEvent<>(Constants.TAG_CHECK, tags.contains("newOrder")));
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.i("zmh111", "22222222222222");
        // Posted first, for every arriving notification, before the extras are parsed or the type
        // is read.
        EventBus.getDefault().post(new MessageEvent<>(Constants.ACTION_NEW_MSG));
        // notificationExtras is a JSON string, and its type field decides which order event, if
        // any, follows.
        MessageExtraBean bean = JsonUtil.toBean(message.notificationExtras, MessageExtraBean.class);
        int type = bean.getType();
        // Type 2 posts ACTION_NEW_ORDER_CHANGE with false, and the listed types post
        // ACTION_ORDER_CHANGE with true. Any other type posts only ACTION_NEW_MSG.
        if (type == 2) {
            EventBus.getDefault().post(new MessageEvent<>(Constants.ACTION_NEW_ORDER_CHANGE, false));
        } else if (type == 10 || type == 11
                || type == 12 || type == 7 || type == 4
                || type == 5|| type == 20|| type == 22|| type == 25|| type == 26) {
            EventBus.getDefault().post(new MessageEvent<>(Constants.ACTION_ORDER_CHANGE, true));
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        LogUtil.d(message.notificationExtras);
        // Any exception thrown while parsing the extras or starting an activity falls back to the
        // superclass handling, so the tap is still handled.
        try {
            MessageExtraBean bean = JsonUtil.toBean(message.notificationExtras, MessageExtraBean.class);
            int type = bean.getType();
            String gopage = bean.getGopage();
            String orderno = bean.getOrderno();
            // gopage takes priority over orderno when both are set, and both branches require a
            // logged-in user. The type list here also includes 2, 15 and 29; for example, type 15
            // with an orderno opens the detail screen but posts no order-change event on arrival.
            if (!TextUtils.isEmpty(gopage) && UserUtil.getInstance().isLogin())
                gotoPage(context, gopage);
            else if (!TextUtils.isEmpty(orderno) && (type == 2
                    || type == 10 || type == 11 || type == 12 || type == 7 || type == 4
                    || type == 5|| type == 15|| type == 20|| type == 22|| type == 25|| type == 26|| type == 29) && UserUtil.getInstance().isLogin()) {
                Intent intent = new Intent(context, OrderDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderno", orderno);
                // The detail screen receives the order number and its status together in one
                // Bundle.
                bundle.putInt("status", bean.getStatus());
                intent.putExtras(bundle);
                // NEW_TASK is required to start an activity from a receiver's non-activity
                // Context. CLEAR_TOP reuses an existing instance of the target and removes any
                // activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else
                super.onNotifyMessageOpened(context, message);
        } catch (Exception e) {
            super.onNotifyMessageOpened(context, message);
        }
    }

    /**
     * activityName is a simple class name under "<package>.activity", e.g. "OrderDetailActivity"
     * becomes "<package>.activity.OrderDetailActivity".
     */
    private void gotoPage(Context context, String activityName) {
        String packName = context.getPackageName();
        String xActivity = packName + ".activity." + activityName;
        Intent intent = ActivityRouter.getIntent(context, xActivity);
        intent.putExtras(new Bundle());
        // Uses the same flags as the order detail branch, for the same reason: the Context here is
        // not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


}
