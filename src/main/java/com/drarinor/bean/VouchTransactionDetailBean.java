/*
 * Holds the detail view of one guaranteed trade: colour, text, deal price, id and deposit as
 * strings, time as a long, an image address list, a CarSeriesTypeBean and three int codes for
 * status, role and type. The list and the nested bean are kept by reference. No toString is
 * defined, so logs show only the class name and hash code.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 担保交易详情
 */

public class VouchTransactionDetailBean {
    /**颜色名*/
    private String vouchTransactionColour;
    /**描述*/
    private String vouchTransactionText;
    /**成交价*/
    private String vouchTransactionDealPrice;
    /**时间*/
    private long vouchTransactionTime;
    /**
     * Image addresses for the trade, stored and returned by reference and null until set.
     */
    private List<String> vouchTransactionUrlList;
    /**
     * Car type bought, held as a CarSeriesTypeBean reference.
     */
    private CarSeriesTypeBean carSeriesType;
    /**
     * Trade id as text.
     */
    private String vouchTransactionId;
    /**
     * Main status code, 0 until set.
     */
    private int vouchTransactionStatus;
    /**角色类型*/
    private int vouchTransactionApplyForStatus;
    /**保证金*/
    private String vouchTransactionGuaranteeDepositPrice;

    /**类型*/
    private int type;

    public String getVouchTransactionColour() {
        return vouchTransactionColour;
    }

    public void setVouchTransactionColour(String vouchTransactionColour) {
        this.vouchTransactionColour = vouchTransactionColour;
    }

    public String getVouchTransactionText() {
        return vouchTransactionText;
    }

    public void setVouchTransactionText(String vouchTransactionText) {
        this.vouchTransactionText = vouchTransactionText;
    }

    public String getVouchTransactionDealPrice() {
        return vouchTransactionDealPrice;
    }

    public void setVouchTransactionDealPrice(String vouchTransactionDealPrice) {
        this.vouchTransactionDealPrice = vouchTransactionDealPrice;
    }

    /**
     * Time is a long here, while VouchTransactionBean holds it as a string; its unit is not fixed
     * by this class.
     */
    public long getVouchTransactionTime() {
        return vouchTransactionTime;
    }

    public void setVouchTransactionTime(long vouchTransactionTime) {
        this.vouchTransactionTime = vouchTransactionTime;
    }

    public List<String> getVouchTransactionUrlList() {
        return vouchTransactionUrlList;
    }

    /**
     * Keeps the caller's list, so later edits to it by the caller show up here.
     */
    public void setVouchTransactionUrlList(List<String> vouchTransactionUrlList) {
        this.vouchTransactionUrlList = vouchTransactionUrlList;
    }

    public CarSeriesTypeBean getCarSeriesType() {
        return carSeriesType;
    }

    public void setCarSeriesType(CarSeriesTypeBean carSeriesType) {
        this.carSeriesType = carSeriesType;
    }

    public String getVouchTransactionId() {
        return vouchTransactionId;
    }

    public void setVouchTransactionId(String vouchTransactionId) {
        this.vouchTransactionId = vouchTransactionId;
    }

    public int getVouchTransactionStatus() {
        return vouchTransactionStatus;
    }

    public void setVouchTransactionStatus(int vouchTransactionStatus) {
        this.vouchTransactionStatus = vouchTransactionStatus;
    }

    /**
     * Role code according to its field comment, an int that reads 0 until set.
     */
    public int getVouchTransactionApplyForStatus() {
        return vouchTransactionApplyForStatus;
    }

    public void setVouchTransactionApplyForStatus(int vouchTransactionApplyForStatus) {
        this.vouchTransactionApplyForStatus = vouchTransactionApplyForStatus;
    }

    public String getVouchTransactionGuaranteeDepositPrice() {
        return vouchTransactionGuaranteeDepositPrice;
    }

    public void setVouchTransactionGuaranteeDepositPrice(String vouchTransactionGuaranteeDepositPrice) {
        this.vouchTransactionGuaranteeDepositPrice = vouchTransactionGuaranteeDepositPrice;
    }

    /**
     * A third int code apart from status and role, also 0 until set.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
