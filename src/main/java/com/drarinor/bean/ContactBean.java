/*
 * Holds a friend's tel, name, picture URL, remark and initials, plus a checked flag. Unlike
 * FriendBean it is not Parcelable. It keeps no reference to the friend it was copied from, so
 * toggling checked changes only this bean.
 */
package com.drarinor.bean;

/**
 * A friend shown with a check box in the invite list, copied from a FriendBean.
 */
public class ContactBean {
    private String userFriendsUserTel;
    private String userFriendsUserName;
    private String userFriendsUserUrl;
    private String userFriendsRemark;
    private String userInitials;
    /**
     * checked is false on every new bean. Whatever fills the invite list has to set it for any
     * friend that should start selected.
     */
    private boolean checked;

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

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
