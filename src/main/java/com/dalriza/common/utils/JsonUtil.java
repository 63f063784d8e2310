package com.dalriza.common.utils;

import com.google.gson.Gson;

public class JsonUtil {

    /**
     * json 转对象；json 为 null 或空时返回 null，格式错误时抛 JsonSyntaxException
     */
    public static <T> T toBean(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }
}
