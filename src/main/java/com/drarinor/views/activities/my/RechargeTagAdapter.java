/*
 * Builds the recharge amount tags and turns the last position into an editable custom-amount
 * field. It also wires the listeners that keep a preset choice and the custom field mutually
 * exclusive.
 */
package com.drarinor.views.activities.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarinor.R;
import com.drarinor.views.widgets.flowlayout.TagAdapter;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout;
import com.drarinor.views.widgets.flowlayout.TagFlowLayout2;

class RechargeTagAdapter extends TagAdapter<String> {
    final RechargeActivity activity;
    final TagFlowLayout layout;
    /**
     * Its length decides which position becomes the input field, not the length of the array given
     * to the superclass.
     */
    final String[] tags;

    RechargeTagAdapter(RechargeActivity rechargeActivity, String[] strArr, TagFlowLayout tagFlowLayout, String[] tags) {
        super(strArr);
        this.activity = rechargeActivity;
        this.layout = tagFlowLayout;
        this.tags = tags;
    }

    @Override
    public View getView(TagFlowLayout2 tagFlowLayout, int i, String str) {
        TextView textView = (TextView) this.activity.inflater.inflate(R.layout.item_flowlayout_tagview, tagFlowLayout, false);
        EditText editText = (EditText) this.activity.inflater.inflate(R.layout.item_flowlayout_edittext, tagFlowLayout, false);
        TextView result = editText;
        editText.setCursorVisible(false);
        // The layout holds one tag listener, so each call replaces it, and the field built by the
        // latest call is the one it clears.
        this.layout.setOnTagClickListener(new RechargeTagClickListener(this, editText));
        editText.setOnClickListener(new RechargeTagInputClickListener(this));
        // the last tag is an input field for a custom amount
        if (i == this.tags.length - 1) {
            editText.setHint(str);
        } else {
            textView.setText(str);
            result = textView;
        }
        return result;
    }
}
