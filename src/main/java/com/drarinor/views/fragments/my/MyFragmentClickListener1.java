/*
 * Hands a click to MyFragment.onClick with the clicked view; Butter Knife's
 * DebouncingOnClickListener skips further clicks until it re-enables itself after the first.
 */
package com.drarinor.views.fragments.my;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MyFragmentClickListener1 extends DebouncingOnClickListener {
    final MyFragment$$ViewBinder binder;
    final MyFragment fragment;

    MyFragmentClickListener1(MyFragment$$ViewBinder viewbinder, MyFragment myfragment) {
        super();
        binder = viewbinder;
        fragment = myfragment;
    }

    @Override
    public void doClick(View view) {
        fragment.onClick(view);
    }
}
