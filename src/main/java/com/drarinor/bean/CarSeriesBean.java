/*
 * Carries a car series name, one of its type names and that type's price as three independent
 * strings with accessors. Nothing here ties the three together or checks them.
 */
package com.drarinor.bean;

public class CarSeriesBean {

    /** 车系名称 */
    private String carSeriesName;
    /** 车系车型分类名 */
    private String carSeriesTypeName;
    /** 车系车型的价格 */
    private String carSeriesTypePrice;

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getCarSeriesTypeName() {
        return carSeriesTypeName;
    }

    public void setCarSeriesTypeName(String carSeriesTypeName) {
        this.carSeriesTypeName = carSeriesTypeName;
    }

    /**
     * The price is kept as text, so any numeric comparison or arithmetic has to parse it first. A
     * null or empty value passes through unchanged.
     */
    public String getCarSeriesTypePrice() {
        return carSeriesTypePrice;
    }

    public void setCarSeriesTypePrice(String carSeriesTypePrice) {
        this.carSeriesTypePrice = carSeriesTypePrice;
    }

}
