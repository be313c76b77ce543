package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds FriendBean through its Parcel constructor; the read order there must match the write
 * order.
 */
final class FriendBeanCreator implements Parcelable.Creator<FriendBean> {
	@Override
	public FriendBean createFromParcel(Parcel source) {
		// Relies on the constructor consuming exactly the five strings writeToParcel writes.
		return new FriendBean(source);
	}

	@Override
	public FriendBean[] newArray(int size) {
		return new FriendBean[size];
	}
}
