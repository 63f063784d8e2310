// Stand-in for JPush (cn.jpush.android.api.JPushInterface): the push SDK's entry point. There is no
// push service on this host: the device's tags and alias are kept in SharedPreferences, and each tag
// or alias request is answered a moment later on the main thread to the app's JPushMessageReceiver
// (the receiver the manifest declares for JPushMessageReceiver.ACTION), whose onTagOperatorResult
// gets the request's sequence, the tags after the request and the alias. Nothing arrives from outside.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_standin";
    private static final String KEY_TAGS = "tags";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_REGISTRATION_ID = "registration_id";

    private static boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        getRegistrationID(context);
    }

    /** A random id made on first use and kept, as a push registration id stays for the install. */
    public static String getRegistrationID(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString(KEY_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            prefs.edit().putString(KEY_REGISTRATION_ID, id).apply();
        }
        return id;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        answer(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove(KEY_ALIAS).apply();
        answer(context, sequence);
    }

    /** Replaces the whole tag set. */
    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet(KEY_TAGS, new HashSet<>(tags)).apply();
        answer(context, sequence);
    }

    public static void getAllTags(Context context, int sequence) {
        answer(context, sequence);
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove(KEY_TAGS).apply();
        answer(context, sequence);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Posts the state after a request, with its sequence, to the app's receiver. */
    private static void answer(Context context, int sequence) {
        final Context app = context.getApplicationContext();
        SharedPreferences prefs = prefs(app);
        final Intent intent = new Intent(JPushMessageReceiver.ACTION)
                .putExtra(JPushMessageReceiver.EXTRA_KIND, JPushMessageReceiver.KIND_TAG_RESULT)
                .putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence)
                .putStringArrayListExtra(JPushMessageReceiver.EXTRA_TAGS,
                        new ArrayList<>(prefs.getStringSet(KEY_TAGS, new HashSet<String>())))
                .putExtra(JPushMessageReceiver.EXTRA_ALIAS, prefs.getString(KEY_ALIAS, null));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JPushMessageReceiver receiver = findReceiver(app);
                if (receiver != null) {
                    receiver.onReceive(app, intent);
                } else if (debugMode) {
                    Log.w(TAG, "no receiver declared for " + JPushMessageReceiver.ACTION);
                }
            }
        });
    }

    private static JPushMessageReceiver findReceiver(Context context) {
        Intent query = new Intent(JPushMessageReceiver.ACTION).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryBroadcastReceivers(query, 0);
        for (ResolveInfo info : found) {
            try {
                Object receiver = Class.forName(info.activityInfo.name).newInstance();
                if (receiver instanceof JPushMessageReceiver) {
                    return (JPushMessageReceiver) receiver;
                }
            } catch (Exception e) {
                Log.w(TAG, "cannot create " + info.activityInfo.name, e);
            }
        }
        return null;
    }
}
