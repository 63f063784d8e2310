/*
 * Builds the confirmation page for redeeming one gift with points, then places the order. initView
 * reads product_no from the launch bundle, and initData fetches the confirmation data for that
 * product. That data fills the gift fields and, when the server sends one, a default address. A
 * new intent that reaches onNewIntent with an "addressBean" extra replaces the selected address.
 * An address-deleted event that names the selected address clears it. Submit refuses to run while
 * addressBean is null; it posts the product, address id and remark, then opens the order list and
 * finishes this screen.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.AddressBean;
import com.ralrerex.driver.bean.GiftOrderPreBean;
import com.ralrerex.driver.utils.Constants;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class GiftOrderActivity extends BaseActivity {
    @BindView(R.id.tv_add_address)
    TextView tv_add_address;
    @BindView(R.id.tv_address_title)
    TextView tv_address_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.iv_gift)
    ImageView iv_gift;
    @BindView(R.id.tv_gift_name)
    TextView tv_gift_name;
    @BindView(R.id.tv_gift_content)
    TextView tv_gift_content;
    @BindView(R.id.tv_gift_price)
    TextView tv_gift_price;
    @BindView(R.id.et_remark)
    EditText et_remark;
    @BindView(R.id.tv_order_price)
    TextView tv_order_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    /**
     * Product number from the launch bundle, or "" when the extra is absent. In that case the
     * confirm request path ends in a bare "/orderConfirm/".
     */
    String product_no;
    GiftOrderPreBean giftOrderPreBean;
    /**
     * The selected delivery address. Null means none is chosen, and submit is blocked with a
     * toast. It is set by getData's default, replaced in onNewIntent and cleared by the delete
     * event.
     */
    AddressBean addressBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_order;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        product_no = bundle.getString("product_no", "");
    }

    @Override
    protected void initData() {
        getData();
    }

    @OnClick({R.id.ll_address, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // This only opens the list. A chosen address comes back through onNewIntent, not
                // through an activity result.
                ActivityRouter.startActivity(mContext, AddressListActivity.class);
                break;
            case R.id.tv_submit:
                // The address check comes before the click check, so a missing address always gets
                // the toast, even on rapid taps.
                if (addressBean == null) {
                    ToastUtil.show("请添加地址");
                    return;
                }
                // submit runs only when ClickUtils.isFastClick() returns true; otherwise the tap
                // is dropped silently.
                if (ClickUtils.isFastClick()) {
                    submit();
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The key "addressBean" must match what the sender puts in. A missing extra or a
                // null value leaves the current selection and labels untouched.
                AddressBean chosen = (AddressBean) bundle.getSerializable("addressBean");
                if (chosen != null) {
                    addressBean = chosen;
                    tv_add_address.setVisibility(View.GONE);
                    tv_address_title.setText(addressBean.getConsignee() + " " + addressBean.getMobile());
                    tv_address.setText(addressBean.getAddress());
                }
            }
        }
        super.onNewIntent(intent);
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The product number travels in the URL path, so the posted form map is empty. Unlike
        // submit's callback, this one overrides showLoadingDialog with mContext.
        OkUtil.post("/api/Goodorder/orderConfirm/" + product_no, map, new JsonCallback<ResponseBean<GiftOrderPreBean>>() {
            @Override
            public void onSuccess(ResponseBean<GiftOrderPreBean> responseBean) {
                giftOrderPreBean = responseBean.getData();
                // This overwrites whatever addressBean holds. If an address was picked in
                // onNewIntent before this response arrived, the server default replaces it.
                addressBean = giftOrderPreBean.getDefault_address();
                if (addressBean == null) {
                    tv_add_address.setVisibility(View.VISIBLE);
                } else {
                    tv_add_address.setVisibility(View.GONE);
                    tv_address_title.setText(addressBean.getConsignee() + "   " + addressBean.getMobile());
                    tv_address.setText(addressBean.getAddress());
                }
                GlideUtil.showImg(mContext, giftOrderPreBean.getInfos().getMain_img(), iv_gift);
                tv_gift_name.setText(giftOrderPreBean.getInfos().getName());
                tv_gift_content.setText(giftOrderPreBean.getInfos().getGood_duct());
                tv_gift_price.setText(giftOrderPreBean.getInfos().getPrice() + "积分");
                // The order total and count come from the order-level allprice and allnum. The
                // unit price on the line above comes from infos.
                tv_order_price.setText(giftOrderPreBean.getAllprice() + "积分");
                tv_num.setText(String.valueOf(giftOrderPreBean.getAllnum()));
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    /**
     * Precondition: addressBean is non-null, which onClick enforces. The remark is sent as typed,
     * and may be an empty string.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("product_no", product_no);
        map.put("address_id", String.valueOf(addressBean.getId()));
        map.put("remark", et_remark.getText().toString());
        OkUtil.post("/api/Goodorder/orderPaySubmit", map, new JsonCallback<ResponseBean<String>>() {
            @Override
            public void onSuccess(ResponseBean<String> responseBean) {
                ToastUtil.show("成功");
                // The order list is started before finish(), so leaving the list does not return
                // to this confirmation page.
                ActivityRouter.startActivity(mContext, GiftOrderListActivity.class);
                finish();
            }
        });
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        switch (event.getCode()) {
            // ACTION_ADDRESS_DELETE carries the id of a deleted address as an Integer. The
            // selection is dropped only when that id matches it, and submit is then blocked again.
            case Constants.ACTION_ADDRESS_DELETE://删除
                if (addressBean != null) {
                    // The cast expects the event data to be an Integer. Data of any other type
                    // makes this cast throw.
                    int id = (int) event.getData();
                    if (id == addressBean.getId()) {
                        addressBean = null;
                        tv_add_address.setVisibility(View.VISIBLE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
