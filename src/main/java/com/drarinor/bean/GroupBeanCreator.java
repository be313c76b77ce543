/*
 * Rebuilds GroupBean objects from a Parcel by passing it to GroupBean's Parcel constructor, and
 * creates typed GroupBean arrays of the requested size.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class GroupBeanCreator implements Parcelable.Creator<GroupBean> {

	@Override
	public GroupBean createFromParcel(Parcel source) {
		return new GroupBean(source);
	}

	@Override
	public GroupBean[] newArray(int size) {
		return new GroupBean[size];
	}
}
