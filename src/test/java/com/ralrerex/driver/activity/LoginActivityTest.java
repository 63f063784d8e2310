/*
 * Drives the login screen through the Ui helpers: it types into the phone and password fields and
 * taps the confirm button. It then checks three things: whether the screen is finishing, the login
 * state and profile held by the UserUtil singleton, and the server record that the token in
 * CommonApp maps to. The second test checks the toasts for a missing password and a rejected one,
 * and that a rejected login leaves the screen open.
 */
package com.ralrerex.driver.activity;

import com.dalriza.common.CommonApp;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class LoginActivityTest {

    @Test
    public void passwordLoginKeepsProfileAndToken() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.type(login, R.id.et_phone, "13800000001");
        Ui.type(login, R.id.et_password, "abc12345");
        Ui.tap(login, R.id.tv_ok);

        assertTrue(login.isFinishing());
        assertTrue(UserUtil.getInstance().isLogin());
        assertEquals("13800000001", UserUtil.getInstance().getUserBean().getPhone());
        // The token stored by the app must resolve on the server to the same phone, so this checks
        // that the client and server sides agree after login.
        assertEquals(AppRunner.server.state.userByToken(CommonApp.token).phone, "13800000001");
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        LoginActivity login = Ui.start(LoginActivity.class, null);
        Ui.type(login, R.id.et_phone, "13800000001");
        Ui.tap(login, R.id.tv_ok);
        assertEquals("请输入密码", Ui.toast());

        Ui.type(login, R.id.et_password, "wrong999");
        Ui.tap(login, R.id.tv_ok);
        assertFalse(login.isFinishing());
        assertFalse(UserUtil.getInstance().isLogin());
        assertEquals("手机号或密码错误", Ui.toast());
    }
}
