/*
 * Shows one points-store item, looked up by the product_no from the launching bundle, and lets the
 * user go on to order it. initView sizes the banner and initData asks the server for the item. The
 * success callback fills in the price, name, HTML description and an image carousel, then reveals
 * the buy bar. Tapping buy passes the same product_no on to GiftOrderActivity.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.GiftBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.GlideUtil;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

//积分商品详情
public class GiftDetailActivity extends BaseActivity {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.rl_buy)
    RelativeLayout rl_buy;

    String product_no;//商品编号
    GiftBean giftBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Defaults to an empty string, in which case the request path ends at
        // "/api/good/goodsInfo/".
        product_no = bundle.getString("product_no", "");
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        // 360 dp is converted to pixels for this device before it is applied as the banner height.
        lp.height = AutoSizeUtils.dp2px(mContext, 360);
        banner.setLayoutParams(lp);
    }

    @Override
    protected void initData() {
        getData();
    }

    @OnClick({R.id.tv_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy:
                // Navigation happens only when ClickUtils.isFastClick() returns true; otherwise
                // the tap does nothing.
                if (ClickUtils.isFastClick()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("product_no", product_no);
                    ActivityRouter.startActivity(mContext, GiftOrderActivity.class, bundle);
                }
                break;
        }
    }

    //获取商品详情
    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The product number goes in the path rather than the body, so product "A1" posts to
        // "/api/good/goodsInfo/A1" with an empty map.
        OkUtil.post("/api/good/goodsInfo/" + product_no, map, new JsonCallback<ResponseBean<GiftBean>>() {
            @Override
            public void onSuccess(ResponseBean<GiftBean> bean) {
                giftBean = bean.getData();
                // A price of 100 shows as "100积分".
                tv_price.setText(giftBean.getPrice() + "积分");
                tv_title.setText(giftBean.getName());
                tv_content.setText(Html.fromHtml(giftBean.getDesc()));
                // The carousel is built from getImgs, registered with this screen's lifecycle and
                // given a dot indicator.
                banner.setAdapter(new BannerImageAdapter<String>(giftBean.getImgs()) {
                            @Override
                            public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                                // Each image is centred and scaled down only if it is larger than
                                // the slide, so none is cropped.
                                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                GlideUtil.showImg(mContext, data, holder.imageView);
                            }
                        })
                        .addBannerLifecycleObserver(GiftDetailActivity.this)
                        .setIndicator(new CircleIndicator(GiftDetailActivity.this));
                // rl_buy becomes visible only after the item has loaded; a failed request leaves
                // it as the layout sets it.
                rl_buy.setVisibility(View.VISIBLE);
            }
        });
    }
}
