/*
 * Holds one car model's series type id, name and price, plus a brand id and name, a series name, a
 * specification id, a free-text custom model and a checked flag. It has no logic and is not
 * Parcelable. Every field starts null or false until set.
 */
package com.drarinor.bean;

/**
 * One car model. brandName, seriesName, specificationId and customCarModel (a model typed by the
 * user) are filled in by the selection screens; checked marks it in the compare list.
 */
public class CarBean {
    private String carSeriesTypeId;
    private String carSeriesTypeName;
    /**
     * The price is a String, so code that compares or sums prices must parse it first and handle
     * null or non-numeric text.
     */
    private String carSeriesTypePrice;
    private String brandId;
    private String brandName;
    private String seriesName;
    private String specificationId;
    /**
     * customCarModel is independent of carSeriesTypeName. Nothing here keeps the two in step, so
     * one bean can carry both, or neither.
     */
    private String customCarModel;
    /**
     * checked is false on every new instance and changes only through setChecked.
     */
    private boolean checked;

    public String getCarSeriesTypeId() {
        return carSeriesTypeId;
    }

    public void setCarSeriesTypeId(String carSeriesTypeId) {
        this.carSeriesTypeId = carSeriesTypeId;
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

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getCustomCarModel() {
        return customCarModel;
    }

    public void setCustomCarModel(String customCarModel) {
        this.customCarModel = customCarModel;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
