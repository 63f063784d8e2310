/*
 * Feeds an AdapterView such as a ListView or GridView with the home page's hot goods. It uses the
 * same item_mall_goods row as GoodsList: image, name, price, struck-through market price and
 * sales. Rows are reused through the view-holder pattern: a new row caches its child views in a
 * ViewHolder stored as its tag, and a recycled row takes them back. findViewById therefore runs
 * only once per row view.
 */
package com.example.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalriza.common.utils.GlideUtil;
import com.example.mall.R;
import com.example.mall.bean.GoodsBean;

import java.util.List;

/**
 * 首页热销商品列表：图片、名称、价格、原价、销量。The list is held by reference.
 */
public class HomeGoodsAdapter extends BaseAdapter {
    private final Context context;
    private final List<GoodsBean> list;

    public HomeGoodsAdapter(Context context, List<GoodsBean> list) {
        this.context = context;
        this.list = list;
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
        // The position doubles as the id, so an id follows the slot, not the product, when the
        // list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with false applies its layout params while leaving the
            // AdapterView to attach the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_goods, parent, false);
            holder = new ViewHolder();
            holder.iv = convertView.findViewById(R.id.iv_goods);
            holder.name = convertView.findViewById(R.id.tv_name);
            holder.price = convertView.findViewById(R.id.tv_price);
            holder.marketPrice = convertView.findViewById(R.id.tv_market_price);
            holder.sales = convertView.findViewById(R.id.tv_sales);
            // The market price is shown struck through, next to the selling price.
            holder.marketPrice.setPaintFlags(holder.marketPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            convertView.setTag(holder);
        } else {
            // Every row this adapter creates passes the branch above, so a recycled row always
            // carries a ViewHolder tag.
            holder = (ViewHolder) convertView.getTag();
        }
        // Binding runs for new and recycled rows alike and overwrites each field, so nothing from
        // the previous position stays visible.
        GoodsBean bean = list.get(position);
        GlideUtil.showImg(context, bean.getImage(), holder.iv);
        holder.name.setText(bean.getName());
        holder.price.setText("¥" + bean.getPrice());
        holder.marketPrice.setText("¥" + bean.getMarket_price());
        holder.sales.setText("已售" + bean.getSales());
        return convertView;
    }

    /**
     * Static, so a holder keeps no reference to the adapter.
     */
    private static class ViewHolder {
        ImageView iv;
        TextView name;
        TextView price;
        TextView marketPrice;
        TextView sales;
    }
}
