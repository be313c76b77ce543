/*
 * Rebuilds StrangerBean objects from a Parcel through that class's Parcel constructor, and
 * newArray leaves every slot null.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StrangerBeanCreator implements Parcelable.Creator<StrangerBean> {
	@Override
	public StrangerBean createFromParcel(Parcel source) {
		return new StrangerBean(source);
	}

	@Override
	public StrangerBean[] newArray(int size) {
		return new StrangerBean[size];
	}
}
