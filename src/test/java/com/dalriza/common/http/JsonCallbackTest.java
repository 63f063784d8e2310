package com.dalriza.common.http;

import android.content.Intent;
import android.os.Bundle;

import com.dalriza.common.bean.ResponseBean;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.utils.UserUtil;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How JsonCallback turns the answers that are not data into the login page or a message, in the app
 * against the stand-in backend.
 */
@RunWith(AppRunner.class)
public class JsonCallbackTest {
    private boolean finished;

    @Test
    public void lapsedLoginLogsOutAndOpensLoginSilently() throws Exception {
        Ui.login("13800000001");
        // the backend no longer knows the account the token names: every call answers 401
        AppRunner.server.state.users.remove("13800000001");
        Bundle mine = new Bundle();
        mine.putInt("index", 2);
        Ui.start(MainActivity.class, mine);
        List<String> started = new ArrayList<>();
        for (Intent i; (i = Ui.nextStarted()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(LoginActivity.class.getName()));
        assertFalse(UserUtil.getInstance().isLogin());
        assertNull(Ui.toast());
    }

    private void request(String path) throws Exception {
        finished = false;
        OkUtil.post(path, null, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> bean) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finished = true;
            }
        });
        Ui.waitFor(() -> finished);
    }

    @Test
    public void answerThatIsNoJsonAndRefusedConnectionGiveTheirMessages() throws Exception {
        // the payment gateway's notice answers in plain text
        request("/pay/notify");
        assertTrue(Ui.toast(), "Json解析异常".equals(Ui.toast()));

        AppRunner.server.stop();
        request("/api/user/profileDriver");
        assertTrue(Ui.toast(), Ui.toast().startsWith("服务器连接异常"));
    }
}
