/*
 * Shows a notice page by loading the url intent extra into a WebView. The view is bound by
 * ButterKnife in initViews and unbound after destroy.
 */
package com.drarinor.views.activities.message;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

public class NoticeDetailActivity extends BaseActivity {
    @Bind(R.id.webView)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_notice_detail);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.notice_detail);
        ButterKnife.bind(this);
        mWebView = (WebView) getView(R.id.webView);

        // A missing extra yields null here, which is passed to loadUrl as is.
        final String url = getIntent().getStringExtra("url");
        mWebView.loadUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
