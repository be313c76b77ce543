/*
 * Carries one guarantee trade entry: car name, time, status, deposit and deal price as strings,
 * plus a UserBean2 of user details. No toString is defined, so logging it prints only the class
 * name and hash code.
 */
package com.drarinor.bean;

/**
 * 担保交易 我的交易
 */

public class GuaranteeBean {
    /**车名*/
    private String guaranteeCarName;
    /**时间*/
    private String guaranteeTime;
    /**状态*/
    private String guaranteeStatus;
    /**车辆担保保证金*/
    private String guaranteeDepositPrice;
    /**车辆成交价*/
    private String guaranteeCarPrice;
    /**用户根据角色改变的信息*/
    private UserBean2 userInformation;

    public String getGuaranteeCarName() {
        return guaranteeCarName;
    }

    public void setGuaranteeCarName(String guaranteeCarName) {
        this.guaranteeCarName = guaranteeCarName;
    }

    public String getGuaranteeTime() {
        return guaranteeTime;
    }

    public void setGuaranteeTime(String guaranteeTime) {
        this.guaranteeTime = guaranteeTime;
    }

    /**
     * Status is free text; nothing here limits it to a fixed set of values.
     */
    public String getGuaranteeStatus() {
        return guaranteeStatus;
    }

    public void setGuaranteeStatus(String guaranteeStatus) {
        this.guaranteeStatus = guaranteeStatus;
    }

    /**
     * Both prices are strings, so any sum or comparison with the deal price needs parsing first.
     */
    public String getGuaranteeDepositPrice() {
        return guaranteeDepositPrice;
    }

    public void setGuaranteeDepositPrice(String guaranteeDepositPrice) {
        this.guaranteeDepositPrice = guaranteeDepositPrice;
    }

    public String getGuaranteeCarPrice() {
        return guaranteeCarPrice;
    }

    public void setGuaranteeCarPrice(String guaranteeCarPrice) {
        this.guaranteeCarPrice = guaranteeCarPrice;
    }

    public UserBean2 getUserInformation() {
        return userInformation;
    }

    /**
     * Stores the given UserBean2 reference itself, so changes to that object are seen through this
     * bean.
     */
    public void setUserInformation(UserBean2 userInformation) {
        this.userInformation = userInformation;
    }
}
