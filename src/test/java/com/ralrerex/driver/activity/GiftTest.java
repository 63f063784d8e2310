/*
 * Tests the points-gift flow under AppRunner against a stub backend: the gift list, detail, order
 * page, address list and editor, region picker and gift orders. The order page and address editor
 * are singleTask, so tests keep them alive through open and feed them the app's later restart
 * through back. back checks the launch mode and calls newIntent, the way the system would deliver
 * it. row and has find list rows by any TextView's text, searched recursively. The assertions read
 * the stub's points, addresses and giftOrders directly.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The points gifts: the list reached from the home notice, a gift's detail, redeeming it, the
 * addresses it is sent to and the gift orders.
 */
@RunWith(AppRunner.class)
public class GiftTest {

    @Test
    public void homeNoticeOpensGiftsAndDetailLeadsToOrderPage() throws Exception {
        Ui.login("13800000001");
        MainActivity main = Ui.start(MainActivity.class, null);
        Ui.tap(main, "同意");
        // The notices roll every 18 s; the gift mall's is the second.
        Ui.idle(18000);
        Ui.waitFor(() -> Ui.shows(main, "积分商城上新，快来兑换礼品"));
        Ui.tap(main, "积分商城上新，快来兑换礼品");
        Activity gifts = Ui.follow();
        assertTrue(gifts instanceof GiftListActivity);
        // Price and subtitle are read from the visible row for the gift.
        assertEquals("1200积分", text(row(gifts, "车载保温箱"), R.id.tv_price));
        assertTrue(Ui.shows(gifts, "耐低温，装卸必备"));

        Ui.tap(row(gifts, "车载保温箱").findViewById(R.id.tv_buy));
        Activity detail = Ui.follow();
        assertEquals("1200积分", Ui.text(detail, R.id.tv_price));
        assertEquals("车载保温箱", Ui.text(detail, R.id.tv_title));
        assertTrue(Ui.text(detail, R.id.tv_content).contains("12L大容量，支持冷热两用"));
        // The detail banner holds the gift's single picture.
        assertEquals(1, ((Banner<?, ?>) detail.findViewById(R.id.banner)).getRealCount());

        Ui.tap(detail, "立即兑换");
        Activity order = Ui.follow();
        assertTrue(order instanceof GiftOrderActivity);
        assertEquals("车载保温箱", Ui.text(order, R.id.tv_gift_name));
        assertEquals("1200积分", Ui.text(order, R.id.tv_order_price));
        // The order page starts from the user's default address.
        assertEquals("天河路208号", Ui.text(order, R.id.tv_address));
    }

    @Test
    public void redeemSpendsPointsAndOpensGiftOrders() throws Exception {
        Ui.login("13800000003");
        // 13800000003 has no address yet, so the add-address prompt shows and submitting is
        // refused.
        Activity none = Ui.start(GiftOrderActivity.class, gift("G1003"));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_add_address).getVisibility());
        Ui.tap(none, R.id.tv_submit);
        assertEquals("请添加地址", Ui.toast());
        assertFalse(none.isFinishing());

        Ui.login("13800000001");
        Activity order = Ui.start(GiftOrderActivity.class, gift("G1001"));
        assertEquals(View.GONE, order.findViewById(R.id.tv_add_address).getVisibility());
        Ui.type(order, R.id.et_remark, "工作日送");
        Ui.tap(order, R.id.tv_submit);

        assertEquals("成功", Ui.toast());
        assertTrue(order.isFinishing());
        // Only the buyer's points change; 13800000003 keeps 800.
        assertEquals(3800, user("13800000001").points);
        assertEquals(800, user("13800000003").points);
        // Index 1 is the new order, after the one the stub is seeded with.
        StubState.GiftOrder made = AppRunner.server.state.giftOrders.get(1);
        assertEquals("G1001", made.product_no);
        assertEquals("天河路208号", made.address);
        assertEquals("工作日送", made.remark);
        // After a successful redeem the app goes on to the gift order list, where the new order is
        // waiting to ship.
        Activity orders = Ui.follow();
        assertTrue(orders instanceof GiftOrderListActivity);
        assertEquals("待发货", text(row(orders, "车载保温箱"), R.id.tv_status));
    }

    @Test
    public void addAddressThroughRegionChainAndPickItForTheOrder() throws Exception {
        Ui.login("13800000003");
        // Kept alive so it can take the address the list later hands back.
        ActivityController<GiftOrderActivity> order = open(GiftOrderActivity.class, gift("G1003"));
        Ui.tap(order.get(), R.id.ll_address);
        Activity list = Ui.follow();
        assertTrue(Ui.shows(list, "还没有收货地址，请新增"));
        Ui.tap(list, "新增收货地址");
        // The editor is singleTask too, so it is built from the list's started intent to receive
        // the region later.
        ActivityController<AddressEditActivity> edit = open(AddressEditActivity.class, Ui.nextStarted().getExtras());

        Ui.tap(edit.get(), R.id.tv_city);
        Activity city = Ui.follow();
        assertTrue(Ui.shows(city, "选择省份"));
        Ui.tap(city, "广东省");
        city = Ui.follow();
        assertTrue(Ui.shows(city, "选择城市"));
        Ui.tap(city, "深圳市");
        city = Ui.follow();
        assertTrue(Ui.shows(city, "选择区县"));
        // The district list belongs to the city picked, so Guangzhou's 天河区 is absent.
        assertFalse(Ui.shows(city, "天河区"));
        Ui.tap(city, "南山区");
        // Picking the district restarts the editor, which shows the whole chain.
        back(edit);
        assertEquals("广东省 深圳市 南山区", Ui.text(edit.get(), R.id.tv_city));

        Ui.type(edit.get(), R.id.et_name, "王强");
        Ui.type(edit.get(), R.id.et_phone, "13900001111");
        Ui.type(edit.get(), R.id.et_address, "科技园南路18号");
        Ui.tap(edit.get(), R.id.tv_ok);
        StubState.Address saved = address("科技园南路18号");
        assertEquals("1003", saved.userid);
        // The address stores region ids; this first address becomes the default.
        assertEquals(6, saved.area);
        assertEquals(1, saved.is_default);

        back(order);
        assertEquals(View.GONE, order.get().findViewById(R.id.tv_add_address).getVisibility());
        assertTrue(Ui.text(order.get(), R.id.tv_address_title).startsWith("王强"));
        Ui.tap(order.get(), R.id.tv_submit);
        // 800 minus 600 shows that G1003 costs 200 points.
        assertEquals(600, user("13800000003").points);
        assertEquals("南山区", AppRunner.server.state.giftOrders.get(1).area);
    }

    @Test
    public void editDefaultAndDeleteAddresses() throws Exception {
        Ui.login("13800000001");
        StubState.Address second = new StubState.Address();
        second.id = 2;
        second.userid = "1001";
        second.consignee = "张伟";
        second.mobile = "13800000001";
        second.province = 8;
        second.province_info = "上海市";
        second.city = 9;
        second.city_info = "上海市";
        second.area = 11;
        second.area_info = "黄浦区";
        second.address = "南京东路300号";
        // A second address for 1001, added to the stub directly; is_default is left at its field
        // default.
        AppRunner.server.state.addresses.add(second);
        ActivityController<GiftOrderActivity> order = open(GiftOrderActivity.class, gift("G1003"));
        Ui.tap(order.get(), R.id.ll_address);
        Activity list = Ui.follow();

        // Edit: the form comes filled from the backend; the change is saved and handed to the order.
        Ui.tap(row(list, "天河路208号").findViewById(R.id.tv_edit));
        Activity edit = Ui.follow();
        assertEquals("广东省 广州市 天河区", Ui.text(edit, R.id.tv_city));
        assertEquals("张伟", Ui.text(edit, R.id.et_name));
        Ui.type(edit, R.id.et_address, "天河路385号");
        Ui.tap(edit, R.id.tv_ok);
        assertEquals("天河路385号", AppRunner.server.state.addresses.get(0).address);
        // Editing only the street keeps the stored region id.
        assertEquals(3, AppRunner.server.state.addresses.get(0).area);
        back(order);
        assertEquals("天河路385号", Ui.text(order.get(), R.id.tv_address));
        Ui.tap(order.get(), R.id.ll_address);
        list = Ui.follow();

        // Default: the tick moves to the row tapped, in the backend and on the list.
        Ui.tap(row(list, "南京东路300号").findViewById(R.id.cb_address));
        assertEquals(1, second.is_default);
        assertEquals(0, AppRunner.server.state.addresses.get(0).is_default);
        assertTrue(((CheckBox) row(list, "南京东路300号").findViewById(R.id.cb_address)).isChecked());
        assertFalse(((CheckBox) row(list, "天河路385号").findViewById(R.id.cb_address)).isChecked());

        // Delete the address the order holds: the order page drops it.
        Ui.tap(row(list, "天河路385号").findViewById(R.id.tv_delete));
        assertEquals("成功", Ui.toast());
        assertNull(row(list, "天河路385号"));
        assertEquals(1, AppRunner.server.state.addresses.size());
        // Deleting the address the order holds takes it off the order page, so the add prompt
        // returns.
        assertEquals(View.VISIBLE, order.get().findViewById(R.id.tv_add_address).getVisibility());
        Ui.tap(order.get(), R.id.tv_submit);
        assertEquals("请添加地址", Ui.toast());
        // The refused submit adds no order; only the seeded one remains.
        assertEquals(1, AppRunner.server.state.giftOrders.size());
    }

    @Test
    public void giftOrdersShowStatesExpandAndCopyNumbers() throws Exception {
        Ui.login("13800000001");
        StubState.GiftOrder pending = new StubState.GiftOrder();
        pending.order_no = "G202401011002";
        pending.userid = "1001";
        pending.name = "车载充电器";
        pending.actual_total_money = 500;
        pending.ctime = 1704067200;
        pending.receipt_username = "张伟";
        pending.receipt_mobile = "13800000001";
        pending.province = "广东省";
        pending.city = "广州市";
        pending.area = "天河区";
        pending.address = "天河路208号";
        AppRunner.server.state.giftOrders.add(pending);
        Activity orders = Ui.start(GiftOrderListActivity.class, null);

        View sent = row(orders, "防滑手套");
        View waiting = row(orders, "车载充电器");
        assertEquals("已发货", text(sent, R.id.tv_status));
        assertEquals("200积分", text(sent, R.id.tv_price));
        // A shipped order shows its tracking number and carrier in this field, while a pending one
        // shows its order number there.
        assertEquals("快递单号：SF1234567890   顺丰速运", text(sent, R.id.tv_express_no));
        assertEquals("待发货", text(waiting, R.id.tv_status));
        assertEquals("订单编号：G202401011002", text(waiting, R.id.tv_express_no));

        assertEquals(View.GONE, sent.findViewById(R.id.ll_detail).getVisibility());
        // Tapping 详情 toggles the detail block, and the label swaps to 收起详情 while it is open.
        Ui.tap(sent.findViewById(R.id.tv_detail));
        assertEquals(View.VISIBLE, sent.findViewById(R.id.ll_detail).getVisibility());
        assertEquals("收起详情", text(sent, R.id.tv_detail));
        assertEquals("订单编号：G202309011001", text(sent, R.id.tv_order_no));
        assertEquals("收货地址：广东省广州市天河区天河路208号", text(sent, R.id.tv_address));
        Ui.tap(sent.findViewById(R.id.tv_detail));
        assertEquals(View.GONE, sent.findViewById(R.id.ll_detail).getVisibility());

        Ui.tap(sent.findViewById(R.id.tv_express_no_copy));
        assertEquals("SF1234567890", clip(orders));
        assertEquals("成功", Ui.toast());
        Ui.tap(sent.findViewById(R.id.tv_order_no_copy));
        assertEquals("G202309011001", clip(orders));
        Ui.tap(waiting.findViewById(R.id.tv_express_no_copy));
        // For a pending order the same copy button copies the order number, since there is no
        // tracking number.
        assertEquals("G202401011002", clip(orders));
    }

    @Test
    public void addressFormRefusesMissingOrBadFieldsInOrder() throws Exception {
        Ui.login("13800000003");
        ActivityController<AddressEditActivity> edit = open(AddressEditActivity.class, null);
        // Each save shows the first failed check, in order: name, phone, phone format, region,
        // then street.
        save(edit, "请输入收货人姓名");
        Ui.type(edit.get(), R.id.et_name, "王强");
        save(edit, "请输入手机号");
        Ui.type(edit.get(), R.id.et_phone, "12345678901");
        // Eleven digits alone are not enough: this number fails the format check.
        save(edit, "手机号格式不正确");
        Ui.type(edit.get(), R.id.et_phone, "13900001111");
        save(edit, "请选择省市县");
        Ui.tap(edit.get(), R.id.tv_city);
        for (String place : new String[]{"湖南省", "长沙市", "岳麓区"}) {
            Ui.tap(Ui.follow(), place);
        }
        back(edit);
        save(edit, "请输入地址");
        // Nothing was saved, and the editor started no screen.
        assertEquals(1, AppRunner.server.state.addresses.size());
        assertNull(Ui.nextStarted());
    }

    @Test
    public void orderKeepsPickedAddressAndRefusesTooFewPoints() throws Exception {
        Ui.login("13800000003");
        // Only the first address is the default, so the order page starts with it.
        StubState.Address first = place(2, "岳麓大道1号", 1);
        StubState.Address other = place(3, "芙蓉路2号", 0);
        ActivityController<GiftOrderActivity> order = open(GiftOrderActivity.class, gift("G1001"));
        assertEquals("岳麓大道1号", Ui.text(order.get(), R.id.tv_address));

        Ui.tap(order.get(), R.id.ll_address);
        Activity list = Ui.follow();
        // Tapping a row picks it and restarts the order page with that address.
        Ui.tap(list, "芙蓉路2号");
        back(order);
        assertEquals("芙蓉路2号", Ui.text(order.get(), R.id.tv_address));
        // Deleting the default address makes the remaining one the default, and the order keeps
        // the address it picked.
        Ui.tap(row(list, "岳麓大道1号").findViewById(R.id.tv_delete));
        assertFalse(AppRunner.server.state.addresses.contains(first));
        assertEquals(1, other.is_default);
        assertEquals(View.GONE, order.get().findViewById(R.id.tv_add_address).getVisibility());

        Ui.tap(order.get(), R.id.tv_submit);
        // G1001 costs 1200 and this user has 800, so it is refused with no points taken and no
        // order made.
        assertEquals("积分不足", Ui.toast());
        assertFalse(order.get().isFinishing());
        assertEquals(800, user("13800000003").points);
        assertEquals(1, AppRunner.server.state.giftOrders.size());
    }

    // ---- helpers ----

    /** The extras GiftDetailActivity sends to the order page. */
    private static Bundle gift(String productNo) {
        Bundle bundle = new Bundle();
        // Stored as Serializable under product_no, the way the order page reads it.
        bundle.putSerializable("product_no", productNo);
        return bundle;
    }

    private static void save(ActivityController<AddressEditActivity> edit, String refusal) throws Exception {
        Ui.tap(edit.get(), R.id.tv_ok);
        assertEquals(refusal, Ui.toast());
    }

    /** A singleTask screen kept open, to take what later screens hand back to it. */
    private static <T extends Activity> ActivityController<T> open(Class<T> screen, Bundle extras) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup runs create, start and resume; settle lets the screen's backend calls finish.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        Ui.settle();
        return controller;
    }

    /** The app started the singleTask screen again: it gets the intent in onNewIntent. */
    private static void back(ActivityController<?> screen) throws Exception {
        // The screen reached must be the kept one, and it must be singleTask, or newIntent would
        // not match what the system does.
        Intent intent = Ui.nextStarted();
        assertNotNull(intent);
        assertEquals(screen.get().getClass().getName(), intent.getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                screen.get().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode);
        screen.newIntent(intent);
        Ui.settle();
    }

    /** The list row that shows the text, or null. */
    private static View row(Activity screen, String text) {
        // Only rows currently laid out in the RecyclerView are searched.
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (has(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean has(View view, String text) {
        // Matches the whole text exactly, not a part of it.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    private static String clip(Activity screen) {
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, which the copy buttons set.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** An address of 13800000003 in Changsha, kept by the backend. */
    private static StubState.Address place(int id, String line, int isDefault) {
        // Region ids 16, 17 and 18 are the ones this stub gives the 湖南省 chain used elsewhere in
        // the tests.
        StubState.Address a = new StubState.Address();
        a.id = id;
        a.userid = "1003";
        a.consignee = "王强";
        a.mobile = "13800000003";
        a.province = 16;
        a.province_info = "湖南省";
        a.city = 17;
        a.city_info = "长沙市";
        a.area = 18;
        a.area_info = "岳麓区";
        a.address = line;
        a.is_default = isDefault;
        AppRunner.server.state.addresses.add(a);
        return a;
    }

    private static StubState.User user(String phone) {
        return AppRunner.server.state.users.get(phone);
    }

    private static StubState.Address address(String line) {
        for (StubState.Address a : AppRunner.server.state.addresses) {
            if (line.equals(a.address)) {
                return a;
            }
        }
        // A missing address fails the test here, rather than as a null later.
        throw new AssertionError("no address " + line);
    }
}
