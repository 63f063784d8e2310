/*
 * Lets a logged-in user buy or renew SVIP membership. initData shows the cached avatar and phone,
 * then fetches the profile; that response switches between the no-membership label and the
 * end-time label, sets the button caption, and then fetches the purchase options. The options
 * response preselects the first entry into svip, binds the adapter, and stores the agreement HTML
 * and description. Confirming needs the agreement checkbox and a passing click guard, then opens
 * PayMyActivity with the chosen option. An event with code 308 refetches the profile with ispop
 * set to true, which may show a VipDialog.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.adapter.BuyVipAdapter;
import com.ralrerex.driver.bean.BuyVipBean;
import com.ralrerex.driver.bean.UserBean;
import com.ralrerex.driver.utils.UserUtil;
import com.ralrerex.driver.widget.VipDialog;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.AllUtils;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.NoScrollListView;

import java.util.HashMap;
import java.util.Map;

public class BuyVipActivity extends BaseActivity {
    @BindView(R.id.checkbox)
    CheckBox checkbox;

    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.sviptime)
    TextView sviptime;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.tv_driver_status)
    TextView tv_driver_status;

    /**
     * Agreement HTML from the purchase-list response. It stays null until that request succeeds
     * and is passed as-is to HtmlTextActivity.
     */
    private String html;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buyvip;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {

    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        // Only code 308 causes a refresh. Passing true lets the refreshed profile show the
        // membership dialog.
        if (event.getCode() == 308) {
            getUser(true);
        }
    }

    @Override
    protected void initData() {
        showUser();
        getUser(false);
    }

    /**
     * ispop is false for the first load from initData and true only for the event-driven refresh.
     */
    private void getUser(final boolean ispop) {
        Map<String, String> paramQuery = new HashMap<>();
        OkUtil.get("/api/user/profileDriver", paramQuery, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> responseBean) {
                UserBean userBean = responseBean.getData();
                // An end time of 0 is treated as having no membership: the status label shows, the
                // end-time label hides and the button gets the purchase caption.
                if(userBean.getSvip_end_time()==0){
                    tv_driver_status.setVisibility(View.VISIBLE);
                    sviptime.setVisibility(View.GONE);
                    tv_ok.setText("立即购买");
                }else {
                    tv_driver_status.setVisibility(View.GONE);
                    sviptime.setVisibility(View.VISIBLE);
                    // The numeric end time is turned into a string with +"" before being formatted
                    // as a date-time.
                    sviptime.setText("截止时间："+ AllUtils.secondsToDateTime(userBean.getSvip_end_time()+""));
                    tv_ok.setText("立即续费");
                    // The dialog needs svip for its title, so it only shows once an option has
                    // been chosen. On the first load ispop is false, so it never shows there.
                    if(ispop&&svip!=null) {
                        VipDialog dialog = new VipDialog(BuyVipActivity.this, svip.getTitle(), userBean.getSvip_start_time() + "", userBean.getSvip_end_time() + "");
                        dialog.show();
                    }
                }
                // The list request runs after the visibility is set, because the adapter below
                // reads sviptime's visibility to know whether the user already has a membership.
                getSvipBuyList();
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    private void showUser() {
        // When not logged in, the avatar and phone keep whatever the layout shows.
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        UserBean userBean = UserUtil.getInstance().getUserBean();
        // The avatar is only loaded for a non-null, non-empty picture URL.
        if (userBean.getPic() != null && !userBean.getPic().equals("")) {
            GlideUtil.showImgCircle(mContext, userBean.getPic(), iv_avatar);
        }
        tv_login.setText(UserUtil.getInstance().getUserBean().getPhone());
    }

    private void getSvipBuyList() {
        OkUtil.get("/withdraw/getSvipBuyList", new HashMap<String, String>(), new JsonCallback<ResponseBean<BuyVipBean>>() {
            @Override
            public void onSuccess(final ResponseBean<BuyVipBean> responseBean) {
                // With a null or empty list, no adapter is set and svip keeps its earlier value.
                // The agreement and description below are still stored.
                if (responseBean.getData().getSvip_buy_list() != null && responseBean.getData().getSvip_buy_list().size() > 0) {
                    // Marking the first option as selected and storing it in svip gives a default
                    // choice before the user taps anything.
                    responseBean.getData().getSvip_buy_list().get(0).setSelect(true);
                    svip = responseBean.getData().getSvip_buy_list().get(0);
                    BuyVipAdapter discountAdapter = new BuyVipAdapter(BuyVipActivity.this, responseBean.getData().getSvip_buy_list(), sviptime.getVisibility() == View.VISIBLE);
                    // The adapter reports the user's choice through this listener, which replaces
                    // svip.
                    discountAdapter.setOnNoticeListener(new BuyVipAdapter.OnNoticeListener() {
                        @Override
                        public void setNoticeListener(BuyVipBean.VipBuyListBean bean) {
                            svip = bean;
                        }
                    });
                    listview.setAdapter(discountAdapter);
                }
                html = responseBean.getData().getSvip_buy_agreement();
                desc.setText(responseBean.getData().getSvip_buy_des());
            }

        });

    }

    /**
     * The currently chosen purchase option. It is null until the list returns at least one entry
     * and is read by report and by the dialog in getUser.
     */
    BuyVipBean.VipBuyListBean svip;

    @OnClick({R.id.tv_ok, R.id.chakanxieyi})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // The agreement checkbox must be ticked before anything else is checked.
                if (!checkbox.isChecked()) {
                    ToastUtil.show("请同意购买SVIP协议");
                    return;
                }
                // report runs only when ClickUtils.isFastClick returns true.
                if (ClickUtils.isFastClick()) {
                    report();
                }
                break;
            case R.id.chakanxieyi:
                Bundle bundle = new Bundle();
                bundle.putString("title", "购买SVIP协议");
                // This can be null if the purchase list has not loaded yet.
                bundle.putString("html", html);
                ActivityRouter.startActivity(mContext, HtmlTextActivity.class, bundle);
                break;
            default:
                break;
        }
    }


    private void report() {
        // Guards against the list never having loaded or having been empty.
        if (svip == null) {
            ToastUtil.show("请选SVIP等级");
            return;
        }
        Bundle bundle = new Bundle();
        // PayMyActivity receives the option's id and price as strings under "svipid" and "price".
        bundle.putString("svipid", svip.getId());
        bundle.putString("price", svip.getPrice());
        ActivityRouter.startActivity(mContext, PayMyActivity.class, bundle);
    }


}
