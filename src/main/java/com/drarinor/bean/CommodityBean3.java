/*
 * Gathers what is shown for one commodity: id, picture, name, price, supported amount, earnest
 * money, status and phone, plus three lists of participants, colour options and labels. The lists
 * hold CommodityBuyBean and CommodityColourBean items, so one instance carries the whole nested
 * tree and no summary is derived from them here. All setters store the given references directly
 * and nothing is checked.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 商品实体类3
 */
public class CommodityBean3 {
    private String commodityId;					// 商品ID（return）

    private String commodityUrl;				// 商品图片（return）

    private String commodityName;				// 商品名字（return）

    /**
     * Each entry is a CommodityBuyBean; this class keeps no count or total over them, so any sum
     * of participant amounts must be computed by the caller.
     */
    private List<CommodityBuyBean> commodityBuyList;// 商品参与集合（return）

    private String commodityPrice;				// 商品价钱（return）

    /**
     * Kept as a String and separate from the per-entry amounts in commodityBuyList; nothing here
     * keeps the two in agreement.
     */
    private String commodityMoney;				// 商品支持金额（return）//参与人数

    private List<CommodityColourBean> commodityColour;      // 商品颜色集合（return）

    /**
     * The only numeric field: a primitive double, so it reads 0.0 when never set rather than null,
     * and a zero from the source is indistinguishable from a missing value.
     */
    private double commodityEarnestMoney;       // 商品定金（return）

    /**
     * A String, so callers must compare codes with equals, not ==; no mapping from code to meaning
     * lives in this class.
     */
    private String commodityStatus;             // 商品状态（商品状态：1支持，2等情（现车+现车指导价），8不支持(true,or false)）

    private String commodityTel;                // 商品用户的电话（return）

    /**
     * May be null when never set; the getter returns the stored list itself, not a copy.
     */
    private List<String> commodityLabelList;    //商品类别列表


    public double getCommodityEarnestMoney() {
        return commodityEarnestMoney;
    }

    public void setCommodityEarnestMoney(double commodityEarnestMoney) {
        this.commodityEarnestMoney = commodityEarnestMoney;
    }

    public String getCommodityStatus() {
        return commodityStatus;
    }

    public void setCommodityStatus(String commodityStatus) {
        this.commodityStatus = commodityStatus;
    }

    public String getCommodityMoney() {
        return commodityMoney;
    }

    public void setCommodityMoney(String commodityMoney) {
        this.commodityMoney = commodityMoney;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityPrice() {
        return commodityPrice;
    }

    public void setCommodityPrice(String commodityPrice) {
        this.commodityPrice = commodityPrice;
    }

    public String getCommodityUrl() {
        return commodityUrl;
    }

    public void setCommodityUrl(String commodityUrl) {
        this.commodityUrl = commodityUrl;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public List<CommodityColourBean> getCommodityColour() {
        return commodityColour;
    }

    public void setCommodityColour(List<CommodityColourBean> commodityColour) {
        this.commodityColour = commodityColour;
    }

    public String getCommodityTel() {
        return commodityTel;
    }

    public void setCommodityTel(String commodityTel) {
        this.commodityTel = commodityTel;
    }

    public List<CommodityBuyBean> getCommodityBuyList() {
        return commodityBuyList;
    }

    public void setCommodityBuyList(List<CommodityBuyBean> commodityBuyList) {
        this.commodityBuyList = commodityBuyList;
    }

    public List<String> getCommodityLabelList() {
        return commodityLabelList;
    }

    public void setCommodityLabelList(List<String> commodityLabelList) {
        this.commodityLabelList = commodityLabelList;
    }
}
