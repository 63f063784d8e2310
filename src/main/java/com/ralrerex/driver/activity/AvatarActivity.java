/*
 * Lets the user replace their avatar. It shows the current picture from the cached user, and the
 * confirm button opens UpdateImageUtil's crop selector. The returned URL is posted to the server.
 * Once the server accepts it, the local cropped file is shown in place of the old image.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.UserBean;
import com.ralrerex.driver.utils.OnUpdateImgListener;
import com.ralrerex.driver.utils.UpdateImageUtil;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AvatarActivity extends BaseActivity {
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    UserBean userBean;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        userBean = UserUtil.getInstance().getUserBean();
        String url = userBean.getPic();
        // A null or empty pic leaves the image view as laid out.
        if (url != null && !url.equals("")) {
            GlideUtil.showImg(this, url, iv_avatar);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_avatar;
    }

    @OnClick(R.id.tv_ok)
    public void onClick(View view) {
        // The selector opens only if ClickUtils.isFastClick passes, so repeated taps are filtered.
        if (view.getId() == R.id.tv_ok && ClickUtils.isFastClick()) {
            // The selector takes an Activity, so the stored context is cast here.
            UpdateImageUtil.getInstance().startSelectorWithCrop((Activity) mContext, "face", new OnUpdateImgListener() {
                @Override
                public void onSuccess(String pathUrl, File file) {
                    changeAvatar(pathUrl, file);
                }
            });
        }
    }

    private void changeAvatar(String url, File file) {
        Map<String, String> map = new HashMap<>();
        map.put("pic", url);
        OkUtil.post("/api/user/picSubmit", map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> bean) {
                // The view is updated from the local file, not the URL, and only after the server
                // accepts the change.
                GlideUtil.showImg(mContext, file, iv_avatar);
                ToastUtil.show("成功");
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }
}
