/*
 * Checks that the splash screen hands over to the main page. Right after create and resume,
 * nothing has been started. Making the splash visible moves the app clock on by at least 1000 ms,
 * after which MainActivity has been started and the splash is finishing. MainActivity, built from
 * that same intent, then opens with the qiangdan tab selected and the my tab not selected.
 */
package com.ralrerex.driver;

import android.content.Intent;
import android.os.SystemClock;

import com.dalriza.common.activity.AppStart;
import com.ralrerex.driver.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class AppStartTest {

    @Test
    public void splashFadesInThenOpensMain() throws Exception {
        ActivityController<AppStart> controller = Robolectric.buildActivity(AppStart.class);
        controller.create().start().postCreate(null).resume();
        assertNull("opened before the fade", Ui.nextStarted());

        // Shown: Robolectric runs the 1 s fade on the app's clock, then the splash hands over.
        long shown = SystemClock.uptimeMillis();
        // The clock reading before this call and the one after it bracket the whole wait, so the
        // 1000 ms check measures only what visible() let run.
        AppStart splash = controller.visible().get();
        assertTrue(SystemClock.uptimeMillis() - shown >= 1000);
        Intent next = Ui.nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Settling lets the first tab's requests return before its selection state is read.
        Ui.settle();
        assertTrue(main.findViewById(R.id.tv_tab_qiangdan).isSelected());
        assertFalse(main.findViewById(R.id.tv_tab_my).isSelected());
    }
}
