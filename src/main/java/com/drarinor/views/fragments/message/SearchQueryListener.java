/*
 * Search box listener for MessagesFragment that writes each submitted query to the debug log under
 * the fragment's tag and does nothing as the text changes.
 */
package com.drarinor.views.fragments.message;

import android.support.v7.widget.SearchView;

import com.drarinor.util.LogUtil;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    final MessagesFragment fragment;

    SearchQueryListener(MessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        LogUtil.d(fragment.TAG, "query " + query);
        // Returning true marks the submit as handled, so the SearchView takes no default action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false leaves text changes to the SearchView's default handling.
        return false;
    }

}
