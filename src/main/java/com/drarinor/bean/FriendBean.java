/*
 * Holds one friend's phone number, name, picture URL, remark and initials, and carries them
 * through Android Parcels. writeToParcel writes the five strings in field order, and the Parcel
 * constructor reads them back in that same order. CREATOR, built on FriendBeanCreator, hands that
 * constructor to the framework.
 */
package com.drarinor.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One friend of the signed-in user. FriendModelDao keys the rows by userFriendsUserTel; userInitials
 * is the section letter the friend lists sort by.
 */
public class FriendBean implements Parcelable {
    /**
     * The framework needs this public static CREATOR field to rebuild a FriendBean from a Parcel,
     * for example from an Intent extra.
     */
    public static final Creator<FriendBean> CREATOR = new FriendBeanCreator();

    private String userFriendsUserTel;
    private String userFriendsUserName;
    private String userFriendsUserUrl;
    private String userFriendsRemark;
    /**
     * userInitials is stored, not derived from the name, so changing the name leaves it as it was.
     * Whoever sets the name must set this too.
     */
    private String userInitials;

    public String getUserFriendsUserTel() {
        return userFriendsUserTel;
    }

    public void setUserFriendsUserTel(String userFriendsUserTel) {
        this.userFriendsUserTel = userFriendsUserTel;
    }

    public String getUserFriendsUserName() {
        return userFriendsUserName;
    }

    public void setUserFriendsUserName(String userFriendsUserName) {
        this.userFriendsUserName = userFriendsUserName;
    }

    public String getUserFriendsUserUrl() {
        return userFriendsUserUrl;
    }

    public void setUserFriendsUserUrl(String userFriendsUserUrl) {
        this.userFriendsUserUrl = userFriendsUserUrl;
    }

    public String getUserFriendsRemark() {
        return userFriendsRemark;
    }

    public void setUserFriendsRemark(String userFriendsRemark) {
        this.userFriendsRemark = userFriendsRemark;
    }

    public String getUserInitials() {
        return userInitials;
    }

    public void setUserInitials(String userInitials) {
        this.userInitials = userInitials;
    }

    public FriendBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    FriendBean(Parcel in) {
        userFriendsUserTel = in.readString();
        userFriendsUserName = in.readString();
        userFriendsUserUrl = in.readString();
        userFriendsRemark = in.readString();
        userInitials = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order matched to the constructor. Swapping the first two writes, for example,
        // would put the name into userFriendsUserTel on the receiving side.
        dest.writeString(userFriendsUserTel);
        dest.writeString(userFriendsUserName);
        dest.writeString(userFriendsUserUrl);
        dest.writeString(userFriendsRemark);
        dest.writeString(userInitials);
    }
}
