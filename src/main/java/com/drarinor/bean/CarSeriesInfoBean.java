/*
 * Groups the descriptive text, brand name, type name and series name of a car series into one
 * mutable holder. Each field is independent and is reached only through its getter and setter.
 */
package com.drarinor.bean;

public class CarSeriesInfoBean {

	/** 车系简介 */
	private String text;
	/** 车系认证的品牌 */
	private String brandName;
	/** 车系类别的名称 */
	private String carSeriesTypeName;
	/** 车系的名称 */
	private String carSeriesName;

	/**
	 * Returns exactly what the last setText call stored, or null if setText was never called.
	 */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBrandName() {
		return brandName;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public String getCarSeriesTypeName() {
		return carSeriesTypeName;
	}

	public void setCarSeriesTypeName(String carSeriesTypeName) {
		this.carSeriesTypeName = carSeriesTypeName;
	}

	public String getCarSeriesName() {
		return carSeriesName;
	}

	public void setCarSeriesName(String carSeriesName) {
		this.carSeriesName = carSeriesName;
	}
}
