// Stand-in for MobSDK (com.mob.MobSDK): the SDK's context and the user's answer to its privacy
// policy (taken but not kept). The context is the running Application, taken from the framework's
// ActivityThread.
package com.mob;

import android.content.Context;

public class MobSDK {
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("no application", e);
        }
    }

    /** Takes the user's answer without keeping it; the callback, if any, is told at once. */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
