/*
 * Runs the withdrawal screen for a driver's wallet balance. initView reads the account bean and
 * three payout-account beans from the launch extras, fills in the notes and service info, and
 * draws the WeChat, Alipay and bank-card rows. Tapping an unbound row starts its bind flow: WeChat
 * login through ShareSDK, Alipay auth on a worker thread that reports back through mHandler, or
 * CardActivity for a card. A successful bind updates the bean and redraws its row. Confirming
 * checks the amount and opens SecPswdOldActivity with request code 1. Only a RESULT_OK reply to
 * that request reaches submit, which posts the withdrawal and finishes with RESULT_OK.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alipay.sdk.app.AuthTask;
import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.AccountBean;
import com.ralrerex.driver.bean.AliBean;
import com.ralrerex.driver.bean.AliInfoBean;
import com.ralrerex.driver.bean.AliInfoOkBean;
import com.ralrerex.driver.bean.AuthResult;
import com.ralrerex.driver.bean.BankCardBean;
import com.ralrerex.driver.bean.WeiXinBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.OrderInfoUtil2_0;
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

public class TiXianActivity extends BaseActivity {

    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_note_1)
    TextView tv_note_1;
    @BindView(R.id.tv_note_2)
    TextView tv_note_2;

    @BindView(R.id.rg_type)
    RadioGroup rg_type;
    @BindView(R.id.tv_wx_title)
    TextView tv_wx_title;
    @BindView(R.id.tv_wx_add_note)
    TextView tv_wx_add_note;
    @BindView(R.id.tv_wx_code)
    TextView tv_wx_code;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;
    @BindView(R.id.tv_ali_title)
    TextView tv_ali_title;
    @BindView(R.id.tv_ali_add_note)
    TextView tv_ali_add_note;
    @BindView(R.id.tv_ali_code)
    TextView tv_ali_code;
    @BindView(R.id.rb_ali)
    RadioButton rb_ali;
    @BindView(R.id.tv_card_title)
    TextView tv_card_title;
    @BindView(R.id.tv_bank_add_note)
    TextView tv_bank_add_note;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.rb_card)
    RadioButton rb_card;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Must be present in the extras, since initView dereferences it at once. Its wallet_balance
     * string is parsed as a double when confirming, so it has to hold a number.
     */
    AccountBean accountBean;
    /**
     * These three may be null or lack their id. The matching row then shows its add note, and
     * tapping it starts binding instead of selecting the row.
     */
    WeiXinBean weiXinBean;
    AliBean aliBean;
    BankCardBean bankCardBean;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        // getSerializable returns null for a missing key, and the show methods accept null. Only
        // accountBean has to be supplied.
        weiXinBean =(WeiXinBean) extras.getSerializable("weiXinBean");
        aliBean =(AliBean) extras.getSerializable("aliBean");
        bankCardBean =(BankCardBean) extras.getSerializable("bankCardBean");
        accountBean = (AccountBean) extras.getSerializable("accountBean");
        tv_total_money.setText(accountBean.getWallet_balance());
        tv_note_1.setText(accountBean.getWithdrawal_fee_info());
        tv_note_2.setText(accountBean.getTransfer_time_info());
        tv_phone.setText(accountBean.getWithdrawal_service_phone());
        tv_time.setText("•工作时间："+accountBean.getWithdrawal_service_time());
        // Each bound show method checks its own radio button, so the order matters. With both
        // WeChat and Alipay bound, Alipay ends up checked because showALi runs later. showCard
        // selects nothing.
        showWX();
        showALi();
        showCard();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tixian;
    }

    @Override
    protected void initData() {

    }

    /**
     * All six views reach this method through the binding class. A bound row only selects its
     * radio button, and an unbound row starts the matching bind flow instead.
     */
    @OnClick({R.id.tv_ok, R.id.tv_total,R.id.ll_wx,R.id.ll_ali,R.id.ll_card,R.id.ll_phone})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Checks run in this order and stop at the first failure with a toast: empty or
                // non-numeric amount (such as "."), amount above balance, no account chosen, bank
                // card under 3000. Amount and balance are compared as doubles, so "150.5" against
                // a balance of "120" is refused.
                String money = et_money.getText().toString().trim();
                // Accepts forms such as 12, 12., 12.5 and .5. Signs and exponents are refused, so
                // the parseDouble calls below cannot throw on money.
                if (TextUtils.isEmpty(money) || !money.matches("\\d+\\.?\\d*|\\.\\d+")){
                    ToastUtil.show("请输入提现金额");
                    return;
                }
                if (Double.parseDouble(money)>Double.parseDouble(accountBean.getWallet_balance())){
                    ToastUtil.show("可提现金额不足");
                    return;
                }
                // RadioGroup returns -1 when no button in the group is checked.
                if (rg_type.getCheckedRadioButtonId()==-1){
                    ToastUtil.show("请选择到账账户");
                    return;
                }

                // Example: 2500 with rb_card checked is stopped here, while 2500 with rb_wx or
                // rb_ali goes on to the password screen.
                if (Double.parseDouble(money)<3000&&rg_type.getCheckedRadioButtonId()==R.id.rb_card){
                    ToastUtil.show("3000元以下金额请使用微信提现");
                    return;
                }
                Bundle bundle=new Bundle();
                // The flag is read by SecPswdOldActivity. Request code 1 is matched in
                // onActivityResult, where RESULT_OK leads to submit.
                bundle.putBoolean("verifySecPSWD",true);
                ActivityRouter.startActivityForResult((Activity) mContext, SecPswdOldActivity.class,1, bundle);
                break;
            case R.id.tv_total:
                // Puts the full balance string in the field. Confirming then compares two equal
                // values, which passes the balance check.
                et_money.setText(accountBean.getWallet_balance());
                break;
            case R.id.ll_wx:
                if (weiXinBean==null||TextUtils.isEmpty(weiXinBean.getOpenId())){
                    wxBind();
                }else {
                    rg_type.check(R.id.rb_wx);
                }

                break;
            case R.id.ll_ali:
                if (aliBean==null||TextUtils.isEmpty(aliBean.getAliUserId())){
                    aliShouQuan();
                }else {
                    rg_type.check(R.id.rb_ali);
                }

                break;
            case R.id.ll_card:
                // The current bean, possibly null, is handed to CardActivity. Request code 11
                // brings the edited card back in onActivityResult.
                if (bankCardBean==null||TextUtils.isEmpty(bankCardBean.getNumber())){
                    bundle=new Bundle();
                    bundle.putSerializable("bankCardBean",bankCardBean);
                    ActivityRouter.startActivityForResult((Activity) mContext, CardActivity.class,11, bundle);
                }else {
                    rg_type.check(R.id.rb_card);
                }

                break;
            case R.id.ll_phone:
                // Dials whatever text initView placed in tv_phone, taken from the account's
                // service phone.
                PhoneUtil.call(mContext,tv_phone.getText().toString());
                break;

        }

    }

    /**
     * Reached only after the password screen returns RESULT_OK. It sends the trimmed amount, and
     * payType is 2 when rb_wx is checked or 1 when rb_card is checked.
     */
    public void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("money", et_money.getText().toString().trim());
        if (rb_wx.isChecked()){
            map.put("payType","2");
        }else if (rb_card.isChecked()){
            map.put("payType","1");
        }
        OkUtil.post("/withdraw/driverWithdraw", map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> objectResponseBean) {
                ToastUtil.show("已提交申请，请等待审核通过");
                // Tells the calling screen that a request was filed before this screen closes.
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
     * 获取对应的账号信息
     */
    public void getDataALi(){
        // Runs after aliBind succeeds. It reloads the Alipay binding from the server and redraws
        // the row from the server's copy. The null map means the request carries no parameters.
        OkUtil.post("/alipay/getAliInfo", null, new JsonCallback<ResponseBean<AliBean>>() {
            @Override
            public void onSuccess(ResponseBean<AliBean> response) {
                aliBean = response.getData();
                showALi();
            }
        });
    }

    /**
     * A non-empty openId counts as bound, and a bound account also becomes the selected payout
     * row. An unbound one shows the add note and leaves the selection alone.
     */
    public void showWX(){
        if (weiXinBean != null && !TextUtils.isEmpty(weiXinBean.getOpenId())){
            tv_wx_title.setText("微信昵称:"+weiXinBean.getWxNickName());
            tv_wx_code.setText("openID:"+weiXinBean.getOpenId());
            tv_wx_code.setVisibility(View.VISIBLE);
            tv_wx_add_note.setVisibility(View.GONE);
            rg_type.check(R.id.rb_wx);
        }else {
            tv_wx_title.setText("绑定微信钱包");
            tv_wx_code.setVisibility(View.GONE);
            tv_wx_add_note.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Follows the same rule as showWX, with a non-empty aliUserId as the test for bound.
     */
    public void showALi(){
        if (aliBean != null && !TextUtils.isEmpty(aliBean.getAliUserId())){
            tv_ali_title.setText("支付宝昵称:"+aliBean.getAliNickName());
            tv_ali_code.setText("userID:"+aliBean.getAliUserId());
            tv_ali_code.setVisibility(View.VISIBLE);
            tv_ali_add_note.setVisibility(View.GONE);
            rg_type.check(R.id.rb_ali);
        }else {
            tv_ali_title.setText("绑定支付宝钱包");
            tv_ali_code.setVisibility(View.GONE);
            tv_ali_add_note.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-empty card number counts as bound. Unlike the other two rows, this never changes the
     * radio selection, and an unbound card leaves the row as it is.
     */
    public void showCard(){
        if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getNumber())){
            tv_card_title.setText(bankCardBean.getBankname());
            tv_card_name.setText("用户名："+bankCardBean.getName());
            tv_card_num.setText("卡号："+bankCardBean.getNumber());
            tv_bank_name.setText("开户行："+bankCardBean.getSubbranch());
            tv_bank_add_note.setVisibility(View.GONE);
            tv_card_name.setVisibility(View.VISIBLE);
            tv_card_num.setVisibility(View.VISIBLE);
            tv_bank_name.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Logs into WeChat through ShareSDK to read the user's openid and nickname, then stores them
     * on the server.
     */
    public void wxBind(){

        Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        if (!platform.isClientValid()) {
            ToastUtil.show("您未安装微信");
            return;
        }
        // Removing a saved authorization forces a fresh login, so the openid belongs to the
        // account the user picks now.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {

            @Override
            public void onComplete(Platform platform, int action, final HashMap<String, Object> userInfo) {

                // openid and nickname are stored on the server first. The local bean, row and
                // selection change only after the server accepts them, and event ACTION_WECHAT_BIND
                // then announces the new binding.
                Map<String, String> params = new HashMap<>();
                params.put("openid", (String) userInfo.get("openid"));
                params.put("nickName", (String) userInfo.get("nickname"));
                OkUtil.post("/wechat/setWxAppOpenid", params, new JsonCallback<ResponseBean<JSONObject>>() {
                    @Override
                    public void onSuccess(ResponseBean<JSONObject> responseBean) {
                        weiXinBean = new WeiXinBean();
                        weiXinBean.setWxNickName((String) userInfo.get("nickname"));
                        weiXinBean.setOpenId((String) userInfo.get("openid"));
                        showWX();
                        rg_type.check(R.id.rb_wx);
                        postEvent(new MessageEvent<WeiXinBean>(Constants.ACTION_WECHAT_BIND, weiXinBean));
                    }

                    @Override
                    public Context showLoadingDialog() {
                        return mContext;
                    }
                });
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // Errors and cancellations show the user nothing, and the row stays unbound.
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        // Passing null asks for the logged-in user's own profile, and that result arrives in
        // onComplete above.
        platform.showUser(null);
    }

    /**
     * 调用支付宝授权接口
     */
    private void aliShouQuan(){
        Map<String, String> params = new HashMap<>();
        OkUtil.get("/api/Withdraw/getAliAuthParams",params, new JsonCallback<ResponseBean<AliInfoBean>>() {
            @Override
            public void onSuccess(ResponseBean<AliInfoBean> aliInfoBeanResponseBean) {

                // The server supplies the pid, app id, target id and sign type. These two helpers
                // turn them into the auth string handed to the Alipay SDK.
                Map<String, String> authInfoMap = OrderInfoUtil2_0.buildAuthInfoMap(aliInfoBeanResponseBean.getData().getPid(),aliInfoBeanResponseBean.getData().getApp_id(),aliInfoBeanResponseBean.getData().getTarget_id(),aliInfoBeanResponseBean.getData().getSign_type());
                String info = OrderInfoUtil2_0.buildOrderParam(authInfoMap);

                // authV2 blocks until the user finishes in Alipay, so it runs on a new thread. The
                // raw result map goes to mHandler, which reads it on the thread that created the
                // handler.
                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        AuthTask authTask = new AuthTask(TiXianActivity.this);
                        Map<String, String> result = authTask.authV2(info, true);
                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 在子线程中发起授权
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }
        });

    }

    /**
     * Tag shared by the auth thread and mHandler to mark an auth result.
     */
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Built with the no-argument constructor, so it is tied to the looper of the thread that
     * constructs the activity. handleMessage runs there, which lets it update views and call
     * aliBind.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();


                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        aliBind(authResult);
                    } else {
                        // 其他状态值则为授权失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.show("系统异常");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("取消授权");
                        }else if (TextUtils.equals(resultStatus, "6002")) {
                            ToastUtil.show("网络连接出错");
                        }
                    }
                    break;
                }

                default:
                    break;
            }
        }
    };


    /**
     * 绑定支付宝账号
     */
    private void aliBind(AuthResult authResult) {
        // The user id, auth code and open id from the SDK result are sent to the server to be
        // stored.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("ali_user_id", authResult.getUserId());
        mapParams.put("ali_auth_code", authResult.getAuthCode());
        mapParams.put("ali_open_id", authResult.getAlipayOpenId());

        OkUtil.post("/alipay/setAlipayBindInfo", mapParams, new JsonCallback<ResponseBean<AliInfoOkBean>>() {
            @Override
            public void onSuccess(ResponseBean<AliInfoOkBean> response) {
                ToastUtil.show("成功");
                // The row is redrawn from what the server returns rather than from authResult.
                getDataALi();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result code, such as backing out of the password screen, submits nothing and
        // changes nothing.
        if (resultCode==RESULT_OK){

            switch (requestCode) {
                case 1:
                    // The password was verified, so the withdrawal is sent now.
                    submit();
                    break;
                case 11:
                    // The returned bean replaces the current one, and event ACTION_BANK_CARD_BIND
                    // passes it on to other listeners.
                    bankCardBean = (BankCardBean) data.getSerializableExtra("bankCardBean");
                    showCard();
                    // Checked here explicitly because showCard never changes the selection.
                    rg_type.check(R.id.rb_card);
                    postEvent(new MessageEvent<BankCardBean>(Constants.ACTION_BANK_CARD_BIND,  bankCardBean));
                    break;
            }

        }



    }
}
