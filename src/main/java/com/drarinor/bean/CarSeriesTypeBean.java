/*
 * Carries one car series type's id, brand name, series name, type name and price as five
 * independent String properties with plain accessors and no validation.
 */
package com.drarinor.bean;

/**
 * 车系型号实体类
 */
public class CarSeriesTypeBean {
    private String carSeriesTypeId;				// 车系型号的id（return）

    private String carSeriesBrandName;			// 车系型号的品牌名字（return）

    private String carSeriesName;				// 车系型号的车系名字（return）

    private String carSeriesTypeName;			// 车系型号的名字（return）

    /**
     * The price is kept as a String, so whatever text the source supplies passes through unparsed,
     * and ordering by it would compare characters rather than amounts, placing "100" before "90".
     */
    private String carSeriesTypePrice;			// 车系型号的价格（return）

    public String getCarSeriesTypeId() {
        return carSeriesTypeId;
    }

    public void setCarSeriesTypeId(String carSeriesTypeId) {
        this.carSeriesTypeId = carSeriesTypeId;
    }

    public String getCarSeriesBrandName() {
        return carSeriesBrandName;
    }

    public void setCarSeriesBrandName(String carSeriesBrandName) {
        this.carSeriesBrandName = carSeriesBrandName;
    }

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

    public String getCarSeriesTypePrice() {
        return carSeriesTypePrice;
    }

    public void setCarSeriesTypePrice(String carSeriesTypePrice) {
        this.carSeriesTypePrice = carSeriesTypePrice;
    }

}
