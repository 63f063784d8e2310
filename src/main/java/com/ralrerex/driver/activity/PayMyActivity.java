/*
 * Lets the driver pay for the item whose id and price arrive in the launch bundle, by WeChat Pay,
 * Alipay or wallet balance. initView reads the extras, and initData shows the price, adds the
 * three payment rows to rg_pay and loads the wallet balance. The pay button runs pay(), which
 * picks a paytype code and calls submitOrderPay. A wallet payment first goes through decide() and
 * a secondary password check, and only returns to submitOrderPay(1) through onActivityResult. A
 * wallet or Alipay success posts event 308, which onEventComing turns into finish(). Back presses
 * and title position 2 only close the screen after the confirm dialog.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.AccountBean;
import com.ralrerex.driver.bean.AliPayResp;
import com.ralrerex.driver.bean.DecidePswd;
import com.ralrerex.driver.bean.PayMyString;
import com.ralrerex.driver.bean.PayResult;
import com.ralrerex.driver.bean.WeChatPay;
import com.ralrerex.driver.utils.WeChatUtils;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.JsonUtil;
import com.dalriza.common.utils.LogUtil;
import com.dalriza.common.utils.ToastUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PayMyActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;

    /**
     * Item id, sent as "id" to svipBuySave; it is "" when the launch bundle lacks it.
     */
    String svipid;
    String price;
    /**
     * Wallet balance as text from driverWalletInfo; it stays null until that request succeeds, and
     * pay() treats null as not enough.
     */
    String balance;

    /**
     * Payment rows inflated once; the null checks in initData keep a second initData call from
     * adding them to rg_pay again.
     */
    View wechatItem;
    View aliItem;
    View walletItem;
    TextView tv_account;
    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        svipid = bundle.getString("svipid","");
        price = bundle.getString("price","");
    }

    @Override
    protected void initData() {
        tv_price.setText(price);
        if (wechatItem == null) {
            // Inflated with no parent, so the row takes its size from the MATCH_PARENT width and
            // 44dp height given to addView.
            wechatItem = LayoutInflater.from(mContext).inflate(R.layout.item_wechat_pay, null);
            // A click anywhere on the row checks the row's own button through the group, so the
            // whole row works as the choice.
            wechatItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rg_pay.check(R.id.rb_wechat);
                }
            });
            rg_pay.addView(wechatItem, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 44));
            // WeChat is checked by default, so pay() has a method even if the user never touches
            // the group.
            rg_pay.check(R.id.rb_wechat);
        }
        if (aliItem == null) {
            aliItem = LayoutInflater.from(mContext).inflate(R.layout.item_ali_pay, null);
            aliItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rg_pay.check(R.id.rb_alipay);
                }
            });
            rg_pay.addView(aliItem, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 44));
        }
        if (walletItem == null) {
            walletItem = LayoutInflater.from(mContext).inflate(R.layout.item_wallet_pay, null);
            // Kept so the getWallet callback can write the balance into this row.
            tv_account = walletItem.findViewById(R.id.tv_account);
            walletItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rg_pay.check(R.id.rb_wallet);
                }
            });
            rg_pay.addView(walletItem, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 44));
            // The balance is requested only when the wallet row is first built.
            getWallet();
        }
    }

    private void getWallet() {
        Map<String, String> map = new HashMap<>();
        OkUtil.get("/withdraw/driverWalletInfo", map, new JsonCallback<ResponseBean<AccountBean>>() {
            @Override
            public void onSuccess(ResponseBean<AccountBean> responseBean) {
                balance = responseBean.getData().getWallet_balance();
                // For example, a balance of "50.00" shows as "剩余¥50.00".
                tv_account.setText(String.format("剩余¥%s", balance));
            }
        });
    }

    @Override
    protected void onTitleListener(View view, int position, String text) {
        // Position 2 of the title bar gets the same abandon confirmation as the back key.
        if (position == 2) {
            showConfirm();
        }
    }

    @OnClick(R.id.tv_pay)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_pay) {
            // pay() runs only when ClickUtils.isFastClick() returns true.
            if (ClickUtils.isFastClick()) {
                pay();
            }
        }
    }

    private void pay() {
        // Paytype codes used by submitOrderPay: 2 is WeChat, 3 is Alipay and 1 is the wallet.
        if (rg_pay.getCheckedRadioButtonId() == R.id.rb_wechat) {
            // The installation check comes before the order is submitted, so no order is created
            // when WeChat is missing.
            if (WeChatUtils.isWeChatAppInstalled(mContext)) {
                submitOrderPay(2);
            } else {
                ToastUtil.show("您未安装微信");
            }
        } else if (rg_pay.getCheckedRadioButtonId() == R.id.rb_alipay) {
            submitOrderPay(3);
        } else if (rg_pay.getCheckedRadioButtonId() == R.id.rb_wallet) {
            // Compared as doubles. For example, balance "50.00" with price "30" passes, and "20.5"
            // with "30" does not. A balance not loaded yet counts as not enough.
            if (balance != null && Double.parseDouble(balance) >= Double.parseDouble(price)) {
                // Wallet payment is not submitted yet; the secondary password must be set or
                // verified first.
                decide();
            } else {
                ToastUtil.show("余额不足");
            }
        }
    }


    private void decide() {
        Map<String, String> map = new HashMap<>();
        OkUtil.post("/api/user/decideSecondaryPassword", map, new JsonCallback<ResponseBean<DecidePswd>>() {
            @Override
            public void onSuccess(ResponseBean<DecidePswd> responseBean) {
                // "setSecondaryPassword" sends the driver to the setup screen with action 407.
                // That screen is not started for a result here, so the payment does not resume and
                // pay must be tapped again.
                if (responseBean.getData().getType().equals("setSecondaryPassword")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("action", 407);
                    ActivityRouter.startActivity(mContext, SecPswdSetActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("verifySecPSWD", true);
                    // Request code 1 is the one onActivityResult checks before paying from the
                    // wallet.
                    ActivityRouter.startActivityForResult((Activity) mContext, SecPswdOldActivity.class, 1, bundle);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a verified password (request 1, RESULT_OK) pays from the wallet; a cancelled check
        // does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            submitOrderPay(1);
        }
    }

    private void submitOrderPay(int payType) {
        Map<String, String> map = new HashMap<>();
        map.put("id", svipid);
        // The code goes as text, for example paytype "2" for WeChat.
        map.put("paytype", String.valueOf(payType));
        OkUtil.post("/withdraw/svipBuySave", map, new JsonCallback<ResponseBean<PayMyString>>() {
            @Override
            public void onSuccess(ResponseBean<PayMyString> responseBean) {
                // The payType captured from the call decides which field of the response is read.
                if (payType == 2) {
                    // The WeChat order arrives as a JSON string and is parsed into WeChatPay
                    // before the request is built.
                    WeChatPay weChatPay = JsonUtil.toBean(responseBean.getData().getWxpayOrderString(), WeChatPay.class);
                    wechatPay(weChatPay);
                } else if (payType == 3) {
                    String aliPayStr = responseBean.getData().getAlipayOrderString();
                    aliPay(aliPayStr);
                } else if (payType == 1) {
                    String balancePay = responseBean.getData().getBalancePay();
                    // Only "1" counts as a paid order; any other value leaves the screen open with
                    // no message.
                    if ("1".equals(balancePay)) {
                        ToastUtil.show("成功");
                        // Code 308 comes back through onEventComing and closes this screen.
                        postEvent(new MessageEvent<Object>(308));
                    }
                }
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * 微信支付
     */
    private void wechatPay(WeChatPay pay) {
        // Copies the order fields from the server into the SDK request; the timestamp is converted
        // to text.
        PayReq req = new PayReq();
        req.appId = pay.getAppid();
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = String.valueOf(pay.getTimestamp());
        req.packageValue = pay.getPackageX();
        req.sign = pay.getSign();
        req.extData = "";
        // A new API object is made for each payment with the order's appid; no WeChat result is
        // handled in this class.
        IWXAPI api = WXAPIFactory.createWXAPI(this, pay.getAppid());
        api.sendReq(req);
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread without a looper argument, so it handles results on the main
     * thread even though aliPay's worker thread sends them.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the map that payV2 returned and aliPay's worker thread put in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    LogUtil.d(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        AliPayResp aliPayResp = JsonUtil.toBean(payResult.getResult(), AliPayResp.class);
                        // A success closes this screen through the same event 308 as a wallet
                        // payment.
                        postEvent(new MessageEvent<Object>(308));
                    } else if (TextUtils.equals(resultInfo, "6001")) {
                        // Status "6001" only shows a cancellation toast and keeps the screen open.
                        ToastUtil.show("取消支付");
                    } else {
                        // 其他值判断为支付失败
                        ToastUtil.show("支付失败，错误码：" + resultInfo);
                        LogUtil.e(payResult.toString());
                    }

                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 支付宝支付业务
     */
    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on its own thread and sends its
        // result map back through mHandler with SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayMyActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_paymy;
    }

    @Override
    protected boolean useEventBus() {
        // Needed so that onEventComing receives the 308 event after payment.
        return true;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back only closes the screen through the dialog's confirm button.
        showConfirm();
    }

    private void showConfirm() {
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("", "是否放弃支付？", "否","是",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                finish();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        }, false)
                .show();
    }

    @Override
    protected void onEventComing(MessageEvent message) {
        super.onEventComing(message);
        // 308 is posted here after a wallet or Alipay payment succeeds.
        if (message.getCode() == 308) {
            finish();
        }
    }
}
