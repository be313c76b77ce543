/*
 * Connects SelectCarColorActivity's pull-to-refresh list, custom-colour label and colour text
 * field to the views of its layout. bind looks up, casts and assigns each view and fails with the
 * quoted description if an id is missing, while unbind clears the same three fields. No click
 * listeners are attached here.
 */
package com.drarinor.views.common.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarinor.R;
import com.drarinor.views.widgets.pullrefresh.PullToRefreshListView;

public class SelectCarColorActivity$$ViewBinder<T extends SelectCarColorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mPullToRefreshListView'");
    target.mPullToRefreshListView = finder.castView(view, android.R.id.list, "field 'mPullToRefreshListView'");
    view = finder.findRequiredView(source, R.id.text_custom_color, "field 'textCustomColor'");
    target.textCustomColor = finder.castView(view, R.id.text_custom_color, "field 'textCustomColor'");
    view = finder.findRequiredView(source, R.id.edit_color, "field 'eTextColor'");
    target.eTextColor = finder.castView(view, R.id.edit_color, "field 'eTextColor'");
  }

  @Override public void unbind(T target) {
    target.mPullToRefreshListView = null;
    target.textCustomColor = null;
    target.eTextColor = null;
  }
}
