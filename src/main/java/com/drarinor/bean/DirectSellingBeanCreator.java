package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Builds DirectSellingBean through its Parcel constructor; the read order there must match the
 * write order.
 */
final class DirectSellingBeanCreator implements Parcelable.Creator<DirectSellingBean> {
	/**
	 * Reads from the parcel's current position.
	 */
	@Override
	public DirectSellingBean createFromParcel(Parcel source) {
		return new DirectSellingBean(source);
	}

	@Override
	public DirectSellingBean[] newArray(int size) {
		// The slots start null; Parcel fills them.
		return new DirectSellingBean[size];
	}
}
