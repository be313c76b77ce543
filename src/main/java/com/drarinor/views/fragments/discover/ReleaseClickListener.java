/*
 * Forwards a click on the release button to the fragment's onClick, going through ButterKnife's
 * debouncing base class.
 */
package com.drarinor.views.fragments.discover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReleaseClickListener extends DebouncingOnClickListener {
  final DiscoverFragment$$ViewBinder binder;

  final DiscoverFragment fragment;

  ReleaseClickListener(DiscoverFragment$$ViewBinder binder, DiscoverFragment fragment) {
    this.binder = binder;
    this.fragment = fragment;
  }

  /**
   * The base class calls this only for clicks it lets through, so rapid repeat taps start one
   * activity, not several.
   */
  @Override public void doClick(View view) {
      fragment.onClick();
  }
}
