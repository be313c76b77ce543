/*
 * Drives the list's multi-select action mode for show cars. Creating the mode stores it in the
 * activity and inflates the select menu. Each check change refreshes the title and mirrors the
 * checked flag into the ShowCarBean in showCars before the adapter redraws. The select-all item
 * toggles between selecting every row and clearing, delete runs only when userStatus is true, and
 * leaving the mode clears the selection.
 */
package com.drarinor.views.activities.my;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AbsListView;

import com.drarinor.R;
import com.drarinor.bean.ShowCarBean;
import com.drarinor.util.SnackbarUtil;

/**
 * 展车编辑监听
 */
class ShowCarMultiChoiceListener implements AbsListView.MultiChoiceModeListener {
    /**
     * The Activity.
     */
    final NewShowCarActivity activity;

    /**
     * Instantiates a new Show car multi choice listener.
     *
     * @param activity the activity
     */
    ShowCarMultiChoiceListener(NewShowCarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
        activity.updateSelectionTitle();
        // With an empty list, get(position) would throw, so the bean update is skipped and only
        // the title refreshes.
        if (activity.showCars.size() > 0) {
            ShowCarBean item = (ShowCarBean) activity.showCars.get(position);
            // A bean already flagged checked is set false whatever the new state is; otherwise it
            // takes the list's checked value.
            if (!item.isChecked()) {
                item.setChecked(checked);
            } else {
                item.setChecked(false);
            }
            activity.showCars.set(position, item);
            activity.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // The stored mode lets the activity reach and finish this action mode from outside these
        // callbacks.
        activity.actionMode = mode;
        activity.getMenuInflater().inflate(R.menu.menu_select_context_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        MenuItem selectAll = menu.findItem(R.id.action_select_all);
        // The title names the action the tap will do: with every row checked, e.g. 5 of 5, it
        // offers un-select-all; with 3 of 5 it offers select-all.
        if (activity.listView.getCheckedItemCount() == activity.adapter.getCount()) {
            selectAll.setTitle(R.string.un_select_all);
        } else {
            selectAll.setTitle(R.string.select_all);
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_select_all:
                // Same count test as the title, so the tap does what the title says: clear when
                // all rows are checked, otherwise select all.
                if (activity.listView.getCheckedItemCount() == activity.adapter.getCount()) {
                    activity.clearSelection();
                } else {
                    activity.selectAll();
                }
                break;
            case R.id.action_delete:
                // Blocked users get a snackbar and nothing is deleted.
                if (activity.userStatus) {
                    activity.deleteSelected();
                } else {
                    SnackbarUtil.show(activity, R.string.user_status_false);

                }
                break;

        }
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        // Clearing here drops the selection when the mode ends by any route, including the back
        // key.
        activity.clearSelection();
    }
}
