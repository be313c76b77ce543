/*
 * Forwards clicks to MyFragment.onClick. The DebouncingOnClickListener base calls doClick and
 * filters out repeated clicks that arrive in quick succession.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentFirstClickListener extends DebouncingOnClickListener {
    final MyFragment$$ViewBinder binder;
    final MyFragment fragment;

    MyFragmentFirstClickListener(MyFragment$$ViewBinder binder, MyFragment fragment) {
        this.binder = binder;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
