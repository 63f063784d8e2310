/*
 * Drives the wallet screen and the screens it opens (withdrawal, secondary password, bank card
 * form, deposit payment and withdrawal, statements) through the UI, then checks both what they
 * show and what the stub backend in AppRunner.server.state recorded. Each test logs a seeded phone
 * number in, opens the wallet through openWallet and follows started screens one at a time;
 * results from closed screens are handed back by returnTo or answerSecPassword, because the
 * Robolectric caller does not receive them by itself. Sign-in answers come from system properties
 * and Alipay payment from PayTask.handler, and clearSettings resets both after every test.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alipay.sdk.app.PayTask;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet: opened from the mine tab with no extras; withdrawals, the bank card, the
 * WeChat and Alipay bindings, the deposit and the statements, against the stand-in backend.
 */
@RunWith(AppRunner.class)
public class QianBaoActivityTest {

    /**
     * The sign-in properties and the payment handler are process-wide, so a test that leaves them
     * set would make a later bind or payment succeed where that test expects a refusal or a
     * cancel.
     */
    @After
    public void clearSettings() {
        System.clearProperty("signin.wechat.openid");
        System.clearProperty("signin.wechat.nickname");
        System.clearProperty("signin.alipay.user_id");
        PayTask.handler = null;
    }

    /**
     * Returns the stub's live record, so assertions on it see changes the app's requests made
     * after the lookup.
     */
    private static StubState.User user(String phone) {
        return AppRunner.server.state.users.get(phone);
    }

    /** The wallet as MyFragment opens it, once its requests have answered. */
    private static QianBaoActivity openWallet(String phone) throws Exception {
        Ui.login(phone);
        QianBaoActivity wallet = Ui.start(QianBaoActivity.class, null);
        // The wallet counts as open only once all four of its answers are in; asserting on its
        // views earlier could read placeholder text.
        Ui.waitFor(() -> wallet.accountBean != null && wallet.yaJinBean != null && wallet.weiXinBean != null
                && wallet.aliBean != null);
        Ui.settle();
        return wallet;
    }

    /** Hands the result a closing screen set to the screen that started it for a result. */
    private static void returnTo(Activity caller, Activity screen) throws Exception {
        // Reading the result before the screen finishes could hand back a result that is not yet
        // final.
        assertTrue(screen.isFinishing());
        // Robolectric matches the screen's own intent to the request the caller started it with,
        // so the caller's result callback runs as if the screen had returned on a device.
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
                shadowOf(screen).getResultIntent());
        Ui.settle();
    }

    /** Answers the secondary-password check the screen asked for as SecPswdOldActivity would. */
    private static void answerSecPassword(Activity caller, int result) throws Exception {
        // Takes the request straight from the started intents without opening the password screen,
        // so the password itself is never typed on this path.
        Intent asked = Ui.nextStarted();
        assertEquals(SecPswdOldActivity.class.getName(), asked.getComponent().getClassName());
        assertTrue(asked.getBooleanExtra("verifySecPSWD", false));
        // RESULT_OK stands for a correct password and RESULT_CANCELED for one the driver backed
        // out of; no result data is passed either way.
        shadowOf(caller).receiveResult(asked, result, null);
        Ui.settle();
    }

    /** Taps the digits on the keypad of a secondary-password screen. */
    private static void typeOnKeypad(Activity screen, String digits) {
        GridView keys = screen.findViewById(R.id.gv_keyboard);
        for (char c : digits.toCharArray()) {
            // Keys '1' to '9' sit at positions 0 to 8 and '0' at position 10, so "123456" clicks
            // positions 0 to 5 and "0" clicks position 10.
            int position = c == '0' ? 10 : c - '1';
            keys.performItemClick(keys.getAdapter().getView(position, null, keys), position, position);
        }
    }

    /**
     * Registers the com.tencent.mm package with the shadow package manager; until a test calls
     * this, tapping a WeChat action yields the "您未安装微信" toast.
     */
    private static void installWeChat() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static boolean checked(Activity screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    private static int visibility(Activity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Status 3 with this driver id and a pick time of now makes the order count as in progress: it
     * supplies the 1200.00 unfinished earnings and blocks the deposit from being taken out.
     */
    private static void startOrder(String orderno, String driver) {
        StubState.Order o = AppRunner.server.state.orders.get(orderno);
        o.status = 3;
        o.driver = driver;
        o.picktime = StubState.now();
    }

    // ---- the jobs ----

    @Test
    public void walletShowsBalancesDepositAndAccounts() throws Exception {
        // Without this order the unfinished figure would have nothing to add up; the deposit is
        // paid so the deposit row reads 300.00元 with the 取出 action.
        startOrder("ORD20240001", "1001");
        Ui.payDeposit("13800000001");
        QianBaoActivity wallet = openWallet("13800000001");

        assertEquals("1250.00", Ui.text(wallet, R.id.tv_account));
        assertEquals("1200.00", Ui.text(wallet, R.id.tv_unfinished));
        // Hidden while no withdrawal is pending; the withdrawal test shows it appear once 200.00
        // is waiting.
        assertEquals(View.GONE, visibility(wallet, R.id.tv_waiting_withdraw));
        assertEquals("•提现手续费：微信、支付宝提现免手续费，银行卡提现收取0.1%手续费", Ui.text(wallet, R.id.tv_note_1));
        assertEquals("400-800-1234", Ui.text(wallet, R.id.tv_phone));
        assertEquals("•工作时间：周一至周五 9:00-18:00", Ui.text(wallet, R.id.tv_time));
        assertEquals("300.00元", Ui.text(wallet, R.id.tv_baozheng));
        assertEquals("取出", Ui.text(wallet, R.id.tv_quchu));
        assertEquals("微信昵称:张师傅", Ui.text(wallet, R.id.tv_wx_title));
        // This driver is seeded with a WeChat binding but no Alipay binding, hence the bind icon
        // on the Alipay row.
        assertEquals("openID:oWx1001seedOpenId", Ui.text(wallet, R.id.tv_wx_code));
        assertEquals("绑定支付宝钱包", Ui.text(wallet, R.id.tv_ali_title));
        assertEquals(View.VISIBLE, visibility(wallet, R.id.iv_ali_bind));
        assertEquals("中国工商银行", Ui.text(wallet, R.id.tv_card_title));
        assertEquals("卡号：6222020200112233445", Ui.text(wallet, R.id.tv_card_num));
        assertEquals("开户行：广州天河支行", Ui.text(wallet, R.id.tv_bank_name));
        // The add icon is hidden because a card is bound; driver 13800000003 has none and shows
        // "绑定银行卡" with the icon instead.
        assertEquals(View.GONE, visibility(wallet, R.id.iv_card_add));
    }

    @Test
    public void withdrawalThroughTheKeypadLowersTheBalance() throws Exception {
        QianBaoActivity wallet = openWallet("13800000001");
        Ui.tap(wallet, R.id.tv_ok);
        Activity withdraw = Ui.follow();
        assertEquals("1250.00", Ui.text(withdraw, R.id.tv_total_money));
        assertTrue(checked(withdraw, R.id.rb_wx));
        // "全部" fills in the whole 1250.00, and the next line replaces it with 200.
        Ui.tap(withdraw, "全部");
        assertEquals("1250.00", Ui.text(withdraw, R.id.et_money));
        Ui.type(withdraw, R.id.et_money, "200");
        Ui.tap(withdraw, R.id.tv_ok);

        Activity password = Ui.follow();
        // 123456 passes the check here, while 111111 in the deposit refusal test fails with a
        // count of tries left.
        typeOnKeypad(password, "123456");
        Ui.tap(password, "确定");
        Ui.waitFor(password::isFinishing);
        returnTo(withdraw, password);
        Ui.waitFor(withdraw::isFinishing);
        assertEquals("已提交申请，请等待审核通过", Ui.toast());
        // The balance drops at submission: 1250 − 200 = 1050, before any review.
        assertEquals(1050.0, user("13800000001").balance, 0.001);
        StubState.Withdrawal w = AppRunner.server.state.withdrawals.get(0);
        // WeChat was preselected, and a WeChat withdrawal is recorded with payType "2"; the Alipay
        // one in the payee test gives "3".
        assertEquals("2", w.payType);
        assertEquals(200.0, w.money, 0.001);

        returnTo(wallet, withdraw);
        // The wallet refreshes after receiving the result, so the test waits for the new balance
        // instead of reading it at once.
        Ui.waitFor(() -> Ui.text(wallet, R.id.tv_account).equals("1050.00"));
        assertEquals("待处理提现: 200.00元", Ui.text(wallet, R.id.tv_waiting_withdraw));
        assertEquals(View.VISIBLE, visibility(wallet, R.id.tv_waiting_withdraw));
    }

    @Test
    public void addedCardShowsInWalletAndAsPayee() throws Exception {
        QianBaoActivity wallet = openWallet("13800000003");
        assertEquals("绑定银行卡", Ui.text(wallet, R.id.tv_card_title));
        Ui.tap(wallet, R.id.iv_card_add);
        Activity card = Ui.follow();
        Ui.type(card, R.id.et_bank, "招商银行");
        Ui.type(card, R.id.et_code, "6225880011223344");
        Ui.type(card, R.id.et_name, "王强");
        Ui.type(card, R.id.et_address, "长沙五一支行");
        Ui.tap(card, "保存");
        // A correct password is simulated here; the stub stores the card only after that result
        // comes back.
        answerSecPassword(card, Activity.RESULT_OK);
        Ui.waitFor(card::isFinishing);
        assertEquals("6225880011223344", user("13800000003").bankCard.get("number"));

        returnTo(wallet, card);
        assertEquals("招商银行", Ui.text(wallet, R.id.tv_card_title));
        assertEquals("卡号：6225880011223344", Ui.text(wallet, R.id.tv_card_num));
        // The edit action appears only once a card is bound.
        assertEquals(View.VISIBLE, visibility(wallet, R.id.tv_bank_edit));

        Ui.tap(wallet, R.id.tv_ok);
        Activity withdraw = Ui.follow();
        assertEquals("开户行：长沙五一支行", Ui.text(withdraw, R.id.tv_bank_name));
        // Tapping the card row is what checks the card radio button; a bound card alone leaves
        // WeChat as the default.
        Ui.tap(withdraw, R.id.ll_card);
        assertTrue(checked(withdraw, R.id.rb_card));
    }

    @Test
    public void weChatAndAlipayBindAndUnbind() throws Exception {
        QianBaoActivity wallet = openWallet("13800000001");
        StubState.User u = user("13800000001");
        // Unbinding asks no confirmation, so the stub's open id clears straight away.
        Ui.tap(wallet, R.id.tv_wx_unbind);
        Ui.waitFor(() -> u.wxOpenId.isEmpty());
        assertEquals("绑定微信钱包", Ui.text(wallet, R.id.tv_wx_title));

        installWeChat();
        // The bind stores exactly these sign-in values, as the next assertions show.
        System.setProperty("signin.wechat.openid", "oWxNewOpenId");
        System.setProperty("signin.wechat.nickname", "老张");
        Ui.tap(wallet, R.id.iv_wx_bind);
        Ui.waitFor(() -> Ui.text(wallet, R.id.tv_wx_title).equals("微信昵称:老张"));
        assertEquals("oWxNewOpenId", u.wxOpenId);
        assertEquals("openID:oWxNewOpenId", Ui.text(wallet, R.id.tv_wx_code));

        System.setProperty("signin.alipay.user_id", "2088123412345678");
        Ui.tap(wallet, R.id.iv_ali_bind);
        // The expected nickname is built from the last four digits of the user id:
        // 2088123412345678 gives 5678.
        Ui.waitFor(() -> Ui.text(wallet, R.id.tv_ali_title).equals("支付宝昵称:支付宝用户5678"));
        assertEquals("2088123412345678", u.aliUserId);
        assertEquals("userID:2088123412345678", Ui.text(wallet, R.id.tv_ali_code));

        Ui.tap(wallet, R.id.tv_ali_unbind);
        Ui.waitFor(() -> u.aliUserId.isEmpty());
        assertEquals("绑定支付宝钱包", Ui.text(wallet, R.id.tv_ali_title));
        assertEquals(View.VISIBLE, visibility(wallet, R.id.iv_ali_bind));
    }

    @Test
    public void depositPaymentListsMethodsAndClosesWhenPaid() throws Exception {
        QianBaoActivity wallet = openWallet("13800000003");
        // With no deposit paid, the same button reads 缴纳 and opens the payment screen instead of
        // taking out.
        assertEquals("缴纳", Ui.text(wallet, R.id.tv_quchu));
        Ui.tap(wallet, R.id.tv_quchu);
        Activity pay = Ui.follow();
        // The deposit number the wallet created travels in the intent; the payment handler below
        // uses it to mark the stub deposit paid.
        String depositno = pay.getIntent().getStringExtra("depositno");
        Ui.waitFor(() -> Ui.text(pay, R.id.tv_price).equals("300.00"));
        assertTrue(Ui.shows(pay, "微信支付") && Ui.shows(pay, "支付宝支付"));
        assertTrue(checked(pay, R.id.rb_wechat));

        // WeChat is preselected and not installed, so paying stops at the toast and nothing is
        // charged.
        Ui.tap(pay, "立即支付");
        assertEquals("您未安装微信", Ui.toast());
        Ui.tap(pay, "支付宝支付");
        assertTrue(checked(pay, R.id.rb_alipay));
        // With no PayTask.handler set, the Alipay payment ends as a cancel and the deposit stays
        // 0.
        Ui.tap(pay, "立即支付");
        Ui.waitFor(() -> "取消支付".equals(Ui.toast()));
        assertEquals(0.0, user("13800000003").deposit, 0.001);

        // Backing out asks first; 否 keeps the screen, while 是 closes it, as the next test but one
        // shows.
        pay.onBackPressed();
        Ui.settle();
        assertTrue(Ui.shows(pay, "不缴纳保证金将不能接单，是否放弃缴纳？"));
        Ui.tap(pay, "否");
        assertFalse(pay.isFinishing());

        String[] handed = new String[1];
        PayTask.handler = (activity, orderInfo) -> {
            handed[0] = orderInfo;
            // The stub is paid before the handler returns, so the backend already holds the
            // payment when the screen reacts to the returned map.
            AppRunner.server.state.pay(depositno, "alipay");
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            result.put("result", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"out_trade_no\":\""
                    + depositno + "\"},\"sign\":\"s\",\"sign_type\":\"RSA2\"}");
            result.put("memo", "");
            return result;
        };
        Ui.tap(pay, "立即支付");
        Ui.waitFor(pay::isFinishing);
        // The order info given to Alipay must carry this deposit number, or the payment could not
        // be matched to it.
        assertTrue(handed[0].contains(depositno));
        Ui.waitFor(() -> Ui.text(wallet, R.id.tv_quchu).equals("取出"));
        assertEquals("300.00元", Ui.text(wallet, R.id.tv_baozheng));
    }

    @Test
    public void depositTakenOutAfterConfirmAndPassword() throws Exception {
        Ui.payDeposit("13800000001");
        QianBaoActivity wallet = openWallet("13800000001");
        Ui.tap(wallet, R.id.tv_quchu);
        assertTrue(Ui.shows(wallet, "保证金取出后将无法接单！是否确定取出？"));
        // button1 is the dialog's positive button; the refusal test taps button2 and nothing
        // starts.
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        Activity out = Ui.follow();
        assertTrue(checked(out, R.id.rb_wx));
        assertEquals("卡号：6222020200112233445", Ui.text(out, R.id.tv_card_num));
        Ui.tap(out, "立即申请");
        answerSecPassword(out, Activity.RESULT_OK);
        Ui.waitFor(out::isFinishing);
        assertEquals(0.0, user("13800000001").deposit, 0.001);
        StubState.Withdrawal w = AppRunner.server.state.withdrawals.get(0);
        // Deposit withdrawals share the withdrawals list and are told apart from balance
        // withdrawals by kind.
        assertEquals("deposit", w.kind);
        assertEquals("2", w.payType);
        assertEquals(300.0, w.money, 0.001);

        returnTo(wallet, out);
        Ui.waitFor(() -> Ui.text(wallet, R.id.tv_quchu).equals("缴纳"));
        assertEquals("0.00元", Ui.text(wallet, R.id.tv_baozheng));
        // The 300.00 leaves the deposit at once and is shown as pending until processed.
        assertEquals("待处理保证金: 300.00元", Ui.text(wallet, R.id.tv_waiting_bzj));
    }

    @Test
    public void statementsListLinesAndCopyOrderNumbers() throws Exception {
        startOrder("ORD20240001", "1001");
        StubState.Record spent = new StubState.Record();
        spent.userid = "1001";
        spent.kind = "points";
        // A negative points record: it shows under 商城消费 as -200元, without the two decimals the
        // balance lines use.
        spent.amount = -200;
        spent.name = "保温杯";
        spent.orderno = "G20240001";
        spent.time = StubState.now();
        AppRunner.server.state.records.add(spent);
        QianBaoActivity wallet = openWallet("13800000001");

        Ui.tap(((CommonTitleBar) wallet.findViewById(R.id.titleBar)).getRightImageButton());
        Activity details = Ui.follow();
        Ui.waitFor(() -> Ui.shows(details, "运费收入"));
        assertTrue(Ui.shows(details, "余额明细"));
        assertTrue(Ui.shows(details, "+1800.00元") && Ui.shows(details, "-550.00元"));
        Ui.tap(details, "复制");
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first 复制 belongs to the seeded line for ORD20230901, not to the order started above.
        assertEquals("ORD20230901", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("成功", Ui.toast());
        Ui.tap(details, "商城消费");
        Ui.waitFor(() -> Ui.shows(details, "保温杯"));
        assertTrue(Ui.shows(details, "-200元") && Ui.shows(details, "G20240001"));

        Ui.tap(wallet, R.id.tv_unfinished_mingxi);
        Activity unfinished = Ui.follow();
        // The unfinished earnings list is built from the order put in progress at the start of
        // this test.
        Ui.waitFor(() -> Ui.shows(unfinished, "广州市→深圳市 运费"));
        assertTrue(Ui.shows(unfinished, "未完成收益明细") && Ui.shows(unfinished, "+1200.00元"));
        assertTrue(Ui.shows(unfinished, "ORD20240001"));
    }

    // ---- the rules and error paths ----

    @Test
    public void withdrawalChecksStopWithTheirMessages() throws Exception {
        Map<String, String> card = new HashMap<>();
        card.put("bankname", "招商银行");
        card.put("number", "6225880011223344");
        card.put("name", "王强");
        card.put("subbranch", "");
        // Sets the card in the stub before the wallet loads, so driver 13800000003 has a card row
        // to choose even though the card has an empty subbranch.
        user("13800000003").bankCard = card;
        QianBaoActivity wallet = openWallet("13800000003");
        Ui.tap(wallet, R.id.tv_ok);
        Activity withdraw = Ui.follow();

        Ui.tap(withdraw, R.id.tv_ok);
        assertEquals("请输入提现金额", Ui.toast());
        // A lone "." is not an amount and gives the same message as an empty field.
        Ui.type(withdraw, R.id.et_money, ".");
        Ui.tap(withdraw, R.id.tv_ok);
        assertEquals("请输入提现金额", Ui.toast());
        // The available amount is 80.50 here (the payee test ends at 80.5 − 50 = 30.5), so 80.51
        // is just over it.
        Ui.type(withdraw, R.id.et_money, "80.51");
        Ui.tap(withdraw, R.id.tv_ok);
        assertEquals("可提现金额不足", Ui.toast());
        Ui.type(withdraw, R.id.et_money, "50");
        Ui.tap(withdraw, R.id.tv_ok);
        // This driver has no WeChat or Alipay binding, so no payee is preselected.
        assertEquals("请选择到账账户", Ui.toast());
        Ui.tap(withdraw, R.id.ll_card);
        Ui.tap(withdraw, R.id.tv_ok);
        // A card is refused for any amount under 3000 before the password is asked.
        assertEquals("3000元以下金额请使用微信提现", Ui.toast());
        // Every check stops on the withdrawal screen itself: no password screen starts and the
        // stub records nothing.
        assertNull(Ui.nextStarted());
        assertTrue(AppRunner.server.state.withdrawals.isEmpty());
    }

    @Test
    public void depositWithdrawalRefusalsSendNothing() throws Exception {
        Ui.payDeposit("13800000001");
        QianBaoActivity wallet = openWallet("13800000001");
        Ui.tap(wallet, R.id.tv_quchu);
        Ui.tap(Ui.dialog().findViewById(android.R.id.button2));
        assertNull(Ui.nextStarted());
        Ui.tap(wallet, R.id.tv_quchu);
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        Activity out = Ui.follow();

        Ui.tap(out, R.id.ll_card);
        Ui.tap(out, "立即申请");
        assertEquals("3000元以下金额请使用微信提现", Ui.toast());
        Ui.tap(out, R.id.ll_wx);
        Ui.tap(out, "立即申请");
        Activity password = Ui.follow();
        // A wrong password keeps the password screen open and reports the tries left.
        typeOnKeypad(password, "111111");
        Ui.tap(password, "确定");
        Ui.waitFor(() -> "二级密码错误，还可输入4次".equals(Ui.toast()));
        assertFalse(password.isFinishing());
        // Backing out of the password screen is simulated by handing back a cancel.
        shadowOf(out).receiveResult(password.getIntent(), Activity.RESULT_CANCELED, null);
        Ui.settle();

        // Putting an order in progress now makes the stub refuse only after the password passes.
        startOrder("ORD20240001", "1001");
        Ui.tap(out, "立即申请");
        answerSecPassword(out, Activity.RESULT_OK);
        Ui.waitFor(() -> "您有进行中的订单，暂不能取出保证金".equals(Ui.toast()));
        assertFalse(out.isFinishing());
        assertEquals(300.0, user("13800000001").deposit, 0.001);
        assertTrue(AppRunner.server.state.withdrawals.isEmpty());
    }

    @Test
    public void withoutTheWalletAnswerPhoneAndWithdrawalWaitAndTheDepositStillComesOut() throws Exception {
        Ui.payDeposit("13800000001");
        Ui.login("13800000001");
        // The wallet info request never answers, but the deposit info still loads, so the deposit
        // row works while the phone row and the withdrawal action stay inert.
        Ui.dropCalls("/withdraw/driverWalletInfo");
        QianBaoActivity wallet = Ui.start(QianBaoActivity.class, null);
        Ui.waitFor(() -> "取出".equals(Ui.text(wallet, R.id.tv_quchu)));
        Ui.tap(wallet, R.id.ll_phone);
        Ui.tap(wallet, R.id.tv_ok);
        assertNull(Ui.nextStarted());
        Ui.tap(wallet, R.id.tv_quchu);
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        Activity out = Ui.follow();
        assertEquals(TiBaoZhengJin.class, out.getClass());
        // The amount comes from the deposit info alone, formatted with two decimals.
        assertEquals("300.00", out.getIntent().getStringExtra("money"));
    }

    @Test
    public void cardFormChecksAndEditing() throws Exception {
        QianBaoActivity wallet = openWallet("13800000001");
        Ui.tap(wallet, R.id.tv_bank_edit);
        Activity card = Ui.follow();
        assertEquals("6222020200112233445", Ui.text(card, R.id.et_code));
        assertEquals("广州天河支行", Ui.text(card, R.id.et_address));

        Ui.type(card, R.id.et_bank, "");
        Ui.tap(card, "保存");
        assertEquals("请填写银行名称", Ui.toast());
        Ui.type(card, R.id.et_bank, "中国银行");
        // A lone space is treated as an empty card number.
        Ui.type(card, R.id.et_code, " ");
        Ui.tap(card, "保存");
        assertEquals("请填写银行卡号", Ui.toast());
        Ui.type(card, R.id.et_code, "6217001234");
        Ui.type(card, R.id.et_name, "");
        Ui.tap(card, "保存");
        assertEquals("请填写姓名", Ui.toast());
        // Missing fields stop the form before the secondary password is asked.
        assertNull(Ui.nextStarted());

        Ui.type(card, R.id.et_name, "张伟");
        Ui.tap(card, "保存");
        // Cancelling the password keeps the form open with nothing sent.
        answerSecPassword(card, Activity.RESULT_CANCELED);
        assertFalse(card.isFinishing());
        Ui.tap(card, "保存");
        answerSecPassword(card, Activity.RESULT_OK);
        // The ten-digit number passes the form but the stub refuses it after the password, leaving
        // the stored card untouched.
        Ui.waitFor(() -> "银行卡号格式不正确".equals(Ui.toast()));
        assertFalse(card.isFinishing());
        assertEquals("中国工商银行", user("13800000001").bankCard.get("bankname"));

        Ui.type(card, R.id.et_code, "6217001234567890");
        Ui.tap(card, "保存");
        answerSecPassword(card, Activity.RESULT_OK);
        Ui.waitFor(card::isFinishing);
        returnTo(wallet, card);
        assertEquals("中国银行", Ui.text(wallet, R.id.tv_card_title));
        assertEquals("卡号：6217001234567890", Ui.text(wallet, R.id.tv_card_num));
        assertEquals("6217001234567890", user("13800000001").bankCard.get("number"));
    }

    @Test
    public void payeeRowsBindFromWithdrawalAndRefusalsChangeNothing() throws Exception {
        QianBaoActivity wallet = openWallet("13800000003");
        StubState.User u = user("13800000003");
        Ui.tap(wallet, R.id.tv_ok);
        Activity withdraw = Ui.follow();
        Ui.tap(withdraw, R.id.ll_wx);
        assertEquals("您未安装微信", Ui.toast());
        Ui.tap(withdraw, R.id.ll_ali);
        // With no signin.alipay.user_id property set, the Alipay authorisation ends as a cancel.
        Ui.waitFor(() -> "取消授权".equals(Ui.toast()));
        installWeChat();
        Ui.tap(withdraw, R.id.ll_wx);
        assertTrue(u.wxOpenId.isEmpty() && u.aliUserId.isEmpty());
        // After both refusals nothing is bound and no radio button in the group is checked.
        assertEquals(-1, ((android.widget.RadioGroup) withdraw.findViewById(R.id.rg_type)).getCheckedRadioButtonId());

        System.setProperty("signin.alipay.user_id", "2088000011112222");
        Ui.tap(withdraw, R.id.ll_ali);
        // Binding from the withdrawal screen also selects that payee.
        Ui.waitFor(() -> checked(withdraw, R.id.rb_ali));
        assertEquals("支付宝昵称:支付宝用户2222", Ui.text(withdraw, R.id.tv_ali_title));
        System.setProperty("signin.wechat.openid", "oWx1003");
        System.setProperty("signin.wechat.nickname", "王师傅");
        Ui.tap(withdraw, R.id.ll_wx);
        Ui.waitFor(() -> checked(withdraw, R.id.rb_wx));
        assertEquals("oWx1003", u.wxOpenId);
        // The wallet underneath picks up the new WeChat binding while the withdrawal screen is on
        // top.
        assertEquals("微信昵称:王师傅", Ui.text(wallet, R.id.tv_wx_title));

        Ui.tap(withdraw, R.id.ll_ali);
        Ui.type(withdraw, R.id.et_money, "50");
        Ui.tap(withdraw, R.id.tv_ok);
        answerSecPassword(withdraw, Activity.RESULT_OK);
        Ui.waitFor(withdraw::isFinishing);
        assertEquals("3", AppRunner.server.state.withdrawals.get(0).payType);
        // 80.5 − 50 = 30.5, so driver 13800000003 started with 80.50 available.
        assertEquals(30.5, u.balance, 0.001);
    }

    @Test
    public void depositPageLeavesOnYesAndClosesOnceThePaymentLands() throws Exception {
        QianBaoActivity wallet = openWallet("13800000003");
        Ui.tap(wallet, R.id.tv_quchu);
        Activity pay = Ui.follow();
        pay.onBackPressed();
        Ui.settle();
        Ui.tap(pay, "是");
        assertTrue(pay.isFinishing());

        Ui.tap(wallet, R.id.tv_quchu);
        Activity again = Ui.follow();
        String depositno = again.getIntent().getStringExtra("depositno");
        Ui.waitFor(() -> Ui.text(again, R.id.tv_price).equals("300.00"));
        // The payment lands in the stub directly, outside the screen, as if made elsewhere.
        assertTrue(AppRunner.server.state.pay(depositno, "wechat"));
        // Pausing and resuming makes the screen check again; without this it would not notice the
        // payment and stay open.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(again);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(again);
        Ui.waitFor(again::isFinishing);
        assertEquals("成功", Ui.toast());
        Ui.waitFor(() -> Ui.text(wallet, R.id.tv_quchu).equals("取出"));
    }
}
