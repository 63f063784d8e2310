/*
 * Shows a paged list of mall cost records from a fixed path, with signed amounts and tap-to-copy
 * order numbers. It takes no arguments and adds no login check, so loading is left entirely to
 * BaseListFragment; the layouts, row binding and the clipboard handler mirror MingxiFragment.
 */
package com.ralrerex.driver.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.MingxiMallBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListFragment;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.Divider;

public class MingxiMallFragment extends BaseListFragment<MingxiMallBean, BaseViewHolder> {
    public static MingxiMallFragment newInstance() {
        return new MingxiMallFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mingxi1;
    }

    @Override
    protected void onBindData(BaseViewHolder helper, MingxiMallBean item) {
        helper.setText(R.id.tv_time, item.getCreate_time());
        // Type "1" gets a minus sign and any other type, including null, gets a plus; calling
        // equals on the literal avoids a NullPointerException, so type "1" with money 30 shows
        // "-30元".
        helper.setText(R.id.tv_price, ("1".equals(item.getType()) ? "-" : "+") + item.getMoney() + "元");
        helper.setText(R.id.tv_from, item.getGoods_name());
        // Unlike MingxiFragment, the order row is never hidden, even when the order number is
        // empty.
        helper.setText(R.id.tv_order, item.getOrder_no());
    }

    @Override
    protected void initList() {
        super.initList();
        mRecyclerView.addItemDecoration(Divider.builder().color(getResources().getColor(R.color.colorDivider)).height(1).build());
        // Registering these IDs is what lets the listener below receive taps on them.
        mAdapter.addChildClickViewIds(R.id.tv_order, R.id.fuzhi);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                // Either view copies the row's order number; the copy always succeeds as far as
                // this code checks, so the toast shows unconditionally.
                if (id == R.id.tv_order || id == R.id.fuzhi) {
                    //获取剪贴板管理器：
                    ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    // 创建普通字符型ClipData
                    ClipData mClipData = ClipData.newPlainText("Label", ((MingxiMallBean) adapter.getItem(position)).getOrder_no());
                    // 将ClipData内容放到系统剪贴板里。
                    cm.setPrimaryClip(mClipData);
                    ToastUtil.show("成功");
                }
            }
        });
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_mingximall;
    }

    @Override
    protected String getURL() {
        // A constant path, so every instance lists the same records regardless of how it was
        // created.
        return "/api/mall/costRecords";
    }
}
