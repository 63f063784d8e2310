/*
 * Checks the mine tab of MainActivity for a guest, a certified VIP driver and an uncertified one,
 * and across logging in and out. Mine.tab opens the tab, Mine.drain clears the record of started
 * activities and Mine.started asserts which activity a tap started, so a drain comes before each
 * tap where an earlier start could be mistaken for it. Balance, unfinished income and pending
 * withdrawals are seeded on the stub backend before login and read from the tab's text views after
 * tapping the eye toggles that unmask them.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.Mine;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.CertificationActivity;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.MyOrderActivity;
import com.ralrerex.driver.activity.SettingActivity;
import com.ralrerex.driver.activity.Web;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

import stubserver.StubState;

import static com.ralrerex.driver.Mine.text;
import static com.ralrerex.driver.Mine.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class MyFragmentTest {

    private static int avatar(Activity main) {
        // Robolectric's drawable shadow reports the resource a drawable was made from, so the
        // default avatar can be told apart from one loaded by URL.
        return shadowOf(((ImageView) view(main, R.id.iv_avatar)).getDrawable()).getCreatedFromResId();
    }

    private static void tapSendsToLogin(Activity main, int... ids) throws Exception {
        for (int id : ids) {
            // Draining first makes the check below see only what this tap started.
            Mine.drain();
            Ui.tap(view(main, id));
            Mine.started(LoginActivity.class);
        }
    }

    @Test
    public void guestSeesLoginAndLoginOnlyEntriesSendToLogin() throws Exception {
        Activity main = Mine.tab().get();
        assertEquals("立即登录", text(main, R.id.tv_login));
        assertEquals(R.mipmap.tou, avatar(main));
        assertEquals(View.GONE, view(main, R.id.tv_driver_status).getVisibility());

        // Each of these views, and each named entry after them, only opens the login screen while
        // nobody is logged in.
        tapSendsToLogin(main, R.id.ll_login, R.id.yincang, R.id.kaitong, R.id.quanbu, R.id.qianbao);
        for (String entry : new String[]{"评价记录", "邀请有奖", "意见反馈"}) {
            Mine.tapEntry(main, entry);
            Mine.started(LoginActivity.class);
        }
        // A guest's balance stays masked.
        assertEquals("****", text(main, R.id.yue));
    }

    @Test
    public void loggedInShowsProfileVipAndWalletFiguresBehindTheEyes() throws Exception {
        StubState state = AppRunner.server.state;
        // Pointing the avatar at a file on the stub host makes the tab load a picture instead of
        // the default.
        state.users.get("13800000001").pic = AppRunner.server.host() + "/common/files/seed/placeholder.png";
        // An order on the way (unfinished income) and a withdrawal waiting: three different figures.
        StubState.Order order = state.orders.get("ORD20240001");
        // Tying an order in status 4 and a pending withdrawal of 100 to this driver gives the
        // three figures different values: balance 1250.00, unfinished income from the order, and
        // 100.00 waiting.
        order.driver = "1001";
        order.status = 4;
        StubState.Withdrawal withdrawal = new StubState.Withdrawal();
        withdrawal.userid = "1001";
        withdrawal.kind = "wallet";
        withdrawal.money = 100;
        state.withdrawals.add(withdrawal);
        Ui.login("13800000001");
        Activity main = Mine.tab().get();

        assertEquals("13800000001", text(main, R.id.tv_login));
        assertNotEquals(R.mipmap.tou, avatar(main));
        assertEquals("已认证", text(main, R.id.tv_driver_status));
        assertEquals(View.VISIBLE, view(main, R.id.vipallview).getVisibility());
        assertEquals("立即升级", text(main, R.id.kaitong));

        // Figures start masked; yincang shows the balance, and after yincang1 and yincang2 are
        // tapped the income and pending amounts show too.
        assertEquals("****", text(main, R.id.yue));
        Ui.tap(view(main, R.id.yincang));
        assertEquals("1250.00", text(main, R.id.yue));
        assertEquals("****", text(main, R.id.shouyi));
        Ui.tap(view(main, R.id.yincang1));
        Ui.tap(view(main, R.id.yincang2));
        // The income is the order's driver total with two decimals, formatted in the root locale
        // so the decimal point does not depend on the machine.
        assertEquals(String.format(Locale.ROOT, "%.2f", order.totalDriver), text(main, R.id.shouyi));
        assertEquals("100.00", text(main, R.id.daichuli));
        // The same toggle masks the balance again.
        Ui.tap(view(main, R.id.yincang));
        assertEquals("****", text(main, R.id.yue));

        Mine.drain();
        // The title bar's right button opens Settings.
        Ui.tap(((CommonTitleBar) view(main, R.id.titleBar)).getRightImageButton());
        Mine.started(SettingActivity.class);
    }

    @Test
    public void orderShortcutsOpenTheirTabAndMerchantTilesTheirPages() throws Exception {
        Ui.login("13800000001");
        Activity main = Mine.tab().get();
        int[] shortcuts = {R.id.quanbu, R.id.jinxingzhong, R.id.yiwancheng};
        for (int i = 0; i < shortcuts.length; i++) {
            Ui.tap(view(main, shortcuts[i]));
            // The three shortcuts pass tab indexes 0, 1 and 2, in that order, as the index extra.
            assertEquals(i, Mine.started(MyOrderActivity.class).getIntExtra("index", -1));
        }
        assertEquals(View.VISIBLE, view(main, R.id.btview).getVisibility());
        Ui.tap(main, "加油优惠");
        Intent page = Ui.nextStarted();
        assertEquals(Web.class.getName(), page.getComponent().getClassName());
        // A merchant tile opens the generic web page with a URL on the backend host and the tile's
        // own name as title.
        assertEquals(AppRunner.server.host() + "/merchant/fuel", page.getStringExtra("url"));
        assertEquals("加油优惠", page.getStringExtra("title"));
    }

    @Test
    public void tabFollowsLoginAndLogout() throws Exception {
        ActivityController<MainActivity> main = Mine.tab();
        Ui.tap(view(main.get(), R.id.ll_login));
        Activity login = Mine.follow(LoginActivity.class).get();
        Ui.type(login, R.id.et_phone, "13800000001");
        Ui.type(login, R.id.et_password, "abc12345");
        Ui.tap(login, R.id.tv_ok);
        // comeBack returns to the tab after the login screen closes, so the tab refreshes from the
        // backend.
        Mine.comeBack(main);
        assertEquals("13800000001", text(main.get(), R.id.tv_login));
        assertEquals("已认证", text(main.get(), R.id.tv_driver_status));
        Ui.tap(view(main.get(), R.id.yincang));
        // Changing the stub balance while the tab is away shows the refetch on return: 1000 is
        // displayed as 1000.00, still unmasked.
        AppRunner.server.state.users.get("13800000001").balance = 1000;
        Mine.comeBack(main);
        assertEquals("1000.00", text(main.get(), R.id.yue));

        Ui.tap(((CommonTitleBar) view(main.get(), R.id.titleBar)).getRightImageButton());
        Activity settings = Mine.follow(SettingActivity.class).get();
        Ui.tap(settings, R.id.tv_login_out);
        // button1 is the dialog's positive button, which confirms the logout.
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        // Logging out starts MainActivity again; feeding that intent to the running controller
        // lets the same tab react to it.
        main.newIntent(Mine.started(MainActivity.class));
        Ui.settle();
        assertEquals("立即登录", text(main.get(), R.id.tv_login));
        assertEquals(View.GONE, view(main.get(), R.id.tv_driver_status).getVisibility());
        assertEquals("****", text(main.get(), R.id.yue));
        // The VIP button reads 立即开通 for a guest, against 立即升级 for the logged-in VIP driver in the
        // earlier test.
        assertEquals("立即开通", text(main.get(), R.id.kaitong));
        tapSendsToLogin(main.get(), R.id.yincang, R.id.ll_login);
    }

    @Test
    public void uncertifiedDriverIsSentToCertificationNotToVip() throws Exception {
        Ui.login("13800000002");
        Activity main = Mine.tab().get();
        assertEquals("未实名认证，立即认证", text(main, R.id.tv_driver_status));
        Mine.drain();
        Ui.tap(view(main, R.id.kaitong));
        assertEquals("请先进行司机认证再升级Vip", Ui.toast());
        // An uncertified driver is stopped with a toast, and nothing is started.
        assertEquals(null, Ui.nextStarted());
        Ui.tap(view(main, R.id.tv_driver_status));
        Mine.started(CertificationActivity.class);
        Ui.tap(view(main, R.id.zhichi));
        // The support entry starts a dial intent for the service number.
        assertEquals("tel:020-88886666", Ui.nextStarted().getDataString());
    }
}
