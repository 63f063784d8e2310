package com.ralrerex.driver.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 地图应用工具
 */
public class MapUtil {

    /**
     * Whether the app with this package name (a map app: Baidu, AMap, Tencent) is installed.
     * Android 11 and later answer only for packages the manifest's &lt;queries&gt; names.
     */
    public static boolean isInstallApk(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
