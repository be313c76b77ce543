/*
 * Shows a fixed screen with a copy button. The view is inflated once and reused, the system
 * clipboard manager is fetched into a package-visible field on each view creation, and the
 * button's click listener is given this fragment.
 */
package com.drarinor.views.activities.resource.fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarinor.R;
import com.drarinor.views.fragments.BaseFragment;

/**
 * 便民发布-发现员平行进口界面
 */
public class SellImportFragment extends BaseFragment {

    private final String TAG = SellImportFragment.class.getSimpleName();

    private View rootView;
    ClipboardManager clipboardManager;
    ClipData clipData;

    public static SellImportFragment newInstance() {
        return new SellImportFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_sell_import, container, false);
        // It is looked up through getActivity each time, so the fragment must be attached to an
        // activity when onCreateView runs.
        clipboardManager = (ClipboardManager) getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
        rootView.findViewById(R.id.btn_copy).setOnClickListener(new SellImportCopyListener(this));

        return rootView;

    }
}
