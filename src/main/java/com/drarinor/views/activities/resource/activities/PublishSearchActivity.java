/*
 * Shows two fragment pages as swipeable tabs. initViews looks up the tab strip and pager and loads
 * the tab titles from a string array. It then creates both fragments once, hands them to a pager
 * adapter and links the tabs to the pager. The adapter reads the enclosing activity's fragments
 * and titles fields, so createFragments must run before the adapter is set.
 */
package com.drarinor.views.activities.resource.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.activities.resource.fragments.SearchNormalFragment;
import com.drarinor.views.activities.resource.fragments.SearchSubscriptionFragment;
import com.drarinor.views.fragments.BaseFragment;

public class PublishSearchActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private String[] titles;
    private SearchNormalFragment normalFragment;
    private SearchSubscriptionFragment subscriptionFragment;
    private BaseFragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addView(R.layout.activity_publish_search);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        setTitle(R.string.publish_buy);

        tabLayout = (TabLayout) getView(R.id.tabLayout);
        viewPager = (ViewPager) getView(R.id.viewPager);

        titles = getResources().getStringArray(R.array.search_car_array);

        createFragments();

        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // Called after setAdapter, this builds one tab per page, labelled from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void createFragments() {
        normalFragment = SearchNormalFragment.newInstance();
        subscriptionFragment = SearchSubscriptionFragment.newInstance();

        fragments = new BaseFragment[]{normalFragment, subscriptionFragment};
    }

    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        FragmentManager fragmentManager;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // The same two stored instances are returned on every call rather than new ones.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // The count comes from titles while pages come from fragments, so the string array
            // must have no more entries than the two fragments, or getItem goes out of bounds.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
