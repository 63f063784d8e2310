/*
 * Tests that JPushReceiver turns push broadcasts into screens and EventBus events. push() sends
 * each broadcast with the receiver's action, a kind and the notification extras JSON. The test
 * extends OrderTestBase for mine, open, title and started. Events records every MessageEvent it
 * receives as "code" or "code=data", in the order they arrive.
 */
package com.ralrerex.driver.utils;

import android.app.Activity;
import android.content.Intent;

import com.dalriza.common.activity.AppStart;
import com.dalriza.common.bean.MessageEvent;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.NoticeActivity;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.ralrerex.driver.activity.OrderTestBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;
import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Pushes as the push service hands them to the app: a broadcast to its JPushReceiver.
 */
@RunWith(AppRunner.class)
public class JPushReceiverTest extends OrderTestBase {

    public static class Events {
        final List<String> seen = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            // For example, code 307 with data false is recorded as "307=false", and code 309 with
            // no data as "309".
            seen.add(event.getCode() + (event.getData() == null ? "" : "=" + event.getData()));
        }
    }

    static void push(String kind, String extras) throws Exception {
        // kind selects opened or arrived handling, and extras is the JSON the push carried.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION)
                .putExtra(JPushMessageReceiver.EXTRA_KIND, kind)
                .putExtra(JPushMessageReceiver.EXTRA_NOTIFICATION_EXTRAS, extras));
        Ui.settle();
    }

    @Test
    public void openingAnOrderPushShowsItsDetail() throws Exception {
        Ui.login("13800000001");
        mine("ORD20240001", 0);
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, "{\"type\":10,\"orderno\":\"ORD20240001\",\"status\":3}");
        Activity a = Ui.follow();
        assertTrue(a instanceof OrderDetailActivity);
        // The detail is started from a receiver rather than an activity, so FLAG_ACTIVITY_NEW_TASK
        // must be set.
        assertTrue((a.getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("待装车", title(a));
        assertEquals("天河冷链仓", Ui.text(a, R.id.tv_from_name));
    }

    @Test
    public void arrivingPushPostsItsEventsAndRefreshesTheOpenOrder() throws Exception {
        Ui.login("13800000001");
        StubState.Order o = mine("ORD20240003", 0);
        o.status = 4;
        Activity a = open("ORD20240003", 4);
        assertEquals("运费：¥4200.00（到付）", Ui.text(a, R.id.tv_note1));
        Events events = new Events();
        EventBus.getDefault().register(events);
        push(JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, "{\"type\":2}");
        // A type 2 arrival posts 309 and then 307 with false, in that order.
        assertEquals("[309, 307=false]", events.seen.toString());

        // After the backend records the payment, a type 4 push for the order posts 306=true, and
        // the open detail reloads to show it as paid in full.
        AppRunner.server.state.pay("ORD20240003", "wechat");
        push(JPushMessageReceiver.KIND_NOTIFICATION_ARRIVED, "{\"type\":4,\"orderno\":\"ORD20240003\"}");
        assertTrue(events.seen.toString(), events.seen.contains("306=true"));
        Ui.waitFor(() -> "运费：¥4200.00（已付全款）".equals(Ui.text(a, R.id.tv_note1)));
        // Unregistering keeps the collector from receiving events after this test.
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void openedPushNeedsALoginAndMayNameAScreen() throws Exception {
        String order = "{\"type\":10,\"orderno\":\"ORD20240001\",\"status\":2}";
        // Without a login, even an order push opens AppStart.
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, order);
        assertEquals(AppStart.class.getName(), started().getComponent().getClassName());

        Ui.login("13800000001");
        // An unknown type such as 99 also opens AppStart, even after login.
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, "{\"type\":99,\"orderno\":\"ORD20240001\"}");
        assertEquals(AppStart.class.getName(), started().getComponent().getClassName());
        // A named gopage takes precedence over type 10 and opens NoticeActivity.
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, "{\"gopage\":\"NoticeActivity\",\"type\":10,\"orderno\":\"ORD20240001\"}");
        assertEquals(NoticeActivity.class.getName(), started().getComponent().getClassName());
        // After login, the same type 10 push that opened AppStart before now opens
        // OrderDetailActivity.
        push(JPushMessageReceiver.KIND_NOTIFICATION_OPENED, order);
        assertEquals(OrderDetailActivity.class.getName(), started().getComponent().getClassName());
    }
}
