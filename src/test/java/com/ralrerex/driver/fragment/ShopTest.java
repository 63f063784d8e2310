/*
 * Tests of the shop tab of MainActivity, of MallMain and of the mall screens opened from them, all
 * against the backend's seeded mall data. The shop tab is the fragment tagged "tab3". addHotGoods
 * adds goods to that data through the backend's own class loader, which makes paging testable:
 * with 20 goods added to the 4 seeded ones, the first page shows 20 and the second the other 4.
 * The helpers find a menu tile by its label, count a screen's RecyclerView items, and look for a
 * clickable view inside the banner.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mall.activity.Cart;
import com.example.mall.activity.Category;
import com.example.mall.activity.Collection;
import com.example.mall.activity.GoodsList;
import com.example.mall.activity.MallMain;
import com.example.mall.activity.Order;
import com.example.mall.adapter.HomeItemAdapter;
import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.Web;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Method;

import stubserver.StubState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The shop tab of MainActivity (index 3), MallMain and the mall's screens opened from them.
 */
@RunWith(AppRunner.class)
public class ShopTest {

    @Test
    public void shopTabShowsBannerMenuRecommendedAndPagesHotGoods() throws Exception {
        Ui.login("13800000001");
        // 20 added goods plus the 4 seeded ones give 24 hot goods, more than one page of 20.
        addHotGoods(20);
        MainActivity main = Ui.start(MainActivity.class, null);
        Ui.tap(main, "同意");
        Ui.tap(main, R.id.tv_tab_shop);
        View shop = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();

        // The shop tab's menu grid has 4 tiles, while MallMain's grid has 3.
        assertEquals(4, ((GridView) shop.findViewById(R.id.gridview)).getCount());
        assertTrue(Ui.shows(main, "购物车"));
        // The recommended strip holds 3 goods, read from its HomeItemAdapter data rather than from
        // laid-out children.
        assertEquals(3, ((HomeItemAdapter) ((RecyclerView) shop.findViewById(R.id.news_goodslist)).getAdapter()).getData().size());
        assertTrue(Ui.shows(main, "加厚保温被"));
        ListView hot = shop.findViewById(R.id.listview);
        assertEquals(20, hot.getCount());

        SmartRefreshLayout refresh = shop.findViewById(R.id.refresh_layout);
        // autoLoadMore returning true means a load started. The next page brings the remaining 4
        // goods, so 20 + 4 = 24.
        assertTrue(refresh.autoLoadMore());
        Ui.settle();
        assertEquals(24, hot.getCount());
        assertFalse("a short page ends paging", refresh.autoLoadMore());
        // A refresh replaces the list with the first page again, which brings the count back to
        // 20.
        assertTrue(refresh.autoRefresh());
        Ui.settle();
        assertEquals(20, hot.getCount());

        // clickable skips the banner container itself and returns a visible clickable view inside
        // it. Tapping that view opens Web with the banner image address as the "url" extra.
        Ui.tap(clickable(shop.findViewById(R.id.banner)));
        Intent page = Ui.nextStarted();
        assertEquals(Web.class.getName(), page.getComponent().getClassName());
        assertEquals(AppRunner.server.host() + "/common/files/seed/placeholder.png", page.getStringExtra("url"));
    }

    @Test
    public void mallMainShowsGoodsAndDialsTheServicePhone() throws Exception {
        Ui.login("13800000001");
        MallMain mall = Ui.start(MallMain.class, null);
        assertEquals(3, ((GridView) mall.findViewById(R.id.gridview)).getCount());
        assertTrue(Ui.shows(mall, "加厚保温被"));
        // With no goods added, the hot list shows the 4 seeded goods. "客服" dials 400-800-1235, not
        // the home tab's 400-800-1234.
        assertEquals(4, ((ListView) mall.findViewById(R.id.listview)).getCount());

        Ui.tap(mall, "客服");
        Intent dial = Ui.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1235", dial.getDataString());
    }

    @Test
    public void mallScreensOpenFromMenuTitleAndAll() throws Exception {
        Ui.login("13800000001");
        MallMain mall = Ui.start(MallMain.class, null);

        // "全部 >" opens GoodsList titled "全部商品" with 5 rows in its RecyclerView.
        Ui.tap(mall, "全部 >");
        Activity all = Ui.follow();
        assertTrue(all instanceof GoodsList);
        assertTrue(Ui.shows(all, "全部商品"));
        assertEquals(5, rows(all));

        // Each menu tile opens its own screen. In Category, choosing "保温用品" opens a list of the 2
        // goods of that kind.
        Activity category = menu(mall, "商品分类");
        assertTrue(category instanceof Category);
        assertEquals(4, rows(category));
        Ui.tap(category, "保温用品");
        Activity kind = Ui.follow();
        assertTrue(Ui.shows(kind, "保温用品"));
        assertEquals(2, rows(kind));
        assertTrue(Ui.shows(kind, "车用冰袋（10只装）"));

        Activity collection = menu(mall, "我的收藏");
        assertTrue(collection instanceof Collection);
        assertTrue(Ui.shows(collection, "反光背心"));
        assertEquals(2, rows(collection));

        Activity orders = menu(mall, "我的订单");
        assertTrue(orders instanceof Order);
        assertTrue(Ui.shows(orders, "订单编号：M202309050001"));
        assertTrue(Ui.shows(orders, "已完成"));

        // The title bar's right button opens Cart, which shows a seeded item with the quantity
        // "×2".
        Ui.tap(((CommonTitleBar) mall.findViewById(R.id.titleBar)).getRightImageButton());
        Activity cart = Ui.follow();
        assertTrue(cart instanceof Cart);
        assertTrue(Ui.shows(cart, "车用冰袋（10只装）"));
        assertTrue(Ui.shows(cart, "×2"));
    }

    @Test
    public void shopWaitsForLoginThenLoads() throws Exception {
        MainActivity main = Ui.start(MainActivity.class, null);
        Ui.tap(main, "同意");
        Ui.tap(main, R.id.tv_tab_shop);
        View shop = main.getSupportFragmentManager().findFragmentByTag("tab3").getView();
        ListView hot = shop.findViewById(R.id.listview);
        // Before login the shop tab shows no hot goods at all.
        assertEquals(0, hot.getCount());
        assertFalse(Ui.shows(main, "加厚保温被"));

        // Logging in while the tab is open loads the 4 seeded goods without reopening the tab.
        Ui.login("13800000001");
        Ui.settle();
        assertEquals(4, hot.getCount());
        assertTrue(Ui.shows(main, "加厚保温被"));
    }

    @Test
    public void mallPagingEndsOnAnEmptyPageAndStripIsKeptOffline() throws Exception {
        addHotGoods(20);
        MallMain mall = Ui.start(MallMain.class, null);
        ListView hot = mall.findViewById(R.id.listview);
        SmartRefreshLayout refresh = mall.findViewById(R.id.refresh_layout);
        assertEquals(20, hot.getCount());
        refresh.autoLoadMore();
        Ui.settle();
        assertEquals(24, hot.getCount());
        // In MallMain the third load returns an empty page. That shows the toast "暂无更多" and leaves
        // the count at 24.
        refresh.autoLoadMore();
        Ui.settle();
        assertEquals("暂无更多", Ui.toast());
        assertEquals(24, hot.getCount());
        refresh.autoRefresh();
        Ui.settle();
        assertEquals(20, hot.getCount());

        // Without the backend the next start still shows the recommended goods last received.
        AppRunner.server.stop();
        MallMain offline = Ui.start(MallMain.class, null);
        assertEquals(3, ((HomeItemAdapter) ((RecyclerView) offline.findViewById(R.id.news_goodslist)).getAdapter()).getData().size());
        assertTrue(Ui.shows(offline, "加厚保温被"));
        // Hot goods and the service entry are not kept offline: the list is empty and "客服" is
        // missing.
        assertEquals(0, ((ListView) offline.findViewById(R.id.listview)).getCount());
        assertFalse(Ui.shows(offline, "客服"));
    }

    // ---- helpers ----

    /** Taps the menu tile with the label and opens the screen it starts. */
    private static Activity menu(Activity screen, String label) throws Exception {
        // Only tiles currently laid out as grid children are searched. performItemClick gets the
        // index as both position and id. If no label matches, an AssertionError names the label.
        GridView grid = screen.findViewById(R.id.gridview);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (label.equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.performItemClick(grid.getChildAt(i), i, i);
                return Ui.follow();
            }
        }
        throw new AssertionError("no tile " + label);
    }

    private static int rows(Activity list) {
        // This counts adapter items, not laid-out children, so rows off screen count too, unlike
        // Tabs.rows.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    private static View clickable(View view) {
        // The search is depth-first and returns the first visible clickable view. A clickable
        // container whose class name contains "Banner" is searched rather than returned, so the
        // tap lands on a page inside the banner. If nothing qualifies, the result is null.
        if (view.isClickable() && view.getVisibility() == View.VISIBLE && !(view instanceof ViewGroup && view.getClass().getSimpleName().contains("Banner"))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * More goods on the backend's hot list. Its goods are Gson trees of the backend's own class
     * loader, so they are made through it.
     */
    private static void addHotGoods(int count) throws Exception {
        ClassLoader backend = StubState.class.getClassLoader();
        Class<?> element = backend.loadClass("com.google.gson.JsonElement");
        Method parse = backend.loadClass("com.google.gson.JsonParser").getMethod("parseString", String.class);
        // mallGoods is read by reflection, and add(JsonElement) is looked up on its runtime class
        // with the backend's JsonElement type.
        Object goods = StubState.class.getField("mallGoods").get(AppRunner.server.state);
        for (int i = 0; i < count; i++) {
            // Ids start at 100, so 20 goods get ids 100 to 119 and names 热销0 to 热销19, each tagged
            // "hot".
            goods.getClass().getMethod("add", element).invoke(goods, parse.invoke(null, "{\"id\":" + (100 + i)
                    + ",\"name\":\"热销" + i + "\",\"image\":\"\",\"price\":\"9.90\",\"market_price\":\"19.90\","
                    + "\"sales\":1,\"category\":\"其他\",\"tags\":[\"hot\"]}"));
        }
    }
}
