/*
 * Shows the discover screen and opens the warrant sponsor screen when the release button is
 * tapped, with ButterKnife binding the click on each view creation and unbinding it when the view
 * is destroyed.
 */
package com.drarinor.views.fragments.discover;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarinor.R;
import com.drarinor.views.activities.resource.activities.WarrantSponsorActivity;
import com.drarinor.views.fragments.BaseFragment;

public class DiscoverFragment extends BaseFragment {

    private View rootView;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field across view recreations, so later calls reuse it
        // instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_discover, container, false);
        }
        // Binding runs on every call, even when the view is reused, so the click handler is wired
        // again after each unbind in onDestroyView.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @OnClick(R.id.btn_release)
    public void onClick() {
        startActivity(new Intent(getContext(), WarrantSponsorActivity.class));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView so the next view creation starts from a fresh
        // binding.
        ButterKnife.unbind(this);
    }
}
