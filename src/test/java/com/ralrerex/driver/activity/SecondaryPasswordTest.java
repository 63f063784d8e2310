/*
 * Drives the secondary-password screens through their keypad and checks both the toasts and the
 * stub backend's stored password and try count. keys maps each character to a grid position and
 * clicks it, fromSettings opens whichever screen the Settings row leads to for the current stub
 * state, and newPassword walks the shared set-then-confirm pair. The first test sets, changes and
 * resets a password in turn on one account, so each step depends on the ones before it. The second
 * presets a password, locks it with wrong tries and resets it by SMS code alone.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.widget.GridView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.widget.VirtualKeyboardView;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The secondary password from SettingActivity's row: set (407), change (408), reset with the real
 * name (409) and with the SMS code alone (410), all on the screens' keypad.
 */
@RunWith(AppRunner.class)
public class SecondaryPasswordTest {

    /** Presses keypad keys: digits, and '<' for backspace. */
    private static void keys(Activity screen, String keys) {
        GridView grid = ((VirtualKeyboardView) screen.findViewById(R.id.virtualKeyboardView)).getGridView();
        for (char c : keys.toCharArray()) {
            // Digits 1 to 9 land on positions 0 to 8, '0' on 10 and '<' on 11; for example '5'
            // clicks position 4, and position 9 is never pressed.
            int position = c == '<' ? 11 : c == '0' ? 10 : c - '1';
            // getChildAt only returns keys the grid has already laid out, so the screen must be
            // shown before keys is called.
            grid.performItemClick(grid.getChildAt(position), position, position);
        }
    }

    /** Settings, 二级密码: the screen the backend's decision opens. */
    private static Activity fromSettings() throws Exception {
        SettingActivity setting = Ui.start(SettingActivity.class, null);
        Ui.tap(setting, "二级密码");
        // Which activity comes back depends on the account: no password gives the set screen, a
        // stored one the old-password screen, and a locked one the SMS code screen, as the tests
        // assert.
        return Ui.follow();
    }

    /** Types the new password twice, on SecPswdSetActivity then SecPswdVerifyActivity. */
    private static void newPassword(Activity set, String code) throws Exception {
        keys(set, code);
        Ui.tap(set, R.id.tv_ok);
        Activity verify = Ui.follow();
        keys(verify, code);
        Ui.tap(verify, R.id.tv_ok);
        assertEquals("成功", Ui.toast());
        // Both screens of the pair finish once the second entry matches.
        assertTrue(verify.isFinishing() && set.isFinishing());
    }

    @Test
    public void setChangeAndResetWithRealName() throws Exception {
        StubState.User user = AppRunner.server.state.users.get("13800000003");
        Ui.login("13800000003");
        Activity set = fromSettings();
        assertTrue(set instanceof SecPswdSetActivity);
        keys(set, "246810");
        Ui.tap(set, R.id.tv_ok);
        Activity verify = Ui.follow();
        keys(verify, "246811");
        Ui.tap(verify, R.id.tv_ok);
        assertEquals("两次输入的密码不一致", Ui.toast());
        // Backspace drops the last '1' and leaves five digits, so the check that fails is now the
        // length, not the mismatch.
        keys(verify, "<");
        Ui.tap(verify, R.id.tv_ok);
        assertEquals("请再次输入6位密码", Ui.toast());
        // Nothing reaches the backend until both entries match.
        assertEquals("", user.secondaryPassword);
        // Adding '0' makes the confirm entry 246810, equal to the first.
        keys(verify, "0");
        Ui.tap(verify, R.id.tv_ok);
        assertTrue(verify.isFinishing() && set.isFinishing());
        assertEquals("246810", user.secondaryPassword);

        // With a password stored, the same row now opens the old-password check.
        Activity old = fromSettings();
        assertTrue(old instanceof SecPswdOldActivity);
        keys(old, "246810");
        Ui.tap(old, R.id.tv_ok);
        newPassword(Ui.follow(), "135790");
        assertTrue(old.isFinishing());
        assertEquals("135790", user.secondaryPassword);

        old = fromSettings();
        // The reset path asks for the real name and ID number before the SMS code.
        Ui.tap(old, "忘记二级密码？");
        Activity name = Ui.follow();
        assertTrue(name instanceof VerifyNameActivity);
        Ui.type(name, R.id.et_name, "王强");
        Ui.type(name, R.id.et_code, "430104199003153519");
        Ui.tap(name, R.id.tv_ok);
        Activity code = Ui.follow();
        // The code is read from the stub, which keeps the last one it sent to each phone.
        Ui.type(code, R.id.et_code, AppRunner.server.state.lastSmsCode("13800000003"));
        Ui.tap(code, R.id.tv_ok);
        newPassword(Ui.follow(), "975310");
        assertTrue(name.isFinishing() && code.isFinishing() && old.isFinishing());
        assertEquals("975310", user.secondaryPassword);
    }

    @Test
    public void lockedAfterWrongTriesThenResetWithoutRealName() throws Exception {
        StubState.User user = AppRunner.server.state.users.get("13800000002");
        user.secondaryPassword = "123456";
        Ui.login("13800000002");
        Activity old = fromSettings();
        // Each of the first four wrong entries reports the tries left, counting 4, 3, 2, 1.
        for (int left = 4; left > 0; left--) {
            keys(old, "654321");
            Ui.tap(old, R.id.tv_ok);
            assertEquals("二级密码错误，还可输入" + left + "次", Ui.toast());
        }
        keys(old, "654321");
        Ui.tap(old, R.id.tv_ok);
        assertEquals("二级密码已锁定，请通过忘记二级密码找回", Ui.toast());
        // Once locked, even the right password is refused with the same message.
        keys(old, "123456");
        Ui.tap(old, R.id.tv_ok);
        assertEquals("二级密码已锁定，请通过忘记二级密码找回", Ui.toast());

        Activity code = fromSettings();
        // A locked password sends the Settings row straight to the SMS code screen, skipping the
        // real-name step.
        assertTrue(code instanceof VerifyCodeActivity);
        Ui.type(code, R.id.et_code, AppRunner.server.state.lastSmsCode("13800000002"));
        Ui.tap(code, R.id.tv_ok);
        newPassword(Ui.follow(), "112233");
        assertEquals("112233", user.secondaryPassword);
        // The stub's try counter still reads 5 after the reset.
        assertEquals(5, user.secondaryTries);
    }
}
