/*
 * Checks SettingActivity's rows against the stub backend: logging out and cancelling the account,
 * the push switch, the update check, and the agreement, privacy and about pages. flip feeds the
 * switch a synthetic tap. openSettings starts the screen and checks that its loading popup has
 * closed, which is how the push-switch test knows the saved state was read back before asserting
 * on it. The update test changes the backend's version info through reflection between two taps of
 * the same row.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.dalriza.common.CommonApp;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.utils.UserUtil;
import com.suke.widget.SwitchButton;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class SettingActivityTest {

    private static void flip(SwitchButton button) throws Exception {
        // Down and up share one down time and are 50 ms apart at the centre of the switch, so the
        // switch takes them as a single tap.
        long t = SystemClock.uptimeMillis();
        float x = button.getWidth() / 2f;
        float y = button.getHeight() / 2f;
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Settling after the tap lets the switch's handler and any request it makes finish before
        // the caller reads the state.
        Ui.settle();
    }

    /** Opens Settings as MyFragment does, and lets the push tags come back. */
    private static SettingActivity openSettings() throws Exception {
        SettingActivity setting = Ui.start(SettingActivity.class, null);
        // A popup that exists but is hidden means the screen showed it and the request it waited
        // on has returned.
        assertNotNull("no loading popup", setting.loadingPopupView);
        assertFalse("loading popup still shown", setting.loadingPopupView.isShow());
        return setting;
    }

    @Test
    public void logOutThenCancelAccount() throws Exception {
        Ui.login("13800000002");
        SettingActivity setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "退出登录");
        assertTrue(Ui.shows(setting, "确定退出？"));
        Ui.tap(setting, "确定");
        assertFalse(UserUtil.getInstance().isLogin());
        Activity main = Ui.follow();
        assertTrue(main instanceof MainActivity);
        // Logging out lands on MainActivity with the mine tab selected and the login prompt
        // showing.
        assertTrue(main.findViewById(R.id.tv_tab_my).isSelected());
        assertTrue(Ui.shows(main, "立即登录"));
        // initLogin rereads the stored login as a fresh start would, so this checks that logging
        // out also cleared what is kept on disk.
        UserUtil.getInstance().initLogin();
        assertFalse("login came back on restart", UserUtil.getInstance().isLogin());

        Ui.login("13800000002");
        // The token is kept before cancelling so the test can check afterwards that the backend no
        // longer resolves it.
        String token = CommonApp.token;
        setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "注销账号");
        Ui.tap(setting, "确定");
        assertEquals("账号已注销", Ui.toast());
        assertTrue(setting.isFinishing());
        assertFalse(UserUtil.getInstance().isLogin());
        assertFalse(AppRunner.server.state.users.containsKey("13800000002"));
        // Cancelling removes the account from the stub, and its token with it.
        assertNull(AppRunner.server.state.userByToken(token));
        assertTrue(Ui.follow() instanceof MainActivity);
    }

    @Test
    public void pushSwitchSetsNewOrderTagAndShowsIt() throws Exception {
        Ui.login("13800000001");
        Ui.settle();
        SwitchButton button = openSettings().findViewById(R.id.switch_button);
        // This account starts with the push switch on.
        assertTrue(button.isChecked());

        flip(button);
        assertFalse(button.isChecked());
        // Reopening the screen reads the switch state back, so this checks that the off state was
        // kept and not just drawn.
        button = openSettings().findViewById(R.id.switch_button);
        assertFalse("off not kept", button.isChecked());

        flip(button);
        assertTrue(button.isChecked());
        button = openSettings().findViewById(R.id.switch_button);
        assertTrue("on not kept", button.isChecked());
    }

    @Test
    public void updateCheckPromptsOnlyForNewerVersion() throws Exception {
        SettingActivity setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "检查更新");
        assertEquals("已经是最新版本了", Ui.toast());
        // With no newer version the row only toasts and opens no dialog.
        assertNull(Ui.dialog());

        // The backend's version info is a Gson object of the backend's class loader.
        Object version = AppRunner.server.state.getClass().getField("version").get(AppRunner.server.state);
        // Because of that, addProperty is looked up by name and invoked reflectively; a cast to
        // the test's own Gson class would fail across class loaders.
        Method put = version.getClass().getMethod("addProperty", String.class, String.class);
        // After the stored version number is raised to 112 and named 1.0.1, the same tap prompts
        // for an upgrade with that name and the release notes.
        put.invoke(version, "driverAndroidVersionNum", "112");
        put.invoke(version, "driverAndroidVersionName", "1.0.1");
        Ui.tap(setting, "检查更新");
        assertTrue(Ui.shows(setting, "是否升级到1.0.1版本？"));
        assertTrue(Ui.shows(setting, "1. 优化接单流程\n2. 修复已知问题"));
    }

    @Test
    public void agreementPrivacyAndAboutPages() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.tap(login, "《服务协议》");
        Activity page = Ui.follow();
        assertTrue(Ui.shows(page, "服务协议"));
        // The page loads its HTML through loadDataWithBaseURL, which Robolectric's WebView shadow
        // records, so the text can be checked without rendering.
        String html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("司机服务协议"));

        Ui.tap(login, "《隐私政策》");
        page = Ui.follow();
        assertTrue(Ui.shows(page, "隐私政策"));
        html = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("我们仅在提供服务所必需的范围内"));

        SettingActivity setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "关于我们");
        Activity about = Ui.follow();
        // The about page shows the app's version name prefixed with V.
        assertEquals("V1.0.0", Ui.text(about, R.id.tv_version));
        assertTrue(Ui.text(about, R.id.tv_content).contains("专注冷链运输的货运平台"));
    }
}
