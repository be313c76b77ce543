/*
 * Drives SelectCarColorActivity's two-step color pick from the toolbar menu: the first confirm
 * stores the exterior color and switches the screen to interior colors, and the second stores the
 * interior color and finishes with both as the result.
 */
package com.drarinor.views.common.activities;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import com.drarinor.R;

class SelectCarColorMenuListener implements Toolbar.OnMenuItemClickListener {

    final SelectCarColorActivity activity;

    SelectCarColorMenuListener(SelectCarColorActivity mActivity) {
        activity = mActivity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // An empty color field leaves the current step unchanged.
        if (TextUtils.isEmpty(activity.eTextColor.getText())) {
            return false;
        }

        if (activity.exteriorMode) {
            activity.exteriorMode = false;
            activity.exteriorColor = activity.eTextColor.getText().toString();
            activity.setTitle(R.string.select_interior_color);
            activity.eTextColor.setText("");
            activity.textCustomColor.setText(R.string.custom_interior_color);
            activity.listView.setAdapter(activity.interiorAdapter);
            activity.presenter.requestInteriorColorList();
        } else {
            activity.interiorColor = activity.eTextColor.getText().toString();
            Intent intent = new Intent();
            // The "color" extra is the exterior and interior colors joined by a slash, e.g.
            // "White/Black", returned with result code 3.
            intent.putExtra("color", activity.exteriorColor + "/" + activity.interiorColor);
            activity.setResult(3, intent);
            activity.finish();
        }

        return false;
    }

}
