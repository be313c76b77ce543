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

	/**
	 * The id is a String, unlike SearchCarBean, which uses the same field names.
	 */
	public String getSearchCarId() {
		return searchCarId;
	}

	public void setSearchCarId(String searchCarId) {
		this.searchCarId = searchCarId;
	}

	/**
	 * The time is a String here but a long in SearchCarBean, so converting between the two beans
	 * needs parsing.
	 */
	public String getSearchCarTime() {
		return searchCarTime;
	}

	public void setSearchCarTime(String searchCarTime) {
		this.searchCarTime = searchCarTime;
	}

	/**
	 * Holds the nested user object, which may be null.
	 */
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

	public String getSearchCarBrand() {
		return searchCarBrand;
	}

	public void setSearchCarBrand(String searchCarBrand) {
		this.searchCarBrand = searchCarBrand;
	}

	public String getSearchCarSpecificationText() {
		return searchCarSpecificationText;
	}

	public void setSearchCarSpecificationText(String searchCarSpecificationText) {
		this.searchCarSpecificationText = searchCarSpecificationText;
	}
}
