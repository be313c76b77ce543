/*
 * Gathers a user's trailer service data: county and area address strings, a list of sales phone
 * numbers, a list of bank accounts, an authentication type name and a trailer service type name.
 * Lists are kept as the references passed in. toString prints every field and prints each list's
 * elements through their own toString.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * @描述: (我的挂车服务)
 */
public class MyServiceBean {

	/**
	 * addressCounties and addressArea are separate strings and this class never joins them. Any
	 * combined address has to be built by the caller.
	 */
	private String addressCounties;
	private String addressArea;
	/** 我的销售电话号码 */
	private List<String> salesTel;
	/** 我的的银行账户 */
	private List<BankAccountBean> userBankAccountlist;
	/** 用户的真假标识 */
	private String authenticateTypeName;
	/** 挂车类别的注册类型 */
	private String trailerServiceTypeName;

	public String getAddressCounties() {
		return addressCounties;
	}

	public void setAddressCounties(String addressCounties) {
		this.addressCounties = addressCounties;
	}

	public String getAddressArea() {
		return addressArea;
	}

	public void setAddressArea(String addressArea) {
		this.addressArea = addressArea;
	}

	/**
	 * Returns the stored list itself, so edits made by the caller change this bean. It is null
	 * until setSalesTel runs.
	 */
	public List<String> getSalesTel() {
		return salesTel;
	}

	public void setSalesTel(List<String> salesTel) {
		this.salesTel = salesTel;
	}

	/**
	 * Same as the phone list: the bank account list is shared by reference and is null until set.
	 */
	public List<BankAccountBean> getUserBankAccountlist() {
		return userBankAccountlist;
	}

	public void setUserBankAccountlist(List<BankAccountBean> userBankAccountlist) {
		this.userBankAccountlist = userBankAccountlist;
	}

	public String getAuthenticateTypeName() {
		return authenticateTypeName;
	}

	public void setAuthenticateTypeName(String authenticateTypeName) {
		this.authenticateTypeName = authenticateTypeName;
	}

	public String getTrailerServiceTypeName() {
		return trailerServiceTypeName;
	}

	public void setTrailerServiceTypeName(String trailerServiceTypeName) {
		this.trailerServiceTypeName = trailerServiceTypeName;
	}

	@Override
	public String toString() {
		return "MyServiceBean{" +
				"addressCounties='" + addressCounties + '\'' +
				", addressArea='" + addressArea + '\'' +
				", salesTel=" + salesTel +
				", userBankAccountlist=" + userBankAccountlist +
				", authenticateTypeName='" + authenticateTypeName + '\'' +
				", trailerServiceTypeName='" + trailerServiceTypeName + '\'' +
				'}';
	}
}
