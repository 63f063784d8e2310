/*
 * Builds the shop tab: a banner, a fixed four-entry menu grid, a horizontal recommended strip and
 * a paged list of hot goods, each filled by its own POST request. The strip is first filled from a
 * local cache under key home_top, which getTop rewrites on each non-empty response.
 * Pull-to-refresh and event ACTION_LOGIN reset page to 1 and rerun all three requests, while
 * load-more only advances page and fetches the hot list again. initView must run before any
 * request, since it creates the adapters and cache that the callbacks use.
 */
package com.ralrerex.driver.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralrerex.driver.R;
import com.ralrerex.driver.utils.Constants;
import com.ralrerex.driver.utils.UserUtil;
import com.example.mall.activity.Cart;
import com.example.mall.activity.Category;
import com.example.mall.activity.Collection;
import com.example.mall.activity.GoodsList;
import com.example.mall.activity.Order;
import com.example.mall.adapter.HomeGoodsAdapter;
import com.example.mall.adapter.HomeItemAdapter;
import com.example.mall.adapter.MallMenuAdapter;
import com.example.mall.bean.GoodsBean;
import com.example.mall.bean.UrlBean;
import com.example.mall.view.acache.ACache;
import com.dalriza.common.base.BaseFragment;
import com.dalriza.common.bean.LeftMenuBean;
import com.dalriza.common.bean.MessageEvent;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.dalriza.common.utils.ActivityRouter;
import com.dalriza.common.utils.GlideUtil;
import com.dalriza.common.utils.statusbar.Eyes;
import com.dalriza.common.widget.NoScrollGridView;
import com.dalriza.common.widget.NoScrollListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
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
 * Shop tab with a banner, a fixed menu grid, a horizontal recommended strip and a paged "hot"
 * list. Pull-to-refresh, load-more and event ACTION_LOGIN all feed the same requests.
 */
public class ShopFragment extends BaseFragment {
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.gridview)
    NoScrollGridView gridview;
    @BindView(R.id.news_goodslist)
    RecyclerView newsGoodslist;
    @BindView(R.id.listview)
    NoScrollListView listview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refresh_layout;
    /**
     * homeItemAdapter draws homeitemlist in the horizontal strip and homeGoodsAdapter draws
     * homegoodslist in the vertical list; both lists are changed in place and then the adapter is
     * notified.
     */
    HomeItemAdapter homeItemAdapter;
    HomeGoodsAdapter homeGoodsAdapter;
    List<GoodsBean> homeitemlist = new ArrayList<>();
    List<GoodsBean> homegoodslist = new ArrayList<>();
    private ACache aCache;

    /**
     * One-based page of the hot list, read when getData builds the URL and read again inside its
     * callbacks when the response arrives.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.frag_shop;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Pads the top bar by the status bar height so its content sits below the status bar.
        view.findViewById(R.id.topview).setPadding(0, Eyes.getStatusBarHeight(getActivity()), 0, 0);
        refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advancing page before the request selects the next page; if the request fails,
                // onError steps page back.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getAD();
                getTop();
                // page must be 1 before getData so the request asks for the first page and
                // onSuccess clears the old list instead of appending to it.
                page = 1;
                getData();
            }
        });
        // The click handler below picks a screen by comparing these exact label strings, so a
        // label changed here must also be changed there.
        List<LeftMenuBean> list = new ArrayList<>();
        list.add(new LeftMenuBean("商品分类", R.mipmap.imgmall3));
        list.add(new LeftMenuBean("我的订单", R.mipmap.imgmall4));
        list.add(new LeftMenuBean("我的收藏", R.mipmap.imgmall5));
        list.add(new LeftMenuBean("购物车", R.mipmap.img87));
        gridview.setAdapter(new MallMenuAdapter(getActivity(), list));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if ("商品分类".equals(list.get(position).getName())) {
                    startActivity(new Intent(getActivity(), Category.class));
                } else if ("我的订单".equals(list.get(position).getName())) {
                    startActivity(new Intent(getActivity(), Order.class));
                } else if ("我的收藏".equals(list.get(position).getName())) {
                    startActivity(new Intent(getActivity(), Collection.class));
                } else if ("购物车".equals(list.get(position).getName())) {
                    startActivity(new Intent(getActivity(), Cart.class));
                }
            }
        });
        // The cache and homeItemAdapter must both exist before setACache runs, because it reads
        // the cache and notifies that adapter.
        aCache = ACache.get(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        newsGoodslist.setLayoutManager(layoutManager);
        homeItemAdapter = new HomeItemAdapter(getActivity(), homeitemlist);
        newsGoodslist.setAdapter(homeItemAdapter);
        // Inflated with no parent and added as a footer, so it follows the last recommended item
        // in the strip.
        View left = LayoutInflater.from(getActivity()).inflate(R.layout.home_item_left, null);
        homeItemAdapter.addFooterView(left);
        homeGoodsAdapter = new HomeGoodsAdapter(getActivity(), homegoodslist);
        listview.setAdapter(homeGoodsAdapter);
        setACache();
    }

    @Override
    public void initData() {
        // Nothing is requested when logged out. The sections keep whatever the cache supplied
        // until a refresh or event ACTION_LOGIN.
        if (UserUtil.getInstance().isLogin()) {
            getAD();
            getTop();
            getData();
        }
    }

    /**
     * Restores the recommended strip from the JSON that getTop saved, so it shows items before any
     * network response or while logged out.
     */
    private void setACache() {
        String cachedJson = aCache.getAsString("home_top");
        if (!TextUtils.isEmpty(cachedJson)) {
            try {
                Gson gson = new Gson();
                java.lang.reflect.Type type = new TypeToken<List<GoodsBean>>() {
                }.getType();
                List<GoodsBean> cachedGoods = gson.fromJson(cachedJson, type);
                // A missing, empty or unparsable cache entry leaves the strip unchanged; a parse
                // failure is only printed.
                if (cachedGoods != null && cachedGoods.size() > 0) {
                    homeitemlist.clear();
                    homeitemlist.addAll(cachedGoods);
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
        // For page 2 the path is /api/mallgoods/goodslist/2/20 with tag hot, so each page asks for
        // 20 items.
        OkUtil.post("/api/mallgoods/goodslist/" + page + "/20", map, new JsonCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<GoodsBean>> data) {
                // The branch depends on page as it is when the response arrives: page 1 replaces
                // the list and ends the refresh, any other page appends and ends the load-more.
                if (1 == page) {
                    refresh_layout.finishRefresh();
                    homegoodslist.clear();
                } else {
                    refresh_layout.finishLoadMore();
                }
                homegoodslist.addAll(data.getData());
                homeGoodsAdapter.notifyDataSetChanged();
                // A full page keeps load-more on; fewer items mark the end. For example, 20 items
                // give false and 7 give true.
                refresh_layout.setNoMoreData(data.getData().size() >= 20 ? false : true);
            }

            @Override
            protected void onError(Exception e) {
                if (1 == page) {
                    refresh_layout.finishRefresh(false);
                } else {
                    // Undoes the increment from onLoadMore, so a failed load of page 3 leaves page
                    // at 2 and the next load-more asks for page 3 again.
                    page--;
                    refresh_layout.finishLoadMore(false);
                }
            }
        });
    }

    private void getTop() {
        Map<String, String> map = new HashMap<>();
        map.put("tag", "recommend");
        // Always asks for page 1 of the recommended tag, with up to 20 items.
        OkUtil.post("/api/mallgoods/goodslist/" + 1 + "/20", map, new JsonCallback<ResponseBean<List<GoodsBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<GoodsBean>> data) {
                if (data.getData() != null && data.getData().size() != 0) {
                    newsGoodslist.setVisibility(View.VISIBLE);
                    homeitemlist.clear();
                    homeitemlist.addAll(data.getData());
                    homeItemAdapter.notifyDataSetChanged();
                    // Saves the new list as JSON under home_top, which setACache reads on the next
                    // initView.
                    aCache.put("home_top", new Gson().toJson(homeitemlist));
                } else {
                    // On an empty or null result only the strip is hidden; homeitemlist keeps its
                    // previous items.
                    newsGoodslist.setVisibility(View.GONE);
                }
            }
        });
    }

    private void getAD() {
        HashMap<String, String> params = new HashMap<>();
        OkUtil.post("/api/mall/banner", params, new JsonCallback<ResponseBean<List<UrlBean>>>() {
            @Override
            public void onSuccess(ResponseBean<List<UrlBean>> data) {
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    // Each banner page loads the image URL of its UrlBean, and a click opens the
                    // Web activity with that bean's url.
                    banner.setAdapter(new BannerImageAdapter<UrlBean>(data.getData()) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                            GlideUtil.showImg(mContext, data.getImage(), holder.imageView);
                        }
                    }).addBannerLifecycleObserver(getActivity())
                            .setIndicator(new CircleIndicator(getActivity()))

                            .setOnBannerListener(new OnBannerListener<UrlBean>() {
                                @Override
                                public void OnBannerClick(UrlBean data, int position) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("url", data.getUrl());
                                    ActivityRouter.toPoint(mContext, "com.ralrerex.driver.activity.Web", bundle);
                                }
                            });
                } else {
                    // With no banner data, one empty UrlBean yields a single page showing a
                    // bundled image, with no click listener set.
                    List<UrlBean> ads = new ArrayList<>();
                    ads.add(new UrlBean());
                    banner.setAdapter(new BannerImageAdapter<UrlBean>(ads) {
                        @Override
                        public void onBindView(BannerImageHolder holder, UrlBean data, int position, int size) {
                            GlideUtil.showImg(mContext, R.mipmap.sybanner1, holder.imageView);
                        }
                    }).addBannerLifecycleObserver(getActivity())
                            .setIndicator(new CircleIndicator(getActivity()));
                }
            }

            @Override
            public Context showLoadingDialog() {
                // Returns the context only while the banner has no items; once it has any, null is
                // returned.
                return banner.getItemCount() == 0 ? mContext : null;
            }
        });
    }

    /**
     * Both the all entry and the search bar open the goods list screen.
     */
    @OnClick({R.id.all, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), GoodsList.class));
                break;
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onEventComing(MessageEvent msg) {
        // The base handler runs first for every event before the login code is checked.
        super.onEventComing(msg);
        // Code ACTION_LOGIN reloads everything, as pull-to-refresh does. The page is reset before
        // getData for the same reason.
        if (msg.getCode() == Constants.ACTION_LOGIN) {
            getAD();
            getTop();
            page = 1;
            getData();
        }
    }

}
