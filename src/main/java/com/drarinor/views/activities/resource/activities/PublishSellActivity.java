/*
 * Shows one of three sell-post forms in a single container and switches between them without
 * recreating them. initViews wires the three buttons to their click listeners, then builds the
 * fragments. showForm shows the chosen form and hides the other two in one transaction. Because
 * showForm uses fragments and fragmentManager, it may run only after initFragments.
 */
package com.drarinor.views.activities.resource.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.LinearLayout;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.resource.fragments.EntranceFragment;
import com.drarinor.views.activities.resource.fragments.NormalFragment;
import com.drarinor.views.activities.resource.fragments.SellImportFragment;
import com.drarinor.views.fragments.BaseFragment;
import com.umeng.analytics.MobclickAgent;

public class PublishSellActivity extends BaseActivity {

    private final String TAG = PublishSellActivity.class.getSimpleName();
    private NormalFragment normalFragment;
    private EntranceFragment entranceFragment;
    private SellImportFragment sellImportFragment;
    private BaseFragment[] fragments;
    private FragmentManager fragmentManager;
    private LinearLayout containerLayout;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_publish_sell);
        CXYApplication.getInstance().addActivity(this);
        context = this;
    }

    @Override
    public void initViews() {
        setTitle(R.string.title_activity_publish);
        containerLayout = (LinearLayout) getView(R.id.publish_container);
        // Each button gets its own listener holding this activity; those listeners are expected to
        // switch fragments through showForm.
        getView(R.id.btn_normal).setOnClickListener(new PublishSellFirstClickListener(this));
        getView(R.id.btn_entrance).setOnClickListener(new PublishSellSecondClickListener(this));
        getView(R.id.btn_import).setOnClickListener(new PublishSellThirdClickListener(this));
        initFragments();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initFragments() {

        normalFragment = NormalFragment.newInstance();
        entranceFragment = EntranceFragment.newInstance();
        sellImportFragment = SellImportFragment.newInstance();

        // Positions 0, 1 and 2 are the three buttons' forms.
        fragments = new BaseFragment[]{normalFragment, entranceFragment, sellImportFragment};

        // The manager is kept so that showForm can open later transactions on the same container.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Forms restored after the activity is recreated are removed, so each form shows once.
        for (Fragment restored : fragmentManager.getFragments())
            if (restored instanceof BaseFragment)
                ft.remove(restored);
        ft.add(R.id.publish_container, normalFragment);
        ft.add(R.id.publish_container, entranceFragment);
        ft.add(R.id.publish_container, sellImportFragment);
        // All are added once and then only shown or hidden, so each keeps its typed input while
        // the user switches.
        ft.show(normalFragment);
        ft.hide(entranceFragment);
        ft.hide(sellImportFragment);
        ft.commit();
    }

    /**
     * position indexes fragments, so only 0, 1 and 2 are valid; any other value throws
     * ArrayIndexOutOfBoundsException. For example, 1 shows the entrance form and hides the normal
     * and import forms in a single commit.
     */
    final void showForm(int position) {
        BaseFragment fragment = fragments[position];
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (BaseFragment f : fragments) {
            if (fragment == f) {
                ft.show(f);
            } else {
                ft.hide(f);
            }
        }
        ft.commit();
    }
}
