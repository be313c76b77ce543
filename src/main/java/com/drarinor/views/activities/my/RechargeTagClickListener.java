/*
 * When any preset tag is tapped, clears the custom-amount field, unchecks the last tag that holds
 * it, hides its cursor and closes the keyboard.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.EditText;

import com.drarinor.views.widgets.flowlayout.TagFlowLayout;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout2;
import com.drarinor.views.widgets.flowlayout.TagView;

class RechargeTagClickListener implements TagFlowLayout.OnTagClickListener {
    final RechargeTagAdapter adapter;
    final EditText input;

    RechargeTagClickListener(RechargeTagAdapter rechargeTagAdapter, EditText editText) {
        this.adapter = rechargeTagAdapter;
        this.input = editText;
    }

    @Override
    public boolean onTagClick(View view, int i, TagFlowLayout2 tagFlowLayout) {
        this.input.setText("");
        // The child at tags.length - 1 is the tag holding the input field, and it is cast to
        // TagView.
        TagView tagView = (TagView) tagFlowLayout.getChildAt(this.adapter.tags.length - 1);
        if (tagView.isChecked()) {
            tagView.setChecked(false);
        }
        this.input.setCursorVisible(false);
        this.adapter.activity.hideInput(view.getContext(), this.input);
        return false;
    }
}
