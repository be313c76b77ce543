/*
 * Holds the full detail of one search-car request: id, time, the posting user as a
 * SearchCarUserBean, description, specification text and brand. A second block adds brand, series,
 * type, guide price, colour, purchase and pickup regions, pickup time, formalities, a quote count
 * and two flag strings. Every field is independent with paired accessors and there is no toString.
 * Apart from the quote count, every value is a string.
 */
package com.drarinor.bean;

/** 
 * @描述: (求车信息详情的实体类)
 */
public class SearchCarDetailBean {

	/** 求车信息的ID */
	private String searchCarId;
	/** 求车信息发布的时间 */
	private String searchCarTime;
	/** 发布求车信息的用户信息 */
	private SearchCarUserBean searchCarUser;
	/** 求车信息的描述 */
	private String searchCarText;
	/** 求车车辆规格描述 */
	private String searchCarSpecificationText;
	/** 求车的品牌 */
	private String searchCarBrand;

	public String getSearchCarId() {
		return searchCarId;
	}

	public void setSearchCarId(String searchCarId) {
		this.searchCarId = searchCarId;
	}

	/**
	 * searchCarTime is a String here but a long in SearchCarBean, so moving a value between them
	 * needs a conversion.
	 */
	public String getSearchCarTime() {
		return searchCarTime;
	}

	public void setSearchCarTime(String searchCarTime) {
		this.searchCarTime = searchCarTime;
	}

	public SearchCarUserBean getSearchCarUser() {
		return searchCarUser;
	}

	public void setSearchCarUser(SearchCarUserBean searchCarUser) {
		this.searchCarUser = searchCarUser;
	}

	public String getSearchCarText() {
		return searchCarText;
	}

	public void setSearchCarText(String searchCarText) {
		this.searchCarText = searchCarText;
	}

	/**
	 * searchCarBrand and brandName are separate fields that are set separately. Nothing copies one
	 * into the other, so either may be null while the other is filled.
	 */
	public String getSearchCarBrand() {
		return searchCarBrand;
	}

	public void setSearchCarBrand(String searchCarBrand) {
		this.searchCarBrand = searchCarBrand;
	}

	/**
	 * searchCarSpecificationText and specificationText are likewise distinct. Reading the wrong
	 * one gives null if only the other was set.
	 */
	public String getSearchCarSpecificationText() {
		return searchCarSpecificationText;
	}

	public void setSearchCarSpecificationText(String searchCarSpecificationText) {
		this.searchCarSpecificationText = searchCarSpecificationText;
	}

	// 寻车详情接口另外返回的字段
	/** 报价数 */
	private int earnestTotal;
	/** 品牌名 */
	private String brandName;
	/** 车系名 */
	private String carSeriesName;
	/** 车款名 */
	private String carSeriesTypeName;
	/** 车款指导价 */
	private String carSeriesTypeMoney;
	/** 规格描述 */
	private String specificationText;
	/** 颜色 */
	private String searchColour;
	/** 采购区域 */
	private String searchCity;
	/** 提车区域 */
	private String mentionCarsCity;
	/** 提车时间 */
	private String mentionCarsTime;
	/** 手续 */
	private String formalities;
	/** "1"为本人发布 */
	private String type;
	/** "1"为已报价 */
	private String status;

	/**
	 * An int that reads 0 when unset, so a real count of 0 cannot be told apart from a missing
	 * value.
	 */
	public int getEarnestTotal() {
		return earnestTotal;
	}

	public void setEarnestTotal(int earnestTotal) {
		this.earnestTotal = earnestTotal;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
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

	public String getCarSeriesTypeMoney() {
		return carSeriesTypeMoney;
	}

	public void setCarSeriesTypeMoney(String carSeriesTypeMoney) {
		this.carSeriesTypeMoney = carSeriesTypeMoney;
	}

	public String getSpecificationText() {
		return specificationText;
	}

	public void setSpecificationText(String specificationText) {
		this.specificationText = specificationText;
	}

	public String getSearchColour() {
		return searchColour;
	}

	public void setSearchColour(String searchColour) {
		this.searchColour = searchColour;
	}

	public String getSearchCity() {
		return searchCity;
	}

	public void setSearchCity(String searchCity) {
		this.searchCity = searchCity;
	}

	public String getMentionCarsCity() {
		return mentionCarsCity;
	}

	public void setMentionCarsCity(String mentionCarsCity) {
		this.mentionCarsCity = mentionCarsCity;
	}

	public String getMentionCarsTime() {
		return mentionCarsTime;
	}

	public void setMentionCarsTime(String mentionCarsTime) {
		this.mentionCarsTime = mentionCarsTime;
	}

	public String getFormalities() {
		return formalities;
	}

	public void setFormalities(String formalities) {
		this.formalities = formalities;
	}

	/**
	 * A check written as "1".equals(getType()) returns false rather than throwing when type is
	 * null.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	/**
	 * Works the same way as type: null and every string other than "1" read as not "1".
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
