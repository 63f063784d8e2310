/*
 * Lists rating comments, each row showing a comment's title and its score on a Stars widget. Rows
 * are recycled through a ViewHolder kept in the view's tag. Each bind calls noOnclick(true) on the
 * widget before setting the score from the comment.
 */
package com.ralrerex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.PingJiaListBean;
import com.dalriza.common.widget.Stars;

import java.util.List;

public class StarsAdapter extends BaseAdapter {
    private List<PingJiaListBean.CommentsBean> list;
    private Context context;

    public StarsAdapter(Context context, List<PingJiaListBean.CommentsBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only a missing convertView leads to inflating star_item. Otherwise the holder comes back
        // from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            View v = LayoutInflater.from(context).inflate(
                    R.layout.star_item, parent, false);
            holder.title = v.findViewById(R.id.title);
            holder.stars =  v.findViewById(R.id.stars);
            convertView = v;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Runs on every bind, not only at inflation, so recycled rows get the same call.
        holder.stars.noOnclick(true);
        final PingJiaListBean.CommentsBean comment = list.get(position);
        holder.title.setText(comment.getTitle());
        holder.stars.setStarMark(comment.getScore());
        return convertView;
    }

    private class ViewHolder {
        private TextView title ;
        Stars stars;

    }
}
