// Stand-in for FlycoTabLayout's CommonTabLayout (com.flyco.tablayout), which no registry serves for
// the support library: tabs with an icon and a title that switch fragments in a container.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends TabStrip {
    private final List<CustomTabEntity> entities = new ArrayList<>();
    private final List<ImageView> icons = new ArrayList<>();
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One tab per entity; the fragments are added to the container and only the current one shows. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity activity, int containerViewId, ArrayList<Fragment> fragments) {
        removeTabs();
        entities.clear();
        icons.clear();
        // An empty tab list leaves the row with no tabs in this stub, while the real
        // CommonTabLayout throws IllegalStateException when the list is null or empty.
        for (CustomTabEntity entity : tabEntities) {
            ImageView icon = new ImageView(getContext());
            entities.add(entity);
            icons.add(icon);
            addTab(entity.getTabTitle(), icon);
        }
        fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
        }
        transaction.commitAllowingStateLoss();
        setCurrentTab(currentTab);
    }

    @Override
    public void setCurrentTab(int position) {
        super.setCurrentTab(position);
        if (fragments == null) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) transaction.show(fragments.get(i));
            else transaction.hide(fragments.get(i));
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    void updateTabs() {
        super.updateTabs();
        for (int i = 0; i < icons.size(); i++) {
            CustomTabEntity entity = entities.get(i);
            icons.get(i).setImageResource(i == currentTab ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
        }
    }
}
