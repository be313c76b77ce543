/*
 * Rebuilds BankAccountBean objects from a Parcel by passing the Parcel to that class's Parcel
 * constructor.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BankAccountBeanCreator implements Parcelable.Creator<BankAccountBean> {
	@Override
	public BankAccountBean createFromParcel(Parcel source) {
		return new BankAccountBean(source);
	}

	@Override
	public BankAccountBean[] newArray(int size) {
		return new BankAccountBean[size];
	}
}
