/*
 * Wires the release button to the fragment's onClick through a ReleaseClickListener when
 * ButterKnife binds the view; unbinding has nothing to undo.
 */
package com.drarinor.views.fragments.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.drarinor.R;

public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the layout has no release button, so binding fails
    // loudly instead of leaving the button dead.
    view = finder.findRequiredView(source, R.id.btn_release, "method 'onClick'");
    ((View) view).setOnClickListener(new ReleaseClickListener(this, target));
  }

  @Override public void unbind(T target) {
  }
}
