/*
 * Checks changing the login password from settings: the new password's format is refused first, a
 * wrong old password is refused by the backend, and only a correct pair stores the password and
 * closes the screen.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class ChangePasswordActivityTest {

    @Test
    public void changesLoginPasswordAfterFormatAndOldPasswordChecks() throws Exception {
        StubState.User user = AppRunner.server.state.users.get("13800000002");
        Ui.login("13800000002");
        SettingActivity setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "修改登录密码");
        Activity change = Ui.follow();

        Ui.type(change, R.id.et_password, "abc12345");
        Ui.type(change, R.id.et_new_password, "abc");
        Ui.tap(change, R.id.tv_ok);
        assertEquals("新密码格式不正确", Ui.toast());
        Ui.type(change, R.id.et_new_password, "new_pass1");
        Ui.tap(change, R.id.tv_ok);
        // new_pass1 is refused as well, while newpass1 is accepted later.
        assertEquals("新密码格式不正确", Ui.toast());

        Ui.type(change, R.id.et_password, "abc99999");
        Ui.type(change, R.id.et_new_password, "newpass1");
        Ui.tap(change, R.id.tv_ok);
        assertEquals("原密码错误", Ui.toast());
        assertFalse(change.isFinishing());
        // A wrong old password leaves the stored password untouched and the screen open.
        assertEquals("abc12345", user.password);

        Ui.type(change, R.id.et_password, "abc12345");
        Ui.tap(change, R.id.tv_ok);
        assertTrue(change.isFinishing());
        assertEquals("newpass1", user.password);
    }
}
