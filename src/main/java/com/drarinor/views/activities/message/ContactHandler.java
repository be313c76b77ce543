/*
 * Receives a friends list as the message object, uploads it through the activity, shows it in a
 * new ContactAdapter on the list view, then ends the refresh indicator.
 */
package com.drarinor.views.activities.message;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class ContactHandler extends Handler {
    final ContactListActivity activity;

    ContactHandler(ContactListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        List friends = (List) msg.obj;
        activity.uploadContacts(friends);
        ContactListActivity.ContactAdapter adapter = activity.new ContactAdapter(activity.activityContext, friends);
        activity.listView.setAdapter(adapter);
        activity.finishRefresh();
    }
}
