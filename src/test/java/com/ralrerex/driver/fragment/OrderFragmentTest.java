/*
 * Checks the waiting-orders list on MainActivity's first tab: paging, the province and city
 * filters, the sort choices, opening and grabbing an order, and what guests and uncertified
 * drivers may do. Tabs.at sets or clears the device location the list sorts by and measures
 * distance from, pick drives the area picker dialog, and count reads the list adapter's size. The
 * @After method clears the location so the next test starts without one.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.CertificationActivity;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import stubserver.StubState;

import static org.junit.Assert.*;

@RunWith(AppRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class OrderFragmentTest {

    /** Turns the picker's two wheels to the province and city, then confirms. */
    private static void pick(Activity main, int side, String province, String city) throws Exception {
        Ui.tap(main, side);
        Dialog picker = Ui.dialog();
        // The picker's first wheel holds provinces and the second cities, both found in the
        // dialog's view tree.
        List<NumberPicker> wheels = Tabs.all(picker.getWindow().getDecorView(), NumberPicker.class);
        // Each wheel is set to the index of the wanted name among its displayed values.
        wheels.get(0).setValue(Arrays.asList(wheels.get(0).getDisplayedValues()).indexOf(province));
        wheels.get(1).setValue(Arrays.asList(wheels.get(1).getDisplayedValues()).indexOf(city));
        // button1 is the dialog's positive button, which applies the choice.
        Ui.tap(picker.findViewById(android.R.id.button1));
    }

    private static int count(View list) {
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @After
    public void nowhere() {
        Tabs.at(null, null, null);
    }

    @Test
    public void driverBrowsesFiltersSortsAndOpensWaitingOrders() throws Exception {
        Tabs.at("23.1291", "113.2668", null);
        Ui.payDeposit("13800000001");
        Ui.login("13800000001");
        MainActivity main = Tabs.main(0);
        View list = main.findViewById(R.id.content);
        assertEquals(5, count(list));
        String first = Tabs.rows(list).get(0);
        // The first row shows the loading time, both cities with a district, the distance and the
        // price.
        for (String shown : new String[]{"装车时间：", "杭州市", "上海市", "黄浦区", "距你", "¥1500.00"}) {
            assertTrue(first, first.contains(shown));
        }

        for (int i = 10; i < 30; i++) {
            // Twenty copies of an existing order, numbered 10 to 29 and each paid one day earlier,
            // bring the waiting orders to 25.
            StubState.Order copy = Tabs.copy("ORD20240002", "ORD202401" + i);
            copy.paytime -= 86400;
            AppRunner.server.state.orders.put(copy.orderno, copy);
        }
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        refresh.autoRefresh();
        // A refresh loads a first page of 20 and loading more adds the last 5: 20 + 5 = 25.
        Ui.waitFor(() -> count(list) == 20);
        refresh.autoLoadMore();
        Ui.waitFor(() -> count(list) == 25);

        pick(main, R.id.ll_from, "广东省", "全部");
        assertEquals("广东省", Ui.text(main, R.id.tv_from));
        // Filtering the start by province alone, with 全部 as city, leaves two orders; adding a
        // destination city narrows them to one.
        assertEquals(2, count(list));
        pick(main, R.id.ll_to, "湖南省", "长沙市");
        assertEquals("长沙市", Ui.text(main, R.id.tv_to));
        assertEquals(1, count(list));
        assertTrue(Tabs.rows(list).get(0).contains("深圳市"));
        pick(main, R.id.ll_from, "全部", "全部");
        pick(main, R.id.ll_to, "全部", "全部");
        // Choosing 全部 on both wheels clears each filter and puts the placeholder labels back.
        assertEquals("出发地", Ui.text(main, R.id.tv_from));
        assertEquals("目的地", Ui.text(main, R.id.tv_to));

        Ui.tap(main, R.id.ll_time);
        Ui.tap(main, "订单价格");
        assertEquals("订单价格", Ui.text(main, R.id.tv_time));
        // Sorting by price puts the dearest order, ¥4600.00, first.
        assertTrue(Tabs.rows(list).get(0).contains("¥4600.00"));
        Ui.tap(main, R.id.ll_time);
        Ui.tap(main, "离我最近");
        // Sorting by nearest, from this location, puts the 天河区 order first.
        assertTrue(Tabs.rows(list).get(0).contains("天河区"));

        Ui.tap(Tabs.row(list, "天河区"));
        Activity detail = Ui.follow();
        assertEquals(OrderDetailActivity.class, detail.getClass());
        assertEquals("ORD20240001", detail.getIntent().getStringExtra("orderno"));
        // The waiting order opens with status 2, and grabbing it moves it to 3 on the backend.
        assertEquals(2, detail.getIntent().getIntExtra("status", 0));
        Ui.tap(detail, R.id.tv_ok);
        assertEquals(3, AppRunner.server.state.orders.get("ORD20240001").status);
        // Grabbed, it goes behind the orders still waiting.
        assertFalse(Tabs.rows(list).get(0).contains("天河区"));
    }

    @Test
    public void guestsLoginFirstPickedOrdersStayShutAndServiceNeedsCertification() throws Exception {
        Tabs.give("ORD20240001", 3, 60);
        MainActivity main = Tabs.main(0);
        View list = main.findViewById(R.id.content);
        // Any start already queued is discarded, so the next read sees only the tap's.
        Ui.nextStarted();
        Ui.tap(Tabs.row(list, "余杭区"));
        // A guest tapping an order is sent to login.
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

        Ui.tap(main, R.id.ll_time);
        Ui.tap(main, "离我最近");
        // Without a location the nearest sort is refused.
        assertEquals("定位失败，此排序方式无效", Ui.toast());

        Ui.login("13800000002");
        // Time passes and pending work settles so the list reloads for the logged-in driver.
        Ui.idle(1000);
        Ui.settle();
        String picked = Tabs.texts(Tabs.row(list, "天河区"));
        // An order in status 3 shows as taken, with no price and no service button, and tapping it
        // opens nothing.
        assertTrue(picked, picked.contains("已被抢") && !picked.contains("¥") && !picked.contains("跟单客服"));
        Ui.tap(Tabs.row(list, "天河区"));
        assertNull(Ui.nextStarted());

        Ui.tap(Tabs.row(list, "福田区").findViewById(R.id.tv_service));
        assertTrue(Ui.shows(main, "您还未认证无法联系跟单客服，请先认证"));
        // Confirming the certification prompt opens CertificationActivity.
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        assertEquals(CertificationActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());

        Ui.payDeposit("13800000001");
        Ui.login("13800000001");
        Ui.tap(Tabs.row(list, "福田区").findViewById(R.id.tv_service));
        Intent dial = Ui.nextStarted();
        // A driver allowed to contact service gets a dial intent for the service number, not a
        // direct call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:020-88886666", dial.getDataString());
    }
}
