/*
 * Hosts three page fragments in a ViewPager with a sliding tab strip above it, and opens on the
 * tab given by the intent's "position" extra. Two listeners keep the tabs and pages in sync in
 * both directions. Tapping a tab moves the pager, and swiping a page highlights its tab. They
 * reach the package-private tabLayout and viewPager fields directly. The toolbar's back arrow
 * finishes the activity, and onResume and onPause report the screen to the analytics agent.
 */
package com.drarinor.views.activities.home;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.fragments.home.BrandListFragment;
import com.drarinor.views.fragments.home.ContrastFragment;
import com.drarinor.views.fragments.home.TrailerFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeCategoryActivity extends BaseActivity {
    private Context context;
    /**
     * Package-private so TabSelectListener and PageChangeListener in this package can drive it.
     */
    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    private CategoryPagerAdapter pagerAdapter;
    private Toolbar categoryToolbar;
    private TextView titleText;
    private String[] categoryTitles;
    private List<BaseFragment> fragments;
    private BrandListFragment brandListFragment;
    private ContrastFragment contrastFragment;
    private TrailerFragment trailerFragment;
    private final String className = HomeCategoryActivity.class.getSimpleName();
    private LinearLayout categoryRootContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before initViews, because initFragments passes this context to each fragment
        // factory.
        context = this;
        setContentView(R.layout.activity_home_category);
        CXYApplication.getInstance().addActivity(this);
        initViews();
    }

    @Override
    public void initViews() {
        categoryRootContainer = (LinearLayout) getView(R.id.root_container);
        categoryToolbar = (Toolbar) getView(R.id.toolbar);
        tabLayout = (SlidingTabLayout) getView(R.id.tab_layout);
        viewPager = (ViewPager) getView(R.id.viewPager);
        // A missing extra falls back to the first tab, index 0.
        int position = getIntent().getIntExtra("position", 0);
        initFragments();
        // The title array fixes the page count, so it must have exactly as many entries as the
        // fragment list built in initFragments, or getItem will index past the list.
        categoryTitles = getResources().getStringArray(R.array.home_top_category);
        // initFragments has already filled the fragment list, which the adapter reads lazily
        // from getItem.
        pagerAdapter = new CategoryPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab labels come from the same title array that sets the adapter's page count.
        tabLayout.setViewPager(viewPager, categoryTitles);
        // The pager and the tab strip are both moved to the start position, so they agree before
        // any listener is attached.
        viewPager.setCurrentItem(position);
        tabLayout.setCurrentTab(position);
        categoryToolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // On KITKAT and earlier, the root container's padding is cleared to zero on all sides.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT){
            categoryRootContainer.setPadding(0, 0, 0, 0);
        }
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

    /**
     * This builds the three page fragments; their order here is the tab order
     * and must match the title array.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        brandListFragment = BrandListFragment.newInstance(context);
        contrastFragment = ContrastFragment.newInstance(context);
        trailerFragment = TrailerFragment.newInstance(context);
        fragments.add(brandListFragment);
        fragments.add(contrastFragment);
        fragments.add(trailerFragment);
    }

    /**
     * FragmentPagerAdapter over the prebuilt fragment list. Page count and titles come from
     * categoryTitles, and the page content comes from fragments at the same index.
     */
    private class CategoryPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fragmentManager;

        public CategoryPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            this.fragmentManager = fragmentManager;
        }

        @Override
        public int getCount() {
            return categoryTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryTitles[position];
        }

    }
}
