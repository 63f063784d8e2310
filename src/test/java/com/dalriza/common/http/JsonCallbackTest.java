package com.dalriza.common.http;

import android.content.Intent;

import com.dalriza.common.CommonApp;
import com.dalriza.common.TestApp;
import com.dalriza.common.activity.AppStart;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.utils.CommonConst;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * How JsonCallback turns each kind of answer into success, a message or the login page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class JsonCallbackTest {
    private MockWebServer server;
    private List<Map<String, String>> data;
    private boolean finished;
    private MessageEvent<?> event;

    @Subscribe
    public void onEvent(MessageEvent<?> event) {
        this.event = event;
    }

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        CommonApp.HOST = server.url("/apis").toString();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    private void request(String body) throws Exception {
        if (body != null) {
            server.enqueue(new MockResponse().setBody(body));
        }
        OkUtil.post("/api/list", null, new JsonCallback<ResponseBean<List<Map<String, String>>>>() {
            @Override
            public void onSuccess(ResponseBean<List<Map<String, String>>> bean) {
                data = bean.getData();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finished = true;
            }
        });
        TestApp.waitFor(() -> finished);
    }

    @Test
    public void statusOneReachesOnSuccessParsed() throws Exception {
        request("{\"status\":\"1\",\"msg\":\"成功\",\"data\":[{\"name\":\"张三\"}]}");
        assertEquals("张三", data.get(0).get("name"));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void otherStatusShowsItsMessage() throws Exception {
        request("{\"status\":\"118\",\"msg\":\"请先认证\",\"data\":\"\"}");
        assertNull(data);
        assertEquals("请先认证", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lapsedLoginOpensLoginSilently() throws Exception {
        Robolectric.buildActivity(AppStart.class).setup();
        request("{\"status\":\"401\",\"msg\":\"登录已过期\",\"data\":null}");
        assertEquals(CommonConst.ACTION_LOGIN_EXPIRED, event.getCode());
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(CommonApp.mInstance).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.contains(TestApp.LoginPage.class.getName()));
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void brokenJsonAndRefusedConnectionGiveTheirMessages() throws Exception {
        request("{\"status\":\"1\",\"data\":{");
        assertEquals("Json解析异常", ShadowToast.getTextOfLatestToast());

        finished = false;
        server.shutdown();
        request(null);
        assertEquals(true, ShadowToast.getTextOfLatestToast().startsWith("服务器连接异常"));
    }
}
