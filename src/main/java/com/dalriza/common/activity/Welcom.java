/*
 * Opens the activity class held in CommonApp.mainActivity and finishes itself at once, so Back
 * from that page does not return here.
 */
package com.dalriza.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalriza.common.CommonApp;

/**
 * 欢迎页：直接进入主页面并关闭自己（App.onFilter 不让它侧滑返回）
 */
public class Welcom extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, CommonApp.mainActivity));
        finish();
    }
}
