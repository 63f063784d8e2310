/*
 * Shows VIP purchase plans in a list, highlights whichever plan has its select flag set, and shows
 * a per-day price worked out from each plan's price and buy time. Tapping a row clears the flag on
 * every plan, sets it on the tapped plan, redraws the list and hands that plan to the registered
 * OnNoticeListener. The adapter reads and changes the caller's list directly, so selection state
 * lives in the plan beans rather than in the adapter.
 */
package com.ralrerex.driver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrerex.driver.R;
import com.ralrerex.driver.bean.BuyVipBean;
import com.dalriza.common.utils.Arith;

import java.util.List;

public class BuyVipAdapter extends BaseAdapter {
    private List<BuyVipBean.VipBuyListBean> list;
    private Context context;

    /**
     * Only changes the button label: true shows the renewal text and false the open-now text. It
     * is fixed at construction.
     */
    private boolean isSVIP=false;
    /**
     * Must be set through setOnNoticeListener before any row is tapped, because the click handler
     * calls it without a null check.
     */
    private OnNoticeListener noticeListener;

    public void setOnNoticeListener(OnNoticeListener noticeListener) {
        this.noticeListener = noticeListener;
    }

    public BuyVipAdapter(Context context, List<BuyVipBean.VipBuyListBean> list, boolean isSVIP) {
        this.list = list;
        this.context = context;
        this.isSVIP = isSVIP;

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
        // Inflates buyvip_item only when no recycled row is given. A recycled row brings back its
        // cached ViewHolder from the tag set here.
        if (convertView == null) {
            holder = new ViewHolder();
            View v = LayoutInflater.from(context).inflate(
                    R.layout.buyvip_item, parent, false);
            holder.title = v.findViewById(R.id.title);
            holder.kaitong = v.findViewById(R.id.kaitong);
            holder.itemview =  v.findViewById(R.id.itemview);
            holder.name =  v.findViewById(R.id.name);
            holder.money =  v.findViewById(R.id.money);
            convertView = v;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final BuyVipBean.VipBuyListBean plan = list.get(position);


            // Both branches restyle the same three views, so a recycled row never keeps the
            // highlight of the plan it showed before.
            if (plan.isSelect()){
                holder.title.setBackgroundResource(R.drawable.viptag);
                holder.itemview.setBackgroundResource(R.drawable.r_huangxians30);
                holder.kaitong.setBackgroundResource(R.drawable.r_huangxian30);
                holder.kaitong.setTextColor(context.getResources().getColor(R.color.colorAccentDark));
            }else{
                holder.title.setBackgroundResource(R.drawable.viptag1);
                holder.itemview.setBackgroundResource(R.drawable.r_hui30);
                holder.kaitong.setBackgroundResource(R.drawable.r_huixian30);
                holder.kaitong.setTextColor(context.getResources().getColor(R.color.textHint));
            }
        if (isSVIP){
            holder.kaitong.setText("立即续费");

        }else{
            holder.kaitong.setText("立即开通");

        }
        // Price and buy time are numeric strings, and a non-numeric one makes parseDouble throw
        // NumberFormatException. The price is divided by 30 for each unit of buy time. For
        // example, price "300" with buy time "1" gives 300/1/30 = 10, which is passed to
        // Arith.formats with 0 as its second argument before the 元/天 suffix is added. A buy time
        // of "0" gives an infinite double.
        double pricePerDay = Double.parseDouble(plan.getPrice())/ Double.parseDouble(plan.getBuyTime())/30;
        holder.title.setText( Arith.formats(pricePerDay,0)+"元/天");
        holder.name.setText(plan.getTitle() );
        holder.money.setText(plan.getPrice());

        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every plan first so at most one is selected. notifyDataSetChanged then
                // runs getView again to repaint the highlight.
                int size = list.size();
                for (int i=0;i<size;i++){
                    list.get(i).setSelect(false);
                }
                plan.setSelect(true);
                notifyDataSetChanged();
                noticeListener.setNoticeListener(plan);
            }
        });



        return convertView;


    }

    private class ViewHolder {
        private TextView title, kaitong,name,money;
        LinearLayout itemview;

    }


    /**
     * Callback that receives the plan the user just tapped.
     */
    public interface OnNoticeListener {

        void setNoticeListener(BuyVipBean.VipBuyListBean plan);
    }
}
