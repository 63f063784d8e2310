/*
 * Shows the logged-in user's notices in a paged list that BaseListFragment loads from
 * /api/message/messageInfo. At the start of each non-paged load the last read time is taken from
 * preferences, items whose ctime is greater are drawn bold, and when that load finishes the first
 * item's ctime is stored as the new read time. Tapping a notice opens either the activity it names
 * or, for some message types with an order number, the order detail screen. Event ACTION_LOGIN
 * reloads from the first page.
 */
package com.ralrerex.driver.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.OrderDetailActivity;
import com.ralrerex.driver.bean.NoticeBean;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.UserUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListFragment;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.TimeUtil;

import java.util.List;

public class XiaoXiFragment extends BaseListFragment<NoticeBean, BaseViewHolder> {
    /**
     * Stays 0 until the first refresh begins, so before that any ctime above 0 would be drawn
     * bold.
     */
    long readTime = 0;

    @Override
    protected void initData() {
        if (UserUtil.getInstance().isLogin()) {
            getData(false);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_xiaoxi;
    }


    @Override
    protected void onBindData(BaseViewHolder helper, NoticeBean data) {
        helper.setText(R.id.tv_title, data.getTitle());
        helper.setText(R.id.tv_content, data.getContent());
        // ctime is multiplied by 1000 to get milliseconds; the long literal makes the product a
        // long, so it can't overflow int.
        helper.setText(R.id.tv_time, TimeUtil.millis2String(data.getCtime() * 1000L));
        // The test is strict: with readTime 1000, a notice at 1005 is bold and one at 1000 is
        // normal.
        if (data.getCtime() > readTime) {
            ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) helper.getView(R.id.tv_content)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) helper.getView(R.id.tv_content)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    @Override
    protected int getItemLayoutID() {
        return R.layout.item_notice;
    }

    @Override
    protected String getURL() {
        return "/api/message/messageInfo";
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        NoticeBean noticeBean = adapter.getItem(position);
        int msgType = noticeBean.getType();
        // A named page takes priority: its value is appended to the app's package plus .activity.
        // to form the class that is opened.
        if (!TextUtils.isEmpty(noticeBean.getGopageAndroid())) {
            ActivityRouter.toPoint(getActivity(), getActivity().getPackageName() + ".activity." + noticeBean.getGopageAndroid());
        } else if (!TextUtils.isEmpty(noticeBean.getOrderno())) {
            // Only these type codes open the order detail; an order number with any other type
            // does nothing.
            if (msgType == 10 || msgType == 11 || msgType == 12 || msgType == 7 || msgType == 4 || msgType == 5 || msgType == 15 || msgType == 20 || msgType == 22 || msgType == 25 || msgType == 26 || msgType == 29) {
                Bundle bundle = new Bundle();
                bundle.putString("orderno", noticeBean.getOrderno());
                ActivityRouter.startActivity(mContext, OrderDetailActivity.class, bundle);

            }
        }
    }

    @Override
    protected void onLoadStart(boolean isLoadMore) {
        super.onLoadStart(isLoadMore);
        // Load-more keeps the earlier readTime, so bolding stays consistent across every page of
        // one refresh.
        if (!isLoadMore) {
            readTime = SpUtil.getInstance().getLongValue("KEY_READ_TIME");
        }
    }

    @Override
    protected void onRefreshFinish(List<NoticeBean> data) {
        super.onRefreshFinish(data);
        // The new read time is saved only after the refresh finishes, so the current list still
        // bolds against the old value; the saved value affects the next refresh. An empty result
        // leaves the stored time unchanged.
        if (data.size() > 0) {
            SpUtil.getInstance().setLongValue("KEY_READ_TIME", data.get(0).getCtime());
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent msg) {
        super.onEventComing(msg);
        // Code ACTION_LOGIN reloads from the first page.
        if (msg.getCode() == Constants.ACTION_LOGIN) {
            getData(false);
        }
    }

}
