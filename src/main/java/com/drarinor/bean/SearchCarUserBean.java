/*
 * Describes the user behind a search-car detail: name, authentication labels, image address, phone
 * and city, each with a plain getter and setter.
 */
package com.drarinor.bean;

import java.util.List;

/** 
 * @描述: (求车用户信息的实体类)
 */
public class SearchCarUserBean {
	/** 用户名 */
	private String userName;
	/** 用户的真假标识 */
	private List<String> userAuthenticateList;
	/** 用户头像的地址 */
	private String userUrl;
	/** 用户的电话 */
	private String userTel;
	private String userCity;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	/**
	 * The list is kept by reference and is null until set, so callers that iterate it need a null
	 * check first.
	 */
	public List<String> getUserAuthenticateList() {
		return userAuthenticateList;
	}

	public void setUserAuthenticateList(List<String> userAuthenticateList) {
		this.userAuthenticateList = userAuthenticateList;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	/**
	 * userCity is plain text that is returned as stored, and it is null until setUserCity runs.
	 */
	public String getUserCity() {
		return userCity;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}
}
