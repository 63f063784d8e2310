/*
 * Drawer menu list adapter: each LeftMenuBean becomes a row showing its name and an image loaded
 * through GlideUtil. Rows reuse inflated views through a ViewHolder stored in the view's tag, so
 * findViewById runs only when a row is first inflated.
 */
package com.dalriza.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriza.common.R;
import com.dalriza.common.bean.LeftMenuBean;
import com.dalriza.common.utils.GlideUtil;

import java.util.List;

/**
 * 实现的主要功能：抽屉界面的适配器
 */
public class MyLeftMenuAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied; changes appear after notifyDataSetChanged.
     */
    private List<LeftMenuBean> list;
    private Context context;

    public MyLeftMenuAdapter(Context context, List<LeftMenuBean> list) {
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
        // The id is the position, so ids change when items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no recycled view is given; passing parent with false
        // applies the parent's layout params without attaching the row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.myleftmenu_item, parent, false);//导入布局
            //找到控件
            holder.title = convertView.findViewById(R.id.title);
            holder.img = convertView.findViewById(R.id.img);
            //设置tag
            convertView.setTag(holder);
        } else {
            // Recycled rows carry their holder in the tag, so no view lookup is needed.
            holder = (ViewHolder) convertView.getTag();//复用
        }
        LeftMenuBean entity = list.get(position);
        holder.title.setText(entity.getName());
        // The image is set on every bind, so a recycled row's old image is replaced.
        GlideUtil.showImg(context, entity.getImg(), holder.img);
        return convertView;
    }

    private class ViewHolder {
        private TextView title;
        ImageView img;
    }
}
