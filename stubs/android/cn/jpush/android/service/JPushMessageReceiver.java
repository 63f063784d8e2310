// Stand-in for JPush (cn.jpush.android.service.JPushMessageReceiver): the app's push receiver.
// No push service runs on this host; onReceive turns an intent with the action below into a call of
// one of the hooks. JPushInterface answers tag and alias requests this way, and a test can send a
// notification the same way:
//   new Intent(JPushMessageReceiver.ACTION).putExtra(EXTRA_KIND, KIND_NOTIFICATION_ARRIVED)
//       .putExtra(EXTRA_NOTIFICATION_EXTRAS, "{\"type\":2}")
// delivered with receiver.onReceive(context, intent) or as a broadcast to the app's receiver.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** Which hook the intent is for: one of the KIND_ values. */
    public static final String EXTRA_KIND = "kind";
    public static final String KIND_TAG_RESULT = "tag_result";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    /** Tag results: the request's sequence (int), the tags (ArrayList of String), the alias. */
    public static final String EXTRA_SEQUENCE = "sequence";
    public static final String EXTRA_TAGS = "tags";
    public static final String EXTRA_ALIAS = "alias";
    /** Notifications: their extras as a JSON string. */
    public static final String EXTRA_NOTIFICATION_EXTRAS = "notificationExtras";

    @Override
    public void onReceive(Context context, Intent intent) {
        String kind = intent.getStringExtra(EXTRA_KIND);
        if (KIND_TAG_RESULT.equals(kind)) {
            ArrayList<String> tags = intent.getStringArrayListExtra(EXTRA_TAGS);
            onTagOperatorResult(context, new JPushMessage(intent.getIntExtra(EXTRA_SEQUENCE, 0),
                    tags == null ? new HashSet<String>() : new HashSet<>(tags),
                    intent.getStringExtra(EXTRA_ALIAS)));
        } else if (KIND_NOTIFICATION_ARRIVED.equals(kind) || KIND_NOTIFICATION_OPENED.equals(kind)) {
            NotificationMessage message = new NotificationMessage();
            message.notificationExtras = intent.getStringExtra(EXTRA_NOTIFICATION_EXTRAS);
            if (KIND_NOTIFICATION_ARRIVED.equals(kind)) {
                onNotifyMessageArrived(context, message);
            } else {
                onNotifyMessageOpened(context, message);
            }
        }
    }

    /** Answers every tag request, and the alias requests too (with the current tags). */
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    /** By default an opened notification starts the app. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }
}
