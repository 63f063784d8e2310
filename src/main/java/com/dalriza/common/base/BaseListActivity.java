package com.dalriza.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.R;
import com.dalriza.common.bean.ResponseBean;
import com.dalriza.common.http.JsonCallback;
import com.dalriza.common.http.OkUtil;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分页列表 Activity：下拉刷新、上拉加载更多
 * <p>
 * The subclass layout must hold a SmartRefreshLayout with id refresh_layout around a RecyclerView
 * with id recycler_view. Pages are posted to getURL() + "/" + page + "/" + 20 with the JSON body
 * from getParamsMap, and answer ResponseBean&lt;List&lt;T&gt;&gt;.
 */
public abstract class BaseListActivity<T, VH extends BaseViewHolder> extends BaseActivity {
    /**
     * Rows per page. A page with fewer rows is the last one.
     */
    private static final int PAGE_SIZE = 20;

    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, VH> mAdapter;
    /**
     * The last page loaded; load more asks for the one after it.
     */
    private int page = 1;
    /**
     * ResponseBean<List<T>> with T taken from the subclass declaration, resolved once.
     */
    private Type responseType;

    @Override
    protected void initView(Bundle savedInstanceState, Bundle bundle) {
        // Found by code: the subclasses' bindings only cover their own fields.
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRecyclerView = findViewById(R.id.recycler_view);
        initList();
    }

    /**
     * Builds the adapter and wires the list. Subclasses add decorations and listeners after
     * calling super.
     */
    protected void initList() {
        mAdapter = new BaseQuickAdapter<T, VH>(getItemLayoutID()) {
            @Override
            protected void convert(VH holder, T item) {
                onBindData(holder, item);
            }
        };
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                onListItemClick(mAdapter, view, position);
            }
        });
        // A layout manager given in the layout is kept.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onListRefresh();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getData(true);
            }
        });
    }

    /**
     * 首次加载第一页
     */
    @Override
    protected void initData() {
        getData(false);
    }

    /**
     * 下拉刷新
     */
    protected void onListRefresh() {
        getData(false);
    }

    /**
     * false loads page 1 and replaces the rows; true appends the next page.
     */
    protected void getData(final boolean isLoadMore) {
        final int loadPage = isLoadMore ? page + 1 : 1;
        onLoadStart(isLoadMore);
        OkUtil.post(getURL() + "/" + loadPage + "/" + PAGE_SIZE, getParamsMap(new HashMap<String, String>()),
                new JsonCallback<ResponseBean<List<T>>>(getResponseType()) {
                    @Override
                    public void onSuccess(ResponseBean<List<T>> response) {
                        List<T> list = response.getData() == null ? new ArrayList<T>() : response.getData();
                        page = loadPage;
                        if (isLoadMore) {
                            mAdapter.addData(list);
                            if (list.size() < PAGE_SIZE) {
                                loadNoMoreData();
                            } else {
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            mAdapter.setList(list);
                            mRefreshLayout.finishRefresh();
                            onRefreshFinish(list);
                            // A new first page may be followed by more again.
                            if (list.size() < PAGE_SIZE) {
                                loadNoMoreData();
                            } else {
                                mRefreshLayout.resetNoMoreData();
                            }
                        }
                    }

                    @Override
                    protected void onError(Exception e) {
                        super.onError(e);
                        // The page stays where it was, so the next load more asks for the same one.
                        if (isLoadMore) {
                            mRefreshLayout.finishLoadMore(false);
                        } else {
                            mRefreshLayout.finishRefresh(false);
                        }
                    }
                });
    }

    /**
     * The JSON body of each page request. Subclasses put their keys and return super's result; the
     * page and the size travel in the path, so nothing is added here.
     */
    protected Map<String, String> getParamsMap(Map<String, String> paramsMap) {
        return paramsMap;
    }

    /**
     * Called before each request; isLoadMore is false for a refresh.
     */
    protected void onLoadStart(boolean isLoadMore) {

    }

    /**
     * Called with the rows of page 1 after they replaced the list.
     */
    protected void onRefreshFinish(List<T> list) {

    }

    /**
     * The last page came in: ends the load and stops load more until the next refresh.
     */
    protected void loadNoMoreData() {
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    protected void onListItemClick(BaseQuickAdapter<T, VH> adapter, View view, int position) {

    }

    protected abstract int getItemLayoutID();

    protected abstract String getURL();

    protected abstract void onBindData(VH helper, T item);

    /**
     * An anonymous JsonCallback would see T only as a type variable, so the row type is read from
     * the subclass's declaration, e.g. NoticeBean from BaseListActivity<NoticeBean, BaseViewHolder>.
     */
    private Type getResponseType() {
        if (responseType == null) {
            Class<?> c = getClass();
            while (c.getSuperclass() != BaseListActivity.class) {
                c = c.getSuperclass();
            }
            Type itemType = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
            Type listType = TypeToken.getParameterized(List.class, itemType).getType();
            responseType = TypeToken.getParameterized(ResponseBean.class, listType).getType();
        }
        return responseType;
    }
}
