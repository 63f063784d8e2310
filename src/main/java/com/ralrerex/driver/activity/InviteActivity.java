/*
 * Invitation screen. It fetches invite info once at start, then shows the QR code, the invited
 * count, the successful count and the reward total. The share button opens ShareSDK's OnekeyShare
 * panel with the invite URL, plus an extra "复制链接" entry that copies the URL. Tapping either
 * statistics row opens MingxiActivity on the award-details endpoint. inviteBean stays null until
 * the fetch succeeds, and sharing is refused until then.
 */
package com.ralrerex.driver.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.InviteBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.ToastUtil;
import com.mob.MobSDK;

import java.util.HashMap;

/**
 * 邀请界面
 */
public class InviteActivity extends BaseActivity {
    @BindView(R.id.iv_qr_code)
    ImageView iv_qr_code;
    @BindView(R.id.tv_invite_num)
    TextView tv_invite_num;
    @BindView(R.id.tv_success_num)
    TextView tv_success_num;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    /**
     * Invite data from the last successful fetch. It is null before then, and the share branch of
     * onClick checks for that.
     */
    InviteBean inviteBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
    }

    @Override
    protected void initData() {
        getData();
    }

    @OnClick({R.id.ll_success, R.id.ll_shouyi, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Guards against a tap before the network response. Every later read of inviteBean
                // in this branch relies on this check.
                if (inviteBean == null) {
                    ToastUtil.show("网络请求未完成");
                    return;
                }
                OnekeyShare oks = new OnekeyShare();
                oks.setTitle("欢迎加入冰鲜客");
                oks.setTitleUrl(inviteBean.getInvite_url());
                oks.setText("冰鲜客是一款专业的冷链物流平台，解决广大需求方和司机朋友信息不对称的问题。");
                // The share image is always the app launcher icon, decoded from this activity's
                // resources.
                oks.setImageData(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));
                oks.setUrl(inviteBean.getInvite_url());
                Bitmap enableLogo = BitmapFactory.decodeResource(MobSDK.getContext().getResources(), R.mipmap.ic_copy);
                // Adds a custom panel entry with its own icon. Its click handler shows the toast
                // first, then copies the invite URL under the clip label "URL".
                oks.setCustomerLogo(enableLogo, "复制链接", new View.OnClickListener() {
                    public void onClick(View v) {
                        ToastUtil.show("成功");
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("URL", inviteBean.getInvite_url());
                        clipboardManager.setPrimaryClip(clipData);
                    }
                });
                oks.setDisappearShareToast(true);
                // 启动分享GUI
                oks.show(MobSDK.getContext());
                break;
            case R.id.ll_success:
            // Both rows fall through to the same page. The endpoint path and the title are passed
            // in the bundle for MingxiActivity to use.
            case R.id.ll_shouyi:
                Bundle bundle = new Bundle();
                bundle.putString("url", "/api/invite/awardDetails");
                bundle.putString("title", "收益明细");
                ActivityRouter.startActivity(mContext, MingxiActivity.class, bundle);
                break;
        }
    }

    private void getData() {
        // A GET with an empty parameter map. The invite data is keyed only by the request itself.
        OkUtil.get("/api/invite/inviteInfo", new HashMap<String, String>(), new JsonCallback<ResponseBean<InviteBean>>() {
            @Override
            public void onSuccess(ResponseBean<InviteBean> bean) {
                inviteBean = bean.getData();
                GlideUtil.showImg(mContext, inviteBean.getQrcode(), iv_qr_code);
                // The counts get the suffix "人" (people) and the reward total gets "元" (yuan),
                // appended to the raw values.
                tv_invite_num.setText(inviteBean.getInvite_sum() + "人");
                tv_success_num.setText(inviteBean.getInvite_success() + "人");
                tv_amount.setText(inviteBean.getAward_total() + "元");
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }
}
