/*
 * Holds one car-for-sale review entry: id, image address, review status, remaining time, car name
 * and phone, all strings set and read through plain accessors. No toString is defined, so logs
 * show only the class name and hash code.
 */
package com.drarinor.bean;

/**
 * 销售车辆 审核
 */

public class SalesVerificationBean {


    /**销售车辆审核id*/
    private String salesVerificationId;
    /**销售车辆图片*/
    private String salesVerificationUrl;
    /**销售车辆审核状态*/
    private String salesVerificationStatus;
    /**销售车辆审核还剩下的时间时间*/
    private String salesVerificationTime;
    /**销售车辆车辆名称*/
    private String salesVerificationName;
    /**销售车辆车辆电话*/
    private String salesVerificationTel;


    public String getSalesVerificationId() {
        return salesVerificationId;
    }

    public void setSalesVerificationId(String salesVerificationId) {
        this.salesVerificationId = salesVerificationId;
    }

    public String getSalesVerificationUrl() {
        return salesVerificationUrl;
    }

    public void setSalesVerificationUrl(String salesVerificationUrl) {
        this.salesVerificationUrl = salesVerificationUrl;
    }

    /**
     * Status is a free string that callers compare themselves; a null status matches nothing,
     * since equals on a literal returns false for null.
     */
    public String getSalesVerificationStatus() {
        return salesVerificationStatus;
    }

    public void setSalesVerificationStatus(String salesVerificationStatus) {
        this.salesVerificationStatus = salesVerificationStatus;
    }

    /**
     * Remaining review time is text, so any countdown must parse it first; null means it was never
     * set.
     */
    public String getSalesVerificationTime() {
        return salesVerificationTime;
    }

    public void setSalesVerificationTime(String salesVerificationTime) {
        this.salesVerificationTime = salesVerificationTime;
    }

    public String getSalesVerificationName() {
        return salesVerificationName;
    }

    public void setSalesVerificationName(String salesVerificationName) {
        this.salesVerificationName = salesVerificationName;
    }

    public String getSalesVerificationTel() {
        return salesVerificationTel;
    }

    public void setSalesVerificationTel(String salesVerificationTel) {
        this.salesVerificationTel = salesVerificationTel;
    }
}
