/*
 * Shows two assurance fragments as swipeable tabs: initViews looks up a tab strip and a pager,
 * reads the tab titles, and builds the fragments before attaching an inner pager adapter. The
 * adapter reads the pageTitles and fragments fields rather than taking copies, so those fields
 * must be filled before setAdapter runs. The tabs are then generated from that adapter. onResume
 * and onPause report the page session to the Umeng analytics agent.
 */
package com.drarinor.views.activities.my;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.fragments.my.MyAssureFragment;
import com.drarinor.views.fragments.my.OtherAssureFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows two assurance pages in swipeable tabs; titles come from a string array and fragments from
 * initFragments, and the two must stay the same length.
 */
public class BusinessAssureActivity extends BaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private String[] pageTitles;

    private OtherAssureFragment otherAssureFragment;
    private MyAssureFragment myAssureFragment;
    private BaseFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_business_assure);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        this.setTitle(R.string.business_assure);

        tabLayout = (TabLayout) getView(R.id.tabLayout);
        viewPager = (ViewPager) getView(R.id.viewPager);

        pageTitles = getResources().getStringArray(R.array.my_warrant_array);

        // Must come before setAdapter, because the adapter's getItem indexes into the fragments
        // array that this call creates.
        initFragments();

        // setup viewpager adapter
        viewPager.setAdapter(new AssureFragmentAdapter(getSupportFragmentManager()));
        // setupWithViewPager builds one tab per getCount entry and labels it with getPageTitle, so
        // the adapter has to be attached first.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with MobclickAgent.onPause in onPause so the analytics agent can measure how long
        // the screen was visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化
     */
    private void initFragments() {
        otherAssureFragment = OtherAssureFragment.newInstance(this);
        myAssureFragment = MyAssureFragment.newInstance(this);
        // Array order is tab order: index 0 is the other-assurance page and index 1 is the user's
        // own page, each labelled by the title at the same index.
        fragments = new BaseFragment[]{otherAssureFragment, myAssureFragment};
    }

    /**
     * Hands the pager the two fragments prebuilt in initFragments instead of creating new ones in
     * getItem.
     */
    private class AssureFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {
        FragmentManager fragmentManager;

        public AssureFragmentAdapter(FragmentManager fm) {
            super(fm);
            this.fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The tab count comes from the title array, not from fragments. With three titles the
            // pager would call getItem(2) and index past the two-element array.
            return pageTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pageTitles[position];
        }
    }
}
