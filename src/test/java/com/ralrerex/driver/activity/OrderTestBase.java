package com.ralrerex.driver.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import stubserver.StubState;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests of an order's screens share: the driver stands at 23.12,113.3 (the
 * location stand-in) with the location permission granted; the backend's orders and users; the
 * map stand-in's state; the dialog on top and the intents the app started.
 */
public abstract class OrderTestBase {

    @Before
    public void here() throws Exception {
        System.setProperty("location.lat", "23.12");
        System.setProperty("location.lng", "113.3");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void clear() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    public static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c == Object.class) {
                    throw e;
                }
            }
        }
    }

    /** The map stand-in's markers, or its lines ("polylines"), of a screen's mMap. */
    public static List<?> onMap(Activity a, String what) throws Exception {
        return (List<?>) field(field(a, "mMap"), what);
    }

    public static String at(Object markerOrPoint) throws Exception {
        LatLng p = markerOrPoint instanceof LatLng ? (LatLng) markerOrPoint : (LatLng) field(markerOrPoint, "position");
        return p.latitude + "," + p.longitude;
    }

    public static StubState.Order order(String orderno) {
        return AppRunner.server.state.orders.get(orderno);
    }

    public static StubState.User user(String phone) {
        return AppRunner.server.state.users.get(phone);
    }

    /** The order as 13800000001 holds it after grabbing it minutesAgo minutes ago (status 3). */
    public static StubState.Order mine(String orderno, int minutesAgo) {
        StubState.Order o = order(orderno);
        o.status = 3;
        o.driver = user("13800000001").userid;
        o.picktime = StubState.now() - minutesAgo * 60L;
        return o;
    }

    /** The detail as its callers open it (OrderFragment's row, MyOrderChildFragment, a push). */
    public static OrderDetailActivity open(String orderno, int status) throws Exception {
        Bundle b = new Bundle();
        b.putString("orderno", orderno);
        b.putInt("status", status);
        return Ui.start(OrderDetailActivity.class, b);
    }

    public static String title(Activity a) {
        return ((CommonTitleBar) a.findViewById(R.id.titleBar)).getCenterTextView().getText().toString();
    }

    public static String message() {
        return ((TextView) Ui.dialog().findViewById(android.R.id.message)).getText().toString();
    }

    public static void confirm() throws Exception {
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
    }

    /** The last screen or intent the app started. */
    public static Intent started() {
        Intent last = null;
        for (Intent i = Ui.nextStarted(); i != null; i = Ui.nextStarted()) {
            last = i;
        }
        return last;
    }

    public static long time(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

}
