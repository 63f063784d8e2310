// Stand-in for SmartSwipe (com.billy.android.swipe): swipe-back entry points, without a gesture.
package com.billy.android.swipe;

import android.app.Activity;
import android.app.Application;

/**
 * Both styles are accepted and do nothing: activities get no swipe-back gesture and the filter is
 * not consulted.
 */
public final class SmartSwipeBack {

    private SmartSwipeBack() {
    }

    public static void activitySlidingBack(Application application, ActivitySwipeBackFilter filter) {
    }

    public static void activityBezierBack(Application application, ActivitySwipeBackFilter filter) {
    }

    public interface ActivitySwipeBackFilter {

        boolean onFilter(Activity activity);
    }
}
