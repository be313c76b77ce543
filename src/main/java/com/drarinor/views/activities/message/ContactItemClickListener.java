/*
 * Handles a tap on a contact row by calling back into the owning activity with the contact's phone
 * number.
 */
package com.drarinor.views.activities.message;

import android.view.View;

import com.drarinor.bean.ContactsBean;

class ContactItemClickListener implements View.OnClickListener {
    final ContactListActivity.ContactAdapter holder;
    final ContactsBean bean;

    ContactItemClickListener(ContactListActivity.ContactAdapter holder, ContactsBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // Only a null user name sends the invite SMS; any non-null name, even an empty one, goes
        // to the friend request instead.
        if (bean.getContactsUserName() == null) {
            holder.activity.sendInviteSms(bean.contactsTel);
        } else {
            holder.activity.requestAddFriend(bean.contactsTel);
        }
    }
}
