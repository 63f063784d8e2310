/*
 * Drives the SVIP purchase flow from the mine tab and checks both the screens and the user record
 * on AppRunner's server. openBuyVip logs in and opens the purchase screen. payFor picks a plan,
 * ticks the agreement and follows through to the payment screen. enterSecondaryPassword types on
 * the keypad and confirms. The first test shows that only the wallet path charges the balance and
 * sets the SVIP dates, which then appear on the purchase screen, in a dialog and on the tab. The
 * second covers the refusals: low balance, a missing or wrong secondary password, and a balance
 * request that failed.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.Mine;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class BuyVipActivityTest {

    /**
     * Kept in a field so a test can bring the tab back with Mine.comeBack after paying and read
     * the updated state.
     */
    private ActivityController<MainActivity> main;

    /**
     * The tab's VIP button opens the purchase screen.
     */
    private Activity openBuyVip(String phone) throws Exception {
        Ui.login(phone);
        main = Mine.tab();
        Ui.tap(Mine.view(main.get(), R.id.kaitong));
        return Mine.follow(BuyVipActivity.class).get();
    }

    private static Activity payFor(Activity buy, String plan) throws Exception {
        // Tapping by text climbs from the plan's label to its nearest clickable ancestor, so the
        // plan row itself gets the click.
        Ui.tap(buy, plan);
        ((CheckBox) buy.findViewById(R.id.checkbox)).setChecked(true);
        Ui.tap(buy, R.id.tv_ok);
        return Mine.follow(PayMyActivity.class).get();
    }

    /**
     * Types the six digits on the secondary password keypad (1-9 at 0-8, 0 at 10) and confirms.
     */
    private static void enterSecondaryPassword(Activity screen, String digits) throws Exception {
        AdapterView<?> keys = screen.findViewById(R.id.virtualKeyboardView).findViewById(R.id.gv_keyboard);
        for (char c : digits.toCharArray()) {
            // '1'..'9' map to c - '1', giving positions 0..8; for example '6' gives 5. '0' goes to
            // 10, skipping the blank key at 9.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getChildAt(position), position, position);
        }
        Ui.tap(screen, R.id.tv_ok);
    }

    @Test
    public void planPaidFromWalletAfterSecondaryPasswordWhileWeChatAndAlipayLeaveItUnpaid() throws Exception {
        StubState.User user = AppRunner.server.state.users.get("13800000001");
        Activity buy = openBuyVip("13800000001");
        assertTrue(Ui.shows(buy, "您还未开通SVIP"));
        assertTrue(Ui.shows(buy, "月度SVIP"));
        assertTrue(Ui.shows(buy, "季度SVIP"));
        assertTrue(Ui.shows(buy, "年度SVIP"));
        assertEquals(AppRunner.server.state.svipBuyDes, Ui.text(buy, R.id.desc));

        Ui.tap(buy, R.id.chakanxieyi);
        assertEquals(AppRunner.server.state.svipBuyAgreement, Mine.started(HtmlTextActivity.class).getStringExtra("html"));

        Ui.tap(buy, R.id.tv_ok);
        // With the agreement box unticked, the order is refused before any payment screen opens.
        assertEquals("请同意购买SVIP协议", Ui.toast());
        Activity pay = payFor(buy, "季度SVIP");
        // The quarterly plan costs 80, and this account starts with a balance of 1250.
        assertEquals("80", Ui.text(pay, R.id.tv_price));
        assertTrue(Ui.shows(pay, "剩余¥1250.00"));

        Ui.tap(pay, R.id.tv_pay);
        // With nothing chosen, the default payment option ends in this toast under Robolectric,
        // because its app is not installed.
        assertEquals("您未安装微信", Ui.toast());
        Ui.tap(pay, "支付宝支付");
        Ui.tap(pay, R.id.tv_pay);
        assertEquals("取消支付", Ui.toast());
        // After both gateway attempts, the server record is untouched and the payment screen is
        // still open.
        assertEquals(0, user.svipEndTime);
        assertEquals(1250.0, user.balance, 0);
        assertFalse(pay.isFinishing());

        Ui.tap(pay, "余额支付");
        Ui.tap(pay, R.id.tv_pay);
        Activity password = Mine.follow(SecPswdOldActivity.class).get();
        enterSecondaryPassword(password, "123456");
        assertTrue(password.isFinishing());
        // The finished password screen's result is delivered to the payment screen by hand. Its
        // own intent is passed as the request being answered, and no data is sent.
        shadowOf(pay).receiveResult(password.getIntent(), shadowOf(password).getResultCode(), null);
        Ui.settle();

        assertEquals("成功", Ui.toast());
        assertTrue(pay.isFinishing());
        // 1250 - 80 = 1170: only the wallet payment touched the balance.
        assertEquals(1170.0, user.balance, 0);
        // svipEndTime is in seconds. 80 * 86400 is 80 days, so a quarterly plan must end later
        // than that from now.
        assertTrue(user.svipEndTime > System.currentTimeMillis() / 1000 + 80 * 86400);
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.getDefault());
        // Seconds are turned into milliseconds for Date. The screens are expected to use this same
        // pattern and the default locale.
        String end = format.format(new Date(user.svipEndTime * 1000));
        assertEquals("截止时间：" + end, Ui.text(buy, R.id.sviptime));
        assertEquals("立即续费", Ui.text(buy, R.id.tv_ok));
        Dialog opened = Ui.dialog();
        assertEquals("季度SVIP", ((TextView) opened.findViewById(R.id.title)).getText().toString());
        assertEquals("开通时间：" + format.format(new Date(user.svipStartTime * 1000)),
                ((TextView) opened.findViewById(R.id.time)).getText().toString());
        assertEquals("截止时间：" + end, ((TextView) opened.findViewById(R.id.time1)).getText().toString());
        // Pausing and resuming the tab has it show the new end date and the renew label there as
        // well.
        Mine.comeBack(main);
        assertEquals("立即续费", Mine.text(main.get(), R.id.kaitong));
        assertEquals("有效期至：" + end, Mine.text(main.get(), R.id.sviptime));
        assertEquals(View.VISIBLE, Mine.view(main.get(), R.id.svipview).getVisibility());
    }

    @Test
    public void walletRefusesTooLittleBalanceAndAWrongSecondaryPassword() throws Exception {
        StubState.User user = AppRunner.server.state.users.get("13800000003");
        Activity buy = openBuyVip("13800000003");
        Activity pay = payFor(buy, "年度SVIP");
        Ui.tap(pay, "余额支付");
        Ui.tap(pay, R.id.tv_pay);
        assertEquals("余额不足", Ui.toast());
        // A balance of 80.5 is below the yearly plan's price, so there is only a toast and no
        // password screen is started.
        assertNull(Ui.nextStarted());

        pay.onBackPressed();
        Ui.settle();
        // button1 is the dialog's positive button, which confirms giving up the payment.
        assertEquals("是否放弃支付？", ((TextView) Ui.dialog().findViewById(android.R.id.message)).getText().toString());
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        assertTrue(pay.isFinishing());

        // Without a secondary password the driver is sent to set one; with one, it is asked for.
        pay = payFor(buy, "月度SVIP");
        Ui.tap(pay, "余额支付");
        Ui.tap(pay, R.id.tv_pay);
        assertEquals(407, Mine.started(SecPswdSetActivity.class).getIntExtra("action", 0));
        // The password is set straight on the server record. It differs from the 123456 typed
        // below, so the check must fail.
        user.secondaryPassword = "654321";
        Ui.tap(pay, R.id.tv_pay);
        Activity password = Mine.follow(SecPswdOldActivity.class).get();
        enterSecondaryPassword(password, "123456");
        assertEquals("二级密码错误，还可输入4次", Ui.toast());
        assertFalse(password.isFinishing());
        // The wrong password charged nothing, and the balance stays at 80.5.
        assertEquals(80.5, user.balance, 0);
        assertEquals(0, user.svipEndTime);

        // A balance that never came counts as too little.
        Ui.dropCalls("/withdraw/driverWalletInfo");
        pay = payFor(buy, "月度SVIP");
        Ui.tap(pay, "余额支付");
        Ui.tap(pay, R.id.tv_pay);
        assertEquals("余额不足", Ui.toast());
    }
}
