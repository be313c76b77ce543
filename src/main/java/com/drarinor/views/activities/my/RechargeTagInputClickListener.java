/*
 * Moves the selection to the custom-amount field when it is tapped: every tag in the layout is
 * unchecked, the amount layout's selection list is cleared, and then only the last tag is checked.
 */
package com.drarinor.views.activities.my;

import android.view.View;

import com.drarinor.views.widgets.flowlayout.TagView;

class RechargeTagInputClickListener implements View.OnClickListener {
    final RechargeTagAdapter adapter;

    RechargeTagInputClickListener(RechargeTagAdapter rechargeTagAdapter) {
        this.adapter = rechargeTagAdapter;
    }

    @Override
    public void onClick(View view) {
        int i = 0;
        while (i < this.adapter.layout.getChildCount()) {
            ((TagView) this.adapter.layout.getChildAt(i)).setChecked(false);
            i++;
        }
        this.adapter.activity.amountLayout.clearSelectedList();
        // The last child is the tag that holds the input field.
        TagView tagView = (TagView) this.adapter.layout.getChildAt(this.adapter.tags.length - 1);
        if (!tagView.isChecked()) {
            tagView.setChecked(true);
        }
    }
}
