/*
 * ButterKnife binder for NoticeDetailActivity: bind looks up the required webView view in the
 * source and casts it into mWebView, and unbind clears that field.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.webView, "field \'mWebView\'");
        target.mWebView = finder.castView(view, R.id.webView, "field \'mWebView\'");
    }

    @Override
    public void unbind(T target) {
        target.mWebView = null;
    }
}
