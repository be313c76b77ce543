/*
 * Holds one displayed car in a list: model, model type, intro, image address, price, colour, id
 * and posting time as strings, plus a checked flag for selection state. The flag is the only field
 * not of String type, and it starts false until setChecked is called.
 */
package com.drarinor.bean;

/**
 * 用户展车
 */

public class ShowCarBean {
    /**展车车辆型号名*/
    private String showCarModels;
    /**展车车辆型号名称*/
    private String showCarModelsType;
    /**展车简介*/
    private String showCarIntroduction;
    /**展车图片的头部地址*/
    private String showCarUrl;
    /**展车价格*/
    private String showCarPrice;
    /**
     * Colour of the displayed car as free text, null until set.
     */
    private String showCarColour;
    /**展车Id*/
    private String showCarId;
    /**展车发布时间*/
    private String showCarTime;

    /**是否被选中*/
    private boolean checked;

    public String getShowCarModels() {
        return showCarModels;
    }

    public void setShowCarModels(String showCarModels) {
        this.showCarModels = showCarModels;
    }

    public String getShowCarModelsType() {
        return showCarModelsType;
    }

    public void setShowCarModelsType(String showCarModelsType) {
        this.showCarModelsType = showCarModelsType;
    }

    public String getShowCarIntroduction() {
        return showCarIntroduction;
    }

    public void setShowCarIntroduction(String showCarIntroduction) {
        this.showCarIntroduction = showCarIntroduction;
    }

    public String getShowCarUrl() {
        return showCarUrl;
    }

    public void setShowCarUrl(String showCarUrl) {
        this.showCarUrl = showCarUrl;
    }

    public String getShowCarPrice() {
        return showCarPrice;
    }

    public void setShowCarPrice(String showCarPrice) {
        this.showCarPrice = showCarPrice;
    }

    public String getShowCarColour() {
        return showCarColour;
    }

    public void setShowCarColour(String showCarColour) {
        this.showCarColour = showCarColour;
    }

    public String getShowCarId() {
        return showCarId;
    }

    public void setShowCarId(String showCarId) {
        this.showCarId = showCarId;
    }

    /**
     * Posting time is a string, so sorting by time needs parsing; string order matches time order
     * only if every value has the same fixed format.
     */
    public String getShowCarTime() {
        return showCarTime;
    }

    public void setShowCarTime(String showCarTime) {
        this.showCarTime = showCarTime;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The selection flag lives on the item itself, so the same ShowCarBean shared by two lists
     * shows the same checked state in both.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Prints every field, with checked last; for example a new bean with only id 5 set prints
     * showCarId='5', checked=false and 'null' for every other string.
     */
    @Override
    public String toString() {
        return "ShowCarBean{" +
                "showCarModels='" + showCarModels + '\'' +
                ", showCarModelsType='" + showCarModelsType + '\'' +
                ", showCarIntroduction='" + showCarIntroduction + '\'' +
                ", showCarUrl='" + showCarUrl + '\'' +
                ", showCarPrice='" + showCarPrice + '\'' +
                ", showCarColour='" + showCarColour + '\'' +
                ", showCarId='" + showCarId + '\'' +
                ", showCarTime='" + showCarTime + '\'' +
                ", checked=" + checked +
                '}';
    }
}
