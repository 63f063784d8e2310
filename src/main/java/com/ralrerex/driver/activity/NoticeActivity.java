/*
 * Shows the paged message list fetched from /api/message/messageInfo and renders messages newer
 * than the last-seen time in bold. A refresh first reads the saved read time into readTime, then,
 * once the list arrives, stores the first item's ctime under the same key, so the bold threshold
 * only moves forward on the next refresh. Tapping an item opens either the page named by the
 * message or the order detail screen.
 */
package com.ralrerex.driver.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.NoticeBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.base.BaseListActivity;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.SpUtil;
import com.dalriza.common.utils.TimeUtil;

import java.util.List;

/**
 * 消息列表
 */
public class NoticeActivity extends BaseListActivity<NoticeBean, BaseViewHolder> {
    long readTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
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
    protected void onLoadStart(boolean isLoadMore) {
        super.onLoadStart(isLoadMore);
        // Only a refresh reloads the threshold; loading more pages keeps the value read at
        // refresh, so every page of one session is compared against the same time.
        if (!isLoadMore) {  //下拉刷新
            readTime = SpUtil.getInstance().getLongValue("KEY_READ_TIME");
        }
    }

    @Override
    protected void onRefreshFinish(List<NoticeBean> list) {
        super.onRefreshFinish(list);
        if (list.size() > 0) {
            // Saves the first item's ctime as the new read time, but readTime itself is not
            // changed here, so rows bound in this session keep their bold state; e.g. saved 1000
            // and item 1005: the item stays bold until the next refresh reads 1005.
            SpUtil.getInstance().setLongValue("KEY_READ_TIME", list.get(0).getCtime());
        }
    }

    @Override
    protected void onListItemClick(BaseQuickAdapter<NoticeBean, BaseViewHolder> adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        NoticeBean bean = adapter.getItem(position);
        int noticeType = bean.getType();
        if (!TextUtils.isEmpty(bean.getGopageAndroid())) {
            // The message's page name is appended to the app package, so a value X opens
            // <package>.activity.X; this branch takes precedence over the order branch.
            ActivityRouter.toPoint(this, getPackageName() + ".activity." + bean.getGopageAndroid());
        } else if (!TextUtils.isEmpty(bean.getOrderno())
                && (noticeType == 10 || noticeType == 11 || noticeType == 12 || noticeType == 7 || noticeType == 4 || noticeType == 5 || noticeType == 15 || noticeType == 20 || noticeType == 29)) {
            //直接跳去订单详情
            Bundle bundle = new Bundle();
            bundle.putString("orderno", bean.getOrderno());
            ActivityRouter.startActivity(mContext, OrderDetailActivity.class, bundle);
        }
    }

    @Override
    protected void onBindData(BaseViewHolder helper, NoticeBean bean) {
        helper.setText(R.id.tv_title, bean.getTitle());
        helper.setText(R.id.tv_content, bean.getContent());
        // ctime is multiplied by 1000 for the millisecond formatter, while the read-time
        // comparison below uses the raw value.
        helper.setText(R.id.tv_time, TimeUtil.millis2String(bean.getCtime() * 1000L));
        // Strict comparison: an item whose ctime equals readTime counts as read. Both branches set
        // the typeface because rows are recycled and would otherwise keep a previous row's bold
        // style.
        if (bean.getCtime() > readTime) {
            ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            ((TextView) helper.getView(R.id.tv_content)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            ((TextView) helper.getView(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            ((TextView) helper.getView(R.id.tv_content)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }
}
