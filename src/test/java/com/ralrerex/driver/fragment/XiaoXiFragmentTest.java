/*
 * Tests of the messages tab (fragment "tab4") and of NoticeActivity, using messages added straight
 * into backend state for driver 1001. The w360dp-h4000dp screen is tall enough that the loaded
 * rows get laid out, which matters because Tabs.rows reads only laid-out children. The tests check
 * paging in steps of 20, bold titles for messages not yet seen, and where a tapped message leads
 * by type, order number and page name.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.NoticeActivity;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubState;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class XiaoXiFragmentTest {

    /** A message to driver 1001, sent secondsAgo before now. */
    private static void message(String title, int type, String orderno, String page, long secondsAgo) {
        StubState.Message m = new StubState.Message();
        // The id is one more than the current number of messages. ctime is in epoch seconds, so a
        // larger secondsAgo makes an older message.
        m.id = AppRunner.server.state.messages.size() + 1;
        m.userid = "1001";
        m.type = type;
        m.title = title;
        m.content = title + "的内容";
        m.orderno = orderno;
        m.gopageAndroid = page;
        m.ctime = System.currentTimeMillis() / 1000 - secondsAgo;
        AppRunner.server.state.messages.add(m);
    }

    private static boolean bold(View list, String title) {
        // A bold title marks a message that has not been opened yet.
        return ((TextView) Tabs.row(list, title).findViewById(R.id.tv_title)).getTypeface().getStyle() == Typeface.BOLD;
    }

    private static View list(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    @Test
    public void messagesComePagedBoldUntilSeenAndOpenTheirOrder() throws Exception {
        Ui.login("13800000001");
        // 22 notices, with 通知0 the oldest, plus one order message make 23. The first page shows 20
        // and loading more reaches 25, so the backend holds 2 more messages for this driver.
        for (int i = 0; i < 22; i++) {
            message("通知" + i, 2, "", "", 5000 - i);
        }
        message("接单成功", 10, "ORD20240001", "", 100);
        MainActivity main = Tabs.main(4);
        View list = list(main);
        assertEquals(20, Tabs.rows(list).size());
        assertTrue(Tabs.texts(Tabs.row(list, "接单成功")).contains("接单成功的内容"));
        assertTrue(bold(list, "接单成功"));
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        refresh.autoLoadMore();
        Ui.waitFor(() -> Tabs.rows(list).size() == 25);

        // A type 10 message with an order number opens OrderDetailActivity, passing it as
        // "orderno".
        Ui.tap(Tabs.row(list, "接单成功"));
        Intent order = Ui.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("ORD20240001", order.getStringExtra("orderno"));

        message("新单提醒", 2, "", "", 10);
        refresh.autoRefresh();
        Ui.waitFor(() -> Tabs.texts(list).contains("新单提醒"));
        assertTrue(bold(list, "新单提醒"));
        // After a refresh the new message is bold, while the one opened earlier is not.
        assertFalse(bold(list, "接单成功"));
    }

    @Test
    public void guestsSeeNoMessagesAndAMessageMayOpenTheNoticePage() throws Exception {
        message("订单已送达", 4, "ORD20240002", "", 300);
        // A type 2 message with an order number opens nothing when tapped.
        message("提现成功", 2, "ORD20240003", "", 200);
        message("查看全部消息", 1, "ORD20240004", "NoticeActivity", 100);
        message("旧版页面", 1, "", "GonePage", 50);
        MainActivity main = Tabs.main(4);
        Ui.nextStarted();
        // Before login the list is empty. After login it holds the 4 added messages plus 2 seeded
        // ones.
        assertEquals(0, Tabs.rows(list(main)).size());
        Ui.login("13800000001");
        Ui.settle();
        assertEquals(6, Tabs.rows(list(main)).size());

        Ui.tap(Tabs.row(list(main), "提现成功"));
        assertNull(Ui.nextStarted());
        // a page this app lacks: a toast, and nothing opens (a device has no screen for it)
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Ui.tap(Tabs.row(list(main), "旧版页面"));
        // The toast names the class built from gopageAndroid "GonePage" under the app's activity
        // package.
        assertEquals("找不到此路径：com.ralrerex.driver.activity.GonePage", Ui.toast());
        assertNull(Ui.nextStarted());
        // gopageAndroid "NoticeActivity" opens that screen, which lists the same 6 messages,
        // already seen and so not bold.
        Ui.tap(Tabs.row(list(main), "查看全部消息"));
        Activity notices = Ui.follow();
        assertEquals(NoticeActivity.class, notices.getClass());
        View page = notices.getWindow().getDecorView();
        assertEquals(6, Tabs.rows(page).size());
        assertFalse(bold(page, "订单已送达"));
        Ui.tap(Tabs.row(page, "订单已送达"));
        assertEquals("ORD20240002", Ui.nextStarted().getStringExtra("orderno"));
    }
}
