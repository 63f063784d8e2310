package com.dalriza.common.http;

import com.dalriza.common.CommonApp;
import com.dalriza.common.TestApp;
import com.dalriza.common.bean.ResponseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What OkUtil's requests carry when they reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class OkUtilTest {
    private MockWebServer server;
    private String data;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        CommonApp.HOST = server.url("/apis").toString();
        CommonApp.token = "token-1";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private JsonCallback<ResponseBean<String>> callback() {
        return new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> bean) {
                data = bean.getData();
            }
        };
    }

    private RecordedRequest answer() throws Exception {
        TestApp.waitFor(() -> data != null);
        assertEquals("ok", data);
        return server.takeRequest();
    }

    @Test
    public void getSendsQueryAndHeaders() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"msg\":\"\",\"data\":\"ok\"}"));
        Map<String, String> map = new HashMap<>();
        map.put("orderno", "A 1");
        OkUtil.get("/api/order/info", map, callback());

        RecordedRequest request = answer();
        assertEquals("GET", request.getMethod());
        assertEquals("/apis/api/order/info?orderno=A%201", request.getPath());
        assertEquals("token-1", request.getHeader("Authorization"));
        assertEquals("android", request.getHeader("platform"));
        assertEquals("driver", request.getHeader("usertype"));
    }

    @Test
    public void postSendsJsonBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"msg\":\"\",\"data\":\"ok\"}"));
        Map<String, String> map = new HashMap<>();
        map.put("phone", "13800000000");
        OkUtil.post("/api/user/sjmmLogin", map, callback());

        RecordedRequest request = answer();
        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{\"phone\":\"13800000000\"}", request.getBody().readUtf8());
    }

    @Test
    public void uploadSendsMultipartFile() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"msg\":\"\",\"data\":\"ok\"}"));
        File file = File.createTempFile("pic", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("picture-bytes".getBytes("UTF-8"));
        }
        Map<String, String> map = new HashMap<>();
        map.put("type", "A");
        OkUtil.upload("/common/uploads/auth", map, "file", file, callback());

        RecordedRequest request = answer();
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        String body = request.getBody().readUtf8();
        assertTrue(body.contains("name=\"type\""));
        assertTrue(body.contains("name=\"file\"; filename=\"" + file.getName() + "\""));
        assertTrue(body.contains("picture-bytes"));
    }
}
