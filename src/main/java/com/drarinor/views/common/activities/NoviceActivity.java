/*
 * Shows the novice tutorial in a WebView, loading the address held in a string resource with
 * JavaScript enabled and NoviceWebViewClient attached; onDestroy clears the WebView's cache and
 * destroys it.
 */
package com.drarinor.views.common.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;

public class NoviceActivity extends BaseActivity {

	@Bind(R.id.webView)
	WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addView(R.layout.activity_novice);
		// Binding must happen before loadPage, which uses mWebView right away.
		ButterKnife.bind(this);
		loadPage();
	}

	@Override
	public void initViews() {
		// Only the title is set here; the page itself is loaded from onCreate.
		setTitle(R.string.novice_course);

	}

	// 加载新手教程网页
	private void loadPage() {
		mWebView.loadUrl(getString(R.string.novice_course_web));
		WebSettings websettings = mWebView.getSettings();
		websettings.setJavaScriptEnabled(true);
		NoviceWebViewClient webViewClient = new NoviceWebViewClient(this);
		mWebView.setWebViewClient(webViewClient);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing true also removes disk-cached files, not only the in-memory cache.
		mWebView.clearCache(true);
		mWebView.destroy();
	}
}
