/*
 * Holds one guaranteed trade entry: deposit, colour, deal price, time, text and id as strings, two
 * int status codes, a UserBean2 of user details and a CarSeriesTypeBean for the car type bought.
 * The nested beans are stored by reference. No toString is defined, so logging shows only the
 * class name and hash code.
 */
package com.drarinor.bean;

/**
 * 担保交易
 */

public class VouchTransactionBean {
    /**担保交易保证金*/
    private String vouchTransactionGuaranteeDepositPrice;
    /**装配用户信息*/
    private UserBean2 userInformation;
    /**车辆购买的类型*/
    private CarSeriesTypeBean carSeriesType;
    /**状态*/
    private int vouchTransactionStatus;
    /**Id值*/
    private String vouchTransactionId;
    /**颜色*/
    private String vouchTransactionColour;
    /**成交价格*/
    private String vouchTransactionDealPrice;
    /**时间*/
    private String vouchTransactionTime;
    /**描述*/
    private String vouchTransactionText;
    /**申请状态*/
    private int vouchTransactionApplyForStatus;

    /**
     * Deposit and deal price are strings, so parse both before any arithmetic.
     */
    public String getVouchTransactionGuaranteeDepositPrice() {
        return vouchTransactionGuaranteeDepositPrice;
    }

    public void setVouchTransactionGuaranteeDepositPrice(String vouchTransactionGuaranteeDepositPrice) {
        this.vouchTransactionGuaranteeDepositPrice = vouchTransactionGuaranteeDepositPrice;
    }

    public UserBean2 getUserInformation() {
        return userInformation;
    }

    public void setUserInformation(UserBean2 userInformation) {
        this.userInformation = userInformation;
    }

    /**
     * Returns the CarSeriesTypeBean reference itself, so changes a caller makes to it affect this
     * trade too.
     */
    public CarSeriesTypeBean getCarSeriesType() {
        return carSeriesType;
    }

    public void setCarSeriesType(CarSeriesTypeBean carSeriesType) {
        this.carSeriesType = carSeriesType;
    }

    /**
     * Status is an int that starts at 0 until set, so a real 0 cannot be told apart from an unset
     * value.
     */
    public int getVouchTransactionStatus() {
        return vouchTransactionStatus;
    }

    public void setVouchTransactionStatus(int vouchTransactionStatus) {
        this.vouchTransactionStatus = vouchTransactionStatus;
    }

    public String getVouchTransactionId() {
        return vouchTransactionId;
    }

    public void setVouchTransactionId(String vouchTransactionId) {
        this.vouchTransactionId = vouchTransactionId;
    }

    public String getVouchTransactionColour() {
        return vouchTransactionColour;
    }

    public void setVouchTransactionColour(String vouchTransactionColour) {
        this.vouchTransactionColour = vouchTransactionColour;
    }

    public String getVouchTransactionDealPrice() {
        return vouchTransactionDealPrice;
    }

    public void setVouchTransactionDealPrice(String vouchTransactionDealPrice) {
        this.vouchTransactionDealPrice = vouchTransactionDealPrice;
    }

    /**
     * Time is a string here but a long in VouchTransactionDetailBean, so moving a value between
     * the two needs conversion.
     */
    public String getVouchTransactionTime() {
        return vouchTransactionTime;
    }

    public void setVouchTransactionTime(String vouchTransactionTime) {
        this.vouchTransactionTime = vouchTransactionTime;
    }

    public String getVouchTransactionText() {
        return vouchTransactionText;
    }

    public void setVouchTransactionText(String vouchTransactionText) {
        this.vouchTransactionText = vouchTransactionText;
    }

    /**
     * A second int code kept apart from the main status; it also starts at 0.
     */
    public int getVouchTransactionApplyForStatus() {
        return vouchTransactionApplyForStatus;
    }

    public void setVouchTransactionApplyForStatus(int vouchTransactionApplyForStatus) {
        this.vouchTransactionApplyForStatus = vouchTransactionApplyForStatus;
    }
}
