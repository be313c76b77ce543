// Stand-in for FlycoTabLayout's SlidingTabLayout (com.flyco.tablayout), which no registry serves for
// the support library: title tabs over a ViewPager, with a line under the current one. The tabs
// follow the pager, and a tapped tab pages it.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class SlidingTabLayout extends TabStrip {
    private final Paint indicatorPaint = new Paint();
    private ViewPager viewPager;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        indicatorPaint.setColor(SELECTED_COLOR);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Titles are not checked against the pager's page count here; FlycoTabLayout throws when
        // they are empty or differ.
        removeTabs();
        for (String title : titles) {
            addTab(title, null);
        }
        viewPager = vp;
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                SlidingTabLayout.super.setCurrentTab(position);
            }
        });
        super.setCurrentTab(vp.getCurrentItem());
    }

    /** Also pages the pager to the tab. */
    @Override
    public void setCurrentTab(int position) {
        super.setCurrentTab(position);
        if (viewPager != null && viewPager.getCurrentItem() != position) viewPager.setCurrentItem(position);
    }

    @Override
    void onTabClick(int position) {
        if (viewPager == null || viewPager.getCurrentItem() == position) {
            super.onTabClick(position);
            return;
        }
        if (listener != null) listener.onTabSelect(position);
        viewPager.setCurrentItem(position);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(currentTab);
        if (tab != null) canvas.drawRect(tab.getLeft(), getHeight() - dp(2), tab.getRight(), getHeight(), indicatorPaint);
    }
}
