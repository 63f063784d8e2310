package com.ralrerex.driver;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ralrerex.driver.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The "mine" tab for the tests: MainActivity on it, its entries tapped, and the screens they open,
 * kept with their controllers so that a test can leave them and come back.
 */
public final class Mine {
    private Mine() {
    }

    /**
     * MainActivity at index 2, as the tab bar and logout show it.
     */
    public static ActivityController<MainActivity> tab() throws Exception {
        Method fresh = Ui.class.getDeclaredMethod("fresh");
        fresh.setAccessible(true);
        fresh.invoke(null);
        return open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
    }

    /**
     * A view of the tab (the first tab, made at start, has views with the same ids).
     */
    public static View view(Activity main, int id) {
        return ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab2").getView().findViewById(id);
    }

    public static String text(Activity main, int id) {
        return ((TextView) view(main, id)).getText().toString();
    }

    /**
     * Forgets the screens started so far, so that the next one seen is the next tap's.
     */
    public static void drain() {
        while (Ui.nextStarted() != null) {
            // dropped
        }
    }

    /**
     * Taps the entry of the tab's grid of services that shows the name.
     */
    public static void tapEntry(Activity main, String name) throws Exception {
        AdapterView<?> grid = (AdapterView<?>) view(main, R.id.gridview1);
        for (int i = 0; i < grid.getCount(); i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            if (shows(row, name)) {
                drain();
                Ui.idle(1000);
                grid.performItemClick(row, i, i);
                Ui.settle();
                return;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    /**
     * The intent of the screen the app started last, which must be the one given.
     */
    public static Intent started(Class<? extends Activity> screen) {
        Intent intent = Ui.nextStarted();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static <T extends Activity> ActivityController<T> follow(Class<T> screen) throws Exception {
        return open(started(screen));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Intent intent) throws Exception {
        Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Ui.settle();
        return controller;
    }

    /**
     * Leaves the screen for another and comes back to it.
     */
    public static void comeBack(ActivityController<?> controller) throws Exception {
        controller.pause().stop().restart().start().resume();
        Ui.settle();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
