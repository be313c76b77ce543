/*
 * Stores one car model's id, picture URL, price and name as String properties with plain accessors
 * and a toString for logging.
 */
package com.drarinor.bean;

/**
 * 新增车型实体类
 */
public class CarTypeBean {
    private String modelsId;				// 车型id(return)

    private String modelsUrl;				// 车型url(return)

    private String modelsPrice;				// 车型price(return)

    private String modelsName;				// 车型name(return)

    public String getModelsId() {
        return modelsId;
    }

    public void setModelsId(String modelsId) {
        this.modelsId = modelsId;
    }

    public String getModelsUrl() {
        return modelsUrl;
    }

    public void setModelsUrl(String modelsUrl) {
        this.modelsUrl = modelsUrl;
    }

    public String getModelsPrice() {
        return modelsPrice;
    }

    public void setModelsPrice(String modelsPrice) {
        this.modelsPrice = modelsPrice;
    }

    public String getModelsName() {
        return modelsName;
    }

    public void setModelsName(String modelsName) {
        this.modelsName = modelsName;
    }

    /**
     * Fields appear in declaration order, each quoted; a null shows as 'null', so an unset model
     * and one whose value is the text "null" print alike.
     */
    @Override
    public String toString() {
        return "CarTypeBean{" +
                "modelsId='" + modelsId + '\'' +
                ", modelsUrl='" + modelsUrl + '\'' +
                ", modelsPrice='" + modelsPrice + '\'' +
                ", modelsName='" + modelsName + '\'' +
                '}';
    }
}
