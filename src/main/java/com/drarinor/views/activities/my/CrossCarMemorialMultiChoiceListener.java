/*
 * Drives the list's multi-select action mode and tracks each row's checked flag in the activity's
 * vehicles list. It switches the select-all title between selecting and unselecting, and sends the
 * delete and select-all actions to the activity. The activity keeps the ActionMode it receives
 * when the mode is created, and leaving the mode calls unselectAll.
 */
package com.drarinor.views.activities.my;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.drarinor.R;
import com.drarinor.bean.CrossCarBean;
import com.drarinor.util.SnackbarUtil;

class CrossCarMemorialMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    final CrossCarMemorialActivity activity;

    CrossCarMemorialMultiChoiceListener(CrossCarMemorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        this.activity.updateActionTitle();
        // The size guard skips all updates while vehicles is empty.
        if (this.activity.vehicles.size() > 0) {
            CrossCarBean crossCarBean = (CrossCarBean) this.activity.vehicles.get(position);
            // A bean that is already checked is always cleared; otherwise it takes the new value.
            // For example, an unchecked bean with checked true becomes checked, and a checked bean
            // becomes unchecked whatever checked is.
            if (crossCarBean.isChecked()) {
                crossCarBean.setChecked(false);
            } else {
                crossCarBean.setChecked(checked);
            }
            this.activity.vehicles.set(position, crossCarBean);
            // The refresh lets CrossCarMemorialAdapter repaint the row background from the updated
            // flag.
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The mode is stored so the activity can reach it later. Returning true lets the action
        // mode start with the inflated menu.
        this.activity.actionMode = mode;
        this.activity.getMenuInflater().inflate(R.menu.menu_select_context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        // The title compares the checked count against the list's adapter, as the select-all action
        // below does.
        if (this.activity.listView.getCheckedItemCount() == this.activity.adapter.getCount()) {
            selectAll.setTitle(R.string.un_select_all);
        } else {
            selectAll.setTitle(R.string.select_all);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_delete:
                // Deletion requires userStatus to be true; otherwise only a snackbar is shown and
                // nothing is removed.
                if (this.activity.userStatus) {
                    this.activity.deleteSelected();
                    break;
                } else {
                    SnackbarUtil.show(this.activity, R.string.user_status_false);
                    break;
                }
            case R.id.action_select_all:
                // When every row is checked, this action clears them all; otherwise it checks them
                // all. For example, with 3 of 5 rows checked it selects all 5, and with 5 of 5 it
                // unselects.
                if (this.activity.listView.getCheckedItemCount() == this.activity.adapter.getCount()) {
                    this.activity.unselectAll();
                    break;
                } else {
                    this.activity.selectAll();
                    break;
                }
        }
        // True is returned for every item, including ids this switch ignores.
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // However the mode ends, unselectAll runs.
        this.activity.unselectAll();
    }
}
