/*
 * Tests that the home notice and the "车辆保养" entry on the mine tab open web pages with the expected
 * title and address. They also check that Web, given only HTML, shows it and takes the title the
 * page reports. web() takes the first WebView found depth-first under a root, and title() reads
 * the title bar's centre text.
 */
package com.ralrerex.driver.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.ralrerex.driver.AppRunner;
import com.ralrerex.driver.R;
import com.ralrerex.driver.Ui;
import com.ralrerex.driver.activity.MainActivity;
import com.ralrerex.driver.activity.Web;
import com.ralrerex.driver.activity.WebActivity;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class WebPagesTest {

    private static WebView web(View root) {
        return Tabs.all(root, WebView.class).get(0);
    }

    private static String title(Activity activity) {
        return ((CommonTitleBar) activity.findViewById(R.id.titleBar)).getCenterTextView().getText().toString();
    }

    @Test
    public void noticeLinkAndMerchantEntryOpenTheirPages() throws Exception {
        String notice = AppRunner.server.host() + "/notice/cold-chain";
        // link_type 3 together with link_outside makes the first notice open that outside address
        // in WebActivity, titled "广告".
        Tabs.seed("notices", 0, "link_type", 3);
        Tabs.seed("notices", 0, "link_outside", notice);
        Ui.login("13800000001");
        MainActivity main = Tabs.main(0);
        // The tappable area is the parent of the notice text, not the text view itself.
        Ui.tap((View) main.findViewById(R.id.tv_content).getParent());
        Activity page = Ui.follow();
        assertEquals(WebActivity.class, page.getClass());
        assertEquals("广告", title(page));
        assertEquals(notice, shadowOf(web(page.getWindow().getDecorView())).getLastLoadedUrl());

        MainActivity mine = Tabs.main(2);
        Ui.tap(mine, "车辆保养");
        page = Ui.follow();
        assertEquals(Web.class, page.getClass());
        assertEquals("车辆保养", title(page));
        // The entry's page is the backend host plus "/merchant/maintain", loaded in the WebView
        // under mycontent.
        assertEquals(AppRunner.server.host() + "/merchant/maintain",
                shadowOf(web(page.findViewById(R.id.mycontent))).getLastLoadedUrl());
    }

    @Test
    public void webPageWithoutTitleOrAddressShowsItsHtmlAndTheTitleItGives() throws Exception {
        Bundle extras = new Bundle();
        // With only "html" given, the title falls back to "网页" and the HTML is passed to
        // loadDataWithBaseURL; a title later reported through the WebChromeClient replaces it.
        extras.putString("html", "<p>装车须知</p>");
        Activity page = Ui.start(Web.class, extras);
        assertEquals("网页", title(page));
        WebView view = web(page.findViewById(R.id.mycontent));
        assertEquals("<p>装车须知</p>", shadowOf(view).getLastLoadDataWithBaseURL().data);
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "装车须知");
        assertEquals("装车须知", title(page));
    }
}
