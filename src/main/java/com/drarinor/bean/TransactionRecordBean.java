/*
 * Holds one wallet transaction record: a timestamp, an amount and an id as numbers, plus status,
 * user id, order number, source, business order number, payment account and type as strings. All
 * values pass through plain accessors with no checks, and toString prints every field. Unset
 * numbers read as 0 and unset strings as null.
 */
package com.drarinor.bean;

/**
 * 交易记录
 */

public class TransactionRecordBean {

    /**该条交易所在时间的时间戳*/
    private long userWalletRecordingTime;
    /**交易完成状态*/
    private String userWalletRecordingStatus;
    /**交易id*/
    private int userWalletRecordingId;
    /**交易产生的用户id*/
    private String userWalletRecordingUserId;
    /**这条交易是多少钱*/
    private int userWalletRecordingMoney;
    /**这条交易的订单号*/
    private String userWalletOrderFormNumber;
    /**这条交易的来源*/
    private String userWalletRecordingSource;
    /**该条交易所产生的业务的订单号*/
    private String userWalletBusinessOrderFormNumber;
    /**该条交易的第三方支付账号*/
    private String userWalletAccount;
    /**交易类型*/
    private String userWalletRecordingType;


    /**
     * Timestamp as a long; its unit is not fixed by this class, so callers must agree on it before
     * formatting.
     */
    public long getUserWalletRecordingTime() {
        return userWalletRecordingTime;
    }

    public void setUserWalletRecordingTime(long userWalletRecordingTime) {
        this.userWalletRecordingTime = userWalletRecordingTime;
    }

    public String getUserWalletRecordingStatus() {
        return userWalletRecordingStatus;
    }

    public void setUserWalletRecordingStatus(String userWalletRecordingStatus) {
        this.userWalletRecordingStatus = userWalletRecordingStatus;
    }

    /**
     * The record id is an int while the user id is a string, so the two cannot be compared
     * directly.
     */
    public int getUserWalletRecordingId() {
        return userWalletRecordingId;
    }

    public void setUserWalletRecordingId(int userWalletRecordingId) {
        this.userWalletRecordingId = userWalletRecordingId;
    }

    public String getUserWalletRecordingUserId() {
        return userWalletRecordingUserId;
    }

    public void setUserWalletRecordingUserId(String userWalletRecordingUserId) {
        this.userWalletRecordingUserId = userWalletRecordingUserId;
    }

    /**
     * Amount is an int, so it holds only whole values between -2,147,483,648 and 2,147,483,647; a
     * fractional amount such as 12.5 cannot be stored as such.
     */
    public int getUserWalletRecordingMoney() {
        return userWalletRecordingMoney;
    }

    public void setUserWalletRecordingMoney(int userWalletRecordingMoney) {
        this.userWalletRecordingMoney = userWalletRecordingMoney;
    }

    public String getUserWalletOrderFormNumber() {
        return userWalletOrderFormNumber;
    }

    public void setUserWalletOrderFormNumber(String userWalletOrderFormNumber) {
        this.userWalletOrderFormNumber = userWalletOrderFormNumber;
    }

    public String getUserWalletRecordingSource() {
        return userWalletRecordingSource;
    }

    public void setUserWalletRecordingSource(String userWalletRecordingSource) {
        this.userWalletRecordingSource = userWalletRecordingSource;
    }

    public String getUserWalletBusinessOrderFormNumber() {
        return userWalletBusinessOrderFormNumber;
    }

    /**
     * Sets the business order number, the one tied to the business the payment was for, which is
     * kept apart from the order number of the transaction itself.
     */
    public void setUserWalletBusinessOrderFormNumber(String userWalletOrderFormNumberType) {
        this.userWalletBusinessOrderFormNumber = userWalletOrderFormNumberType;
    }

    public String getUserWalletAccount() {
        return userWalletAccount;
    }

    /**
     * Third-party payment account as plain text, printed in full by toString.
     */
    public void setUserWalletAccount(String userWalletAccount) {
        this.userWalletAccount = userWalletAccount;
    }

    public String getUserWalletRecordingType() {
        return userWalletRecordingType;
    }

    public void setUserWalletRecordingType(String userWalletRecordingType) {
        this.userWalletRecordingType = userWalletRecordingType;
    }

    /**
     * The ints and the long print bare and the strings in quotes; a new record prints
     * userWalletRecordingTime=0 and userWalletRecordingStatus='null'.
     */
    @Override
    public String toString() {
        return "TransactionRecordBean{" +
                "userWalletRecordingTime=" + userWalletRecordingTime +
                ", userWalletRecordingStatus='" + userWalletRecordingStatus + '\'' +
                ", userWalletRecordingId=" + userWalletRecordingId +
                ", userWalletRecordingUserId='" + userWalletRecordingUserId + '\'' +
                ", userWalletRecordingMoney=" + userWalletRecordingMoney +
                ", userWalletOrderFormNumber='" + userWalletOrderFormNumber + '\'' +
                ", userWalletRecordingSource='" + userWalletRecordingSource + '\'' +
                ", userWalletBusinessOrderFormNumber='" + userWalletBusinessOrderFormNumber + '\'' +
                ", userWalletAccount='" + userWalletAccount + '\'' +
                ", userWalletRecordingType='" + userWalletRecordingType + '\'' +
                '}';
    }
}
