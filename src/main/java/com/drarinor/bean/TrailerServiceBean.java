/*
 * Holds one towing service entry with the same eight field names and types as TrailerInfoBean, in
 * a different order, plus a toString that prints them all. No shared type links the two classes,
 * so copying between them goes field by field. Every value is a string except the qualification
 * list, which is stored and returned by reference.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 汽车专业拖车
 */

public class TrailerServiceBean {
    /**拖车服务id*/
    private String userTrailerId;
    /**拖车人电话*/
    private String userTrailerTel;
    /**拖车服务图片*/
    private String userTrailerUrl;
    /**拖车服务类型*/
    private String userServiceType;
    /**拖车服务公司名*/
    private String userCompanyName;
    /**拖车人资质*/
    private List<String> authenticateList;
    /**拖车人名字*/
    private String userName;
    /**拖车人地址*/
    private String userAddress;

    /**
     * Id is a string, so two ids must be compared with equals, not ==.
     */
    public String getUserTrailerId() {
        return userTrailerId;
    }

    public void setUserTrailerId(String userTrailerId) {
        this.userTrailerId = userTrailerId;
    }

    public String getUserTrailerTel() {
        return userTrailerTel;
    }

    public void setUserTrailerTel(String userTrailerTel) {
        this.userTrailerTel = userTrailerTel;
    }

    public String getUserTrailerUrl() {
        return userTrailerUrl;
    }

    public void setUserTrailerUrl(String userTrailerUrl) {
        this.userTrailerUrl = userTrailerUrl;
    }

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

    /**
     * Returns the stored list, not a copy, so edits by a caller change this bean.
     */
    public List<String> getAuthenticateList() {
        return authenticateList;
    }

    /**
     * Keeps the caller's list reference; null is accepted and prints as null.
     */
    public void setAuthenticateList(List<String> authenticateList) {
        this.authenticateList = authenticateList;
    }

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

    /**
     * Fields print in declaration order, with the list going through List.toString; for example
     * qualifications A and B print as authenticateList=[A, B].
     */
    @Override
    public String toString() {
        return "TrailerServiceBean{" +
                "userTrailerId='" + userTrailerId + '\'' +
                ", usetTrailerTel='" + userTrailerTel + '\'' +
                ", userTrailerUrl='" + userTrailerUrl + '\'' +
                ", userServiceType='" + userServiceType + '\'' +
                ", userCompanyName='" + userCompanyName + '\'' +
                ", authenticateList=" + authenticateList +
                ", userName='" + userName + '\'' +
                ", userAddress='" + userAddress + '\'' +
                '}';
    }
}
