package com.ralrerex.driver.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat checks through the OpenSDK.
 */
public class WeChatUtils {

    /**
     * True when the WeChat app is installed, as the OpenSDK finds it; pay and sign-in need it.
     */
    public static boolean isWeChatAppInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, null).isWXAppInstalled();
    }
}
