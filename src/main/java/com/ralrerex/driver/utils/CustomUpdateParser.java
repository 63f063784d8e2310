/*
 * Turns the server's version-check JSON into an XUpdate UpdateEntity and decides whether a prompt
 * should appear. Gson decodes a ResponseBean wrapping a VersionBean. The top activity and a stored
 * day stamp in SpUtil decide whether the prompt is held back for the day. As a side effect, the
 * customer APK URL from the same response is copied into App.CustomerAPKURL. Because isAsyncParser
 * returns false, only the synchronous parseJson does the work, and the callback variant is left
 * empty.
 */
package com.ralrerex.driver.utils;

import com.ralrerex.driver.App;
import com.ralrerex.driver.activity.SettingActivity;
import com.ralrerex.driver.bean.VersionBean;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.utils.AppManager;
import com.dalriza.common.utils.AppUtil;
import com.dalriza.common.utils.SpUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.Calendar;

public class CustomUpdateParser implements IUpdateParser {
        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            // The TypeToken keeps the generic argument, so data is decoded as a VersionBean. When
            // data is absent, the method skips to the final return and gives back null.
            ResponseBean<VersionBean> response = new Gson().fromJson(json, new TypeToken<ResponseBean<VersionBean>>() {}.getType());
            VersionBean versionBean = response.getData();
            if (versionBean != null) {


                //判断当前是否处于设置页
                boolean isSettingPage = true;
                // The suppression rule depends on which activity is currently on top, as reported
                // by AppManager.
                String className = AppManager.getAppManager().currentActivity().getComponentName().getClassName();
                if (!className.equals(SettingActivity.class.getName())) {
                    isSettingPage = false;
                }

                //不在设置页时，同一版本一天内只提示一次；设置页每次都提示
                boolean isUpdate = true;
                if (!isSettingPage) {//非设置页
                    int dayOfYear = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                    // The version string and the day number are joined as text and then parsed.
                    // For example, version "25" on day 40 gives "2540", which becomes 2540L. The
                    // stamp is saved on the first check of the day even when no newer version
                    // exists.
                    long time = Long.parseLong(versionBean.getDriverAndroidVersionNum() + dayOfYear);
                    if (SpUtil.getInstance().getLongValue(Constants.KEY_NEW_VERSION_UPDATE) == time) {
                        isUpdate = false;
                    } else {
                        SpUtil.getInstance().setLongValue(Constants.KEY_NEW_VERSION_UPDATE, time);
                    }
                }

                String isForcedUpdate = versionBean.getDriverAndroidIsForceupdate();
                boolean isForce = false;
                // Only the exact string "1" marks a forced update; any other value, including
                // null, leaves isForce false.
                if ("1".equals(isForcedUpdate)) {
                    isForce = true;
                }


                App.CustomerAPKURL = versionBean.getCustomerAndroidDownload();
                // The server's version code is compared with the installed versionCode. A
                // non-numeric version string makes Integer.parseInt throw, and parseJson passes
                // that exception out.
                boolean isNeedUpdate = Integer.parseInt(versionBean.getDriverAndroidVersionNum()) > AppUtil.getVersionCode(App.mInstance);
                // A forced update overrides the daily suppression. For example, a second check on
                // the same day with a newer version that is not forced gives hasUpdate false, but
                // a forced one still gives true.
                if (!isNeedUpdate || (isUpdate == false && !isForce)) {
                    isNeedUpdate = false;
                }
                // Setting isIgnorable to false means the user is not offered the option to skip
                // this version; the size is always reported as 0.
                return new UpdateEntity()
                        .setHasUpdate(isNeedUpdate)
                        .setIsIgnorable(false)
                        .setForce(isForce)
                        .setVersionCode(Integer.parseInt(versionBean.getDriverAndroidVersionNum()))
                        .setVersionName(versionBean.getDriverAndroidVersionName())
                        .setUpdateContent(versionBean.getDriverAndroidLog())
                        .setDownloadUrl(versionBean.getDriverAndroidDownload())
                        .setSize(0);
            }
            return null;
        }


    /**
     * Left empty because isAsyncParser returns false, so the synchronous parseJson is the one
     * meant to be used.
     */
    @Override
    public void parseJson(String json, IUpdateParseCallback callback) throws Exception {

    }

        @Override
        public boolean isAsyncParser() {
            return false;
        }
}
