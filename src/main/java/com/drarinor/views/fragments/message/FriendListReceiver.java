/*
 * Handles ACTION_UPDATE_FRIEND_LIST broadcasts for a CustomFriendListFragment. The notify-type
 * extra picks whether to set the new-friend dot, set the customer-service dot, or reload the
 * friend list through the fragment's presenter.
 */
package com.drarinor.views.fragments.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class FriendListReceiver extends BroadcastReceiver {
    final CustomFriendListFragment fragment;

    FriendListReceiver(CustomFriendListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals(CustomFriendListFragment.ACTION_UPDATE_FRIEND_LIST)) {
            // A missing type reads as -1, which matches neither constant and falls through to the
            // reload branch.
            switch (intent.getIntExtra(CustomFriendListFragment.EXTRA_NOTIFY_TYPE, -1)) {
                case CustomFriendListFragment.NOTIFY_TYPE_NEW_FRIEND:
                    // The dot follows the boolean extra exactly; an absent extra counts as false
                    // and hides it.
                    if (intent.getBooleanExtra(CustomFriendListFragment.EXTRA_NEW_FRIEND_NOTIFY, false)) {
                        fragment.newFriendUnreadView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.newFriendUnreadView.setVisibility(View.GONE);
                    }
                    break;
                case CustomFriendListFragment.NOTIFY_TYPE_CUSTOM_SERVICE:
                    if (intent.getBooleanExtra(CustomFriendListFragment.EXTRA_CUSTOM_SERVICE_NOTIFY, false)) {
                        fragment.customServiceUnreadView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.customServiceUnreadView.setVisibility(View.GONE);
                    }
                    break;
                default:
                    // The force flag defaults to false, the same value initViews uses for the
                    // first load.
                    boolean forceRefresh = intent.getBooleanExtra(CustomFriendListFragment.EXTRA_FRIEND_LIST_FORCE_REFRESH, false);
                    fragment.presenter.requestFriendList(forceRefresh);
                    break;
            }
        }
    }
}
