/*
 * Walks an order detail screen through its statuses. Each test opens the screen with
 * OrderTestBase's open at a given status, after changing the server's order and user records to
 * set up the case. The checks cover several areas: the texts and map for each status, and grabbing
 * with its certification and deposit gates. They also cover the three driver stages, each of which
 * confirms, posts a track point and advances the server status, along with the freight pay code,
 * dialling the parties, cancelling with and without a fee, and a stage that waits on the location
 * settings. Dialogs and started intents are read through message, confirm and started, and
 * Ui.waitFor is used wherever the page updates after a request.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriza.common.utils.SpUtil;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.bean.OrderBean;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An order's detail and its stages, opened as OrderFragment's and MyOrderChildFragment's rows open
 * it, against the stand-in backend.
 */
@RunWith(AppRunner.class)
public class OrderDetailActivityTest extends OrderTestBase {

    @Test
    public void waitingOrderShowsPlacesTimesFeeCargoAndRouteElseTheErrorPage() throws Exception {
        Ui.login("13800000001");
        // These arguments give a window from tomorrow 18:30 to the following midnight. The screen
        // writes that end as 24:00 of the start day rather than as 00:00.
        order("ORD20240001").carloadTimeStart = time(1, 18, 30);
        order("ORD20240001").carloadTimeEnd = time(2, 0, 0);
        OrderDetailActivity a = open("ORD20240001", 2);

        assertEquals("待接单", title(a));
        assertEquals("装车时间：明天18:30-24:00", Ui.text(a, R.id.tv_take_time));
        // The distance is from the driver's fix at 23.12, 113.3 (as the map tests read it) to the
        // loading point at 23.1291, 113.3245. That is about 1.0 km north and 2.5 km east, roughly
        // 2.7 km.
        assertEquals("到达装车点的实时距离：2.7km", Ui.text(a, R.id.tv_take_adress));
        assertEquals("天河冷链仓", Ui.text(a, R.id.tv_from_name));
        assertEquals("广东省广州市天河区天河路208号", Ui.text(a, R.id.tv_from_detail));
        assertEquals("南山生鲜港", Ui.text(a, R.id.tv_to_name));
        assertEquals("广东省深圳市南山区科技园南路18号", Ui.text(a, R.id.tv_to_detail));
        assertEquals("140km", Ui.text(a, R.id.tv_distance));
        assertEquals("运费：¥1200.00", Ui.text(a, R.id.tv_note1));
        assertEquals("车型：6.8米冷藏车", Ui.text(a, R.id.tv_model));
        assertEquals("货物信息：冷冻水产 冷冻 8吨 30方", Ui.text(a, R.id.tv_banche));
        assertEquals("用车备注：需带温度记录仪", Ui.text(a, R.id.tv_note));
        assertEquals("确认接单", Ui.text(a, R.id.tv_ok));
        // The call button stays hidden while the order is still waiting to be taken.
        assertEquals(View.GONE, a.findViewById(R.id.iv_call).getVisibility());
        // the map: start and end markers and the route between them
        List<?> markers = onMap(a, "markers");
        assertEquals(2, markers.size());
        assertEquals("23.1291,113.3245", at(markers.get(0)));
        assertEquals("22.5333,113.9304", at(markers.get(1)));
        // The route's first two points are the start and end places, in that order.
        List<?> line = (List<?>) field(onMap(a, "polylines").get(0), "points");
        assertEquals("23.1291,113.3245", at(line.get(0)));
        assertEquals("22.5333,113.9304", at(line.get(1)));

        // Reopening at status 2 after the server has moved the order on shows an error page
        // instead of the detail: one message when another driver took it, another when it was
        // cancelled at status 7.
        order("ORD20240002").status = 3;
        order("ORD20240002").driver = user("13800000003").userid;
        assertTrue(Ui.shows(open("ORD20240002", 2), "来迟一步，已被其他司机接单啦！"));
        order("ORD20240004").status = 7;
        assertTrue(Ui.shows(open("ORD20240004", 2), "订单已被取消"));
    }

    @Test
    public void grabbingMakesTheOrderTheDriversElseCertificationOrDeposit() throws Exception {
        Ui.login("13800000002");
        Ui.tap(open("ORD20240002", 2), "确认接单");
        // An uncertified driver gets a prompt, and confirming it opens certification instead of
        // grabbing.
        assertEquals("您还未认证，请先认证", message());
        confirm();
        assertEquals(CertificationActivity.class.getName(), started().getComponent().getClassName());

        // certified, but the deposit is unpaid: the wallet, to pay it
        Ui.login("13800000001");
        Ui.tap(open("ORD20240001", 2), "确认接单");
        // A certified driver with no deposit paid is sent to the wallet, and the server order
        // stays at status 2.
        assertEquals(QianBaoActivity.class.getName(), started().getComponent().getClassName());
        assertEquals(2, order("ORD20240001").status);

        Ui.payDeposit("13800000001");
        String me = Ui.login("13800000001").getUserid();
        StubState.Order o = order("ORD20240001");
        // A loading start today at 12:00 makes grabbing end with the reminder to contact the
        // sender.
        o.carloadTimeStart = time(0, 12, 0);
        OrderDetailActivity a = open("ORD20240001", 2);
        Ui.tap(a, "确认接单");
        Ui.waitFor(() -> "待装车".equals(title(a)));
        assertEquals(3, o.status);
        assertEquals(me, o.driver);
        assertEquals("前往装车点", Ui.text(a, R.id.tv_ok));
        // loading today: the reminder offers to call the sender, not the customer (13900000001)
        assertEquals("您有需要前往装车的订单，请及时联系发车人。", message());
        Ui.tap(a, "联系发车人");
        assertEquals("tel:13900000021", started().getDataString());
    }

    @Test
    public void eachStageConfirmsReportsThePositionAndMovesOnUnpaidFreightOpensThePayCode() throws Exception {
        Ui.login("13800000001");
        StubState.Order o = mine("ORD20240001", 0);
        OrderDetailActivity a = open("ORD20240001", 3);
        // Each row holds the button label before the tap, the message of the confirm dialog, and
        // the page title after the server advances the order.
        String[][] stages = {{"前往装车点", "前往装车", "前往装车点"}, {"到达装车点", "到达装车点", "前往目的地"},
                {"已送达", "确认送达", "已送达"}};
        for (int i = 0; i < 3; i++) {
            assertEquals(stages[i][0], Ui.text(a, R.id.tv_ok));
            Ui.tap(a, R.id.tv_ok);
            assertEquals(stages[i][1], message());
            confirm();
            final int n = i + 1;
            String next = stages[i][2];
            // Each stage posts one track entry, so the nth confirm leaves n entries. The title
            // check waits for the page to reload after the request.
            Ui.waitFor(() -> o.track.size() == n && next.equals(title(a)));
            // A track entry is the stage number followed by the driver's fix as longitude then
            // latitude, e.g. 1 113.3,23.12.
            assertEquals(n + " 113.3,23.12", o.track.get(i));
            // The first stage only stamps goloadtime and keeps status 3. The second and third
            // raise the status to n + 2, that is, 4 and then 5.
            assertTrue(n == 1 ? o.goloadtime != 0 && o.status == 3 : o.status == n + 2);
            // the order whose position the home tab keeps reporting, until delivered
            assertEquals(n < 3 ? "ORD20240001" : "", SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER"));
        }
        // After delivery the bottom button bar is hidden, so no further stage can be started from
        // this page.
        assertEquals(View.GONE, a.findViewById(R.id.btview).getVisibility());

        StubState.Order p = mine("ORD20240003", 0);
        p.status = 4;
        OrderDetailActivity b = open("ORD20240003", 4);
        // This order's freight is paid on delivery. Confirming delivery therefore shows the pay
        // code dialog and leaves the server status at 4.
        assertEquals("运费：¥4200.00（到付）", Ui.text(b, R.id.tv_note1));
        Ui.tap(b, R.id.tv_ok);
        confirm();
        assertNotNull(Ui.dialog().findViewById(R.id.iv_qr));
        assertEquals(4, p.status);
    }

    @Test
    public void cancellingFromTheMenuNamesTheFeeAndShowsCancelled() throws Exception {
        Ui.payDeposit("13800000001");
        Ui.login("13800000001");
        StubState.User u = user("13800000001");
        double deposit = u.deposit;
        StubState.Order o = mine("ORD20240001", 15);
        OrderDetailActivity a = open("ORD20240001", 3);
        // Cancelling is offered in the right-hand menu of the title bar.
        Ui.tap(((CommonTitleBar) a.findViewById(R.id.titleBar)).getRightImageButton());
        Ui.tap(a, "取消订单");
        // The second argument of mine is 15 here and 2 in the free-minutes test, and that
        // difference decides whether the 50.00 fee is named.
        assertTrue(Ui.shows(a, "取消订单将扣除50.00元保证金。是否确定取消？"));
        Ui.tap(a, "联系不上发车人");
        Ui.tap(a, "确定");
        Ui.waitFor(() -> "已取消".equals(title(a)));
        // The server returns the order to status 2, records the chosen reason in driverCancels,
        // and takes the fee from the user's deposit.
        assertEquals(2, o.status);
        assertEquals("联系不上发车人", AppRunner.server.state.driverCancels.get(0).remark);
        assertEquals(deposit - 50, u.deposit, 0.001);
        assertEquals("订单状态：已取消", Ui.text(a, R.id.tv_note2));
        assertEquals(View.GONE, a.findViewById(R.id.btview).getVisibility());
        // The toast can appear after the title has changed, so the test polls for it last.
        Ui.waitFor(() -> "取消成功".equals(Ui.toast()));
    }

    @Test
    public void freightCodeShowsWeChatAndAlipayCodes() throws Exception {
        Ui.login("13800000001");
        mine("ORD20240003", 0);
        OrderDetailActivity a = open("ORD20240003", 3);
        Ui.tap(a, R.id.rl_status);
        View popup = Ui.dialog().getWindow().getDecorView();
        ImageView qr = popup.findViewById(R.id.iv_qr);
        TextView note = popup.findViewById(R.id.tv_note);
        // Each channel's code holds this order's notify link with the channel name appended.
        // Switching between the two pay options redraws the same image view.
        String link = AppRunner.server.state.host + "/pay/notify?out_trade_no=ORD20240003&channel=";
        Ui.waitFor(() -> link.concat("wechat").equals(QrCodes.read(qr)));
        assertEquals("打开微信   扫码付款", note.getText().toString());
        Ui.tap(a, "支付宝支付");
        Ui.waitFor(() -> link.concat("alipay").equals(QrCodes.read(qr)));
        assertEquals("打开支付宝   扫码付款", note.getText().toString());
        Ui.tap(a, "微信支付");
        Ui.waitFor(() -> link.concat("wechat").equals(QrCodes.read(qr)));
    }

    @Test
    public void dialsSenderReceiverCustomerAndService() throws Exception {
        Ui.login("13800000001");
        mine("ORD20240002", 0);
        // the service line the home tab keeps from /api/service/serviceInfo
        SpUtil.getInstance().setStringValue("KEY_SERVICE_PHONE", "400-800-1234");
        OrderDetailActivity a = open("ORD20240002", 3);
        // Each row pairs a menu entry's label with the number it dials. In this order the customer
        // and the sender share one number.
        String[][] rows = {{"发车人：13900000002（周女士）", "13900000002"}, {"接车人：13900000012（吴先生）", "13900000012"},
                {"发单用户：13900000002", "13900000002"}, {"官方客服：400-800-1234", "400-800-1234"}};
        for (String[] row : rows) {
            Ui.tap(a, R.id.iv_call);
            Ui.tap(a, row[0]);
            Intent dial = started();
            assertEquals(Intent.ACTION_DIAL, dial.getAction());
            assertEquals("tel:" + row[1], dial.getDataString());
        }
        Ui.tap(a, R.id.tv_to_phone);
        assertEquals("tel:13900000012", started().getDataString());

        // Without a stored service phone, the service entry toasts instead of starting any dial
        // intent.
        SpUtil.getInstance().removeValue("KEY_SERVICE_PHONE");
        Ui.tap(a, R.id.iv_call);
        Ui.tap(a, "官方客服：");
        assertEquals("未查询到手机号", Ui.toast());
        assertNull(started());
    }

    @Test
    public void withLocationOffTheOrderShowsAndAStageWaitsForTheSettings() throws Exception {
        Ui.login("13800000001");
        StubState.Order o = mine("ORD20240001", 0);
        ShadowLocationManager location = shadowOf((LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE));
        // With location off, the page still loads but offers to open the settings. Declining with
        // button2 gives a toast saying orders cannot be handled.
        location.setLocationEnabled(false);
        OrderDetailActivity a = open("ORD20240001", 3);
        assertEquals("待装车", title(a));
        assertEquals("检测到您未开启定位服务，是否前往开启？", message());
        Ui.tap(Ui.dialog().findViewById(android.R.id.button2));
        assertEquals("未开启定位服务，将不能进行订单操作", Ui.toast());

        Ui.tap(a, "前往装车点");
        confirm();
        assertEquals("检测到您未开启定位服务，是否前往开启？", message());
        confirm();
        // The stage waits on the settings result: nothing reaches the server until that result
        // returns. With location enabled again, the pending stage then completes and posts its
        // track point.
        ShadowActivity.IntentForResult settings = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(0, o.goloadtime);
        location.setLocationEnabled(true);
        shadowOf(a).receiveResult(settings.intent, Activity.RESULT_OK, null);
        Ui.waitFor(() -> o.goloadtime != 0 && o.track.size() == 1);
        Ui.waitFor(() -> "到达装车点".equals(Ui.text(a, R.id.tv_ok)));
    }

    @Test
    public void grabbingAnOrderTakenMeanwhileClosesThePage() throws Exception {
        Ui.payDeposit("13800000001");
        Ui.login("13800000001");
        OrderDetailActivity a = open("ORD20240005", 2);
        // The server order changes after the page has opened, so the page still offers grabbing.
        // The grab then fails, the page closes, and the other driver keeps the order.
        order("ORD20240005").status = 3;
        order("ORD20240005").driver = user("13800000003").userid;
        Ui.tap(a, "确认接单");
        assertTrue(a.isFinishing());
        assertEquals("来迟一步，订单已被其他司机接走", Ui.toast());
        assertEquals(user("13800000003").userid, order("ORD20240005").driver);
    }

    @Test
    public void cancelWithinTheFreeMinutesNeedsAReasonAndTakesNoFee() throws Exception {
        Ui.login("13800000001");
        StubState.User u = user("13800000001");
        double deposit = u.deposit;
        mine("ORD20240002", 2);
        OrderDetailActivity a = open("ORD20240002", 3);
        View more = ((CommonTitleBar) a.findViewById(R.id.titleBar)).getRightImageButton();
        Ui.tap(more);
        Ui.tap(a, "取消订单");
        assertTrue(Ui.shows(a, "是否确定取消？"));
        Ui.tap(a, "确定");
        // With no reason chosen or typed, nothing is sent. Typing one into the dialog's input is
        // enough on the next tap.
        assertEquals("请选择或输入取消原因", Ui.toast());
        assertTrue(AppRunner.server.state.driverCancels.isEmpty());
        ((EditText) Ui.dialog().findViewById(R.id.et_input)).setText("车坏了");
        Ui.tap(a, "确定");
        assertEquals("车坏了", AppRunner.server.state.driverCancels.get(0).remark);
        assertEquals(deposit, u.deposit, 0.001);
        assertEquals(View.GONE, more.getVisibility());

        // 我的订单 opens the cancelled order with its row, as it was
        Bundle b = new Bundle();
        b.putString("orderno", "ORD20240002");
        b.putInt("status", 7);
        b.putSerializable("order", new Gson().fromJson(new Gson().toJson(
                AppRunner.server.state.driverCancels.get(0)), OrderBean.class));
        b.putBoolean("isCancel", true);
        a = Ui.start(OrderDetailActivity.class, b);
        assertEquals("已取消", title(a));
        assertEquals("运费：¥1600.00", Ui.text(a, R.id.tv_note1));
    }

    @Test
    public void cancelBeforeTheFeeTermsArriveAsksWithoutAFee() throws Exception {
        Ui.login("13800000001");
        mine("ORD20240001", 15);
        // With the cancel-info request dropped, the fee terms never arrive and the dialog asks the
        // plain question without naming a fee.
        Ui.dropCalls("/api/order/cancelInfo");
        OrderDetailActivity a = open("ORD20240001", 3);
        Ui.tap(((CommonTitleBar) a.findViewById(R.id.titleBar)).getRightImageButton());
        Ui.tap(a, "取消订单");
        assertTrue(Ui.shows(a, "是否确定取消？"));
    }

    @Test
    public void laterStagesShowWhatIsPaidTheDriverOnTheMapAndTheNotes() throws Exception {
        Ui.login("13800000001");
        StubState.Order o = mine("ORD20240002", 0);
        o.status = 4;
        o.goloadtime = StubState.now();
        OrderDetailActivity a = open("ORD20240002", 4);
        assertEquals("前往目的地", title(a));
        assertEquals("运费：¥1600.00（已付定金500元）", Ui.text(a, R.id.tv_note1));
        assertEquals("卸车前需提醒客户支付运费 ", Ui.text(a, R.id.tv_note2));
        // the driver on his way to the destination
        Object driver = onMap(a, "markers").get(2);
        assertEquals("运输途中", field(driver, "title"));
        assertEquals("23.12,113.3", at(driver));
        assertTrue(((String) field(driver, "snippet")).startsWith("距离终点："));
        assertEquals("23.12,113.3", at(((List<?>) field(onMap(a, "polylines").get(0), "points")).get(0)));
        Location dot = (Location) field(field(a, "mMap"), "myLocation");
        assertEquals("23.12,113.3", dot.getLatitude() + "," + dot.getLongitude());
        Ui.tap(a, R.id.rl_status);
        assertNotNull(Ui.dialog().findViewById(R.id.iv_qr));

        o.earnestPaytime = StubState.now();
        o.status = 5;
        a = open("ORD20240002", 5);
        assertEquals("已送达", title(a));
        Ui.tap(a, R.id.rl_status);
        // With the deposit payment time set and the status at 5, tapping the status row explains
        // the receipt confirmation instead of showing a pay code.
        assertEquals("客户确认收货后运费会转至您的账户。\n如客户未确认，3天后系统将自动确认收货。", message());
        o.status = 6;
        a = open("ORD20240002", 6);
        assertEquals("已收货", title(a));
        assertEquals("订单状态：已收货", Ui.text(a, R.id.tv_note2));
    }
}
