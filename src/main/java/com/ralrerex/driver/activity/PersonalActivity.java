/*
 * Shows the signed-in driver's avatar and phone from the cached user in UserUtil. initData draws
 * the cache right away. onResume then loads profileDriver, writes it into the cache and draws
 * again. Returning from the avatar or phone screens resumes this activity, so the edited values
 * show.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.UserBean;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    String pic;
    /**
     * Last user read from UserUtil; showUser replaces it on each call.
     */
    UserBean userBean;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

    }

    @Override
    protected void initData() {
        // Shows cached data at once, before the profile request in onResume answers.
        showUser();
    }


    @OnClick({R.id.ll_avatar, R.id.ll_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_avatar:
                ActivityRouter.startActivity(this,AvatarActivity.class);
                break;
            case R.id.ll_phone:
                ActivityRouter.startActivity(this,ChangePhoneActivity.class);
                break;
        }
    }

    private void showUser() {
        userBean = UserUtil.getInstance().getUserBean();
        pic = userBean.getPic();
        // A null or empty pic skips image loading and leaves the avatar view as the layout set it.
        if (pic!=null&&!pic.equals("")){
            GlideUtil.showImgCircle(mContext, pic, iv_avatar);
        }
        tv_phone.setText(userBean.getPhone());
    }

    private void getProfile() {
        Map<String, String> map = new HashMap<>();
        OkUtil.get("/api/user/profileDriver", map, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> responseBean) {
                // The cache is updated before showUser, because showUser reads from the cache, not
                // from the response.
                UserUtil.getInstance().updateUserBean(responseBean.getData());
                showUser();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, including the first, so initData's cached view is soon
        // replaced.
        getProfile();
    }
}
