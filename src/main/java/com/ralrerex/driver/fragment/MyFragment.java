/*
 * Drives a logged-in user's profile screen: avatar and phone line, certification label, membership
 * block, three maskable wallet figures, order shortcuts, a fixed shortcut grid, an ad banner and a
 * merchant grid. initView builds the static parts and starts the banner and merchant requests,
 * which run whether or not anyone is logged in. initData and onResume load the service numbers,
 * profile and wallet only when UserUtil reports a login. Event-bus login and logout events then
 * refresh or reset the screen. accountBean and the three isCleartext flags are shared between the
 * wallet request, the eye-icon taps and the logout reset.
 */
package com.ralrerex.driver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.BuyVipActivity;
import com.ralrerex.driver.activity.CertificationActivity;
import com.ralrerex.driver.activity.InviteActivity;
import com.ralrerex.driver.activity.LoginActivity;
import com.ralrerex.driver.activity.MyOrderActivity;
import com.ralrerex.driver.activity.PersonalActivity;
import com.ralrerex.driver.activity.PingJiaListActivity;
import com.ralrerex.driver.activity.QianBaoActivity;
import com.ralrerex.driver.activity.ReportActivity;
import com.ralrerex.driver.activity.ServiceActivity;
import com.ralrerex.driver.activity.SettingActivity;
import com.ralrerex.driver.activity.WebActivity;
import com.ralrerex.driver.adapter.LeftMenuAdapter;
import com.ralrerex.driver.bean.AccountBean;
import com.ralrerex.driver.bean.ServiceBean;
import com.ralrerex.driver.bean.UrlBean;
import com.ralrerex.driver.bean.UserBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.UserUtil;
import com.dalriza.common.adapter.MyLeftMenuAdapter;
import com.dalriza.common.base.BaseFragment;
import com.dalriza.common.bean.LeftMenuBean;
import com.dalriza.common.bean.LeftMenuUrlBean;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.AllUtils;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.NoScrollGridView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class MyFragment extends BaseFragment {
    @BindView(R.id.gridview1)
    NoScrollGridView gridview1;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.titleBar)
    CommonTitleBar mTitleBar;
    @BindView(R.id.vipview)
    ImageView vipview;
    @BindView(R.id.svipview)
    LinearLayout svipview;
    @BindView(R.id.vipallview)
    RelativeLayout vipallview;
    @BindView(R.id.sviptime)
    TextView sviptime;
    @BindView(R.id.kaitong)
    TextView kaitong;
    @BindView(R.id.zhichi)
    TextView zhichi;
    @BindView(R.id.yincang)
    ImageView yincang;
    @BindView(R.id.yincang1)
    ImageView yincang1;
    @BindView(R.id.yincang2)
    ImageView yincang2;
    @BindView(R.id.yue)
    TextView yue;
    @BindView(R.id.shouyi)
    TextView shouyi;
    @BindView(R.id.daichuli)
    TextView daichuli;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.btview)
    LinearLayout btview;
    @BindView(R.id.iv_driver_status2)
    ImageView iv_driver_status2;
    @BindView(R.id.tv_driver_status)
    TextView tv_driver_status;

    /**
     * Both stay null until a getServiceInfo response arrives, and that request is only made while
     * logged in or on a login event.
     */
    String servicePhone, verifyPhone;
    /**
     * Holds the last wallet response. It is null before the first successful load and again after
     * logout, and an eye tap that finds it null starts a fetch instead of toggling.
     */
    AccountBean accountBean;

    /**
     * Each flag pairs with one icon and one figure: isCleartext with yincang and yue, isCleartext1
     * with yincang1 and shouyi, isCleartext2 with yincang2 and daichuli. True means the figure is
     * shown in clear with the img23 icon. False means "****" with img24.
     */
    private boolean isCleartext = false;
    private boolean isCleartext1 = false;
    private boolean isCleartext2 = false;

    /**
     * These events arrive only because useEventBus returns true.
     */
    @Override
    protected void onEventComing(MessageEvent eventCenter) {
        super.onEventComing(eventCenter);
        // ACTION_LOGIN only reloads the service info. ACTION_LOGIN_OUT resets the avatar, the name
        // line, the auth label, the VIP views and the wallet figures to the logged-out look and
        // drops the cached wallet.
        if (eventCenter.getCode() == Constants.ACTION_LOGIN) {
            getServiceInfo();
        } else if (eventCenter.getCode() == Constants.ACTION_LOGIN_OUT) {
            GlideUtil.showImg(getActivity(), R.mipmap.tou, iv_avatar);
            tv_login.setText("立即登录");
            tv_driver_status.setVisibility(View.GONE);
            iv_driver_status2.setVisibility(View.GONE);
            vipallview.setVisibility(View.VISIBLE);
            vipview.setVisibility(View.VISIBLE);
            svipview.setVisibility(View.GONE);
            kaitong.setText("立即开通");
            accountBean = null;
            // The flags are reset together with the "****" texts and img24 icons so that each flag
            // keeps matching what its row shows. The next tap after a new login then reveals the
            // figure rather than masking it.
            isCleartext = isCleartext1 = isCleartext2 = false;
            yue.setText("****");
            shouyi.setText("****");
            daichuli.setText("****");
            yincang.setImageResource(R.mipmap.img24);
            yincang1.setImageResource(R.mipmap.img24);
            yincang2.setImageResource(R.mipmap.img24);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_my;
    }

    /**
     * Runs once per view creation. It wires the title bar's right button to SettingActivity, sizes
     * the banner, fills the fixed grid, and starts the two requests that do not depend on login.
     */
    @Override
    public void initView(View convertView, Bundle savedInstanceState) {

        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
                    ActivityRouter.startActivity(getActivity(), SettingActivity.class);
                }
            }
        });

        // The banner spans the display width less 26dp and is a third as tall. For example, a
        // 1080px display where 26dp is 78px gives a width of 1002 and a height of 1002 / 3 = 334,
        // using integer division.
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.width = getActivity().getWindowManager().getDefaultDisplay().getWidth() - AutoSizeUtils.dp2px(mContext, 26);
        params.height = params.width / 3;
        banner.setLayoutParams(params);

        // List order sets grid order. The first entry opens ServiceActivity for anyone, and the
        // other three send logged-out users to LoginActivity instead of their screen.
        List<LeftMenuBean> menuList = new ArrayList<>();
        menuList.add(new LeftMenuBean("联系客服", R.mipmap.ic_kefu));
        menuList.add(new LeftMenuBean("评价记录", R.mipmap.img21));
        menuList.add(new LeftMenuBean("邀请有奖", R.mipmap.img19));
        menuList.add(new LeftMenuBean("意见反馈", R.mipmap.img22));
        gridview1.setAdapter(new MyLeftMenuAdapter(getActivity(), menuList));
        gridview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are routed by the item's label, so each string here must match its entry in
                // menuList exactly. If a label is renamed on one side only, tapping it does
                // nothing.
                if ("联系客服".equals(menuList.get(position).getName())) {
                    ActivityRouter.startActivity(getActivity(), ServiceActivity.class);
                } else if ("评价记录".equals(menuList.get(position).getName())) {
                    if (UserUtil.getInstance().isLogin()) {
                        ActivityRouter.startActivity(getActivity(), PingJiaListActivity.class);
                    } else {
                        ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                    }
                } else if ("邀请有奖".equals(menuList.get(position).getName())) {
                    if (UserUtil.getInstance().isLogin()) {
                        ActivityRouter.startActivity(getActivity(), InviteActivity.class);
                    } else {
                        ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                    }
                } else if ("意见反馈".equals(menuList.get(position).getName())) {
                    if (UserUtil.getInstance().isLogin()) {
                        ActivityRouter.startActivity(getActivity(), ReportActivity.class);
                    } else {
                        ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                    }
                }
            }
        });
        // Both requests fill their views asynchronously from their own callbacks, so neither waits
        // on the other.
        getAD();
        getAmList();
    }

    /**
     * Only a logged-in user gets the service numbers and the profile drawn from the copy UserUtil
     * already holds. When logged out nothing is loaded here, and the layout's own defaults stay
     * until a login event arrives.
     */
    @Override
    public void initData() {
        if (UserUtil.getInstance().isLogin()) {
            getServiceInfo();
            showUser();
            UserUtil.getInstance().initSDKUser();
        }
    }

    /**
     * On each return to the foreground the wallet and profile are fetched again, so figures
     * already unmasked and the profile views reflect the latest server data.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (UserUtil.getInstance().isLogin()) {
            getWallet();
            getUser();
        }
    }

    /**
     * The fetched profile is stored in UserUtil before showUser is called, because showUser reads
     * the user back from UserUtil, not from this response.
     */
    private void getUser() {
        Map<String, String> params = new HashMap<>();
        OkUtil.get("/api/user/profileDriver", params, new JsonCallback<ResponseBean<UserBean>>() {
            @Override
            public void onSuccess(ResponseBean<UserBean> responseBean) {
                UserUtil.getInstance().updateUserBean(responseBean.getData());
                showUser();
            }
        });
    }

    /**
     * Sets the membership views from the profile. msg_type 1 hides the whole vipallview block and
     * shows iv_driver_status2 with ic_vip2. Type 2 shows vipview, hides svipview and the status
     * icon, and relabels kaitong. Type 3 shows svipview in place of vipview, relabels kaitong and
     * shows ic_vip1. Any other type leaves the views as they were.
     */
    private void initVip(UserBean userBean) {
        // The end time is passed as a decimal string to AllUtils.secondsToDateTime. A value of 0
        // skips this step, so sviptime keeps whatever visibility and text it had.
        if (userBean.getSvip_end_time() != 0) {
            sviptime.setVisibility(View.VISIBLE);
            sviptime.setText("有效期至：" + AllUtils.secondsToDateTime(String.valueOf(userBean.getSvip_end_time())));
        }
        if (userBean.getMsg_type() == 1) {
            vipallview.setVisibility(View.GONE);
            iv_driver_status2.setVisibility(View.VISIBLE);
            iv_driver_status2.setImageResource(R.mipmap.ic_vip2);
        } else if (userBean.getMsg_type() == 2) {
            vipallview.setVisibility(View.VISIBLE);
            svipview.setVisibility(View.GONE);
            vipview.setVisibility(View.VISIBLE);
            kaitong.setText("立即升级");
            iv_driver_status2.setVisibility(View.GONE);
        } else if (userBean.getMsg_type() == 3) {
            vipallview.setVisibility(View.VISIBLE);
            kaitong.setText("立即续费");
            svipview.setVisibility(View.VISIBLE);
            vipview.setVisibility(View.GONE);
            iv_driver_status2.setVisibility(View.VISIBLE);
            iv_driver_status2.setImageResource(R.mipmap.ic_vip1);
        }
    }

    /**
     * Statuses 1 and 4 share one label and the grey styling. Status 2 gets its own label with the
     * same grey styling, and status 3 gets the yellow background with the accent text colour. Any
     * other value keeps the previous text and style, but the label is still made visible. Logout
     * hides it again.
     */
    private void initAuth(int auth_status) {
        if (auth_status == 1 || auth_status == 4) {
            tv_driver_status.setText("未实名认证，立即认证");
            tv_driver_status.setBackgroundResource(R.drawable.r_huixian30);
            tv_driver_status.setTextColor(getResources().getColor(R.color.textSecondary));
        } else if (auth_status == 2) {
            tv_driver_status.setText("审核中");
            tv_driver_status.setBackgroundResource(R.drawable.r_huixian30);
            tv_driver_status.setTextColor(getResources().getColor(R.color.textSecondary));
        } else if (auth_status == 3) {
            tv_driver_status.setText("已认证");
            tv_driver_status.setBackgroundResource(R.drawable.r_huangxian30);
            tv_driver_status.setTextColor(getResources().getColor(R.color.colorAccentDark));
        }
        tv_driver_status.setVisibility(View.VISIBLE);
    }

    /**
     * Posts type "2" to a fixed path and shows the merchant grid only for a non-empty list. A null
     * response, null data or an empty list hides btview entirely.
     */
    private void getAmList() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "2");
        OkUtil.post("/api/AlliedMerchants/amList/1/20", params, new JsonCallback<ResponseBean<List<LeftMenuUrlBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<LeftMenuUrlBean>> responseBean) {
                if (responseBean != null && responseBean.getData() != null && responseBean.getData().size() > 0) {
                    btview.setVisibility(View.VISIBLE);
                    gridview.setAdapter(new LeftMenuAdapter(getActivity(), responseBean.getData()));

                } else {
                    btview.setVisibility(View.GONE);
                }
            }

            // Hands mContext to the callback's showLoadingDialog hook for this request; the other
            // requests here do not override it.
            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * Called from onResume and from the eye taps. This guard makes it return without a request
     * when nobody is logged in.
     */
    private void getWallet() {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // This caches the wallet and refreshes the figures already unmasked; masked ones appear
        // only when an eye icon is tapped.
        OkUtil.get("/withdraw/driverWalletInfo", params, new JsonCallback<ResponseBean<AccountBean>>() {
            @Override
            public void onSuccess(ResponseBean<AccountBean> responseBean) {
                // The response is cached before the checks, so a later eye tap can reveal any
                // figure without another request.
                accountBean = responseBean.getData();
                if (isCleartext) {
                    yue.setText(accountBean.getWallet_balance());
                }
                if (isCleartext1) {
                    shouyi.setText(accountBean.getUnfinished_income());
                }
                if (isCleartext2) {
                    daichuli.setText(accountBean.getPending_withdraw());
                }
            }
        });
    }

    /**
     * Called from initData and on ACTION_LOGIN, so the numbers are fetched again after every
     * login.
     */
    private void getServiceInfo() {
        Map<String, String> params = new HashMap<>();
        OkUtil.get("/api/service/serviceInfo", params, new JsonCallback<ResponseBean<ServiceBean>>() {
            @Override
            public void onSuccess(ResponseBean<ServiceBean> responseBean) {
                ServiceBean serviceBean = responseBean.getData();
                // servicePhone comes from this response but is overwritten in showUser from the
                // stored KEY_SERVICE_PHONE value. verifyPhone is the number the zhichi button
                // dials.
                servicePhone = serviceBean.getNumber();
                verifyPhone = serviceBean.getCar_service_verifyphone();
            }
        });
    }

    /**
     * Draws the stored profile. The avatar is replaced only when pic is non-null and non-empty;
     * otherwise the current image stays, such as the default set on logout. The phone goes into
     * tv_login, then initAuth and initVip style the rest.
     */
    private void showUser() {
        if (!UserUtil.getInstance().isLogin()) {
            return;
        }
        UserBean userBean = UserUtil.getInstance().getUserBean();
        if (userBean.getPic() != null && !userBean.getPic().equals("")) {
            GlideUtil.showImgCircle(mContext, userBean.getPic(), iv_avatar);
        }
        tv_login.setText(UserUtil.getInstance().getUserBean().getPhone());
        servicePhone = SpUtil.getInstance().getStringValue("KEY_SERVICE_PHONE");
        initAuth(userBean.getAuth_status());
        initVip(userBean);
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Most targets check login first and send logged-out users to LoginActivity. zhichi is the
     * exception and needs no login.
     */
    @OnClick({R.id.quanbu, R.id.jinxingzhong, R.id.yiwancheng, R.id.qianbao,
            R.id.yincang, R.id.yincang1, R.id.yincang2, R.id.ll_login, R.id.tv_driver_status, R.id.kaitong, R.id.zhichi})
    public void onClick(View view) {
        switch (view.getId()) {
            // The three order shortcuts open MyOrderActivity with "index" 0, 1 or 2, so quanbu,
            // jinxingzhong and yiwancheng each open it at a different position.
            case R.id.quanbu:
                if (UserUtil.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 0);
                    ActivityRouter.startActivity(mContext, MyOrderActivity.class, bundle);
                } else {
                    ActivityRouter.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.jinxingzhong:
                if (UserUtil.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 1);
                    ActivityRouter.startActivity(mContext, MyOrderActivity.class, bundle);
                } else {
                    ActivityRouter.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.yiwancheng:
                if (UserUtil.getInstance().isLogin()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 2);
                    ActivityRouter.startActivity(mContext, MyOrderActivity.class, bundle);
                } else {
                    ActivityRouter.startActivity(mContext, LoginActivity.class);
                }
                break;
            case R.id.qianbao:
                if (UserUtil.getInstance().isLogin()) {
                    ActivityRouter.startActivity(getActivity(), QianBaoActivity.class);
                } else {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            // The first tap with no cached wallet only starts a fetch. Because getWallet's
            // callback writes only figures whose flag is already true, the figure stays masked
            // until a second tap. For example: tap with accountBean null, getWallet runs, the
            // response sets accountBean, and isCleartext is still false so yue keeps "****". The
            // second tap then shows the balance, switches the icon to img23 and sets isCleartext
            // to true.
            case R.id.yincang:
                if (!UserUtil.getInstance().isLogin()) {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                if (accountBean == null) {
                    getWallet();
                    return;
                }
                if (isCleartext) {
                    yincang.setImageResource(R.mipmap.img24);
                    yue.setText("****");
                } else {
                    yincang.setImageResource(R.mipmap.img23);
                    yue.setText(accountBean.getWallet_balance());
                }
                // The flag flips only after the view is updated, so it always describes what yue
                // now shows. The same order holds for the other two rows.
                isCleartext = !isCleartext;
                break;
            case R.id.yincang1:
                if (!UserUtil.getInstance().isLogin()) {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                if (accountBean == null) {
                    getWallet();
                    return;
                }
                if (isCleartext1) {
                    yincang1.setImageResource(R.mipmap.img24);
                    shouyi.setText("****");
                } else {
                    yincang1.setImageResource(R.mipmap.img23);
                    shouyi.setText(accountBean.getUnfinished_income());
                }
                isCleartext1 = !isCleartext1;
                break;
            case R.id.yincang2:
                if (!UserUtil.getInstance().isLogin()) {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                    return;
                }
                if (accountBean == null) {
                    getWallet();
                    return;
                }
                if (isCleartext2) {
                    yincang2.setImageResource(R.mipmap.img24);
                    daichuli.setText("****");
                } else {
                    yincang2.setImageResource(R.mipmap.img23);
                    daichuli.setText(accountBean.getPending_withdraw());
                }
                isCleartext2 = !isCleartext2;
                break;

            case R.id.ll_login:
                if (UserUtil.getInstance().isLogin()) {
                    ActivityRouter.startActivity(getActivity(), PersonalActivity.class);
                } else {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.tv_driver_status:
                if (UserUtil.getInstance().isLogin()) {
                    ActivityRouter.startActivity(getActivity(), CertificationActivity.class);
                } else {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.kaitong:
                if (UserUtil.getInstance().isLogin()) {
                    // The check reads auth_status from the profile stored in UserUtil, which
                    // getUser refreshes on each resume. Only status 3 opens BuyVipActivity; any
                    // other status shows a toast instead.
                    if (UserUtil.getInstance().getUserBean().getAuth_status() == 3) {
                        ActivityRouter.startActivity(getActivity(), BuyVipActivity.class);
                    } else {
                        ToastUtil.show("请先进行司机认证再升级Vip");
                    }
                } else {
                    ActivityRouter.startActivity(getActivity(), LoginActivity.class);
                }
                break;
            case R.id.zhichi:
                // The call button does nothing until getServiceInfo has filled verifyPhone, or when
                // the server sent no number.
                if (TextUtils.isEmpty(verifyPhone)) {
                    return;
                }
                PhoneUtil.call(mContext, verifyPhone);
                break;
        }
    }

    /**
     * Posts type "5" to a fixed path and fills the banner either with the returned images or, when
     * the list is null or empty, with a single local placeholder page.
     */
    private void getAD() {
        Map<String, String> params = new HashMap<>();
        params.put("type", "5");

        OkUtil.post("/api/ad/adInfo/1/20", params, new JsonCallback<ResponseBean<List<UrlBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<UrlBean>> responseBean) {
                if (responseBean != null && responseBean.getData() != null && responseBean.getData().size() > 0) {
                    //设置图片加载器
                    banner.setAdapter(new BannerImageAdapter<UrlBean>(responseBean.getData()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                            // Each page loads its own entry's URL through GlideUtil. The adapter
                            // keeps the response list it was given.
                            GlideUtil.showImg(mContext, data.getUrl(), holder.imageView);
                        }
                    }).addBannerLifecycleObserver(getActivity())//添加生命周期观察者

                            .setIndicator(new CircleIndicator(getActivity()));

                    banner.setOnBannerListener(new OnBannerListener<UrlBean>() {
                        @Override
                        public void OnBannerClick(UrlBean data, int position) {
                            // Link type 2 builds a class name from the package name, ".activity."
                            // and link_inside_android, and hands that string to
                            // ActivityRouter.toPoint. Link type 3 opens WebActivity with
                            // link_outside under the "url" key. Any other type makes the tap do
                            // nothing.
                            if (data.getLink_type() == 2) {
                                ActivityRouter.toPoint(mContext, getActivity().getPackageName() + ".activity." + data.getLink_inside_android());
                            } else if (data.getLink_type() == 3) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", data.getLink_outside());
                                ActivityRouter.startActivity(mContext, WebActivity.class, bundle);
                            }
                        }
                    });
                } else {
                    // A one-element list gives the banner exactly one page. The empty UrlBean is
                    // never read, because onBindView ignores data and always loads sybanner1.
                    List<UrlBean> urlBeanList = new ArrayList<>();
                    urlBeanList.add(new UrlBean());
                    // No click listener is set in this branch, so tapping the placeholder opens
                    // nothing.
                    banner.setAdapter(new BannerImageAdapter<UrlBean>(urlBeanList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                            GlideUtil.showImg(mContext, R.mipmap.sybanner1, holder.imageView);
                        }
                    }).addBannerLifecycleObserver(getActivity())//添加生命周期观察者

                            .setIndicator(new CircleIndicator(getActivity()));
                }
            }
        });
    }

}
