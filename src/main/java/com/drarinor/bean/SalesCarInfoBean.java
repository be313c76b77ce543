/*
 * Gathers everything shown for one car on sale in a single flat object: the seller's name, avatar,
 * level, bio, qualifications and phone, then the car's colour, price, frame number, type,
 * registration time and description, and its series, type name and county. Every field starts null
 * and is set one by one through setters with no checks. The two lists are kept by reference. No
 * toString is defined, so logging shows only the class name and hash code.
 */
package com.drarinor.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售车辆全部信息
 */

public class SalesCarInfoBean {

    /**用户名*/
    private String userName;
    /**头像*/
    private String userUrl;
    /**代理商等级*/
    private String userTypeName;
    /**简介*/
    private String userTxt;
    /**资质*/
    private List<String> authenticateTypeNameList;
    /**详情描述*/
    private String salesText;
    /**图片*/
    private ArrayList<String> imageList;
    /**电话号码*/
    private String userTel;

    /**销售车辆颜色名称*/
    private String salesModelsColour;
    /**销售车辆价格*/
    private String modelsPrice;
    /**销售车辆车架号*/
    private String salesShelfNumber;
    /**销售车辆车的类型*/
    private String salesCarsType;
    /**销售车辆上牌时间*/
    private String salesTime;
    /**销售车辆详细说明*/
    private String specificationText;

    /**类型*/
    private String carSeriesTypeName;
    /**车系*/
    private String carSeriesName;

    /**区县*/
    private String addressCounties;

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

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getUserTxt() {
        return userTxt;
    }

    public void setUserTxt(String userTxt) {
        this.userTxt = userTxt;
    }

    /**
     * Returns the stored qualification list itself; editing it edits this bean, and it is null if
     * never set.
     */
    public List<String> getAuthenticateTypeNameList() {
        return authenticateTypeNameList;
    }

    public void setAuthenticateTypeNameList(List<String> authenticateTypeNameList) {
        this.authenticateTypeNameList = authenticateTypeNameList;
    }

    public String getSalesText() {
        return salesText;
    }

    public void setSalesText(String salesText) {
        this.salesText = salesText;
    }

    /**
     * Declared as ArrayList rather than List, so any caller of setImageList must pass an
     * ArrayList, not another kind of List.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    /**
     * Keeps the given ArrayList reference without copying it.
     */
    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getSalesModelsColour() {
        return salesModelsColour;
    }

    public void setSalesModelsColour(String salesModelsColour) {
        this.salesModelsColour = salesModelsColour;
    }

    /**
     * The price is kept as text, so parse it before comparing or summing; for example "120000"
     * must become a number first.
     */
    public String getModelsPrice() {
        return modelsPrice;
    }

    public void setModelsPrice(String modelsPrice) {
        this.modelsPrice = modelsPrice;
    }

    public String getSalesShelfNumber() {
        return salesShelfNumber;
    }

    public void setSalesShelfNumber(String salesShelfNumber) {
        this.salesShelfNumber = salesShelfNumber;
    }

    public String getSalesCarsType() {
        return salesCarsType;
    }

    public void setSalesCarsType(String salesCarsType) {
        this.salesCarsType = salesCarsType;
    }

    /**
     * Registration time is held as a string, so no date parsing or time zone handling happens in
     * this class.
     */
    public String getSalesTime() {
        return salesTime;
    }

    public void setSalesTime(String salesTime) {
        this.salesTime = salesTime;
    }

    public String getSpecificationText() {
        return specificationText;
    }

    public void setSpecificationText(String specificationText) {
        this.specificationText = specificationText;
    }

    public String getCarSeriesTypeName() {
        return carSeriesTypeName;
    }

    public void setCarSeriesTypeName(String carSeriesTypeName) {
        this.carSeriesTypeName = carSeriesTypeName;
    }

    /**
     * Series and type names are separate fields; joining them for display is left to the caller.
     */
    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getAddressCounties() {
        return addressCounties;
    }

    public void setAddressCounties(String addressCounties) {
        this.addressCounties = addressCounties;
    }
}
