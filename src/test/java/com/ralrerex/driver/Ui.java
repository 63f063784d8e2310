package com.ralrerex.driver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.AppManager;
import com.dalriza.common.utils.ClickUtils;
import com.lzy.okgo.OkGo;
import com.ralrerex.driver.bean.UserBean;
import com.ralrerex.driver.utils.HttpConst;
import com.ralrerex.driver.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.StubState;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does with the screens, for the tests: start a screen as its caller does, tap, type,
 * read what is shown, and wait while the app talks to the stand-in backend.
 */
public final class Ui {
    private static Object app;

    private Ui() {
    }

    /**
     * Each test has a new App, but classes keep their static state from the test before: the last
     * tap's time (by a clock that starts again), the stack of open screens, the screens still
     * registered for events and the image loader bound to the old App are cleared here.
     */
    private static void fresh() throws Exception {
        if (app == RuntimeEnvironment.getApplication()) {
            return;
        }
        app = RuntimeEnvironment.getApplication();
        Field last = ClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        Field stack = AppManager.class.getDeclaredField("activityStack");
        stack.setAccessible(true);
        ((List<?>) stack.get(AppManager.getAppManager())).clear();
        Field events = EventBus.class.getDeclaredField("defaultInstance");
        events.setAccessible(true);
        events.set(null, null);
        Glide.tearDown();
    }

    /**
     * Runs the main looper (its clock moving on) until the condition holds: answers come from
     * OkHttp's threads.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            idle(50);
            Thread.sleep(10);
        }
    }

    /**
     * Lets requests in flight come back: runs the looper until OkHttp has had no call running for a
     * few turns (answers may start further requests).
     */
    public static void settle() throws Exception {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 5 && System.currentTimeMillis() < end; ) {
            idle(50);
            Thread.sleep(10);
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /**
     * From now on the app's calls to the path (e.g. "/withdraw/driverWalletInfo") fail as a dropped
     * connection does, for tests of a screen whose request has failed.
     */
    public static void dropCalls(String path) {
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith(path)) {
                throw new IOException("dropped");
            }
            return chain.proceed(chain.request());
        }).build());
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T start(Class<T> screen, Bundle extras) throws Exception {
        fresh();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Starts the screen that the app asked to start last, with its intent.
     */
    public static Activity follow() throws Exception {
        Intent intent = nextStarted();
        assertNotNull("no screen was started", intent);
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        settle();
        return activity;
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * A tap, a second after the last one (the app refuses taps that come too fast).
     */
    public static void tap(View view) throws Exception {
        idle(1000);
        view.performClick();
        settle();
    }

    public static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    /**
     * Taps the view that shows the text, on the screen or in the dialog on top.
     */
    public static void tap(Activity activity, String text) throws Exception {
        View view = find(top(activity), text);
        assertNotNull("no view shows " + text, view);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * True when a visible view on the screen or in the dialog on top shows the text.
     */
    public static boolean shows(Activity activity, String text) {
        return find(top(activity), text) != null;
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static View top(Activity activity) {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The seed's drivers have not paid the deposit that grabbing needs: this pays it as the payment
     * gateway's notice does, for tests of a driver who has paid (log in after it).
     */
    public static void payDeposit(String phone) {
        StubState.PayOrder p = new StubState.PayOrder();
        p.tradeNo = "TEST" + phone;
        p.kind = "deposit";
        p.userid = AppRunner.server.state.users.get(phone).userid;
        p.total = 300;
        AppRunner.server.state.payOrders.add(p);
        AppRunner.server.state.pay(p.tradeNo, "alipay");
    }

    /**
     * Logs in as a seeded account (password abc12345) the way LoginActivity does, for tests of the
     * screens behind the login.
     */
    public static UserBean login(String phone) throws Exception {
        fresh();
        final UserBean[] user = new UserBean[1];
        Map<String, String> map = new HashMap<>();
        map.put("phone", phone);
        map.put("password", "abc12345");
        map.put("usertype", "driver");
        OkUtil.post(HttpConst.SJMM_LOGIN, map, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> bean) {
                UserUtil.getInstance().login(bean.getData());
                UserUtil.getInstance().setRealPhone(phone);
                user[0] = bean.getData();
            }
        });
        waitFor(() -> user[0] != null);
        return user[0];
    }
}
