/*
 * Holds the subset of a user's data used for display: company name and position, user type,
 * avatar, intro, phone, name, id, area and detailed address, all as strings. Each value goes in
 * and out through plain accessors, and toString prints all ten fields.
 */
package com.drarinor.bean;

/**
 *用户显示信息
 * 区别于显示用户全部个人信息
 */

public class UserShowBean {
    /**单位名称*/
    private String companyName;
    /**职务*/
    private String companyPosition;
    /**用户类型*/
    private String userType;
    /**用户头像*/
    private String userUrl;
    /**用户介绍*/
    private String userText;
    /**用户电话*/
    private String userTel;
    /**用户名*/
    private String userName;
    /**用户Id*/
    private String userId;
    /**用户地址*/
    private String addressArea;
    /**用户详细地址*/
    private String detailedArea;

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyPosition() {
        return companyPosition;
    }

    public void setCompanyPosition(String companyPosition) {
        this.companyPosition = companyPosition;
    }

    /**
     * User type is a string, so callers compare it with equals; it is null until set.
     */
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    /**
     * Phone is kept as text, so leading zeros and plus signs stay intact, unlike the long phone in
     * ShowCarDetailBean.
     */
    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Id is text, so two ids match only by equals, and "7" differs from " 7".
     */
    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Area and detailed address are separate fields; showing a full address means joining them,
     * and either one may be null.
     */
    public String getAddressArea() {
        return addressArea;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public String getDetailedArea() {
        return detailedArea;
    }

    public void setDetailedArea(String detailedArea) {
        this.detailedArea = detailedArea;
    }

    /**
     * Every field prints in single quotes, so a missing phone appears as userTel='null' and cannot
     * be told apart from the text null.
     */
    @Override
    public String toString() {
        return "UserShowBean{" +
                "companyName='" + companyName + '\'' +
                ", companyPosition='" + companyPosition + '\'' +
                ", userType='" + userType + '\'' +
                ", userUrl='" + userUrl + '\'' +
                ", userText='" + userText + '\'' +
                ", userTel='" + userTel + '\'' +
                ", userName='" + userName + '\'' +
                ", userId='" + userId + '\'' +
                ", addressArea='" + addressArea + '\'' +
                ", detailedArea='" + detailedArea + '\'' +
                '}';
    }
}
