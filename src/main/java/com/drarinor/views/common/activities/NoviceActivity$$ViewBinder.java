/*
 * Binds NoviceActivity's required WebView field by id, failing at bind time if the layout lacks
 * it, and clears the field on unbind.
 */
package com.drarinor.views.common.activities;

import butterknife.ButterKnife;

import com.drarinor.R;

public class NoviceActivity$$ViewBinder<T extends NoviceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mWebView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
  }
}
