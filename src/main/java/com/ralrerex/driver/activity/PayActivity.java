/*
 * Takes payment of a deposit identified by depositno: it loads the amount and the offered payment
 * methods, lets the user pick WeChat or Alipay, requests the signed order from the server and
 * hands it to that provider's SDK. Alipay's result is produced on a background thread and relayed
 * through mHandler to the main thread. On every later resume the deposit is re-queried, and a
 * status "2" error from that query is also treated as success. Success in either case posts event
 * 308, which onEventComing answers by closing the screen; leaving early goes through a
 * confirmation dialog.
 */
package com.ralrerex.driver.activity;

import android.app.Activity;
import android.content.Context;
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
import com.ralrerex.driver.bean.AliPayResp;
import com.ralrerex.driver.bean.PayBean;
import com.ralrerex.driver.bean.PayResp;
import com.ralrerex.driver.bean.PayResult;
import com.ralrerex.driver.bean.PayString;
import com.ralrerex.driver.bean.WeChatPay;
import com.ralrerex.driver.utils.WeChatUtils;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.MyException;
import com.dalriza.common.http.OkUtil;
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
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 支付
 */
public class PayActivity extends BaseActivity {
    @BindView(R.id.rg_pay)
    RadioGroup rg_pay;
    @BindView(R.id.tv_price)
    TextView tv_price;

    /**
     * Each row is created at most once, so repeated loads do not add duplicate rows to rg_pay.
     */
    View aliItem;
    View wechatItem;

    /**
     * Taken from the launch bundle; a missing key gives an empty string, which is still appended
     * to the info URL.
     */
    String depositno;
    String price;

    /**
     * Non-null only after the first successful load; onResume uses this to decide whether to query
     * again.
     */
    List<PayBean> payBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        depositno = bundle.getString("depositno", "");
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void onTitleListener(View view, int position, String action) {
        // The title bar action at position 2 asks for confirmation instead of closing directly,
        // the same as the back key.
        if (position == 2) {
            showConfirm();
        }
    }

    @OnClick(R.id.tv_pay)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_pay) {
            // isFastClick filters repeated taps in addition to the debounced listener from the
            // binding.
            if (ClickUtils.isFastClick()) {
                pay();
            }
        }
    }

    //按所选方式支付
    private void pay() {
        // WeChat requires the app to be installed, otherwise only a toast is shown; with no button
        // checked nothing happens. The type codes 2 and 3 are sent to the server and also select
        // the SDK in the callback.
        if (rg_pay.getCheckedRadioButtonId() == R.id.rb_wechat) {
            if (WeChatUtils.isWeChatAppInstalled(mContext)) {
                submitOrderPay(2);
            } else {
                ToastUtil.show("您未安装微信");
            }
        } else if (rg_pay.getCheckedRadioButtonId() == R.id.rb_alipay) {
            submitOrderPay(3);
        }
    }

    private void submitOrderPay(final int payType) {
        Map<String, String> params = new HashMap<>();
        params.put("depositno", depositno);
        params.put("paytype", String.valueOf(payType));
        // The response carries both order strings; payType, captured as final, selects which one
        // is used, and for WeChat the string is JSON that is parsed into WeChatPay first.
        OkUtil.post("/withdraw/depositPaySubmit", params, new JsonCallback<ResponseBean<PayString>>() {
            @Override
            public void onSuccess(ResponseBean<PayString> response) {
                if (payType == 2) {
                    wechatPay(JsonUtil.toBean(response.getData().getWxpayOrderString(), WeChatPay.class));
                } else if (payType == 3) {
                    aliPay(response.getData().getAlipayOrderString());
                }
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    private void wechatPay(WeChatPay wechatPay) {
        PayReq request = new PayReq();
        request.appId = wechatPay.getAppid();
        request.partnerId = wechatPay.getPartnerid();
        request.prepayId = wechatPay.getPrepayid();
        request.nonceStr = wechatPay.getNoncestr();
        // The request's timestamp field is a string, so the parsed value is converted.
        request.timeStamp = String.valueOf(wechatPay.getTimestamp());
        request.packageValue = wechatPay.getPackageX();
        request.sign = wechatPay.getSign();
        request.extData = "";
        // The API object is created with the app id from the server response, the same id set on
        // the request.
        IWXAPI api = WXAPIFactory.createWXAPI(this, wechatPay.getAppid());
        api.sendReq(request);
    }

    /**
     * Message code that marks the Alipay result in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread as an activity field, so handleMessage runs there and may touch
     * views and finish the activity.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResultStatus();
                    LogUtil.d(payResult.toString());
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultInfo, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        AliPayResp aliPayResp = JsonUtil.toBean(payResult.getResult(), AliPayResp.class);
                        // On 9000 the screen is only closed through event 308; as the note above
                        // says, the server's asynchronous notice is what confirms the payment.
                        postEvent(new MessageEvent(308));
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        if (TextUtils.equals(resultInfo, "6001")) {
                            // 6001 is shown as a cancellation with no error log; every other
                            // non-9000 code is shown to the user with the code and logged as an
                            // error.
                            ToastUtil.show("取消支付");
                        } else {
                            // 其他值就可以判断为支付失败
                            ToastUtil.show("支付失败，错误码：" + resultInfo);
                            LogUtil.e(payResult.toString());
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private void aliPay(final String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread; the result map
        // travels back as msg.obj.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) PayActivity.this.mContext);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sending to mHandler moves result handling back to the main thread.
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        // depositno is part of the path; the params map stays empty.
        OkUtil.get("/withdraw/depositPayInfo/" + depositno, params, new JsonCallback<ResponseBean<PayResp>>() {
            @Override
            public void onSuccess(ResponseBean<PayResp> response) {
                // The total is displayed exactly as the server sends it, with no formatting.
                price = response.getData().getDeposit().getTotal();
                tv_price.setText(price);
                payBeanList = response.getData().getPayType();
                // Rows are added in server order. The method at index 0 is pre-selected only when
                // its row is created on this pass, so a reload keeps the user's current choice;
                // aliases other than wechat and alipay are skipped.
                for (int i = 0; i < payBeanList.size(); i++) {
                    switch (payBeanList.get(i).getAlias()) {
                        case "wechat":
                            if (wechatItem == null) {
                                wechatItem = LayoutInflater.from(mContext).inflate(R.layout.item_wechat_pay, null);
                                // Tapping anywhere on the row checks its radio button, which pay()
                                // reads through the checked id.
                                wechatItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rg_pay.check(R.id.rb_wechat);
                                    }
                                });
                                // Each row is 44dp high, converted to pixels for the current
                                // screen.
                                rg_pay.addView(wechatItem, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 44));
                                if (i == 0) {
                                    rg_pay.check(R.id.rb_wechat);
                                }
                            }
                            break;
                        case "alipay":
                            if (aliItem == null) {
                                aliItem = LayoutInflater.from(mContext).inflate(R.layout.item_ali_pay, null);
                                aliItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        rg_pay.check(R.id.rb_alipay);
                                    }
                                });
                                rg_pay.addView(aliItem, ViewGroup.LayoutParams.MATCH_PARENT, AutoSizeUtils.dp2px(mContext, 44));
                                if (i == 0) {
                                    rg_pay.check(R.id.rb_alipay);
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            protected void onError(Exception e) {
                if (e instanceof MyException) {
                    ResponseBean bean = ((MyException) e).getErrorBean();
                    // Status "2" from this query is treated as already paid, with the success
                    // event and a toast. Status "346" is swallowed silently, and every other error
                    // falls back to the default handling.
                    if ("2".equals(bean.status)) {
                        postEvent(new MessageEvent(308));
                        ToastUtil.show("成功");
                    } else if ("346".equals(bean.status)) {
                        //状态 346 时不提示
                    } else {
                        super.onError(e);
                    }
                } else {
                    super.onError(e);
                }
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    @Override
    public void onBackPressed() {
        showConfirm();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the first resume, because initData already starts the load; later resumes, e.g.
        // after returning from another app, query the deposit again.
        if (payBeanList != null) {
            getData();
        }
    }

    /**
     * Choosing 是 finishes the activity, while 否 only dismisses the dialog.
     */
    private void showConfirm() {
        // 监听确认和取消的点击
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asConfirm("", "不缴纳保证金将不能接单，是否放弃缴纳？", "否", "是",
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
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // 308 is posted by this activity itself on success, so the event bus registration
        // requested by useEventBus is what closes the screen.
        if (event.getCode() == 308) {
            finish();
        }
    }
}
