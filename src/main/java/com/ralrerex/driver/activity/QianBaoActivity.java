/*
 * Shows a driver's wallet screen with the balance, the deposit, and the WeChat, Alipay and bank
 * card accounts used to take money out. initData starts five independent requests. Each callback
 * stores one bean field and redraws its views through getDataQB's own code or the show methods.
 * onClick passes the current beans as extras to the withdrawal, deposit, card and payment screens,
 * or starts WeChat or Alipay binding. Changes come back through onActivityResult (request codes
 * 11, 12 and 13) and onEventComing, which either replace a bean and redraw or reload it from the
 * server.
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
import android.widget.ImageView;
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
import com.ralrerex.driver.bean.YaJinBean;
import com.ralrerex.driver.bean.YaJinOrderBean;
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
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QianBaoActivity extends BaseActivity {

    /**
     * Wallet summary views, filled by getDataQB.
     */
    @BindView(R.id.tv_account)
    TextView tv_account;
    @BindView(R.id.tv_unfinished)
    TextView tv_unfinished;
    @BindView(R.id.tv_waiting_withdraw)
    TextView tv_waiting_withdraw;
    @BindView(R.id.tv_note_1)
    TextView tv_note_1;
    @BindView(R.id.tv_note_2)
    TextView tv_note_2;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Deposit views, filled by getDataYJ. The text of tv_quchu also decides what a tap on it does.
     */
    @BindView(R.id.tv_baozheng)
    TextView tv_baozheng;
    @BindView(R.id.tv_waiting_bzj)
    TextView tv_waiting_bzj;
    @BindView(R.id.tv_quchu)
    TextView tv_quchu;

    /**
     * WeChat views. showWX toggles between the bound set (title, code, unbind) and the unbound set
     * (bind icon, add note).
     */
    @BindView(R.id.tv_wx_title)
    TextView tv_wx_title;
    @BindView(R.id.tv_wx_code)
    TextView tv_wx_code;
    @BindView(R.id.tv_wx_unbind)
    TextView tv_wx_unbind;
    @BindView(R.id.tv_wx_add_note)
    TextView tv_wx_add_note;
    @BindView(R.id.iv_wx_bind)
    ImageView iv_wx_bind;

    /**
     * Alipay views, toggled by showALi in the same way as the WeChat set.
     */
    @BindView(R.id.tv_ali_title)
    TextView tv_ali_title;
    @BindView(R.id.tv_ali_code)
    TextView tv_ali_code;
    @BindView(R.id.tv_ali_unbind)
    TextView tv_ali_unbind;
    @BindView(R.id.tv_ali_add_note)
    TextView tv_ali_add_note;
    @BindView(R.id.iv_ali_bind)
    ImageView iv_ali_bind;

    /**
     * Bank card views. showCard only ever switches them to the bound layout.
     */
    @BindView(R.id.tv_card_title)
    TextView tv_card_title;
    @BindView(R.id.tv_card_name)
    TextView tv_card_name;
    @BindView(R.id.tv_card_num)
    TextView tv_card_num;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_add_note)
    TextView tv_bank_add_note;
    @BindView(R.id.iv_card_add)
    ImageView iv_card_add;
    @BindView(R.id.tv_bank_edit)
    TextView tv_bank_edit;


    /**
     * Latest copies of each account, from the server or from events. Each is null until its
     * request succeeds; the WeChat and Alipay beans become null again after an unbind. The show
     * methods treat null as not bound, and the tv_ok and ll_phone taps do nothing while
     * accountBean is null.
     */
    WeiXinBean weiXinBean;
    AliBean aliBean;
    AccountBean accountBean;
    BankCardBean bankCardBean;
    YaJinBean yaJinBean;

    /**
     * Must stay true for onEventComing to receive the ACTION_WECHAT_BIND, ACTION_BANK_CARD_BIND and
     * ACTION_PAY_SUCCESS events.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qianbao;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

    }


    @Override
    protected void onTitleListener(View v, int action, String extra) {
        super.onTitleListener(v, action, extra);
        // The title bar's right button opens the balance detail list through the shared
        // MingxiActivity.
        if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
            Bundle bundle = new Bundle();
            bundle.putString("title", "余额明细");
            bundle.putString("url", "/withdraw/driverMoneyDetails");
            ActivityRouter.startActivity(mContext, MingxiActivity.class, bundle);
        }
    }


    @Override
    protected void initData() {
        // The five requests run independently and may finish in any order. Each one fills only its
        // own field and views.
        getDataQB();
        getDataYJ();
        getDataCard();
        getDataWX();
        getDataALi();
    }

    /**
     * Loads the wallet summary. It is called again after TiXianActivity returns RESULT_OK for
     * request 13.
     */
    public void getDataQB() {
        OkUtil.get("/withdraw/driverWalletInfo", null, new JsonCallback<ResponseBean<AccountBean>>() {
            @Override
            public void onSuccess(ResponseBean<AccountBean> response) {
                accountBean = response.getData();
                tv_account.setText(accountBean.getWallet_balance());
                tv_unfinished.setText(accountBean.getUnfinished_income());
                // The pending amount is compared as a number, so "0" and "0.00" both hide the
                // line. A value such as "12.50" shows 待处理提现: 12.50元.
                if (Double.parseDouble(accountBean.getPending_withdraw()) != 0) {
                    tv_waiting_withdraw.setText("待处理提现: " + accountBean.getPending_withdraw() + "元");
                    tv_waiting_withdraw.setVisibility(View.VISIBLE);
                } else {
                    tv_waiting_withdraw.setVisibility(View.GONE);
                }

                tv_note_1.setText(accountBean.getWithdrawal_fee_info());
                tv_note_2.setText(accountBean.getTransfer_time_info());
                tv_phone.setText(accountBean.getWithdrawal_service_phone());
                tv_time.setText("•工作时间：" + accountBean.getWithdrawal_service_time());
            }
        });
    }

    /**
     * Loads the deposit. It is reloaded after TiBaoZhengJin returns for request 12, and on
     * ACTION_PAY_SUCCESS.
     */
    public void getDataYJ() {
        OkUtil.get("/withdraw/depositInfo", null, new JsonCallback<ResponseBean<YaJinBean>>() {
            @Override
            public void onSuccess(ResponseBean<YaJinBean> response) {
                yaJinBean = response.getData();
                tv_baozheng.setText(yaJinBean.getDeposit_balance() + "元");
                if (Double.parseDouble(yaJinBean.getPending_withdraw()) != 0) {
                    tv_waiting_bzj.setText("待处理保证金: " + yaJinBean.getPending_withdraw() + "元");
                    tv_waiting_bzj.setVisibility(View.VISIBLE);
                } else {
                    tv_waiting_bzj.setVisibility(View.GONE);
                }
                // A balance above zero, e.g. "200", labels the button 取出 (take out). "0" or less
                // labels it 缴纳 (pay in). onClick reads this label back to choose its branch.
                if (Double.parseDouble(yaJinBean.getDeposit_balance()) > 0) {
                    tv_quchu.setText("取出");
                } else {
                    tv_quchu.setText("缴纳");
                }
            }
        });
    }

    /**
     * Posted with no parameters. showWX runs even when the data is null, and then draws the
     * unbound state.
     */
    public void getDataWX() {
        OkUtil.post("/wechat/getWxAppOpenid", null, new JsonCallback<ResponseBean<WeiXinBean>>() {
            @Override
            public void onSuccess(ResponseBean<WeiXinBean> response) {
                weiXinBean = response.getData();
                showWX();
            }
        });
    }

    /**
     * Also called from aliBind, so a successful Alipay binding is shown from fresh server data.
     */
    public void getDataALi() {
        OkUtil.post("/alipay/getAliInfo", null, new JsonCallback<ResponseBean<AliBean>>() {
            @Override
            public void onSuccess(ResponseBean<AliBean> response) {
                aliBean = response.getData();
                showALi();
            }
        });
    }


    /**
     * The card bean is passed on to CardActivity and TiXianActivity as it stands.
     */
    public void getDataCard() {
        OkUtil.get("/withdraw/driverBankInfo", null, new JsonCallback<ResponseBean<BankCardBean>>() {
            @Override
            public void onSuccess(ResponseBean<BankCardBean> response) {
                bankCardBean = response.getData();
                showCard();
            }
        });
    }

    /**
     * Binding is decided by a non-empty openId alone. A bean with an empty openId is drawn exactly
     * like null.
     */
    public void showWX() {
        if (weiXinBean != null && !TextUtils.isEmpty(weiXinBean.getOpenId())) {
            tv_wx_title.setText("微信昵称:" + weiXinBean.getWxNickName());
            tv_wx_code.setText("openID:" + weiXinBean.getOpenId());
            tv_wx_code.setVisibility(View.VISIBLE);
            tv_wx_unbind.setVisibility(View.VISIBLE);
            iv_wx_bind.setVisibility(View.GONE);
            tv_wx_add_note.setVisibility(View.GONE);
        } else {
            tv_wx_title.setText("绑定微信钱包");
            tv_wx_code.setVisibility(View.GONE);
            tv_wx_unbind.setVisibility(View.GONE);
            iv_wx_bind.setVisibility(View.VISIBLE);
            tv_wx_add_note.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same rule as showWX, keyed on a non-empty aliUserId.
     */
    public void showALi() {
        if (aliBean != null && !TextUtils.isEmpty(aliBean.getAliUserId())) {
            tv_ali_title.setText("支付宝昵称:" + aliBean.getAliNickName());
            tv_ali_code.setText("userID:" + aliBean.getAliUserId());
            tv_ali_code.setVisibility(View.VISIBLE);
            tv_ali_unbind.setVisibility(View.VISIBLE);
            iv_ali_bind.setVisibility(View.GONE);
            tv_ali_add_note.setVisibility(View.GONE);
        } else {
            tv_ali_title.setText("绑定支付宝钱包");
            tv_ali_code.setVisibility(View.GONE);
            tv_ali_unbind.setVisibility(View.GONE);
            iv_ali_bind.setVisibility(View.VISIBLE);
            tv_ali_add_note.setVisibility(View.VISIBLE);
        }
    }

    /**
     * There is no unbound branch. For a null bean or an empty number nothing changes, so the views
     * keep what the layout or an earlier call set.
     */
    public void showCard() {
        if (bankCardBean != null && !TextUtils.isEmpty(bankCardBean.getNumber())) {
            tv_card_title.setText(bankCardBean.getBankname());
            tv_card_name.setText("用户名：" + bankCardBean.getName());
            tv_card_num.setText("卡号：" + bankCardBean.getNumber());
            tv_bank_name.setText("开户行：" + bankCardBean.getSubbranch());
            tv_bank_add_note.setVisibility(View.GONE);
            iv_card_add.setVisibility(View.GONE);
            tv_card_name.setVisibility(View.VISIBLE);
            tv_card_num.setVisibility(View.VISIBLE);
            tv_bank_name.setVisibility(View.VISIBLE);
            tv_bank_edit.setVisibility(View.VISIBLE);
        }
    }


    /**
     * A single handler for all ten clickable views, dispatched by view id.
     */
    @OnClick({R.id.tv_unfinished_mingxi, R.id.ll_phone, R.id.tv_quchu,
            R.id.iv_card_add, R.id.tv_bank_edit,
            R.id.iv_wx_bind, R.id.tv_wx_unbind,
            R.id.tv_ok, R.id.iv_ali_bind, R.id.tv_ali_unbind
    })
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_ok:
                // TiXianActivity shows the wallet at once; until getDataQB has answered the tap
                // does nothing.
                if (accountBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // Account beans whose request has not returned yet are passed as null.
                bundle.putSerializable("weiXinBean", weiXinBean);
                bundle.putSerializable("aliBean", aliBean);
                bundle.putSerializable("bankCardBean", bankCardBean);
                bundle.putSerializable("accountBean", accountBean);
                // Request code 13 makes onActivityResult reload the wallet through getDataQB when
                // this screen returns RESULT_OK.
                ActivityRouter.startActivityForResult(this, TiXianActivity.class, 13, bundle);
                break;

            case R.id.tv_unfinished_mingxi:
                // bundle was declared in the tv_ok case. Switch cases share one scope, so the
                // later cases assign to it instead of declaring it again.
                bundle = new Bundle();
                bundle.putString("title", "未完成收益明细");
                bundle.putString("url", "/withdraw/unfinishedIncomeDetails");
                ActivityRouter.startActivity(mContext, MingxiActivity.class, bundle);
                break;

            case R.id.tv_quchu://取出或缴纳保证金
                // Before getDataYJ answers, the label still holds the layout's text. Any text
                // other than 取出 leads to submit, which creates a deposit order.
                if (tv_quchu.getText().toString().equals("取出")) {
                    // The confirm popup warns that no orders can be taken after the deposit is
                    // withdrawn. Nothing happens unless the driver confirms.
                    new XPopup.Builder(mContext).asConfirm("", "保证金取出后将无法接单！是否确定取出？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("weiXinBean", weiXinBean);
                            bundle.putSerializable("aliBean", aliBean);
                            bundle.putSerializable("bankCardBean", bankCardBean);
                            // The label reads 取出 only once yaJinBean has arrived. Without
                            // accountBean the notes and contact are left out.
                            bundle.putString("money", yaJinBean.getDeposit_balance());
                            if (accountBean != null) {
                                bundle.putString("transfer_time_info", accountBean.getTransfer_time_info());
                                bundle.putString("phone", accountBean.getWithdrawal_service_phone());
                                bundle.putString("time", accountBean.getWithdrawal_service_time());
                            }
                            // Request code 12 makes onActivityResult reload the deposit through
                            // getDataYJ on RESULT_OK.
                            ActivityRouter.startActivityForResult((Activity) mContext, TiBaoZhengJin.class, 12, bundle);
                        }
                    }).show();
                } else {
                    submit();
                }
                break;

            case R.id.ll_phone:
                // Needs accountBean from getDataQB; until then the tap does nothing.
                if (accountBean != null) {
                    PhoneUtil.call(mContext, accountBean.getWithdrawal_service_phone());
                }
                break;


            case R.id.iv_wx_bind:
                wxBind();
                break;
            case R.id.tv_wx_unbind:
                wxUnbind();
                break;


            case R.id.iv_ali_bind:
                aliShouQuan();
                break;
            case R.id.tv_ali_unbind:
                aliUnbind();
                break;


            // Adding and editing open CardActivity in the same way with the current bankCardBean,
            // which is null when none is stored. Request code 11 lets onActivityResult take back
            // the saved card.
            case R.id.iv_card_add:
                bundle = new Bundle();
                bundle.putSerializable("bankCardBean", bankCardBean);
                ActivityRouter.startActivityForResult((Activity) mContext, CardActivity.class, 11, bundle);
                break;
            case R.id.tv_bank_edit:
                bundle = new Bundle();
                bundle.putSerializable("bankCardBean", bankCardBean);
                ActivityRouter.startActivityForResult((Activity) mContext, CardActivity.class, 11, bundle);
                break;


        }
    }


    /**
     * Authorizes through ShareSDK's WeChat platform, then posts the returned openid and nickname
     * to the server. The local bean is rebuilt from the same userInfo only after the server
     * accepts them.
     */
    public void wxBind() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // Without the WeChat client installed, a toast is shown and nothing else happens.
        if (!wechat.isClientValid()) {
            ToastUtil.show("您未安装微信");
            return;
        }
        // Clears a cached authorization, so the showUser call below authorizes again instead of
        // reusing it.
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.SSOSetting(false);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> userInfo) {

                Map<String, String> params = new HashMap<>();
                params.put("openid", (String) userInfo.get("openid"));
                params.put("nickName", (String) userInfo.get("nickname"));

                OkUtil.post("/wechat/setWxAppOpenid", params, new JsonCallback<ResponseBean<JSONObject>>() {
                    @Override
                    public Context showLoadingDialog() {
                        return mContext;
                    }

                    @Override
                    public void onSuccess(ResponseBean<JSONObject> response) {
                        // The bean is built locally from userInfo instead of being fetched again
                        // with getDataWX.
                        weiXinBean = new WeiXinBean();
                        weiXinBean.setWxNickName((String) userInfo.get("nickname"));
                        weiXinBean.setOpenId((String) userInfo.get("openid"));
                        showWX();
                    }
                });

            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {

                // Errors are only printed and onCancel is empty, so in both cases the WeChat views
                // stay as they were.
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        // showUser(null) starts authorization and loads the current user. The listener set above
        // receives the outcome.
        wechat.showUser(null);
    }


    /**
     * Removes the local WeChat authorization first, then asks the server to unbind. The views
     * switch to unbound only when the server request succeeds.
     */
    public void wxUnbind() {
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }


        // Unlike the initial loads, this request overrides showLoadingDialog with the activity
        // context.
        OkUtil.get("/wechat/unbindWxOpenid", null, new JsonCallback<ResponseBean<JSONObject>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<JSONObject> response) {
                weiXinBean = null;
                showWX();
            }
        });

    }


    /**
     * Message code that tags Alipay authorization results sent from the worker thread to mHandler.
     */
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Fetches pid, app id, target id and sign type from the server and turns them into an auth
     * info string with OrderInfoUtil2_0. The blocking AuthTask.authV2 call then runs on a new
     * thread. Its result map returns through mHandler as SDK_AUTH_FLAG.
     */
    private void aliShouQuan() {
        OkUtil.get("/api/Withdraw/getAliAuthParams", new HashMap<>(), new JsonCallback<ResponseBean<AliInfoBean>>() {
            @Override
            public void onSuccess(ResponseBean<AliInfoBean> response) {
                // The four server values are passed straight into the auth info map. A null data
                // field would throw here before any thread starts.
                String info = OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildAuthInfoMap(
                        response.getData().getPid(), response.getData().getApp_id(),
                        response.getData().getTarget_id(), response.getData().getSign_type()));

                Runnable authRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // 构造AuthTask 对象
                        AuthTask authTask = new AuthTask(QianBaoActivity.this);
                        // 调用授权接口，获取授权结果
                        Map<String, String> result = authTask.authV2(info, true);

                        Message msg = new Message();
                        msg.what = SDK_AUTH_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };

                // 必须异步调用
                Thread authThread = new Thread(authRunnable);
                authThread.start();
            }
        });

    }


    /**
     * The handler is created while the activity is constructed, and the no-argument Handler
     * constructor ties it to that thread's looper. Its messages are handled where the views may be
     * changed.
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
                        // 判断resultStatus 为非“9000”则代表可能操作失败
                        if (TextUtils.equals(resultStatus, "4000")) {
                            ToastUtil.show("系统异常");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.show("取消授权");
                        } else if (TextUtils.equals(resultStatus, "6002")) {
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
     * Sends the user id, auth code and open id from the auth result. On success it reloads with
     * getDataALi instead of building the bean locally as wxBind does.
     */
    private void aliBind(AuthResult authResult) {
        Map<String, String> map = new HashMap();
        map.put("ali_user_id", authResult.getUserId());
        map.put("ali_auth_code", authResult.getAuthCode());
        map.put("ali_open_id", authResult.getAlipayOpenId());
        OkUtil.post("/alipay/setAlipayBindInfo", map, new JsonCallback<ResponseBean<AliInfoOkBean>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<AliInfoOkBean> response) {
                ToastUtil.show("成功");
                getDataALi();
            }
        });
    }

    /**
     * Asks the server to unbind. Only on success is aliBean cleared and the unbound state drawn.
     */
    public void aliUnbind() {
        OkUtil.get("/api/Withdraw/unbindAliAccount", new HashMap<>(), new JsonCallback<ResponseBean<JSONObject>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<JSONObject> response) {
                aliBean = null;
                showALi();
            }
        });
    }


    //缴纳保证金
    private void submit() {
        // Creates a deposit order on the server. This screen is not refreshed here; that waits for
        // the payment event.
        OkUtil.get("/withdraw/depositSave", null, new JsonCallback<ResponseBean<YaJinOrderBean>>() {
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }

            @Override
            public void onSuccess(ResponseBean<YaJinOrderBean> response) {
                Bundle bundle = new Bundle();
                // The deposit order number is handed to PayActivity. Payment completion comes back
                // as event ACTION_PAY_SUCCESS, not as an activity result.
                bundle.putString("depositno", response.getData().getDepositno());
                ActivityRouter.startActivity(mContext, PayActivity.class, bundle);

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for all three request codes.
        if (resultCode == RESULT_OK) {
            // CardActivity must return the saved card as the extra bankCardBean. A missing extra
            // gives null, and showCard then changes nothing.
            if (requestCode == 11) {
                bankCardBean = (BankCardBean) data.getSerializableExtra("bankCardBean");
                showCard();
            }
            if (requestCode == 12) {
                getDataYJ();
            }
            if (requestCode == 13) {//提现成功
                getDataQB();
            }
        }
    }

    /**
     * The three checks are separate ifs, and each cast assumes the payload type of its code. A
     * bank card event updates the same field as request 11, so either route redraws the card.
     */
    @Override
    protected void onEventComing(MessageEvent eventCenter) {
        super.onEventComing(eventCenter);
        // ACTION_WECHAT_BIND carries a WeChat bean, ACTION_BANK_CARD_BIND a bank card bean, and
        // ACTION_PAY_SUCCESS signals a finished deposit payment.
        if (eventCenter.getCode() == Constants.ACTION_WECHAT_BIND) {
            weiXinBean = (WeiXinBean) eventCenter.getData();
            showWX();
        }
        if (eventCenter.getCode() == Constants.ACTION_BANK_CARD_BIND) {
            bankCardBean = (BankCardBean) eventCenter.getData();
            showCard();
        }
        if (eventCenter.getCode() == Constants.ACTION_PAY_SUCCESS) {//支付完成
            getDataYJ();
        }
    }
}
