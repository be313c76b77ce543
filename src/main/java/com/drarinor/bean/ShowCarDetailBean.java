/*
 * Holds the full details for one displayed car: location area, model, model type, intro, price,
 * colour and id as strings, a list of image addresses, and the owner's phone and posting time as
 * long numbers. The image list is kept by reference. Unset strings are null and unset longs are 0.
 */
package com.drarinor.bean;

import java.util.ArrayList;

/**
 * 用户展车详情
 */

public class ShowCarDetailBean {
    /**该用户所在地址*/
    private String showRoomArea;
    /**展车车辆型号名*/
    private String showCarModels;
    /**展车车辆型号名称*/
    private String showCarModelsType;
    /**展车简介*/
    private String showCarIntroduction;
    /**展车图片的头部地址*/
    private ArrayList<String> showCarUrl;
    /**展车价格*/
    private String showCarPrice;
    /**
     * Colour as free text, null until set.
     */
    private String showCarColour;
    /**展车Id*/
    private String showCarId;
    /**用户联系电话*/
    private long showCarUserTel;
    /**展车发布时间*/
    private long showCarUserTime;

    public String getShowRoomArea() {
        return showRoomArea;
    }

    public void setShowRoomArea(String showRoomArea) {
        this.showRoomArea = showRoomArea;
    }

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

    /**
     * Returns the stored ArrayList itself, so edits by a caller change this bean; unlike
     * ShowCarBean, where the image field is a single string, this holds several addresses.
     */
    public ArrayList<String> getShowCarUrl() {
        return showCarUrl;
    }

    public void setShowCarUrl(ArrayList<String> showCarUrl) {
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
     * Phone is a long, so it holds digits only: a number written with a leading zero or a plus
     * sign loses those characters, and an unset phone reads as 0.
     */
    public long getShowCarUserTel() {
        return showCarUserTel;
    }

    public void setShowCarUserTel(long showCarUserTel) {
        this.showCarUserTel = showCarUserTel;
    }

    /**
     * Posting time is a long, unlike the string time in ShowCarBean, and its unit is not fixed by
     * this class.
     */
    public long getShowCarUserTime() {
        return showCarUserTime;
    }

    public void setShowCarUserTime(long showCarUserTime) {
        this.showCarUserTime = showCarUserTime;
    }

    /**
     * The long fields print without quotes, so an unset phone or time shows as 0 rather than null.
     */
    @Override
    public String toString() {
        return "ShowCarDetailBean{" +
                "showCarUserAddress=" + showRoomArea +
                ", showCarModels='" + showCarModels + '\'' +
                ", showCarModelsType='" + showCarModelsType + '\'' +
                ", showCarIntroduction='" + showCarIntroduction + '\'' +
                ", showCarUrl=" + showCarUrl +
                ", showCarPrice='" + showCarPrice + '\'' +
                ", showCarColour='" + showCarColour + '\'' +
                ", showCarId='" + showCarId + '\'' +
                ", showCarUserTel=" + showCarUserTel +
                ", showCarUserTime=" + showCarUserTime +
                '}';
    }
}
