/*
 * Lists the user's saved addresses through BaseListActivity, which loads getURL and draws each
 * item via onBindData with item_address. Child buttons on a row set the default, open the edit
 * form or delete. Tapping the row itself picks that address and opens GiftOrderActivity with it.
 * The add button opens AddressEditActivity with no extras, which puts it in add mode.
 */
package com.ralrerex.driver.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.AddressBean;
import com.ralrerex.driver.utils.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.Divider;

import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class AddressListActivity extends BaseListActivity<AddressBean, BaseViewHolder> {
    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        // Only defers to the base setup; the list wiring happens in initList.
        super.initView(savedInstanceState, extras);
    }

    @Override
    protected void initList() {
        super.initList();
        // Shown by the adapter when the loaded list is empty.
        mAdapter.setEmptyView(R.layout.view_address_empty);

        // Adds a 10dp gap in the background colour between rows.
        mRecyclerView.addItemDecoration(Divider
                .builder()
                .color(getResources().getColor(R.color.colorBackground))
                .height(AutoSizeUtils.dp2px(mContext, 10))
                .build());

        // BaseQuickAdapter reports child clicks only for ids registered here, so a new row button
        // needs its id added before the switch below can see it.
        mAdapter.addChildClickViewIds(R.id.cb_address, R.id.tv_edit, R.id.tv_delete);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_address:
                        // The server sets the default, and the checkbox is then redrawn from the
                        // reloaded data rather than from the tap.
                        setDefault((AddressBean) adapter.getItem(position));
                        break;
                    case R.id.tv_edit:
                        Bundle bundle = new Bundle();
                        // Passing the bean puts AddressEditActivity in edit mode.
                        bundle.putSerializable("addressBean", (AddressBean) adapter.getItem(position));
                        ActivityRouter.startActivity(mContext, AddressEditActivity.class, bundle);
                        break;
                    case R.id.tv_delete:
                        delete((AddressBean) adapter.getItem(position));
                        break;
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("addressBean", (AddressBean) adapter.getItem(position));
                // Selecting a row hands the whole address to GiftOrderActivity.
                ActivityRouter.startActivity(mContext, GiftOrderActivity.class, bundle);
            }
        });
    }

    @Override
    protected void onBindData(BaseViewHolder helper, AddressBean addressBean) {
        helper.setText(R.id.tv_name, addressBean.getConsignee());
        helper.setText(R.id.tv_phone, addressBean.getMobile());
        helper.setText(R.id.tv_address, addressBean.getAddress());
        CheckBox cbAddress = helper.getView(R.id.cb_address);
        // Only is_default 1 shows as checked.
        cbAddress.setChecked(addressBean.getIs_default() == 1);
    }

    @OnClick(R.id.tv_add_address)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                ActivityRouter.startActivity(mContext, AddressEditActivity.class);
                break;
        }
    }

    private void setDefault(AddressBean addressBean) {
        Map<String, String> map = new HashMap<>();
        OkUtil.post("/api/Goodorder/setDefault/" + addressBean.getId(), map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> bean) {
                // Reloads through the base class so every row's checkbox reflects the server's
                // flags after the change.
                getData(false);
            }
        });
    }

    private void delete(AddressBean addressBean) {
        Map<String, String> map = new HashMap<>();
        OkUtil.post("/api/Goodorder/delAddress/" + addressBean.getId(), map, new JsonCallback<ResponseBean<Object>>() {
            @Override
            public void onSuccess(ResponseBean<Object> bean) {
                ToastUtil.show("成功");
                // The row is removed locally instead of reloading the list.
                mAdapter.remove(addressBean);
                // Subscribers matching event code ACTION_ADDRESS_DELETE receive the deleted address
                // id.
                postEvent(new MessageEvent<>(Constants.ACTION_ADDRESS_DELETE, addressBean.getId()));
            }
        });
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_address;
    }

    @Override
    protected String getURL() {
        // The endpoint the base class loads the list from.
        return "/api/Goodorder/addressList";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }
}
