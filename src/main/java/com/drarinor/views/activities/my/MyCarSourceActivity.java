/*
 * Shows a user's sell and buy car sources in two tabs of a ViewPager linked to a TabLayout.
 * Without a "userTel" extra the title is the my-car-source string. With one, the "name" extra
 * becomes the title and both fragments get the number. Tab titles come from a string array, and
 * the adapter serves the two fragments built once in initFragments.
 */
package com.drarinor.views.activities.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.drarinor.CXYApplication;
import com.drarinor.R;
import com.drarinor.util.StringUtils;
import com.drarinor.views.activities.BaseActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.drarinor.views.fragments.my.BuyCarSourceFragment;
import com.drarinor.views.fragments.my.SellCarSourceFragment;
import com.umeng.analytics.MobclickAgent;

public class MyCarSourceActivity extends BaseActivity {
    //标签
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Its length sets the page count, so the array may not have more entries than fragments.
     * Position 0 is sell and 1 is buy.
     */
    private String[] tabTitles;

    private BaseFragment[] fragments;
    private SellCarSourceFragment sellFragment;
    private BuyCarSourceFragment buyFragment;
    private String userTel;

    private final String TAG = MyCarSourceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addView(R.layout.activity_my_car_source);
        CXYApplication.getInstance().addActivity(this);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        userTel = intent.getStringExtra("userTel");
        // An empty or missing userTel selects the user's own sources.
        if(StringUtils.isEmpty(userTel)){
            setTitle(R.string.my_car_source);
        }else{
            setTitle(intent.getStringExtra("name"));
        }
        tabLayout = (TabLayout) getView(R.id.tabLayout);
        viewPager = (ViewPager) getView(R.id.viewPager);
        tabTitles = getResources().getStringArray(R.array.my_car_resource_array);

        initFragments();
        // initFragments runs first because the adapter reads fragments as soon as the pager asks
        // for pages.
        viewPager.setAdapter(new MyCarSourcePagerAdapter(getSupportFragmentManager()));
        // setupWithViewPager labels the tabs from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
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
        sellFragment = SellCarSourceFragment.newInstance(this, userTel);
        buyFragment = BuyCarSourceFragment.newInstance(this, userTel);
        fragments =new BaseFragment[] { sellFragment,buyFragment};
    }

    private class MyCarSourcePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        FragmentManager fragmentManager;
        public MyCarSourcePagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instances made in initFragments rather than creating new ones.
            return fragments[position];
        }

        @Override
        public int getCount() {
            // With two titles the pager has two pages, and getItem indexes fragments with
            // positions 0 and 1.
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
