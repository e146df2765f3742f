/*
 * Web view client for BrowserActivity: URL override decisions fall through to AgentWeb's
 * WebViewClient, and page-start events are received and do nothing.
 */
package com.app.main;

import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.WebViewClient;

public final class BrowserWebViewClient extends WebViewClient {

    @Override 
    public final boolean 
    shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override 
    public final void 
    onPageStarted(WebView view, String url, Bitmap icon)  {
    }
}
