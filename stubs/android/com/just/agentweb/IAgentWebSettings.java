// Stand-in for AgentWeb (com.just.agentweb): the WebSettings a page is shown with.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {

    /**
     * Applies the defaults to the view's settings and keeps them.
     */
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
