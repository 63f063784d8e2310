/*
 * Feeds text notices into a banner, and each page holds a scrolling MarqueeTextView whose text
 * comes from a UrlBean. The context given to the constructor is cast to Activity to reach its
 * WindowManager, so it must be an Activity or the cast throws ClassCastException.
 */
package com.ralrerex.driver.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.UrlBean;
import com.ralrerex.driver.widget.MarqueeTextView;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NoticeAdapter extends BannerAdapter<UrlBean, NoticeAdapter.BannerTextHolder> {

    Context context;

    public NoticeAdapter(List<UrlBean> dataList, Context context) {
        super(dataList);
        this.context = context;
    }


    @Override
    public BannerTextHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new NoticeAdapter.BannerTextHolder(BannerUtils.getView(parent, R.layout.item_home_notice));
    }

    @Override
    public void onBindView(BannerTextHolder holder, UrlBean data, int position, int size) {

        holder.message.setText(data.getText());
        // Runs init with the window manager again after the new text is set. Scrolling was started
        // once, when the holder was created.
        holder.message.init(((Activity) context).getWindowManager());

    }

    class BannerTextHolder extends RecyclerView.ViewHolder {
        public MarqueeTextView message;

        public BannerTextHolder(View view) {
            super(view);
            message = view.findViewById(R.id.tv_content);
            message.init(((Activity) context).getWindowManager());
            message.startScroll();

        }
    }
}
