// Stand-in for FlycoTabLayout's SegmentTabLayout (com.flyco.tablayout), which no registry serves for
// the support library: a segmented control, the current segment filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(String[] titles) {
        removeTabs();
        // Empty titles add nothing here; the library throws.
        for (String title : titles) {
            addTab(title, null);
        }
    }

    @Override
    void updateTabs() {
        for (int i = 0; i < titles.size(); i++) {
            boolean selected = i == currentTab;
            getChildAt(i).setBackgroundColor(selected ? SELECTED_COLOR : 0xFFEEEEEE);
            titles.get(i).setTextColor(selected ? Color.WHITE : 0xFF424242);
        }
    }
}
