/*
 * Lets the user choose a WeChat wallet or a bank card to receive a withdrawal of the amount passed
 * in extras, and then sends the request to the server. initView reads both bindings and the
 * display texts from extras, then draws both account rows. Tapping a row selects that account if
 * it is bound, or starts binding it: WeChat authorization through ShareSDK, or CardActivity with
 * request code 11. The apply button first opens a second-password check in SecPswdOldActivity with
 * request code 1, and onActivityResult calls submit only when that check returns RESULT_OK. A new
 * binding replaces weiXinBean or bankCardBean, redraws and selects its row, and is posted as an
 * event.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.BankCardBean;
import com.ralrerex.driver.bean.WeiXinBean;
import com.ralrerex.driver.utils.Constants;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TiBaoZhengJin extends BaseActivity {

    @BindView(R.id.rg_type)
    RadioGroup rg_type;//radiogroup
    @BindView(R.id.tv_wx_title)
    TextView tv_wx_title;//微信昵称。点击绑定
    @BindView(R.id.tv_wx_add_note)
    TextView tv_wx_add_note;//绑定微信钱包进行转账
    @BindView(R.id.tv_wx_code)
    TextView tv_wx_code;//openid
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;//单选框
    @BindView(R.id.tv_card_title)
    TextView tv_card_title;//银行名称。点击绑定
    @BindView(R.id.tv_bank_add_note)
    TextView tv_bank_add_note;//绑定银行卡进行转账。
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.rb_card)
    RadioButton rb_card;//单选框
    @BindView(R.id.tv_note_2)
    TextView tv_note_2;//转账时效提示
    @BindView(R.id.tv_phone)
    TextView tv_phone;//联系电话
    @BindView(R.id.tv_time)
    TextView tv_time;//工作时间

    /**
     * Parsed as a double only for the 3000 check; it is sent to the server as the original string.
     */
    String money;//提现金额

    /**
     * Current card binding: null or an empty number means unbound. It is replaced by the result of
     * CardActivity.
     */
    BankCardBean bankCardBean;
    /**
     * Current WeChat binding, counted as bound only when its openId is non-empty. It is replaced
     * after a successful bind upload.
     */
    WeiXinBean weiXinBean;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_tibaozhengjin;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        // Either bean may be absent from extras, so both can be null here; showWX and showCard
        // test for that.
        weiXinBean = (WeiXinBean) extras.getSerializable("weiXinBean");
        bankCardBean = (BankCardBean) extras.getSerializable("bankCardBean");
        money = extras.getString("money", "");
        tv_note_2.setText(extras.getString("transfer_time_info", ""));
        tv_phone.setText(extras.getString("phone", ""));
        tv_time.setText("•工作时间：" + extras.getString("time", ""));
        // Only showWX checks a radio button, so on open a bound WeChat account is preselected,
        // while a bound card alone leaves nothing selected.
        showWX();
        showCard();

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_ok, R.id.ll_wx, R.id.ll_card, R.id.ll_phone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                //立即申请
                if (rg_type.getCheckedRadioButtonId() == -1) {
                    ToastUtil.show("请选择到账账户");
                    return;
                }
                // Card payout needs at least 3000. For example, money "2500" with rb_card checked
                // stops here, while "3000", or any amount with WeChat, goes on.
                if (Double.parseDouble(money) < 3000 && rg_type.getCheckedRadioButtonId() == R.id.rb_card) {
                    ToastUtil.show("3000元以下金额请使用微信提现");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putBoolean("verifySecPSWD", true);
                // Request code 1 links the password result to submit in onActivityResult; nothing
                // is sent until it returns RESULT_OK.
                ActivityRouter.startActivityForResult((Activity) mContext, SecPswdOldActivity.class, 1, bundle);
                break;
            case R.id.ll_wx:
                // A bound account is only selected. An unbound one starts binding, and its row is
                // selected after the bind succeeds.
                if (weiXinBean != null && !TextUtils.isEmpty(weiXinBean.getOpenId())) {
                    rg_type.check(R.id.rb_wx);
                } else {
                    //绑定微信钱包
                    wxBind();
                }
                break;
            case R.id.ll_card:
                //已绑定银行卡
                if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getNumber())) {
                    rg_type.check(R.id.rb_card);
                } else {
                    //绑定银行卡
                    Bundle card = new Bundle();
                    // The current bean, which may be null, goes to CardActivity; the new card
                    // comes back under the same key with request code 11.
                    card.putSerializable("bankCardBean", bankCardBean);
                    ActivityRouter.startActivityForResult((Activity) mContext, CardActivity.class, 11, card);
                }
                break;
            case R.id.ll_phone:
                PhoneUtil.call(mContext, tv_phone.getText().toString());
                break;
        }
    }

    /**
     * 提交申请
     */
    private void submit() {
        Map<String, String> param = new HashMap<>();
        // The request marks WeChat as payType 2 and a bank card as payType 1.
        if (rb_wx.isChecked()) {
            //微信
            param.put("payType", "2");
        } else if (rb_card.isChecked()) {
            //银行卡
            param.put("payType", "1");
        }
        param.put("money", money);
        OkUtil.post("/withdraw/depositWithdraw", param, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> data) {
                ToastUtil.show("已提交申请，请等待审核通过");
                // RESULT_OK tells the calling screen the application was sent before this screen
                // closes.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * 显示微信绑定状态
     */
    public void showWX() {
        // Bound means a non-null bean with a non-empty openId. The nickname and openId are then
        // shown, the add hint is hidden and rb_wx is checked.
        if (weiXinBean != null && !TextUtils.isEmpty(weiXinBean.getOpenId())) {
            tv_wx_title.setText("微信昵称:" + weiXinBean.getWxNickName());
            tv_wx_code.setText("openID:" + weiXinBean.getOpenId());
            tv_wx_code.setVisibility(View.VISIBLE);
            tv_wx_add_note.setVisibility(View.GONE);
            rg_type.check(R.id.rb_wx);
        } else {
            tv_wx_title.setText("绑定微信钱包");
            tv_wx_code.setVisibility(View.GONE);
            tv_wx_add_note.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the card row only when a card number exists; nothing is reset otherwise, so the
     * layout's own texts stay.
     */
    public void showCard() {
        if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getNumber())) {
            tv_card_title.setText(bankCardBean.getBankname());
            tv_card_name.setText("用户名：" + bankCardBean.getName());
            tv_card_num.setText("卡号：" + bankCardBean.getNumber());
            tv_bank_name.setText("开户行：" + bankCardBean.getSubbranch());
            tv_bank_add_note.setVisibility(View.GONE);
            tv_card_name.setVisibility(View.VISIBLE);
            tv_card_num.setVisibility(View.VISIBLE);
            tv_bank_name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 绑定微信钱包
     */
    public void wxBind() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // If WeChat is not available on the device, binding stops with a toast.
        if (!wechat.isClientValid()) {
            ToastUtil.show("您未安装微信");
            return;
        }
        if (wechat.isAuthValid()) {
            //清除指定平台的授权信息
            wechat.removeAccount(true);
        }
        //使用SSO授权，通过客户端授权
        wechat.SSOSetting(false);
        //设置监听
        wechat.setPlatformActionListener(new PlatformActionListener() {
            //授权完成的回调
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {
                //上传获得的openid和昵称
                Map<String, String> param = new HashMap<>();
                // openid and nickname come from the ShareSDK user info map; the same keys fill the
                // new bean once the server accepts them.
                param.put("openid", (String) userInfo.get("openid"));
                param.put("nickName", (String) userInfo.get("nickname"));
                OkUtil.post("/wechat/setWxAppOpenid", param, new JsonCallback<ResponseBean<JSONObject>>() {
                    @Override
                    public void onSuccess(ResponseBean<JSONObject> data) {
                        // The local bean is replaced only after the upload succeeds, so a failed
                        // upload leaves the earlier state shown.
                        weiXinBean = new WeiXinBean();
                        weiXinBean.setWxNickName((String) userInfo.get("nickname"));
                        weiXinBean.setOpenId((String) userInfo.get("openid"));
                        showWX();
                        rg_type.check(R.id.rb_wx);
                        // Event ACTION_WECHAT_BIND carries the new WeChat binding out of this
                        // screen; ACTION_BANK_CARD_BIND is used for a new card.
                        postEvent(new MessageEvent<>(Constants.ACTION_WECHAT_BIND, weiXinBean));
                    }

                    @Override
                    public Context showLoadingDialog() {
                        return mContext;
                    }
                });

            }

            //授权错误
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors are only printed: the row stays as it was and the user sees no message.
                throwable.printStackTrace();
            }

            //取消了授权
            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        // showUser starts the authorization and fetches the user's info, which arrives in
        // onComplete above.
        wechat.showUser(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                submit();
            } else if (requestCode == 11) {
                // The card screen returns the bound card under the key bankCardBean. It becomes
                // the current card, is selected and is posted as ACTION_BANK_CARD_BIND.
                bankCardBean = (BankCardBean) data.getSerializableExtra("bankCardBean");
                showCard();
                rg_type.check(R.id.rb_card);
                postEvent(new MessageEvent<>(Constants.ACTION_BANK_CARD_BIND, bankCardBean));
            }
        }
    }
}
