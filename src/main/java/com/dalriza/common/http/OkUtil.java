/*
 * Static helpers that send OkGo requests to CommonApp.HOST plus an API path, tagging each with
 * that path so cancel(api) stops every pending request for it. GET passes the map as query
 * parameters, POST sends it as a JSON body, and upload sends form fields plus one file.
 */
package com.dalriza.common.http;

import com.dalriza.common.CommonApp;
import com.dalriza.common.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OkUtil {

    public static <T> void get(String api, Map<String, String> map, Callback<T> callback) {
        GetRequest<T> getRequest = OkGo.<T>get(CommonApp.HOST + api)
                .tag(api);
        getRequest.params(map)
                .execute(callback);
    }

    @SuppressWarnings("unchecked")
    public static <T> void post(String api, Map<String, String> map, Callback<T> callback) {
        // A null map is sent as an empty JSON object.
        if (map == null) {
            map = new HashMap<>();
        }
        PostRequest<T> postRequest = OkGo.<T>post(CommonApp.HOST + api)
                .tag(api);
        postRequest.upJson(new JSONObject(map))
                .execute(callback);
    }

    /**
     * 文件上传    键值对方式:接受的File类型的参数
     */
    @SuppressWarnings("unchecked")
    public static <T> void upload(String api, Map<String, String> map, String fileKey, File file, Callback<T> callback) {
        PostRequest<T> postRequest = OkGo.<T>post(CommonApp.HOST + api)
                .tag(api);
        postRequest.params(map).params(fileKey, file)
                .execute(callback);
    }

    public static <T> void request(String api, String method, Map<String, String> map, Callback<T> callback) {
        // The method name is case-insensitive; anything other than GET or POST only shows a toast,
        // and the callback is never invoked.
        switch (method.toUpperCase()) {
            case "GET":
                get(api, map, callback);
                break;
            case "POST":
                post(api, map, callback);
                break;
            default:
                ToastUtil.show("不支持的请求方式：" + method.toUpperCase());
        }
    }

    /**
     * Tags are the raw api strings, so this must be given the same path that was used to send the
     * request.
     */
    public static void cancel(String api) {
        OkGo.getInstance().cancelTag(api);
    }
}
