/*
 * Rebuilds an AgreedFriendRequestMessage from a Parcel by handing the parcel to the message's own
 * constructor, and makes empty typed arrays of the requested size.
 */
package com.drarinor.views.activities.message.provider;

import android.os.Parcel;
import android.os.Parcelable;

final class AgreedFriendRequestMessageCreator implements Parcelable.Creator<AgreedFriendRequestMessage> {
    @Override
    public AgreedFriendRequestMessage createFromParcel(final Parcel parcel) {
        return (new AgreedFriendRequestMessage(parcel));
    }

    @Override
    public AgreedFriendRequestMessage[] newArray(final int size) {
        return new AgreedFriendRequestMessage[size];
    }
}
