/*
 * Hosts an AgentWeb browser inside a fragment, driven by three string arguments: title, URL and
 * HTML. initView reads them and either opens the URL with the custom settings from initSetting or,
 * when the URL is empty, starts a blank page and pushes the HTML string straight into the
 * underlying WebView. Both branches share one WebViewClient that keeps every navigation inside
 * this view, and one WebChromeClient that shows the page title in the hosting Web activity when no
 * title argument was given. Downloads are handed to another app through a VIEW intent, and file
 * chooser callbacks are stored in fields.
 */
package com.ralrerex.driver.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.ralrerex.driver.R;
import com.ralrerex.driver.activity.Web;
import com.dalriza.common.base.BaseFragment;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

public class AgentWebFragment extends BaseFragment {

    private String mTitle;
    private String mUrl;
    private String mHtml;
    private LinearLayout mLinearLayout;
    private AgentWeb mAgentWeb;

    /**
     * Any of the three values may be null; initView reads them back under the same keys, so the
     * key strings must stay in sync.
     */
    public static AgentWebFragment newInstance(String title, String url, String html) {
        AgentWebFragment fragment = new AgentWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putString("html", html);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_agentweb;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {

        // Assumes the fragment was built by newInstance; without arguments getArguments() returns
        // null and this line throws.
        mTitle = getArguments().getString("title");
        mUrl = getArguments().getString("url");
        mHtml = getArguments().getString("html");
        mLinearLayout = view.findViewById(R.id.linearLayout);

        // TextUtils.isEmpty is true for both null and "", so a missing URL always selects the HTML
        // branch; only the URL branch applies initSetting, and the HTML branch runs on AgentWeb's
        // default settings.
        if (!TextUtils.isEmpty(mUrl)) {
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .setAgentWebWebSettings(initSetting())
                    .createAgentWeb()
                    .ready()
                    .go(mUrl);
        } else {
            // No URL given: render the supplied HTML directly
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                    .useDefaultIndicator()
                    .setWebChromeClient(mWebChromeClient)
                    .setWebViewClient(mWebViewClient)
                    .createAgentWeb()
                    .ready()
                    .go("");
            // Called after go(""), so the HTML is the last load requested and replaces the blank
            // page; a null base URL gives the document no origin of its own.
            mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, mHtml, "text/html", "utf-8", null);
        }

        // Every download link becomes an ACTION_VIEW intent in the BROWSABLE category, leaving the
        // actual download to an outside app; startActivity throws ActivityNotFoundException if no
        // app can handle the URI.
        mAgentWeb.getWebCreator().getWebView().setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    /**
     * The page start and finish callbacks only delegate to super; only shouldOverrideUrlLoading
     * changes behaviour.
     */
    private WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps clicked links inside this WebView
            // instead of letting the system open them elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    };

    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback valueCallback, String acceptType) {
            uploadMessage = valueCallback;
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            uploadMessage = valueCallback;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true tells WebView the app now owns filePathCallback and is responsible
            // for delivering a result through it.
            uploadMessageAboveL = filePathCallback;
            return true;
        }

        // The cast requires the hosting activity to be Web; any other host throws
        // ClassCastException when a page title arrives with mTitle empty.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            // 未传入标题时使用网页标题
            if (TextUtils.isEmpty(mTitle)) {
                ((Web) getActivity()).getMyTitle().setText(title);
            }
        }
    };

    // 声明mUploadMessage
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessageAboveL;

    /**
     * The settings object is created against a separate WebView constructed here, and the
     * configured object is then passed to the AgentWeb builder.
     */
    private IAgentWebSettings initSetting() {
        IAgentWebSettings settings = new AgentWebSettingsImpl().toSetting(new WebView(getActivity()));
        // JavaScript and DOM storage are enabled for pages that need scripts and local storage,
        // and file access is allowed; wide viewport and zoom controls are off while overview mode
        // is on.
        settings.getWebSettings().setJavaScriptEnabled(true);
        settings.getWebSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        settings.getWebSettings().setUseWideViewPort(false);
        settings.getWebSettings().setAllowFileAccess(true);
        settings.getWebSettings().setBuiltInZoomControls(false);

        settings.getWebSettings().setBlockNetworkImage(false);
        settings.getWebSettings().setBlockNetworkLoads(false);
        settings.getWebSettings().setDomStorageEnabled(true);
        settings.getWebSettings().setLoadWithOverviewMode(true);
        settings.getWebSettings().setDefaultTextEncodingName("utf-8");

        return settings;
    }


    /**
     * Only delegates to super, so a configuration change adds no handling of its own.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
