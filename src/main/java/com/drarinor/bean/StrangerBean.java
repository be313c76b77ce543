/*
 * Holds a stranger's phone number, name, portrait and creation time, and carries them through
 * Android Parcels. The Parcel constructor reads the four strings in the order writeToParcel writes
 * them. CREATOR hands that constructor to the framework.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user met in chat who is not a friend; StrangerModelDao keys the rows by tel.
 */
public class StrangerBean implements Parcelable {
    public static final Creator<StrangerBean> CREATOR = new StrangerBeanCreator();

    private String tel;
    private String name;
    private String portrait;
    /**
     * createTime is a String with no format checked here. Sorting strangers by it compares text,
     * not time, unless the value is parsed first.
     */
    private String createTime;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public StrangerBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    StrangerBean(Parcel in) {
        tel = in.readString();
        name = in.readString();
        portrait = in.readString();
        createTime = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the constructor, or the values read back land in the wrong
        // fields.
        dest.writeString(tel);
        dest.writeString(name);
        dest.writeString(portrait);
        dest.writeString(createTime);
    }
}
