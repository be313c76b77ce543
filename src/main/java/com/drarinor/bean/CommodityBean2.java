/*
 * Holds one commodity record as strings with paired accessors. The fields are its record id,
 * commodity id, image address, name, pickup status, customer phone, body colour code and deposit
 * status.
 */
package com.drarinor.bean;

/**
 * @描述: (商品的实体类)
 */
public class CommodityBean2 {

	/** 定金支付的提货的商品记录的id */
	private String commodityRecordId;
	/** 商品的ID */
	private String commodityId;
	/** 商品图片的地址 */
	private String commodityUrl;
	/** 商品的名字 */
	private String commodityName;
	/** 用记的提货的状态 */
	private String commodityStatus;
	/** 客户的电话 */
	private String commodityTel;
	/** 商品的车身颜色的码值 */
	private String commodityColourMoney;
	/** 交定金的状态 */
	private String commodityEarnestMoney;

	/**
	 * getId and setId read and write commodityRecordId, not commodityId. Code that wants the
	 * record id uses these, and code that wants the commodity itself uses getCommodityId.
	 */
	public String getId() {
		return commodityRecordId;
	}

	public void setId(String commodityRecordId) {
		this.commodityRecordId = commodityRecordId;
	}

	public String getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(String commodityId) {
		this.commodityId = commodityId;
	}

	public String getCommodityUrl() {
		return commodityUrl;
	}

	public void setCommodityUrl(String commodityUrl) {
		this.commodityUrl = commodityUrl;
	}

	public String getCommodityName() {
		return commodityName;
	}

	public void setCommodityName(String commodityName) {
		this.commodityName = commodityName;
	}

	public String getCommodityStatus() {
		return commodityStatus;
	}

	public void setCommodityStatus(String commodityStatus) {
		this.commodityStatus = commodityStatus;
	}

	public String getCommodityTel() {
		return commodityTel;
	}

	public void setCommodityTel(String commodityTel) {
		this.commodityTel = commodityTel;
	}

	/**
	 * The colour code is stored and returned as text, with no lookup or conversion.
	 */
	public String getCommodityColourMoney() {
		return commodityColourMoney;
	}

	public void setCommodityColourMoney(String commodityColourMoney) {
		this.commodityColourMoney = commodityColourMoney;
	}

	/**
	 * Both status fields are free strings and this class defines no allowed values for them. Any
	 * check on their contents has to be done by the caller.
	 */
	public String getCommodityEarnestMoney() {
		return commodityEarnestMoney;
	}

	public void setCommodityEarnestMoney(String commodityEarnestMoney) {
		this.commodityEarnestMoney = commodityEarnestMoney;
	}
}
