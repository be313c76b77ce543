/*
 * Hosts a sell tab and a buy tab in a ViewPager with a segmented tab bar, plus a publish popup
 * menu and a button that opens the activity list. The two child fragments are built in onAttach,
 * before any view exists, and the pager adapter serves them by position, using titles from a
 * string array. Activity results and a brand saved in preferences go to the child on the showing
 * page, since BuyFragment starts its selection screens through this fragment.
 */
package com.drarinor.views.fragments.resource;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.PopupMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.drarinor.R;
import com.drarinor.bean.BrandBean;
import com.drarinor.util.PreferenceUtils;
import com.drarinor.views.activities.resource.activities.ActivityListActivity;
import com.drarinor.views.fragments.BaseFragment;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ResourceFragment extends BaseFragment
    implements android.view.View.OnClickListener
{
    /**
     * Serves the fragments list by position, but getCount uses titles.length, so the title array
     * must match the list's two entries.
     */
    private class ResourcePagerAdapter extends FragmentPagerAdapter
    {

        @Override
        public int getCount()
        {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position)
        {
            return (Fragment)fragments.get(position);
        }

        public ResourcePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }
    }


    public ResourceFragment()
    {
        TAG = ResourceFragment.class.getSimpleName();
    }

    public static ResourceFragment newInstance()
    {
        return new ResourceFragment();
    }

    @Override
    public void onActivityResult(int i, int j, Intent intent)
    {
        // A result goes only to the tab that is showing, taken as sell on page 0 and buy
        // otherwise; a published buy request (request 3, result 3) always goes to buy.
        if(viewPager.getCurrentItem() == 0 && !(i == BuyFragment.REQUEST_CODE_RESET && j == 3))
        {
            sellFragment.getActivityResult(i, j, intent);
            return;
        } else
        {
            buyFragment.getActivityResult(i, j, intent);
            return;
        }
    }

    /**
     * initFragments runs on every attach, so a re-attach replaces both children with new
     * instances.
     */
    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initFragments();
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        // The root view is inflated once and reused, but initViews runs on every call and rebuilds
        // the adapter, listeners and menu.
        if(rootView == null)
            rootView = layoutinflater.inflate(R.layout.fragment_resource, viewgroup, false);
        initViews();
        return rootView;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The brand saved under "selected_car_brand" is a one-shot handoff: the showing tab gets
        // it, then null is stored, so the next resume does not apply it again.
        BrandBean brandbean = (BrandBean)PreferenceUtils.getObject(getContext(), "selected_car_brand");
        if(brandbean != null)
        {
            if(viewPager.getCurrentItem() == 0)
                sellFragment.getOnResume(brandbean);
            else
                buyFragment.getOnResume(brandbean);
            PreferenceUtils.putObject(getContext(), "selected_car_brand", null);
        }
    }

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.btn_publish:
            publishMenu.show();
            break;
        case R.id.btn_special:
            startActivity(new Intent(getContext(), ActivityListActivity.class));
            break;
        default:
            break;
        }
    }

    private void initFragments()
    {
        // Sell is index 0 and buy is index 1, matching the page checks in onActivityResult and
        // onResume; BuyFragment.newInstance keeps the context statically for its adapter.
        sellFragment = SellFragment.newInstance(getContext());
        buyFragment = BuyFragment.newInstance(getContext());
        fragments = new ArrayList<>();
        fragments.add(sellFragment);
        fragments.add(buyFragment);
    }

    private void initViews()
    {
        rootContainer = (LinearLayout)rootView.findViewById(R.id.root_container);
        tabLayout = (SegmentTabLayout)rootView.findViewById(R.id.tab_layout);
        viewPager = (ViewPager)rootView.findViewById(R.id.viewPager);
        publishButton = (ImageButton)rootView.findViewById(R.id.btn_publish);
        rootView.findViewById(R.id.btn_special).setOnClickListener(this);
        // The child fragment manager is used because the pages are fragments nested in this one.
        pagerAdapter = new ResourcePagerAdapter(getChildFragmentManager());
        titles = getResources().getStringArray(R.array.resource_title_array);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setTabData(titles);
        // Tab taps and page swipes are handled by ResourceTabListener and ResourcePageListener,
        // each given this fragment.
        tabLayout.setOnTabSelectListener(new ResourceTabListener(this));
        viewPager.addOnPageChangeListener(new ResourcePageListener(this));
        publishButton.setOnClickListener(this);
        // Gravity 5 is Gravity.RIGHT, aligning the popup to the right edge of the publish button.
        publishMenu = new PopupMenu(getContext(), publishButton, 5);
        publishMenu.inflate(R.menu.menu_publish);
        publishMenu.setOnMenuItemClickListener(new ResourceMenuListener(this));
        // Below API level 19, any padding on the root container is cleared.
        if(android.os.Build.VERSION.SDK_INT < 19)
            rootContainer.setPadding(0, 0, 0, 0);
    }

    /**
     * Does nothing until initViews has set viewPager.
     */
    public void setSelectedTab(int i)
    {
        if(viewPager != null)
            viewPager.setCurrentItem(i);
    }

    private LinearLayout rootContainer;
    BuyFragment buyFragment;
    private List<BaseFragment> fragments;
    private final String TAG;
    SellFragment sellFragment;
    SegmentTabLayout tabLayout;
    private String titles[];
    ViewPager viewPager;
    private ResourcePagerAdapter pagerAdapter;
    private ImageButton publishButton;
    private PopupMenu publishMenu;
    private View rootView;

}
