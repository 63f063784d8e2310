// Stand-in for AgentWeb (com.just.agentweb): a WebView (with an optional thin progress bar) built into a parent view.
package com.just.agentweb;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * with(fragment).setAgentWebParent(...)...createAgentWeb().ready().go(url). The WebView gets
 * AgentWebSettingsImpl's defaults, then the values of setAgentWebWebSettings' settings (copied,
 * since those may belong to another WebView); without a WebViewClient links stay in the view. It
 * is destroyed when the fragment is.
 */
public class AgentWeb {

    private final WebCreator webCreator;

    private AgentWeb(WebView webView) {
        webCreator = new WebCreator(webView);
    }

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public WebCreator getWebCreator() {
        return webCreator;
    }

    public static class WebCreator {

        private final WebView webView;

        WebCreator(WebView webView) {
            this.webView = webView;
        }

        public WebView getWebView() {
            return webView;
        }
    }

    public static class Builder {

        private final Fragment fragment;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private boolean indicator;
        private WebChromeClient webChromeClient;
        private WebViewClient webViewClient;
        private IAgentWebSettings settings;

        Builder(Fragment fragment) {
            this.fragment = fragment;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public Builder useDefaultIndicator() {
            indicator = true;
            return this;
        }

        public Builder setWebChromeClient(WebChromeClient webChromeClient) {
            this.webChromeClient = webChromeClient;
            return this;
        }

        public Builder setWebViewClient(WebViewClient webViewClient) {
            this.webViewClient = webViewClient;
            return this;
        }

        public Builder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public Prepared createAgentWeb() {
            Context context = fragment.requireActivity();
            final WebView webView = new WebView(context);
            // Unlike the library, which calls the caller's IAgentWebSettings toSetting on this
            // WebView, the stub never does; only the nine values in copy() carry over, and none
            // when its getWebSettings() is still null.
            WebSettings target = new AgentWebSettingsImpl().toSetting(webView).getWebSettings();
            if (settings != null && settings.getWebSettings() != null && settings.getWebSettings() != target) {
                copy(settings.getWebSettings(), target);
            }
            webView.setWebViewClient(webViewClient != null ? webViewClient : new WebViewClient());

            ProgressBar progressBar = null;
            View root = webView;
            if (indicator) {
                FrameLayout frame = new FrameLayout(context);
                frame.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setMax(100);
                progressBar.setVisibility(View.GONE);
                int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
                frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.TOP));
                root = frame;
            }
            webView.setWebChromeClient(new ChromeClient(webChromeClient != null ? webChromeClient : new WebChromeClient(), progressBar));
            parent.addView(root, layoutParams);

            final View added = root;
            fragment.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        source.getLifecycle().removeObserver(this);
                        if (added.getParent() instanceof ViewGroup) {
                            ((ViewGroup) added.getParent()).removeView(added);
                        }
                        webView.destroy();
                    }
                }
            });
            return new Prepared(new AgentWeb(webView));
        }

        private static void copy(WebSettings from, WebSettings to) {
            to.setJavaScriptEnabled(from.getJavaScriptEnabled());
            to.setDomStorageEnabled(from.getDomStorageEnabled());
            to.setUseWideViewPort(from.getUseWideViewPort());
            to.setLoadWithOverviewMode(from.getLoadWithOverviewMode());
            to.setAllowFileAccess(from.getAllowFileAccess());
            to.setBuiltInZoomControls(from.getBuiltInZoomControls());
            to.setBlockNetworkImage(from.getBlockNetworkImage());
            to.setBlockNetworkLoads(from.getBlockNetworkLoads());
            to.setDefaultTextEncodingName(from.getDefaultTextEncodingName());
        }
    }

    public static class Prepared {

        private final AgentWeb agentWeb;

        Prepared(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public Prepared ready() {
            return this;
        }

        /**
         * Loads url; an empty or null url loads nothing.
         */
        public AgentWeb go(String url) {
            if (!TextUtils.isEmpty(url)) {
                agentWeb.getWebCreator().getWebView().loadUrl(url);
            }
            return agentWeb;
        }
    }

    /**
     * Drives the progress bar and passes the page events the app handles on to its client.
     */
    private static class ChromeClient extends WebChromeClient {

        /**
         * Only progress, title and file-chooser events reach the app's client; the library's
         * wrapper also passes on the other WebChromeClient callbacks, such as JavaScript dialogs.
         */
        private final WebChromeClient client;
        private final ProgressBar progressBar;

        ChromeClient(WebChromeClient client, ProgressBar progressBar) {
            this.client = client;
            this.progressBar = progressBar;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
            client.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            client.onReceivedTitle(view, title);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return client.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }
}
