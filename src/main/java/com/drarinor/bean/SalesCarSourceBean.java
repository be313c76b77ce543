/*
 * Describes one special-offer car source in list form, with every field a plain value behind a
 * getter and setter. The fields are brand, series and type names, colour, car type, sales id,
 * specification text, description, price, an image list, a long time value and an int
 * specification id. toString prints all twelve in declaration order for logging.
 */
package com.drarinor.bean;

import java.util.List;

/** 
 * @描述: (特惠车源的实体类)
 */
public class SalesCarSourceBean {

	private String specificationText;
	private String carSeriesBrand;
	private String salesModelsColour;
	private String salesCarsType;
	private String salesId;
	private String carSeriesName;
	private String carSeriesTypeName;
	private String salesText;
	/**
	 * salesTime is a long here, while SalesDetailBean keeps its time as a String, so code moving
	 * data between the two must convert it. An unset value reads as 0.
	 */
	private long salesTime;
	private String modelsPrice;
	/**
	 * The list is stored and returned by reference, so a caller that edits the returned list
	 * changes this bean. It is null until setImageList runs.
	 */
	private List<String> imageList;
	/**
	 * An int, so an unset value reads as 0. Its accessors are getSalesSpcificationId and
	 * setSalesSpcificationId, and SalesDetailBean holds a field of the same name as a String.
	 */
	private int salesSpecificationId;

	public String getSpecificationText() {
		return specificationText;
	}

	public void setSpecificationText(String specificationText) {
		this.specificationText = specificationText;
	}

	public String getCarSeriesBrand() {
		return carSeriesBrand;
	}

	public void setCarSeriesBrand(String carSeriesBrand) {
		this.carSeriesBrand = carSeriesBrand;
	}

	public String getSalesModelsColour() {
		return salesModelsColour;
	}

	public void setSalesModelsColour(String salesModelsColour) {
		this.salesModelsColour = salesModelsColour;
	}

	public String getSalesCarsType() {
		return salesCarsType;
	}

	public void setSalesCarsType(String salesCarsType) {
		this.salesCarsType = salesCarsType;
	}

	public String getSalesId() {
		return salesId;
	}

	public void setSalesId(String salesId) {
		this.salesId = salesId;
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

	public String getSalesText() {
		return salesText;
	}

	public void setSalesText(String salesText) {
		this.salesText = salesText;
	}

	public long getSalesTime() {
		return salesTime;
	}

	public void setSalesTime(long salesTime) {
		this.salesTime = salesTime;
	}

	public String getModelsPrice() {
		return modelsPrice;
	}

	public void setModelsPrice(String modelsPrice) {
		this.modelsPrice = modelsPrice;
	}

	public List<String> getImageList() {
		return imageList;
	}

	public void setImageList(List<String> imageList) {
		this.imageList = imageList;
	}

	public int getSalesSpcificationId() {
		return salesSpecificationId;
	}

	public void setSalesSpcificationId(int salesSpecificationId) {
		this.salesSpecificationId = salesSpecificationId;
	}

	/**
	 * Strings are quoted and numbers are not. So salesTime=0 marks an unset time, while
	 * salesId='null' marks an unset id.
	 */
	@Override
	public String toString() {
		return "SalesCarSourceBean{" +
				"specificationText='" + specificationText + '\'' +
				", carSeriesBrand='" + carSeriesBrand + '\'' +
				", salesModelsColour='" + salesModelsColour + '\'' +
				", salesCarsType='" + salesCarsType + '\'' +
				", salesId='" + salesId + '\'' +
				", carSeriesName='" + carSeriesName + '\'' +
				", carSeriesTypeName='" + carSeriesTypeName + '\'' +
				", salesText='" + salesText + '\'' +
				", salesTime=" + salesTime +
				", modelsPrice='" + modelsPrice + '\'' +
				", imageList=" + imageList +
				", salesSpcificationId=" + salesSpecificationId +
				'}';
	}
}
