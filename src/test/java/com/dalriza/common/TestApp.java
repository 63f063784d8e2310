package com.dalriza.common;

import android.app.Activity;
import android.os.Looper;

import com.dalriza.common.activity.Welcom;

import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The common part's tests run on this Application: it has no screens of its own, so the main and
 * login pages are plain stand-in classes.
 */
public class TestApp extends CommonApp {

    public static class LoginPage extends Activity {
    }

    @Override
    public Class<?> getMainActivity() {
        return Welcom.class;
    }

    @Override
    public Class<?> getLoginActivity() {
        return LoginPage.class;
    }

    @Override
    public boolean onFilter(Activity activity) {
        return true;
    }

    @Override
    public String getHOST() {
        return "http://127.0.0.1:1/apis";
    }

    /**
     * Runs the main looper until the condition holds: network answers come from OkHttp's threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
