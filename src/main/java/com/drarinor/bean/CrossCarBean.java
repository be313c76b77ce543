/*
 * Summarises one transfer vehicle for a list: picture, model, id, creation time, type code,
 * introduction and a selection flag. CrossCarListBean holds a list of these. Everything is a plain
 * property, and toString prints all seven fields for logging.
 */
package com.drarinor.bean;

/**
 * 过户车辆 实体
 */
public class CrossCarBean {
	private String transactionVehiclesUrl;                  // 过户车辆图片

	private String transactionVehiclesModels;               // 过户车辆型号

	private String transactionVehiclesId;                   // 过户车辆id

	/**
	 * A primitive long, so it reads 0 when never set; no unit or conversion is applied here.
	 */
	private long transactionVehiclesTime;                   // 过户车辆创建时间

	/**
	 * A String code; compare with equals, since nothing here turns it into an enum.
	 */
	private String transactionVehiclesType;                 // 过户车辆类型：1过户车辆2置换

	private String transactionVehiclesIntroduction;			// 过户车辆简介

	/**
	 * Defaults to false and is not sent from or derived from the other fields; only setChecked
	 * changes it.
	 */
	private boolean checked;                                       // 是否被选中

	public String getTransactionVehiclesUrl() {
		return transactionVehiclesUrl;
	}

	public void setTransactionVehiclesUrl(String transactionVehiclesUrl) {
		this.transactionVehiclesUrl = transactionVehiclesUrl;
	}

	public String getTransactionVehiclesModels() {
		return transactionVehiclesModels;
	}

	public void setTransactionVehiclesModels(String transactionVehiclesModels) {
		this.transactionVehiclesModels = transactionVehiclesModels;
	}

	public String getTransactionVehiclesId() {
		return transactionVehiclesId;
	}

	public void setTransactionVehiclesId(String transactionVehiclesId) {
		this.transactionVehiclesId = transactionVehiclesId;
	}

	public long getTransactionVehiclesTime() {
		return transactionVehiclesTime;
	}

	public void setTransactionVehiclesTime(long transactionVehiclesTime) {
		this.transactionVehiclesTime = transactionVehiclesTime;
	}

	public String getTransactionVehiclesType() {
		return transactionVehiclesType;
	}

	public void setTransactionVehiclesType(String transactionVehiclesType) {
		this.transactionVehiclesType = transactionVehiclesType;
	}

	public String getTransactionVehiclesIntroduction() {
		return transactionVehiclesIntroduction;
	}

	public void setTransactionVehiclesIntroduction(String transactionVehiclesIntroduction) {
		this.transactionVehiclesIntroduction = transactionVehiclesIntroduction;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	/**
	 * Quotes the String fields but prints the time and flag bare, e.g. transactionVehiclesTime=0
	 * and checked=false for a fresh instance.
	 */
	@Override
	public String toString() {
		return "CrossCarBean{" +
				"transactionVehiclesUrl='" + transactionVehiclesUrl + '\'' +
				", transactionVehiclesModels='" + transactionVehiclesModels + '\'' +
				", transactionVehiclesId='" + transactionVehiclesId + '\'' +
				", transactionVehiclesTime=" + transactionVehiclesTime +
				", transactionVehiclesType='" + transactionVehiclesType + '\'' +
				", transactionVehiclesIntroduction='" + transactionVehiclesIntroduction + '\'' +
				", checked=" + checked +
				'}';
	}
}
