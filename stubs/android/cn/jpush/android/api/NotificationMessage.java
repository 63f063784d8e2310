// Stand-in for JPush (cn.jpush.android.api.NotificationMessage): a notification as handed to the
// app's JPushMessageReceiver. No push service runs here; a test builds one through the receiver's
// broadcast (see JPushMessageReceiver).
package cn.jpush.android.api;

public class NotificationMessage {
    /** The notification's extras as a JSON string. */
    public String notificationExtras;
}
