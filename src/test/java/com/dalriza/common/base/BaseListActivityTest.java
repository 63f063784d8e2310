package com.dalriza.common.base;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalriza.common.CommonApp;
import com.dalriza.common.R;
import com.dalriza.common.TestApp;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Paging of the list base: refresh replaces, load more appends, a short page ends loading.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseListActivityTest {

    public static class Row {
        String name;
    }

    public static class RowsActivity extends BaseListActivity<Row, BaseViewHolder> {
        @Override
        protected int getLayoutId() {
            return 0;
        }

        @Override
        public void setContentView(int layoutResID) {
            SmartRefreshLayout refresh = new SmartRefreshLayout(this);
            refresh.setId(R.id.refresh_layout);
            RecyclerView list = new RecyclerView(this);
            list.setId(R.id.recycler_view);
            refresh.addView(list);
            FrameLayout root = new FrameLayout(this);
            root.addView(refresh);
            setContentView(root);
        }

        @Override
        protected int getItemLayoutID() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected String getURL() {
            return "/api/rows";
        }

        @Override
        protected void onBindData(BaseViewHolder helper, Row item) {
            helper.setText(android.R.id.text1, item.name);
        }
    }

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        CommonApp.HOST = server.url("/apis").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void enqueuePage(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"name\":\"第").append(from + i).append("行\"}");
        }
        server.enqueue(new MockResponse().setBody("{\"status\":\"1\",\"msg\":\"\",\"data\":[" + rows + "]}"));
    }

    @Test
    public void refreshReplacesLoadMoreAppendsShortPageEnds() throws Exception {
        enqueuePage(1, 20);
        final RowsActivity activity = Robolectric.buildActivity(RowsActivity.class).setup().get();
        TestApp.waitFor(() -> activity.mAdapter.getData().size() == 20);
        assertEquals("/apis/api/rows/1/20", server.takeRequest().getPath());

        enqueuePage(21, 5);
        activity.getData(true);
        TestApp.waitFor(() -> activity.mAdapter.getData().size() == 25);
        assertEquals("/apis/api/rows/2/20", server.takeRequest().getPath());
        assertEquals("第25行", activity.mAdapter.getItem(24).name);
        assertFalse(activity.mRefreshLayout.autoLoadMore());

        enqueuePage(1, 3);
        activity.getData(false);
        TestApp.waitFor(() -> activity.mAdapter.getData().size() == 3);
        assertEquals("/apis/api/rows/1/20", server.takeRequest().getPath());
        assertEquals("第1行", activity.mAdapter.getItem(0).name);
    }
}
