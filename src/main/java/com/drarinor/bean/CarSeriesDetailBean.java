/*
 * Groups the detail data of one car series: its id, lists of image strings and colours, and two
 * lists of CarSeriesTypeBean entries. Each list is stored and returned by reference, so the bean
 * shares it with whoever set or read it.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 车系详情
 */

public class CarSeriesDetailBean {

    /**车系Id*/
    private String carSeriesId;
    /**车系轮播图*/
    private List<String> carSeriesUrlList;
    /**颜色*/
    private List<String> colourList;
    /**车辆类型全*/
    private List<CarSeriesTypeBean> carSeriesTypeModelAllList;
    /**类型*/
    private List<CarSeriesTypeBean> carSeriesTypeModelList;

    public String getCarSeriesId() {
        return carSeriesId;
    }

    public void setCarSeriesId(String carSeriesId) {
        this.carSeriesId = carSeriesId;
    }

    /**
     * Returns the stored list itself, not a copy; adding or removing items through it changes this
     * bean, and it is null until set.
     */
    public List<String> getCarSeriesUrlList() {
        return carSeriesUrlList;
    }

    public void setCarSeriesUrlList(List<String> carSeriesUrlList) {
        this.carSeriesUrlList = carSeriesUrlList;
    }

    public List<String> getColourList() {
        return colourList;
    }

    public void setColourList(List<String> colourList) {
        this.colourList = colourList;
    }

    public List<CarSeriesTypeBean> getCarSeriesTypeModelAllList() {
        return carSeriesTypeModelAllList;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list show up here
     * too.
     */
    public void setCarSeriesTypeModelAllList(List<CarSeriesTypeBean> carSeriesTypeModelAllList) {
        this.carSeriesTypeModelAllList = carSeriesTypeModelAllList;
    }

    public List<CarSeriesTypeBean> getCarSeriesTypeModelList() {
        return carSeriesTypeModelList;
    }

    public void setCarSeriesTypeModelList(List<CarSeriesTypeBean> carSeriesTypeModelList) {
        this.carSeriesTypeModelList = carSeriesTypeModelList;
    }

    /**
     * Lists print through List.toString, which calls each element's toString inside square
     * brackets; a list that was never set prints as null.
     */
    @Override
    public String toString() {
        return "CarSeriesDetailBean{" +
                "carSeriesId='" + carSeriesId + '\'' +
                ", carSeriesUrlList=" + carSeriesUrlList +
                ", colourList=" + colourList +
                ", carSeriesTypeModelAllList=" + carSeriesTypeModelAllList +
                ", carSeriesTypeModelList=" + carSeriesTypeModelList +
                '}';
    }
}
