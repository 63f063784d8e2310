/*
 * Shows a paged list of account detail records fetched from an endpoint passed in as an argument.
 * BaseListFragment drives loading and paging; this subclass supplies the layouts, the URL, row
 * binding and a tap handler that copies a row's order number to the clipboard. A request is made
 * only when arguments exist and the user is logged in.
 */
package com.ralrerex.driver.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.MingxiBean;
import com.ralrerex.driver.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListFragment;
import com.dalriza.common.utils.TimeUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.Divider;

public class MingxiFragment extends BaseListFragment<MingxiBean, BaseViewHolder> {
    /**
     * Set in initData from the arguments and returned by getURL, so it stays null until initData
     * runs.
     */
    String url;

    public static MingxiFragment newInstance(String url) {
        MingxiFragment fragment = new MingxiFragment();
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mingxi;
    }

    @Override
    public void initData() {
        // With no arguments, or while logged out, url stays unset or no request is made and the
        // list stays empty.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            if (UserUtil.getInstance().isLogin())
                getData(false);
        }
    }



    @Override
    protected void initList() {
        super.initList();
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorDivider)).height(1).build());
        // The child click listener only fires for view IDs registered here.
        mAdapter.addChildClickViewIds(R.id.tv_order, R.id.fuzhi);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Both the order number text and the copy button copy the same value, the row's
                // order number.
                if (id == R.id.tv_order || id == R.id.fuzhi) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", ((MingxiBean) adapter.getItem(position)).getOrderno());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    // The toast text means "success".
                    ToastUtil.show("成功");
                }
            }
        });
    }

    @Override
    protected void onBindData(BaseViewHolder helper, MingxiBean item) {
        // The time is in seconds; the long literal 1000L makes the product long, so 1700000000
        // becomes 1700000000000 ms without int overflow.
        helper.setText(R.id.tv_time, TimeUtil.millis2String(item.getTime() * 1000L));
        // Appends the yuan suffix, so a money value of 12.5 shows as "12.5元".
        helper.setText(R.id.tv_price, item.getMoney() + "元");
        helper.setText(R.id.tv_from, item.getName());

        // Rows are recycled, so both branches set the order row's visibility; an empty or null
        // order number hides it.
        if (TextUtils.isEmpty(item.getOrderno())) {
            helper.setGone(R.id.dingdanhao, true);
        } else {
            helper.setGone(R.id.dingdanhao, false);
            helper.setText(R.id.tv_order, item.getOrderno());
        }
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mingxi;
    }

    @Override
    protected String getURL() {
        return url;
    }
}
