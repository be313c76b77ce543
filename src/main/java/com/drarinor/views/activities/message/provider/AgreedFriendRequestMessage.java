/*
 * Rong IM message content that carries one string through a Parcel; its CREATOR rebuilds the
 * message from what writeToParcel wrote.
 */
package com.drarinor.views.activities.message.provider;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.model.MessageContent;

/**
 * 对方同意好友请求的消息，由 AgreedFriendRequestMessageProvider 显示
 */
public class AgreedFriendRequestMessage extends MessageContent implements Parcelable {
    /**
     * Android requires a static CREATOR field on Parcelable types, and
     * AgreedFriendRequestMessageCreator is that object here.
     */
    public static final Parcelable.Creator<AgreedFriendRequestMessage> CREATOR = new AgreedFriendRequestMessageCreator();

    private final String message;

    public AgreedFriendRequestMessage(Parcel parcel) {
        message = parcel.readString();
    }

    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write the same fields, in the same order, that the Parcel constructor reads; here
        // that is a single string.
        dest.writeString(message);
    }
}
