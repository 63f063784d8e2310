/*
 * Checks the three pages of the order list (all, running, finished) in MainActivity's order tab
 * and in MyOrderActivity. Orders are given to the logged-in driver on the stub through Tabs.give
 * or copied into the driver's cancellations, page takes each page's view from the pager's adapter,
 * and Tabs.rows and Tabs.row read the rows' texts. The tests also check that deleting hides an
 * order on the backend and that the lists empty and refill with logout and login.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dalriza.common.adapter.FragmentAdapter;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.MyOrderActivity;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.ralrerex.driver.bean.OrderBean;
import com.ralrerex.driver.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubState;

import static org.junit.Assert.*;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class MyOrderChildFragmentTest {

    private static View page(Activity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.mViewPager);
        return ((FragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void myOrdersShowByStageOpenAndHideFinishedOnes() throws Exception {
        Ui.login("13800000001");
        Tabs.give("ORD20240001", 3, 600);
        Tabs.give("ORD20240002", 6, 86400);
        MainActivity main = Tabs.main(1);
        // The home tab reminds of the running order first.
        Ui.tap(Ui.dialog().findViewById(android.R.id.button2));
        // The all page lists both given orders, running and finished.
        assertEquals(2, Tabs.rows(page(main, 0)).size());

        Ui.tap(main, "进行中");
        List<String> running = Tabs.rows(page(main, 1));
        assertEquals(1, running.size());
        assertTrue(running.get(0), running.get(0).contains("订单号：ORD20240001|待装车|"));
        // A running order offers no delete button.
        assertFalse(running.get(0).contains("删除订单"));

        Ui.tap(main, "已完成");
        View done = page(main, 2);
        assertTrue(Tabs.texts(Tabs.row(done, "ORD20240002")).contains("|已完成|"));
        Ui.tap(Tabs.row(done, "ORD20240002").findViewById(R.id.tv_delete));
        assertTrue(Ui.shows(main, "确定删除该订单吗？"));
        // Confirming the delete hides the order for this user on the backend rather than removing
        // it, and drops it from both the finished and the all page.
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        assertEquals("删除成功", Ui.toast());
        assertTrue(AppRunner.server.state.users.get("13800000001").hiddenOrders.contains("ORD20240002"));
        assertEquals(0, Tabs.rows(done).size());
        assertEquals(1, Tabs.rows(page(main, 0)).size());

        Ui.tap(Tabs.row(page(main, 0), "ORD20240001"));
        Intent detail = Ui.nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ORD20240001", detail.getStringExtra("orderno"));
        // Opening a row passes the order number and its status, 3 here, to the detail screen.
        assertEquals(3, detail.getIntExtra("status", 0));
    }

    @Test
    public void cancelledOrdersOpenAsTheyWereAndTheListsFollowTheLogin() throws Exception {
        StubState.Order cancelled = Tabs.copy("ORD20240003", "ORD20240003");
        cancelled.status = 7;
        cancelled.driver = "1001";
        // cancelTime is in seconds, so this is 100 seconds ago.
        cancelled.cancelTime = System.currentTimeMillis() / 1000 - 100;
        AppRunner.server.state.driverCancels.add(cancelled);
        MainActivity main = Tabs.main(1);
        // A guest sees no orders, not even the cancellations held for this driver.
        assertEquals(0, Tabs.rows(page(main, 0)).size());

        Ui.login("13800000001");
        // Logging in refreshes the open tab without reopening it.
        Ui.settle();
        String row = Tabs.texts(Tabs.row(page(main, 0), "ORD20240003"));
        assertTrue(row, row.contains("|已取消|") && row.contains("取消时间："));
        Ui.tap(Tabs.row(page(main, 0), "ORD20240003"));
        Intent detail = Ui.nextStarted();
        // A cancelled order opens with the isCancel flag and the whole order passed as a
        // serialized bean.
        assertTrue(detail.getBooleanExtra("isCancel", false));
        assertEquals("ORD20240003", ((OrderBean) detail.getSerializableExtra("order")).getOrderno());

        UserUtil.getInstance().logout();
        Ui.settle();
        // Logging out empties the lists in place.
        assertEquals(0, Tabs.rows(page(main, 2)).size());

        // From the mine tab, 已完成 opens the third tab.
        Ui.login("13800000001");
        MainActivity again = Tabs.main(2);
        // yiwancheng on the mine tab opens MyOrderActivity on its third page, where the cancelled
        // order is listed with the finished ones.
        Ui.tap(again, R.id.yiwancheng);
        Activity mine = Ui.follow();
        assertEquals(MyOrderActivity.class, mine.getClass());
        assertEquals(2, ((ViewPager) mine.findViewById(R.id.mViewPager)).getCurrentItem());
        assertTrue(Tabs.texts(Tabs.row(page(mine, 2), "ORD20240003")).contains("|已取消|"));
    }
}
