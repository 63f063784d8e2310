/*
 * Runs the SMS-code flows end to end against the stub backend: logging in by code, registering,
 * and resetting a forgotten password from the login screen and from ChangePasswordActivity. link
 * types the phone on LoginActivity and taps one of its links, sms reads the code the stub last
 * sent to that phone, and secondsLeft parses the resend countdown. Each test then types the code,
 * follows to the next screen and checks which screens finish and whose token CommonApp holds.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;

import com.dalriza.common.CommonApp;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The jobs that go through an SMS code, started from LoginActivity's links and ChangePasswordActivity.
 */
@RunWith(AppRunner.class)
public class VerifyCodeActivityTest {

    private static String sms(String phone) {
        // The stub records each code it sends, so the test never has to guess it.
        return AppRunner.server.state.lastSmsCode(phone);
    }

    private static int secondsLeft(Activity verify) {
        String label = Ui.text(verify, R.id.tv_send);
        assertTrue(label, label.endsWith("s后重新获取"));
        // A label such as "57s后重新获取" is parsed up to the first 's', giving 57; any other label
        // fails the assertion first.
        return Integer.parseInt(label.substring(0, label.indexOf('s')));
    }

    private static Activity link(LoginActivity login, String phone, String link) throws Exception {
        // The phone is typed before the link is tapped, since the code screen sends the SMS to
        // that number.
        Ui.type(login, R.id.et_phone, phone);
        Ui.tap(login, link);
        return Ui.follow();
    }

    @Test
    public void smsLoginCountsDownAndTakesOnlyTheRightCode() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Activity verify = link(login, "13800000002", "验证码登录");
        String code = sms("13800000002");
        assertEquals("验证码已发送至+86 13800000002", Ui.text(verify, R.id.tv_phone));
        int left = secondsLeft(verify);
        Ui.idle(10000);
        // The countdown starts at 58 or more, and ten seconds later it has dropped by ten, one
        // second either way; for example 59, then 49 or 48.
        assertTrue(left + " then " + secondsLeft(verify), left >= 58 && Math.abs(left - 10 - secondsLeft(verify)) <= 1);
        Ui.idle(50000);
        // After 60 seconds in all, the button is back to its plain request label.
        assertEquals("获取验证码", Ui.text(verify, R.id.tv_send));

        // The wrong code is chosen to differ from the real one, even if the stub happened to send
        // 000000.
        Ui.type(verify, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        Ui.tap(verify, R.id.tv_ok);
        assertEquals("验证码错误或已过期", Ui.toast());
        // A rejected code leaves the user logged out.
        assertFalse(UserUtil.getInstance().isLogin());

        Ui.type(verify, R.id.et_code, code);
        Ui.tap(verify, R.id.tv_ok);
        assertTrue(verify.isFinishing());
        assertTrue(login.isFinishing());
        // The token the app now holds resolves on the stub to the phone that was entered.
        assertEquals("13800000002", AppRunner.server.state.userByToken(CommonApp.token).phone);
    }

    @Test
    public void registerTakesCodeThenPasswordAndLogsIn() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Activity verify = link(login, "13900000009", "注册账号");
        Ui.type(verify, R.id.et_code, sms("13900000009"));
        Ui.tap(verify, R.id.tv_ok);
        Activity password = Ui.follow();
        Ui.type(password, R.id.et_password, "road2024");
        Ui.tap(password, R.id.tv_ok);

        // Registering finishes the password, code and login screens and logs the new user in, both
        // in the local user bean and on the backend.
        assertTrue(password.isFinishing() && verify.isFinishing() && login.isFinishing());
        assertEquals("road2024", AppRunner.server.state.users.get("13900000009").password);
        assertEquals("13900000009", UserUtil.getInstance().getUserBean().getPhone());
        assertEquals("13900000009", AppRunner.server.state.userByToken(CommonApp.token).phone);
    }

    @Test
    public void forgottenPasswordIsResetLoggedOutAndFromChangePassword() throws Exception {
        StubState.User user = AppRunner.server.state.users.get("13800000002");
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Activity verify = link(login, "13800000002", "忘记密码");
        Ui.type(verify, R.id.et_code, sms("13800000002"));
        Ui.tap(verify, R.id.tv_ok);
        Activity password = Ui.follow();
        Ui.type(password, R.id.et_password, "new-1");
        Ui.tap(password, R.id.tv_ok);
        // A password that fails the format check is refused with a toast and nothing is stored.
        assertEquals("密码格式不正确", Ui.toast());
        Ui.type(password, R.id.et_password, "fresh2024");
        Ui.tap(password, R.id.tv_ok);
        assertEquals("fresh2024", user.password);
        assertTrue(login.isFinishing());
        String token = CommonApp.token;
        // Resetting a forgotten password from the login screen also logs the user in.
        assertEquals(user, AppRunner.server.state.userByToken(token));

        // Logged in now: Settings, change password, forgot the old one.
        SettingActivity setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "修改登录密码");
        Activity change = Ui.follow();
        Ui.tap(change, "忘记旧密码？");
        verify = Ui.follow();
        // When the user is already logged in, the code screen shows the account's phone without it
        // being typed.
        assertEquals("验证码已发送至+86 13800000002", Ui.text(verify, R.id.tv_phone));
        Ui.type(verify, R.id.et_code, sms("13800000002"));
        Ui.tap(verify, R.id.tv_ok);
        password = Ui.follow();
        Ui.type(password, R.id.et_password, "again2024");
        Ui.tap(password, R.id.tv_ok);
        assertEquals("again2024", user.password);
        assertTrue(password.isFinishing() && verify.isFinishing());
        // Resetting while logged in keeps the same token, so the session survives.
        assertEquals(token, CommonApp.token);
    }
}
