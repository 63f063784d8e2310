/*
 * Creates a new delivery address or edits an existing one, then opens GiftOrderActivity with the
 * saved result. An "addressBean" extra selects edit mode: initData loads that address from the
 * server and fills the form, and submit later sends an edit instead of an add. Region choices are
 * shared state in provinceBean, cityBean and countyBean. They are filled either by that load or by
 * CityActivity handing its picks back through onNewIntent. submit validates the fields in order
 * and builds one form map, which both request methods send and then reuse to build the AddressBean
 * they pass on.
 */
package com.ralrerex.driver.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.AddAddressResp;
import com.ralrerex.driver.bean.AddressBean;
import com.ralrerex.driver.bean.AddressInfoBean;
import com.ralrerex.driver.bean.CityBean;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ClickUtils;
import com.dalriza.common.utils.PhoneUtil;
import com.dalriza.common.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class AddressEditActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.iv_default)
    ImageView iv_default;
    /**
     * Toggled by the default row and overwritten from the server's is_default when an existing
     * address loads; submit sends it as "1" or "0".
     */
    boolean isDefault = false;
    /**
     * submit refuses to send until all three region beans are non-null.
     */
    CityBean provinceBean;
    CityBean cityBean;
    CityBean countyBean;
    AddressBean addressBean;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        // Stays null when no address was passed, which keeps the screen in add mode.
        addressBean = (AddressBean) extras.getSerializable("addressBean");
    }

    @Override
    protected void initData() {
        if (addressBean != null) {
            getData();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Android calls this only when this instance is reused for a new intent, which is how the
        // region picked in CityActivity gets back here.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // getSerializable gives null for an absent key, so a returning intent without
                // these entries clears any earlier choice.
                provinceBean = (CityBean) bundle.getSerializable("provinceBean");
                cityBean = (CityBean) bundle.getSerializable("cityBean");
                countyBean = (CityBean) bundle.getSerializable("countyBean");
                // The label is redrawn only when a county arrived; the province and city names are
                // read alongside it.
                if (countyBean != null) {
                    tv_city.setText(provinceBean.getName() + " " + cityBean.getName() + " " + countyBean.getName());
                }
            }
        }
        super.onNewIntent(intent);
    }

    @OnClick({R.id.tv_city, R.id.rl_default, R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city:
                // The picker's result returns through onNewIntent, not through an activity result.
                ActivityRouter.startActivity(mContext, CityActivity.class);
                break;

            case R.id.rl_default:
                isDefault = !isDefault;
                if (isDefault) {
                    iv_default.setImageResource(R.mipmap.ic_address_checked);
                } else {
                    iv_default.setImageResource(R.mipmap.ic_address_uncheck);
                }
                break;
            case R.id.tv_ok:
                // The confirm tap goes through ClickUtils.isFastClick before submit, so repeated
                // taps are filtered before any request starts.
                if (ClickUtils.isFastClick()) {
                    submit();
                }
                break;
        }
    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        // The address id is part of the path, and the posted form is empty.
        OkUtil.post("/api/Goodorder/addressInfo/" + addressBean.getId(), map, new JsonCallback<ResponseBean<AddressInfoBean>>() {
            @Override
            public void onSuccess(ResponseBean<AddressInfoBean> bean) {
                AddressInfoBean.InfoBean info = bean.getData().getInfo();
                et_name.setText(info.getConsignee());
                et_phone.setText(info.getMobile());

                // Rebuilding the three region beans from the stored ids and names lets submit
                // resend the existing region even if the picker is never opened.
                provinceBean = new CityBean();
                provinceBean.setId(info.getProvince());
                provinceBean.setName(info.getProvince_info());

                cityBean = new CityBean();
                cityBean.setId(info.getCity());
                cityBean.setName(info.getCity_info());

                countyBean = new CityBean();
                countyBean.setId(info.getArea());
                countyBean.setName(info.getArea_info());
                tv_city.setText(provinceBean.getName() + " " + cityBean.getName() + " " + countyBean.getName());
                et_address.setText(info.getAddress());

                // Only 1 counts as default; any other value shows the unchecked icon.
                isDefault = info.getIs_default() == 1;
                if (isDefault) {
                    iv_default.setImageResource(R.mipmap.ic_address_checked);
                } else {
                    iv_default.setImageResource(R.mipmap.ic_address_uncheck);
                }
            }
        });
    }

    /**
     * Checks run in order, and the first failure shows a toast and stops. For example, a blank
     * name with a malformed phone only shows the name prompt.
     */
    private void submit() {
        String name = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入收货人姓名");
            return;
        }
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (!PhoneUtil.isPhone(phone)) {
            ToastUtil.show("手机号格式不正确");
            return;
        }
        // Any missing region level blocks the request with one shared prompt.
        if (provinceBean == null || cityBean == null || countyBean == null) {
            ToastUtil.show("请选择省市县");
            return;
        }

        String address = et_address.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请输入地址");
            return;
        }
        // Every value is a string: region ids go through String.valueOf and the flag is "1" or
        // "0".
        Map<String, String> map = new HashMap<>();
        map.put("consignee", name);
        map.put("mobile", phone);
        map.put("province", String.valueOf(provinceBean.getId()));
        map.put("city", String.valueOf(cityBean.getId()));
        map.put("area", String.valueOf(countyBean.getId()));
        map.put("address", address);
        map.put("is_default", isDefault ? "1" : "0");
        // An addressBean handed in at start means edit; otherwise the address is added.
        if (addressBean == null) {
            addAddress(map);
        } else {
            editAddress(map);
        }
    }

    private void addAddress(Map<String, String> map) {
        OkUtil.post("/api/Goodorder/addAddress", map, new JsonCallback<ResponseBean<AddAddressResp>>() {
            @Override
            public void onSuccess(ResponseBean<AddAddressResp> bean) {
                Bundle bundle = new Bundle();

                AddressBean addressBean = new AddressBean();
                // The new id comes back as a string and is parsed to an int. The other fields are
                // copied from the submitted map, so province, city and area hold ids, not names.
                addressBean.setId(Integer.parseInt(bean.getData().getId()));
                addressBean.setConsignee(map.get("consignee"));
                addressBean.setMobile(map.get("mobile"));
                addressBean.setAddress(map.get("address"));
                addressBean.setProvince(map.get("province"));
                addressBean.setCity(map.get("city"));
                addressBean.setArea(map.get("area"));
                addressBean.setIs_default(Integer.parseInt(map.get("is_default")));

                bundle.putSerializable("addressBean", addressBean);
                ActivityRouter.startActivity(mContext, GiftOrderActivity.class, bundle);
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    private void editAddress(Map<String, String> map) {
        // The id is added to the same map submit built, so the success handler below can read it
        // back.
        map.put("id", String.valueOf(addressBean.getId()));
        OkUtil.post("/api/Goodorder/editAddress", map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> bean) {
                Bundle bundle = new Bundle();

                AddressBean addressBean = new AddressBean();
                addressBean.setId(Integer.parseInt(map.get("id")));
                addressBean.setConsignee(map.get("consignee"));
                addressBean.setMobile(map.get("mobile"));
                addressBean.setAddress(map.get("address"));
                addressBean.setProvince(map.get("province"));
                addressBean.setCity(map.get("city"));
                addressBean.setArea(map.get("area"));
                addressBean.setIs_default(Integer.parseInt(map.get("is_default")));

                bundle.putSerializable("addressBean", addressBean);
                ActivityRouter.startActivity(mContext, GiftOrderActivity.class, bundle);
            }

            @Override
            public Context showLoadingDialog() {
                return mContext;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_edit;
    }
}
