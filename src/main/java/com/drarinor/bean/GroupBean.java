/*
 * Holds a group's id, name and picture URL, and carries them through Android Parcels. The Parcel
 * constructor reads the three strings in the order writeToParcel writes them. CREATOR exposes that
 * constructor to the framework.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One chat group of the signed-in user; GroupModelDao keys the rows by groupId.
 */
public class GroupBean implements Parcelable {
    public static final Creator<GroupBean> CREATOR = new GroupBeanCreator();

    private String groupId;
    private String name;
    private String url;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public GroupBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    GroupBean(Parcel in) {
        groupId = in.readString();
        name = in.readString();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field needs a write here and a read at the same position in the constructor.
        // Otherwise every later read shifts.
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(url);
    }
}
