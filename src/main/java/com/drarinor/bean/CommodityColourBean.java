/*
 * Describes one colour option of a commodity: name, the supported amount and count, picture and
 * id, each a String behind an accessor pair.
 */
package com.drarinor.bean;

/**
 * 商品颜色实体类
 */
public class CommodityColourBean {
    private String colourName;			// 商品颜色的名字（return）

    private String colourMoney;			// 商品颜色的物品本人支持的金额（return）

    private String colourNumber;		// 商品颜色的物品本人支持的数量（return）

    private String colourUrl;			// 商品颜色的图片（return）

    private String colourId;			// 商品颜色的id（return）

    /**
     * Accessor names carry a "commodityColour" prefix that the fields lack, so anything that maps
     * this class by accessor name sees different property names than anything mapping by field
     * name.
     */
    public String getCommodityColourName() {
        return colourName;
    }

    public void setCommodityColourName(String colourName) {
        this.colourName = colourName;
    }

    public String getCommodityColourMoney() {
        return colourMoney;
    }

    public void setCommodityColourMoney(String colourMoney) {
        this.colourMoney = colourMoney;
    }

    public String getCommodityColourNumber() {
        return colourNumber;
    }

    public void setCommodityColourNumber(String colourNumber) {
        this.colourNumber = colourNumber;
    }

    public String getCommodityColourUrl() {
        return colourUrl;
    }

    public void setCommodityColourUrl(String colourUrl) {
        this.colourUrl = colourUrl;
    }

    public String getCommodityColourId() {
        return colourId;
    }

    public void setCommodityColourId(String colourId) {
        this.colourId = colourId;
    }

}
