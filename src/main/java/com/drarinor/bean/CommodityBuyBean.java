/*
 * Records one participant in a commodity: name, avatar, the amount and count they support, a text
 * line, a phone and a list of verification labels, all as plain properties.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 商品参与集合
 */
public class CommodityBuyBean {
    private String userName;				// 用户的姓名（return）

    private String userUrl;					// 用户的头像（return）

    /**
     * Amount and count below are Strings with no numeric parsing, so any arithmetic on them needs
     * conversion by the caller and will throw on non-numeric text.
     */
    private String commodityMoney;			// 本人支持的金额

    private String commodityNumber;			// 本人支持的数量

    private String text;					// 商品参与集合的动态需求 格式：你参与了采购团,支持了2人1辆车

    /**
     * Stored by reference; null until set.
     */
    private List<String> userAuthenticateList;	// 用户的认证列表

    private String userTel;						// 用户的电话

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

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

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getCommodityMoney() {
        return commodityMoney;
    }

    public void setCommodityMoney(String commodityMoney) {
        this.commodityMoney = commodityMoney;
    }

    public String getCommodityNumber() {
        return commodityNumber;
    }

    public void setCommodityNumber(String commodityNumber) {
        this.commodityNumber = commodityNumber;
    }

    public List<String> getUserAuthenticateList() {
        return userAuthenticateList;
    }

    public void setUserAuthenticateList(List<String> userAuthenticateList) {
        this.userAuthenticateList = userAuthenticateList;
    }
}
