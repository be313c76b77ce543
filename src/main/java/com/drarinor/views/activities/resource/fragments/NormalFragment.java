/*
 * Hosts two publishing panes as child fragments stacked in one container, a text-and-picture form
 * and a car listing form, and switches which one is visible. Each call to initFragments adds new
 * instances of both panes in a single transaction, showing the first and hiding the second.
 * Switching never re-adds or replaces a pane; switchFragment shows the pane at the given index of
 * fragments and hides the rest, so each pane keeps what was typed into it. The only listener wired
 * here goes on the text radio button and receives this fragment.
 */
package com.drarinor.views.activities.resource.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.drarinor.R;
import com.drarinor.views.fragments.BaseFragment;

/**
 * 便民发布-发现员界面
 */
public class NormalFragment extends BaseFragment {

    private final String TAG = NormalFragment.class.getSimpleName();

    private View rootView;
    private LinearLayout container;
    private RadioButton textRadio, topRadio;
    private PublishTextFragment textFragment;
    private PublishTopFragment topFragment;
    private BaseFragment[] fragments;
    private FragmentManager fragmentManager;

    public static NormalFragment newInstance() {
        NormalFragment fragment = new NormalFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept and reused on later calls, but initViews, and so
        // initFragments, still runs every time.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_publish_sell_normal, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        container = (LinearLayout) rootView.findViewById(R.id.publish_container);
        textRadio = (RadioButton) rootView.findViewById(R.id.radio_btn_text);
        topRadio = (RadioButton) rootView.findViewById(R.id.radio_btn_top);
        initFragments();
        textRadio.setOnCheckedChangeListener(new NormalCheckedListener(this));
    }

    private void initFragments() {
        textFragment = PublishTextFragment.getInstance();
        topFragment = PublishTopFragment.getInstance();
        // Array order fixes the index that switchFragment takes: 0 is the text pane and 1 is the
        // listing pane.
        fragments = new BaseFragment[]{textFragment, topFragment};
        fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.publish_container, textFragment);
        fragmentTransaction.add(R.id.publish_container, topFragment);
        fragmentTransaction.show(textFragment);
        fragmentTransaction.hide(topFragment);
        fragmentTransaction.commit();
    }

    /**
     * position must be 0 or 1, or the array access throws; for example, 1 shows topFragment and
     * hides textFragment in one commit.
     */
    final void switchFragment(int position) {
        BaseFragment selectedFragment = fragments[position];
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (BaseFragment fragment : fragments) {
            if (selectedFragment == fragment) {
                fragmentTransaction.show(fragment);
            } else
                fragmentTransaction.hide(fragment);
        }
        fragmentTransaction.commit();
    }
}
