package com.example.mall.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.utils.GlideUtil;
import com.example.mall.R;
import com.example.mall.bean.GoodsBean;

import java.util.List;

/**
 * 首页横向的推荐商品：图片、名称、价格。The list is held by reference: callers change it and
 * call notifyDataSetChanged.
 */
public class HomeItemAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    private final Context context;

    public HomeItemAdapter(Context context, List<GoodsBean> data) {
        super(R.layout.home_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsBean item) {
        GlideUtil.showImg(context, item.getImage(), holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_name, item.getName());
        holder.setText(R.id.tv_price, "¥" + item.getPrice());
    }

    /**
     * The footer row is laid out for vertical lists; this strip scrolls sideways, so the footer
     * takes its own width and the strip's height.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOTER_VIEW && getFooterLayout() != null) {
            getFooterLayout().setOrientation(LinearLayout.HORIZONTAL);
            getFooterLayout().setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}
