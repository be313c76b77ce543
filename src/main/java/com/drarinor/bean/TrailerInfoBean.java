/*
 * Holds one towing service listing: the provider's name, address, id, service type, company name,
 * image address, qualification list and phone. Every value is a string except the qualification
 * list, which is kept by reference. No toString is defined, so logs show only the class name and
 * hash code.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 拖车服务信息
 */

public class TrailerInfoBean {
    /**用户名*/
    private String userName;
    /**用户地址*/
    private String userAddress;
    /**拖车服务id*/
    private String userTrailerId;
    /**拖车服务类型*/
    private String userServiceType;
    /**拖车服务公司名*/
    private String userCompanyName;

    /**拖车服务图片*/
    private String userTrailerUrl;
    /**拖车人资质*/
    private List<String> authenticateList;

    /**拖车人电话*/
    private String userTrailerTel;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserTrailerId() {
        return userTrailerId;
    }

    public void setUserTrailerId(String userTrailerId) {
        this.userTrailerId = userTrailerId;
    }

    /**
     * Service type is free text with no fixed set of values here.
     */
    public String getUserServiceType() {
        return userServiceType;
    }

    public void setUserServiceType(String userServiceType) {
        this.userServiceType = userServiceType;
    }

    public String getUserCompanyName() {
        return userCompanyName;
    }

    public void setUserCompanyName(String userCompanyName) {
        this.userCompanyName = userCompanyName;
    }

    public String getUserTrailerUrl() {
        return userTrailerUrl;
    }

    public void setUserTrailerUrl(String userTrailerUrl) {
        this.userTrailerUrl = userTrailerUrl;
    }

    /**
     * Returns the stored list itself; a caller adding items changes this bean, and it is null
     * until set.
     */
    public List<String> getAuthenticateList() {
        return authenticateList;
    }

    public void setAuthenticateList(List<String> authenticateList) {
        this.authenticateList = authenticateList;
    }

    public String getUserTrailerTel() {
        return userTrailerTel;
    }

    /**
     * Phone is a string, so leading zeros and separators are kept as given.
     */
    public void setUserTrailerTel(String userTrailerTel) {
        this.userTrailerTel = userTrailerTel;
    }
}
