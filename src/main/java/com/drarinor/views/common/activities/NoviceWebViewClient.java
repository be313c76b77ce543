/*
 * Keeps link navigation inside NoviceActivity's WebView by loading each clicked URL in the same
 * view.
 */
package com.drarinor.views.common.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoviceWebViewClient extends WebViewClient {

    final NoviceActivity activity;

    NoviceWebViewClient(NoviceActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 如果页面中链接，如果希望点击链接继续在当前browser中响应，而不是新开Android的系统browser中响应该链接，必须覆盖webview的WebViewClient对象
        view.loadUrl(url);
        // Returning true tells WebView the URL has been handled here.
        return true;
    }

}
