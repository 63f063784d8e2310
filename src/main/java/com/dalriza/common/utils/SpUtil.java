/*
 * Reads and writes simple values in one private SharedPreferences file through a lazily created
 * singleton. Getters return fixed defaults for missing keys, so callers never see null. Every
 * write uses apply(), so a read right after sees the new value in memory while the disk write
 * finishes in the background.
 */
package com.dalriza.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalriza.common.CommonApp;

/**
 * SharedPreferences 存取（CommonApp.mInstance 的 "config" 文件）
 */
public class SpUtil {
    private static final String FILE_NAME = "config";
    private static SpUtil instance;

    private SpUtil() {
    }

    /**
     * synchronized keeps two threads from each creating an instance on first use.
     */
    public static synchronized SpUtil getInstance() {
        if (instance == null) {
            instance = new SpUtil();
        }
        return instance;
    }

    /**
     * Looked up on each use, so the values always belong to the current application instance.
     */
    private SharedPreferences sp() {
        return CommonApp.mInstance.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 不存在时返回 ""（不返回null，调用方直接 equals）
     */
    public String getStringValue(String key) {
        return sp().getString(key, "");
    }

    public void setStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * 不存在时返回 false
     */
    public boolean getBooleanValue(String key) {
        return sp().getBoolean(key, false);
    }

    public void setBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * 不存在时返回 0
     */
    public long getLongValue(String key) {
        return sp().getLong(key, 0);
    }

    public void setLongValue(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * All keys are removed in one editor and one apply; with no keys an empty edit is applied.
     */
    public void removeValue(String... keys) {
        SharedPreferences.Editor editor = sp().edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
