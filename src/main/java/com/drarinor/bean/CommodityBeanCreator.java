package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Android uses this to rebuild CommodityBean from a Parcel, so the read order in
 * CommodityBean(Parcel) must match the write order in writeToParcel.
 */
final class CommodityBeanCreator implements Parcelable.Creator<CommodityBean> {
    /**
     * Create a new instance of the Parcelable class, instantiating it
     * from the given Parcel whose data had previously been written by
     * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
     *
     * @param source The Parcel to read the object's data from.
     * @return Returns a new instance of the Parcelable class.
     */
    @Override
    public CommodityBean createFromParcel(Parcel source) {
        return new CommodityBean(source);
    }

    /**
     * Create a new array of the Parcelable class.
     *
     * @param size Size of the array.
     * @return Returns an array of the Parcelable class, with every entry
     * initialized to null.
     */
    @Override
    public CommodityBean[] newArray(int size) {
        // Every slot starts null and is filled later by the framework.
        return new CommodityBean[size];
    }
}
