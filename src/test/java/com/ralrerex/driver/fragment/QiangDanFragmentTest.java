/*
 * Robolectric tests of the home tab and the first-start agreement flow, run under AppRunner
 * against a backend whose state the tests change through AppRunner.server.state and the Tabs
 * helpers. Each test builds its own screens and checks what the user sees, such as dialog texts
 * and toasts, which activities are started, and what the backend records, such as a reported
 * position. nowhere() runs after every test and clears the three location properties, so a
 * position set by one test does not reach the next.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.dalriza.common.activity.AppStart;
import com.dalriza.common.utils.SpUtil;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.HtmlTextActivity;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.MyOrderActivity;
import com.ralrerex.driver.App;
import com.ralrerex.driver.utils.UserUtil;
import com.ralrerex.driver.widget.MarqueeTextView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

@RunWith(AppRunner.class)
public class QiangDanFragmentTest {

    /** Taps the link that starts at the text. */
    private static void link(TextView view, String text) {
        Spanned content = (Spanned) view.getText();
        // The text must appear in the view. The span lookup then covers only its first character,
        // so the first link over that character is the one clicked.
        int at = content.toString().indexOf(text);
        // Calling onClick directly acts like a tap on the link without any touch coordinates. If
        // no ClickableSpan covers that character, the [0] index throws and the test fails.
        content.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    /**
     * This channel serves as the sign that push setup ran: it is absent before the agreement is
     * accepted and present after "同意" is tapped.
     */
    private static boolean channel() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class)
                .getNotificationChannel("high_custom_1") != null;
    }

    @After
    public void nowhere() {
        // Passing null for all three values clears every location property, so a position set with
        // Tabs.at is gone before the next test.
        Tabs.at(null, null, null);
    }

    @Test
    public void firstStartAsksForAgreementAndRemembersIt() throws Exception {
        Robolectric.buildActivity(AppStart.class).setup();
        Ui.idle(2000);
        Activity main = Ui.follow();
        // On a first start, the screen reached from AppStart shows the agreement summary dialog.
        assertTrue(Ui.shows(main, "用户服务协议和隐私政策概要"));

        // Both policy links sit in the dialog's tv_content text, and each is expected to start
        // HtmlTextActivity with the matching "title" extra.
        TextView content = Ui.dialog().findViewById(R.id.tv_content);
        link(content, "《隐私政策》");
        assertEquals("隐私政策", Ui.nextStarted().getStringExtra("title"));
        link(content, "《服务协议》");
        Intent text = Ui.nextStarted();
        assertEquals(HtmlTextActivity.class.getName(), text.getComponent().getClassName());
        assertEquals("服务协议", text.getStringExtra("title"));

        // Declining once leads to "查看协议", which shows the agreement again. Declining a second time
        // and choosing "退出应用" finishes the activity, starts nothing and never creates the
        // notification channel.
        Ui.tap(main, "暂不使用");
        Ui.tap(main, "查看协议");
        Ui.tap(main, "暂不使用");
        Ui.tap(main, "退出应用");
        assertTrue(main.isFinishing());
        assertNull(Ui.nextStarted());
        assertFalse(channel());

        // Asked again; agreeing starts push, the service line, login.
        main = Ui.start(MainActivity.class, null);
        Ui.tap(main, "同意");
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertTrue(channel());
        // The service number comes from the backend after the start and is cached in SpUtil under
        // KEY_SERVICE_PHONE, so the test waits for it instead of asserting at once.
        Ui.waitFor(() -> "400-800-1234".equals(SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE")));

        main = Ui.start(MainActivity.class, null);
        // On a second start "同意" is no longer shown, so the agreement was kept; with nobody logged
        // in, the app still goes to LoginActivity.
        assertFalse(Ui.shows(main, "同意"));
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeShowsNoticesAlertsRunningOrdersAndDialsService() throws Exception {
        Ui.login("13800000001");
        // ORD20240001 now belongs to the logged-in driver with status 3 and a pick-up 600 seconds
        // ago, which makes the home tab report one running order.
        Tabs.give("ORD20240001", 3, 600);
        MainActivity main = Tabs.main(0);
        assertTrue(Ui.shows(main, "您有1个进行中的订单，请及时处理"));
        // button1 is the dialog's positive button. It opens MyOrderActivity with its pager on page
        // 1 instead of page 0.
        Ui.tap(Ui.dialog().findViewById(android.R.id.button1));
        Activity mine = Ui.follow();
        assertEquals(MyOrderActivity.class, mine.getClass());
        assertEquals(1, ((ViewPager) mine.findViewById(R.id.mViewPager)).getCurrentItem());

        MarqueeTextView notice = main.findViewById(R.id.tv_content);
        assertEquals("新司机完成认证并缴纳保证金即可接单", notice.getText().toString());
        // The notice is a marquee, so its horizontal scroll offset must change once 400 ms have
        // passed.
        int x = notice.getScrollX();
        Ui.idle(400);
        assertNotEquals(x, notice.getScrollX());

        CommonTitleBar title = main.findViewById(R.id.titleBar);
        // The title bar's right button dials the number cached under KEY_SERVICE_PHONE, as an
        // ACTION_DIAL intent with a "tel:" URI.
        Ui.tap(title.getRightImageButton());
        Intent dial = Ui.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    @Test
    public void positionsAreReportedWhileLoggedIn() throws Exception {
        // The app reports a position as "lng,lat", so 22.5415 and 114.0559 come out as
        // "114.0559,22.5415", both on the user and on the order in transit.
        Tabs.at("22.5415", "114.0559", "深圳市");
        Ui.login("13800000001");
        StubState.Order order = Tabs.give("ORD20240002", 4, 3600);
        // Kept by OrderDetailActivity while in transit, before a restart.
        SpUtil.getInstance().setStringValue("KEY_TRANSPORTING_ORDER", "ORD20240002");
        MainActivity main = Tabs.main(0);
        StubState.User user = AppRunner.server.state.users.get("13800000001");
        Ui.waitFor(() -> "114.0559,22.5415".equals(user.currentLola));
        assertEquals("114.0559,22.5415", order.currentLola);
        // The city from the location replaces the text of tv_my_order.
        assertEquals("深圳市", Ui.text(main, R.id.tv_my_order));
    }

    @Test
    public void publishOrderDownloadsAndInstallsTheCustomerApp() throws Exception {
        MainActivity main = Tabs.main(0);
        String apk = AppRunner.server.host() + "/common/files/seed/customer.apk";
        // Waiting until App.CustomerAPKURL equals the seeded address shows that the config has
        // loaded before the publish button is tapped, without any login.
        Ui.waitFor(() -> apk.equals(App.CustomerAPKURL));
        Ui.tap(main, R.id.tv_new_order);
        assertTrue(Ui.shows(main, "您还未安装冰鲜客用户端，是否下载安装？"));
        Ui.tap(main, "下载");
        // The download dialog closing marks the end of the download, after which an install intent
        // for the APK MIME type is expected.
        Ui.waitFor(() -> Ui.dialog() == null);
        Intent install = Ui.nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file is saved in the cache dir as customer.apk and must match the backend's seed
        // file byte for byte.
        File got = new File(main.getCacheDir(), "customer.apk");
        assertArrayEquals(Files.readAllBytes(new File(AppRunner.server.state.filesDir, "seed/customer.apk").toPath()),
                Files.readAllBytes(got.toPath()));
    }

    @Test
    public void updateIsOfferedAfterAgreeingOnceADay() throws Exception {
        // Index -1 writes straight into the "version" JSON object. Version 112, named "1.0.1",
        // makes the app offer an update right after the agreement is accepted.
        Tabs.seed("version", -1, "driverAndroidVersionNum", "112");
        Tabs.seed("version", -1, "driverAndroidVersionName", "1.0.1");
        MainActivity main = Ui.start(MainActivity.class, null);
        Ui.tap(main, "同意");
        Ui.waitFor(() -> Ui.shows(main, "是否升级到1.0.1版本？"));
        Ui.tap(main, "取消");

        // After the offer was cancelled, a new start does not show it again.
        MainActivity again = Ui.start(MainActivity.class, null);
        Ui.settle();
        assertFalse(Ui.shows(again, "是否升级到1.0.1版本？"));
    }

    @Test
    public void guestGetsNoNoticesNorReportsUntilLogin() throws Exception {
        // The city is null, so location.city is cleared while lat and lng are set.
        Tabs.at("30.2595", "120.13", null);
        MainActivity main = Tabs.main(0);
        assertEquals(LoginActivity.class.getName(), Ui.nextStarted().getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.ll_banner).getVisibility());
        // A guest is sent to LoginActivity, the notice banner stays GONE, and tv_my_order keeps
        // "定位中…" because no city is set.
        assertEquals("定位中…", Ui.text(main, R.id.tv_my_order));

        // A kept order the backend no longer runs is forgotten.
        SpUtil.getInstance().setStringValue("KEY_TRANSPORTING_ORDER", "ORD20240003");
        // After login the position is reported as "120.13,30.2595" (longitude first). The kept
        // order number is then cleared to an empty string, and the banner becomes visible.
        Ui.login("13800000001");
        StubState.User user = AppRunner.server.state.users.get("13800000001");
        Ui.waitFor(() -> "120.13,30.2595".equals(user.currentLola));
        Ui.waitFor(() -> SpUtil.getInstance().getStringValue("KEY_TRANSPORTING_ORDER").isEmpty());
        Ui.waitFor(() -> main.findViewById(R.id.ll_banner).getVisibility() == View.VISIBLE);

        // Logging out hides the banner again without restarting the activity.
        UserUtil.getInstance().logout();
        Ui.settle();
        assertEquals(View.GONE, main.findViewById(R.id.ll_banner).getVisibility());
    }

    @Test
    public void failedCustomerAppDownloadSaysSoAndCanBeRetried() throws Exception {
        Ui.login("13800000001");
        String missing = AppRunner.server.host() + "/common/files/seed/gone.apk";
        // Pointing customerAndroidDownload at gone.apk makes the download fail, so the failure
        // path runs.
        Tabs.seed("version", -1, "customerAndroidDownload", missing);
        MainActivity main = Tabs.main(0);
        Ui.waitFor(() -> missing.equals(App.CustomerAPKURL));
        Ui.tap(main, R.id.tv_new_order);
        Ui.tap(main, "下载");
        // A failed download shows this toast, keeps "下载" on screen for a retry, and leaves no
        // customer.apk in the cache.
        Ui.waitFor(() -> "下载失败，请稍后再试".equals(Ui.toast()));
        assertTrue(Ui.shows(main, "下载"));
        assertFalse(new File(main.getCacheDir(), "customer.apk").exists());
    }
}
