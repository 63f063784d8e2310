/*
 * Builds side-menu rows from LeftMenuUrlBean entries. Each row shows the entry's name and an icon
 * loaded through GlideUtil from the entry's icon value. A tap opens the Web activity through
 * ActivityRouter and passes it the entry's url and name in a Bundle. Entries without a url are
 * still shown but do nothing when tapped. Rows are recycled with a ViewHolder kept in the view's
 * tag.
 */
package com.ralrerex.driver.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.Web;
import com.dalriza.common.bean.LeftMenuUrlBean;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;

import java.util.List;

public class LeftMenuAdapter extends BaseAdapter {
    private List<LeftMenuUrlBean> list;
    private Context context;

    public LeftMenuAdapter(Context context, List<LeftMenuUrlBean> list) {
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
        // Inflates leftmenu_item only when no recycled row is given, so the findViewById lookups
        // run once per row view.
        if (convertView == null) {
            holder = new ViewHolder();
            View v = LayoutInflater.from(context).inflate(
                    R.layout.leftmenu_item, parent, false);
            holder.title = v.findViewById(R.id.title);
            holder.img = v.findViewById(R.id.img);
            holder.itemview =  v.findViewById(R.id.itemview);
            convertView = v;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LeftMenuUrlBean entry = list.get(position);
        holder.title.setText(entry.getName());
        // The icon is requested on every bind, so a recycled row is given the current entry's
        // icon.
        GlideUtil.showImg(context,entry.getIcon(),holder.img);

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty covers both null and empty, so such a tap returns before any
                // Bundle is built.
                if (TextUtils.isEmpty(entry.getUrl())){
                    return;
                }
                Bundle  bundle=new Bundle();
                // The keys url and title are the names under which the Web activity receives these
                // values.
                bundle.putString("url",entry.getUrl());
                bundle.putString("title",entry.getName());
                ActivityRouter.startActivity(context, Web.class, bundle);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView title ;
        ImageView img;
        LinearLayout itemview;

    }
}
