/*
 * Binds ShopFragment's views through ButterKnife: the constructor looks up five required views by
 * id, stores them in the fragment's fields and attaches debounced click listeners to the all and
 * ll_search views that forward to onClick. unbind must be called once to clear those fields and
 * listeners; a second call throws.
 */
package com.ralrerex.driver.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrerex.driver.R;
import com.dalriza.common.widget.NoScrollGridView;
import com.dalriza.common.widget.NoScrollListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShopFragment_ViewBinding implements Unbinder {
  private ShopFragment target;

  private View viewAll;

  private View viewLlSearch;

  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // naming the field in the message.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
    target.newsGoodslist = Utils.findRequiredViewAsType(source, R.id.news_goodslist, "field 'newsGoodslist'", RecyclerView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", NoScrollListView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.all, "method 'onClick'");
    viewAll = view;
    // DebouncingOnClickListener drops clicks that come too close together, so only one forward to
    // target.onClick runs for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onClick'");
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFragment target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.gridview = null;
    target.newsGoodslist = null;
    target.listview = null;
    target.refresh_layout = null;

    // Listeners are cleared before the references are dropped so the views no longer call back
    // into the fragment.
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
