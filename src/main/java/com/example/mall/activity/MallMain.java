/*
 * Builds the mall home screen: an image banner, a fixed three-entry menu grid, a horizontal strip
 * of recommended goods and a paged list of hot goods. initData binds adapters to shared lists,
 * restores the strip from a disk cache, then sends the config, banner, recommended and hot-goods
 * POST requests. Their callbacks fill the lists in place and notify the adapters. Pull-to-refresh
 * reruns banner, strip and page 1 of the hot list, while load-more requests the next page using
 * the shared page counter. The recommended response is saved back to the cache so the next launch
 * can show it before the network answers.
 */
package com.example.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mall.R;
import com.example.mall.adapter.HomeGoodsAdapter;
import com.example.mall.adapter.HomeItemAdapter;
import com.example.mall.adapter.MallMenuAdapter;
import com.example.mall.bean.GoodsBean;
import com.example.mall.bean.ServiceMallBean;
import com.example.mall.bean.UrlBean;
import com.example.mall.view.MoveView;
import com.example.mall.view.acache.ACache;
import com.dalriza.common.base.BaseActivity;
import com.dalriza.common.bean.LeftMenuBean;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.ToastUtil;
import com.dalriza.common.widget.NoScrollGridView;
import com.dalriza.common.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnClickListener only for the "all" view registered in initView.
 */
public class MallMain extends BaseActivity implements View.OnClickListener{
    Banner banner;
    NoScrollGridView gridview;
    RecyclerView newsGoodslist;
    HomeItemAdapter homeItemAdapter;
    HomeGoodsAdapter homeGoodsAdapter;
    private NoScrollListView listview;
    private ACache aCache;
    private SmartRefreshLayout refresh_layout;
    /**
     * Backs HomeItemAdapter; setACache and getTop change it in place with clear and addAll instead
     * of reassigning it, then notify the adapter built on this list.
     */
    List<GoodsBean> homeitemlist = new ArrayList<>();
    List<GoodsBean> homegoodslist = new ArrayList<>();
    /**
     * Next hot-goods page to request, starting at 1; getData's success callback advances it, so
     * after the first load it is 2 and load-more asks for page 2.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mallmain;
    }

    @Override
    protected void initView(Bundle savedInstanceState, Bundle extras) {
        banner = findViewById(R.id.banner);
        gridview = findViewById(R.id.gridview);
        newsGoodslist = findViewById(R.id.news_goodslist);
        listview = findViewById(R.id.listview);
        refresh_layout = findViewById(R.id.refresh_layout);
        findViewById(R.id.all).setOnClickListener(this);
    }

    @Override
    protected void onTitleListener(View v, int action, String extra) {
        // Left button closes the screen; right button opens the cart.
        if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
            finish();
        } else if (action == CommonTitleBar.ACTION_RIGHT_BUTTON) {
            startActivity(new Intent(this, Cart.class));
        }
    }

    @Override
    protected void initData() {
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAD();
                getTop();
                // Page is reset before getData so the callback sees 1 and clears the old list
                // instead of appending.
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData();
            }
        });
        // Labels double as click keys: the item listener compares these exact strings, so renaming
        // one here without changing the matching check leaves that entry dead.
        List<LeftMenuBean> list = new ArrayList<>();
        list.add(new LeftMenuBean("商品分类", R.mipmap.imgmall3));
        list.add(new LeftMenuBean("我的订单", R.mipmap.imgmall4));
        list.add(new LeftMenuBean("我的收藏", R.mipmap.imgmall5));
        gridview.setAdapter(new MallMenuAdapter(this, list));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matches by label rather than index, so reordering the list keeps each entry's
                // target.
                if ("商品分类".equals(list.get(position).getName())) {
                    startActivity(new Intent(MallMain.this, Category.class));
                } else if ("我的订单".equals(list.get(position).getName())) {
                    startActivity(new Intent(MallMain.this, Order.class));
                } else if ("我的收藏".equals(list.get(position).getName())) {
                    startActivity(new Intent(MallMain.this, Collection.class));
                }
            }
        });

        aCache = ACache.get(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Horizontal orientation makes the recommended goods scroll sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newsGoodslist.setLayoutManager(layoutManager);
        homeItemAdapter = new HomeItemAdapter(this, homeitemlist);
        newsGoodslist.setAdapter(homeItemAdapter);

        // Footer view is added after the items of the recommended strip.
        View foot = LayoutInflater.from(this).inflate(R.layout.home_item_left, null);
        homeItemAdapter.addFooterView(foot);

        homeGoodsAdapter = new HomeGoodsAdapter(this, homegoodslist);
        listview.setAdapter(homeGoodsAdapter);
        // Runs before getTop so cached goods appear at once; getTop's response later replaces
        // them.
        setACache();
        getServiceInfo();
        getAD();
        getTop();
        getData();
    }

    private void getServiceInfo() {
        OkUtil.post("/api/mall/mallConfig", new HashMap<>(), new JsonCallback<ResponseBean<ServiceMallBean>>() {
            @Override
            public void onSuccess(ResponseBean<ServiceMallBean> result) {
                // Shows a MoveView built from the service phone in the config response.
                new MoveView(MallMain.this, result.getData().getService_phone()).show();
            }
        });
    }

    private void setACache() {
        // Restores the recommended list that getTop stored under "home_top".
        String goodsJson = aCache.getAsString("home_top");
        if (!TextUtils.isEmpty(goodsJson)) {
            try {
                List<GoodsBean> dataBeans = new Gson().fromJson(goodsJson, new TypeToken<List<GoodsBean>>() {
                }.getType());
                // An empty or null parse leaves the list untouched; a parse failure is caught and
                // printed.
                if (dataBeans != null && dataBeans.size() > 0) {
                    homeitemlist.clear();
                    homeitemlist.addAll(dataBeans);
                    homeItemAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    private void getData() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "hot");
        // Page and size travel in the path, e.g. page 3 posts to /api/mallgoods/goodslist/3/20
        // with tag "hot".
        OkUtil.post("/api/mallgoods/goodslist/" + page + "/20", map, new JsonCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<GoodsBean>> responseBean) {
                if (responseBean != null && responseBean.getData() != null) {
                    // Page is read when the response arrives, so page 1 means first load or
                    // refresh and the old items are cleared; an empty page 1 still clears the list
                    // and moves page to 2.
                    if (1 == page) {
                        refresh_layout.finishRefresh();
                        homegoodslist.clear();
                    } else {
                        refresh_layout.finishLoadMore();
                        // An empty later page shows a toast and returns before page++, so the next
                        // load-more asks for the same page again.
                        if (responseBean.getData().size() == 0) {
                            ToastUtil.show("暂无更多");
                            return;
                        }
                    }
                    homegoodslist.addAll(responseBean.getData());
                    homeGoodsAdapter.notifyDataSetChanged();
                    page++;
                } else {
                    // With no data, both indicators are stopped since it is not known which one
                    // started the request.
                    refresh_layout.finishRefresh();
                    refresh_layout.finishLoadMore();
                }
            }

            @Override
            protected void onError(Exception e) {
                super.onError(e);
                // Both indicators are stopped on error; page stays unchanged so a retry asks for
                // the same page.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }
        });
    }

    private void getTop() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "recommend");
        // Always fetches page 1 with 20 items tagged "recommend", independent of the hot-list page
        // counter.
        OkUtil.post("/api/mallgoods/goodslist/1/20", map, new JsonCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<GoodsBean>> result) {
                if (result.getData() == null || result.getData().size() == 0) {
                    // On an empty answer the strip is hidden, but homeitemlist and the cache keep
                    // their earlier contents.
                    newsGoodslist.setVisibility(View.GONE);
                } else {
                    newsGoodslist.setVisibility(View.VISIBLE);
                    homeitemlist.clear();
                    homeitemlist.addAll(result.getData());
                    homeItemAdapter.notifyDataSetChanged();
                    // Serializes the fresh list so setACache can restore it on the next start.
                    aCache.put("home_top", new Gson().toJson(homeitemlist));
                }
            }
        });
    }

    private void getAD() {
        OkUtil.post("/api/mall/banner", new HashMap<>(), new JsonCallback<ResponseBean<List<UrlBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<UrlBean>> resultBean) {
                if (resultBean != null && resultBean.getData() != null && resultBean.getData().size() > 0) {
                    // With banner data, each image comes from its URL and a click passes that URL
                    // on.
                    banner.setAdapter(new BannerImageAdapter<UrlBean>(resultBean.getData()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                            GlideUtil.showImg(mContext, data.getImage(), holder.imageView);
                        }
                    }).addBannerLifecycleObserver(MallMain.this)
                            .setIndicator(new CircleIndicator(MallMain.this))
                            .setOnBannerListener(new OnBannerListener<UrlBean>() {
                                @Override
                                public void OnBannerClick(UrlBean data, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", data.getUrl());
                                    // Navigates by class-name string, passing the banner's URL in
                                    // the "url" extra.
                                    ActivityRouter.toPoint(mContext, "com.ralrerex.driver.activity.Web", bundle);
                                }
                            });
                } else {
                    // Fallback adapter holds one empty UrlBean only so the banner has one page;
                    // onBindView ignores it and loads a local drawable.
                    List<UrlBean> homeBannerBeans = new ArrayList<>();
                    homeBannerBeans.add(new UrlBean());
                    banner.setAdapter(new BannerImageAdapter<UrlBean>(homeBannerBeans) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                            GlideUtil.showImg(mContext, R.mipmap.sybanner1, holder.imageView);
                        }
                    }).addBannerLifecycleObserver(MallMain.this).setIndicator(new CircleIndicator(MallMain.this));
                }
            }

            @Override
            public Context showLoadingDialog() {
                // Returns the context only while the banner has no items, as on the first load;
                // once it shows pages, later refreshes pass null here.
                return (banner.getItemCount() == 0) ? mContext : null;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Opens the full goods list for the "all" view.
        if (R.id.all == view.getId()) {
            startActivity(new Intent(this, GoodsList.class));
        }
    }
}
