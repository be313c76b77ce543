/*
 * Holds one car series row with an id, a name and a price, all kept as strings with no parsing or
 * validation.
 */
package com.drarinor.bean;

/**
 * 车系
 */

public class CarSeriesBean2 {

    /**车系Id*/
    private String carSeriesId;
    /**车系价格总和*/
    private String carSeriesPrice;
    /**车系名称*/
    private String carSeriesName;


    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    /**
     * The price comes back exactly as it was stored, as text, so callers must parse it before any
     * arithmetic; a price that was never set stays null.
     */
    public String getCarSeriesPrice() {
        return carSeriesPrice;
    }

    public void setCarSeriesPrice(String carSeriesPrice) {
        this.carSeriesPrice = carSeriesPrice;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    @Override
    public String toString() {
        return "CarSeriesBean{" +
                "carSeriesId='" + carSeriesId + '\'' +
                ", carSeriesPrice='" + carSeriesPrice + '\'' +
                ", carSeriesName='" + carSeriesName + '\'' +
                '}';
    }
}
