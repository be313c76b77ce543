/*
 * Holds the full detail for one transfer vehicle: id, time, introduction, series type and series,
 * a list of picture URLs and a nested contact address. Compared with CrossCarBean it carries a
 * picture list in place of one picture and adds series fields and a contact, but has no type code
 * or selection flag. toString nests the list's and the address's own toString, so one call prints
 * the whole tree.
 */
package com.drarinor.bean;

import java.util.ArrayList;

/**
 * 过户车辆详情 实体
 */
public class CrossCarDetailBean {
	private String transactionVehiclesId;                       // 过户车辆id

	/**
	 * Primitive long, so 0 when never set; no conversion is done here.
	 */
	private long transactionVehiclesTime;                       // 过户车辆时间

	private String transactionVehiclesIntroduction;             // 过户车辆简介

	/**
	 * This and the series field below are plain Strings set independently; nothing checks that a
	 * type belongs to its series.
	 */
	private String transactionVehiclesModelsType;               // 过户车辆车系类型（有车系）

	private String transactionVehiclesModels;                   // 过户车辆车系（有车系）

	/**
	 * Declared as ArrayList, so the setter will not take another List type; the getter returns the
	 * stored list itself.
	 */
	private ArrayList<String> transactionVehiclesUrlList;		// 过户车辆图片列表

	/**
	 * Holds the same object it is given; a null here prints as contactAddress=null.
	 */
	private ContactAddressBean contactAddress;					// 过户车辆联系地址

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

	public String getTransactionVehiclesIntroduction() {
		return transactionVehiclesIntroduction;
	}

	public void setTransactionVehiclesIntroduction(String transactionVehiclesIntroduction) {
		this.transactionVehiclesIntroduction = transactionVehiclesIntroduction;
	}

	public String getTransactionVehiclesModelsType() {
		return transactionVehiclesModelsType;
	}

	public void setTransactionVehiclesModelsType(String transactionVehiclesModelsType) {
		this.transactionVehiclesModelsType = transactionVehiclesModelsType;
	}

	public String getTransactionVehiclesModels() {
		return transactionVehiclesModels;
	}

	public void setTransactionVehiclesModels(String transactionVehiclesModels) {
		this.transactionVehiclesModels = transactionVehiclesModels;
	}

	public ArrayList<String> getTransactionVehiclesUrlList() {
		return transactionVehiclesUrlList;
	}

	public void setTransactionVehiclesUrlList(ArrayList<String> transactionVehiclesUrlList) {
		this.transactionVehiclesUrlList = transactionVehiclesUrlList;
	}

	public ContactAddressBean getContactAddress() {
		return contactAddress;
	}

	public void setContactAddress(ContactAddressBean contactAddress) {
		this.contactAddress = contactAddress;
	}

	/**
	 * The picture list prints with ArrayList's bracketed form, for example [a, b], and the address
	 * uses ContactAddressBean.toString.
	 */
	@Override
	public String toString() {
		return "CrossCarDetailBean{" +
				"transactionVehiclesId='" + transactionVehiclesId + '\'' +
				", transactionVehiclesTime=" + transactionVehiclesTime +
				", transactionVehiclesIntroduction='" + transactionVehiclesIntroduction + '\'' +
				", transactionVehiclesModelsType='" + transactionVehiclesModelsType + '\'' +
				", transactionVehiclesModels='" + transactionVehiclesModels + '\'' +
				", transactionVehiclesUrlList=" + transactionVehiclesUrlList +
				", contactAddress=" + contactAddress +
				'}';
	}
}
