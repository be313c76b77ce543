/*
 * Holds the full detail of one special-offer car source, with paired accessors and no toString. It
 * covers the seller's name, phone, image address, region and user type, and the car's series,
 * type, colour, status, frame number, price and specification. It also holds an image list, a URL
 * list and the seller's authentication labels. Lists are stored and returned as the same
 * references the setters receive. Unlike SalesCarSourceBean, the time and the specification id are
 * strings here and the image list is typed as ArrayList.
 */
package com.drarinor.bean;

import java.util.ArrayList;
import java.util.List;

/** 
 * @描述: (特惠车源详情的实体类)
 */
public class SalesDetailBean {

	/** 特惠车源ID */
	private String salesId;
	/** 用户名 */
	private String userName;
	/** 车身颜色 */
	private String salesModelsColour;
	/** 车系车型分类名 */
	private String carSeriesTypeName;
	/** 电话号码 */
	private String userTel;
	/** 用户头像的地址 */
	private String userUrl;
	/** 特惠车源的描述 */
	private String salesText;
	/** 特惠车源的上架时间 */
	private String salesTime;
	/** 图片的集合 */
	private ArrayList<String> imageList;
	/** 用户的地区信息 */
	private String addressCounties;
	/** 用户类别 */
	private String userTypeName;
	/** 车辆名称 */
	private String carSeriesName;
	/** 该车辆的状态 */
	private String salesStatus;
	/** 特惠车源的类型 */
	private String salesCarsType;
	/** 用户的真假标识 */
	private List<String> authenticateTypeNameList;
	/** 该车辆的车架号 */
	private String salesShelfNumber;
	/** 该车辆规格的价格 */
	private String modelsPrice;
	/** 车辆描述 */
	private String specificationText;
	/** 该车辆规格的ID */
	private String salesSpecificationId;
	/** url的集合 */
	private List<String> urlList;

    public String getSalesId() {
        return salesId;
    }

    public void setSalesId(String salesId) {
        this.salesId = salesId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSalesModelsColour() {
        return salesModelsColour;
    }

    public void setSalesModelsColour(String salesModelsColour) {
        this.salesModelsColour = salesModelsColour;
    }

    public String getCarSeriesTypeName() {
        return carSeriesTypeName;
    }

    public void setCarSeriesTypeName(String carSeriesTypeName) {
        this.carSeriesTypeName = carSeriesTypeName;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getUserUrl() {
        return userUrl;
    }

    public void setUserUrl(String userUrl) {
        this.userUrl = userUrl;
    }

    public String getSalesText() {
        return salesText;
    }

    public void setSalesText(String salesText) {
        this.salesText = salesText;
    }

    /**
     * salesTime is text, so sorting or comparing times needs parsing first. A null value means it
     * was never set.
     */
    public String getSalesTime() {
        return salesTime;
    }

    public void setSalesTime(String salesTime) {
        this.salesTime = salesTime;
    }

    /**
     * The getter and setter take ArrayList, not List. A caller holding another List type must copy
     * it into an ArrayList before calling setImageList.
     */
    public ArrayList<String> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<String> imageList) {
        this.imageList = imageList;
    }

    public String getAddressCounties() {
        return addressCounties;
    }

    public void setAddressCounties(String addressCounties) {
        this.addressCounties = addressCounties;
    }

    public String getUserTypeName() {
        return userTypeName;
    }

    public void setUserTypeName(String userTypeName) {
        this.userTypeName = userTypeName;
    }

    public String getCarSeriesName() {
        return carSeriesName;
    }

    public void setCarSeriesName(String carSeriesName) {
        this.carSeriesName = carSeriesName;
    }

    public String getSalesStatus() {
        return salesStatus;
    }

    public void setSalesStatus(String salesStatus) {
        this.salesStatus = salesStatus;
    }

    public String getSalesCarsType() {
        return salesCarsType;
    }

    public void setSalesCarsType(String salesCarsType) {
        this.salesCarsType = salesCarsType;
    }

    /**
     * A List of strings here, while AuthenticatedUserBean keeps the same kind of labels in a
     * String array. Moving labels between the two needs an explicit conversion.
     */
    public List<String> getAuthenticateTypeNameList() {
        return authenticateTypeNameList;
    }

    public void setAuthenticateTypeNameList(List<String> authenticateTypeNameList) {
        this.authenticateTypeNameList = authenticateTypeNameList;
    }

    public String getSalesShelfNumber() {
        return salesShelfNumber;
    }

    public void setSalesShelfNumber(String salesShelfNumber) {
        this.salesShelfNumber = salesShelfNumber;
    }

    public String getModelsPrice() {
        return modelsPrice;
    }

    public void setModelsPrice(String modelsPrice) {
        this.modelsPrice = modelsPrice;
    }

    public String getSpecificationText() {
        return specificationText;
    }

    public void setSpecificationText(String specificationText) {
        this.specificationText = specificationText;
    }

    /**
     * The accessors use the Spcification spelling, matching SalesCarSourceBean. The value is a
     * String here but an int there.
     */
    public String getSalesSpcificationId() {
        return salesSpecificationId;
    }

    public void setSalesSpcificationId(String salesSpecificationId) {
        this.salesSpecificationId = salesSpecificationId;
    }

    /**
     * urlList and imageList are independent, and nothing keeps their sizes or order in step.
     */
    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
