/*
 * Describes one city by name, id and coding string. It also carries a checked flag that a
 * selection list can toggle, and every value is a plain field with accessors.
 */
package com.drarinor.bean;

/**
 * @描述: (城市的实体类)
 */
public class CityBean {

	/** 城市的名称 */
	private String cityName;
	private String cityId;
	private String cityCoding;
	
	/**
	 * A boolean field starts as false, so a new city counts as unselected until setChecked(true)
	 * is called.
	 */
	private boolean checked;

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityCoding() {
		return cityCoding;
	}

	public void setCityCoding(String cityCoding) {
		this.cityCoding = cityCoding;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Prints all four fields on one line for logging. Unset string fields print as 'null' inside
	 * their quotes.
	 */
	@Override
	public String toString() {
		return "ProvinceBean{" +
				"cityName='" + cityName + '\'' +
				", cityId='" + cityId + '\'' +
				", cityCoding='" + cityCoding + '\'' +
				", isChecked=" + checked +
				'}';
	}
}
