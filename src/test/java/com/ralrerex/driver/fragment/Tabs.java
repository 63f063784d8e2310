/*
 * Static helpers shared by the tab tests. They start MainActivity on a chosen tab with the
 * agreement and location permission already granted, set or clear the location system properties,
 * and read RecyclerView rows as text. They also change backend state directly: orders are edited
 * or copied, and JSON config is set by reflection. texts flattens a view tree into a string of
 * visible texts joined by "|", and rows and row use that string to list rows or match one.
 */
package com.ralrerex.driver.fragment;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalriza.common.utils.CommonConst;
import com.dalriza.common.utils.SpUtil;
import com.google.gson.Gson;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubState;

import static org.robolectric.Shadows.shadowOf;

/** What the tests of the main tabs share. */
final class Tabs {
    private Tabs() {
    }

    /** The main page on a tab, agreement and location allowed before. */
    static MainActivity main(int index) throws Exception {
        // Granting both location permissions and setting KEY_NOT_FIRST_MAIN first means neither a
        // permission prompt nor the agreement dialog stands in front of the tab. In the tests,
        // "index" 0 is home, 2 is the mine tab and 4 is messages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        SpUtil.getInstance().setBooleanValue(CommonConst.KEY_NOT_FIRST_MAIN, true);
        Bundle extras = new Bundle();
        extras.putInt("index", index);
        return Ui.start(MainActivity.class, extras);
    }

    /** Where the stand-in location is; null clears. */
    static void at(String lat, String lng, String city) {
        // Keys and values line up by index. A null value clears its property instead of being
        // stored, since System.setProperty rejects a null value.
        String[] keys = {"location.lat", "location.lng", "location.city"};
        String[] values = {lat, lng, city};
        for (int i = 0; i < 3; i++) {
            if (values[i] == null) {
                System.clearProperty(keys[i]);
            } else {
                System.setProperty(keys[i], values[i]);
            }
        }
    }

    /** The rows shown under root, each as its visible texts joined by "|". */
    static List<String> rows(View root) {
        // Only the list's laid-out children are read, so rows scrolled out of view are missing
        // from the result.
        RecyclerView list = root.findViewById(R.id.recycler_view);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(texts(list.getChildAt(i)));
        }
        return rows;
    }

    /** Every view of the type under root. */
    static <T extends View> List<T> all(View root, Class<T> type) {
        // The search is depth-first with a parent before its children, so get(0) is the outermost
        // match.
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            found.addAll(all(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }

    static View row(View root, String text) {
        RecyclerView list = root.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            // This is a substring match on the joined texts, so "通知1" would also match a row
            // showing "通知10". With no match, the error lists every row.
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows(root));
    }

    static String texts(View view) {
        // A hidden view adds nothing for itself or its children. A TextView adds its text followed
        // by "|", so a row with two texts gives something like "接单成功|接单成功的内容|".
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** A backend order made 13800000001's (userid 1001). */
    static StubState.Order give(String orderno, int status, long pickedSecondsAgo) {
        // The seeded order is changed in place, so the app sees the change on its next request; an
        // unseeded order number throws NullPointerException. picktime is in epoch seconds, so 600
        // means ten minutes before now.
        StubState.Order o = AppRunner.server.state.orders.get(orderno);
        o.status = status;
        o.driver = "1001";
        o.picktime = System.currentTimeMillis() / 1000 - pickedSecondsAgo;
        return o;
    }

    /** A copy of a seeded order, not yet in the backend. */
    static StubState.Order copy(String orderno, String newNo) {
        Gson gson = new Gson();
        // The Gson round trip makes a deep copy, so setting the new number leaves the seeded order
        // untouched; the copy is not put into orders.
        StubState.Order o = gson.fromJson(gson.toJson(AppRunner.server.state.orders.get(orderno)), StubState.Order.class);
        o.orderno = newNo;
        return o;
    }

    /** Sets a key of the backend's JSON field ("version"), or of its entry index ("notices"). */
    static void seed(String field, int index, String key, Object value) throws Exception {
        // field names a public field of StubState. An index of 0 or more picks an element through
        // get(int), and a negative index uses the field itself.
        Object json = StubState.class.getField(field).get(AppRunner.server.state);
        if (index >= 0) {
            json = json.getClass().getMethod("get", int.class).invoke(json, index);
        }
        // Numbers go through addProperty(String, Number) and every other value through
        // addProperty(String, String), so a value that is neither fails when it is invoked.
        Class<?> type = value instanceof Number ? Number.class : String.class;
        json.getClass().getMethod("addProperty", String.class, type).invoke(json, key, value);
    }
}
