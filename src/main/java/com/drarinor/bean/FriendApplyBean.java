/*
 * Holds one request's id and status, and the sender's name, phone number and picture URL, all as
 * strings. It has no logic and is not Parcelable.
 */
package com.drarinor.bean;

/**
 * One friend request sent to the signed-in user.
 */
public class FriendApplyBean {
    /**
     * The id is the only field that identifies the request itself; the other user fields describe
     * the person who sent it.
     */
    private String confirmAddFriendsId;
    /**
     * The status is a String and is never checked here, so its meaning rests entirely on whatever
     * code compares it.
     */
    private String confirmAddFriendsStatus;
    private String confirmAddFriendsUserName;
    private String confirmAddFriendsUserTel;
    private String confirmAddFriendsUserUrl;

    public String getConfirmAddFriendsId() {
        return confirmAddFriendsId;
    }

    public void setConfirmAddFriendsId(String confirmAddFriendsId) {
        this.confirmAddFriendsId = confirmAddFriendsId;
    }

    public String getConfirmAddFriendsStatus() {
        return confirmAddFriendsStatus;
    }

    public void setConfirmAddFriendsStatus(String confirmAddFriendsStatus) {
        this.confirmAddFriendsStatus = confirmAddFriendsStatus;
    }

    public String getConfirmAddFriendsUserName() {
        return confirmAddFriendsUserName;
    }

    public void setConfirmAddFriendsUserName(String confirmAddFriendsUserName) {
        this.confirmAddFriendsUserName = confirmAddFriendsUserName;
    }

    public String getConfirmAddFriendsUserTel() {
        return confirmAddFriendsUserTel;
    }

    public void setConfirmAddFriendsUserTel(String confirmAddFriendsUserTel) {
        this.confirmAddFriendsUserTel = confirmAddFriendsUserTel;
    }

    public String getConfirmAddFriendsUserUrl() {
        return confirmAddFriendsUserUrl;
    }

    public void setConfirmAddFriendsUserUrl(String confirmAddFriendsUserUrl) {
        this.confirmAddFriendsUserUrl = confirmAddFriendsUserUrl;
    }
}
