/*
 * Holds a user's name, image address, phone, city, address and authentication labels, and serves
 * as the nested user of SearchCarBean. It has accessors and a toString for logging.
 */
package com.drarinor.bean;

import java.util.List;

public class UserBean2 {
	/**
	 * Each string field starts null and is never checked or trimmed on set.
	 */
	private String userName;
	private String userUrl;
	private String userTel;
	private String userCity;
	private String userAddress;

	// 用户的真假标识
	private List<String> userAuthenticateList;



	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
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

	public String getUserCity() {
		return userCity;
	}

	public void setUserCity(String userCity) {
		this.userCity = userCity;
	}


	/**
	 * Returns the stored reference, so a caller that modifies it changes this bean. It is null
	 * until setUserAuthenticateList runs.
	 */
	public List<String> getUserAuthenticateList() {
		return userAuthenticateList;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	public void setUserAuthenticateList(List<String> userAuthenticateList) {
		this.userAuthenticateList = userAuthenticateList;
	}

	/**
	 * String fields are quoted while the list prints through its own toString. An unset list
	 * therefore shows as null without quotes.
	 */
	@Override
	public String toString() {
		return "GeneraUserBean{" +
				"userName='" + userName + '\'' +
				", userUrl='" + userUrl + '\'' +
				", userTel='" + userTel + '\'' +
				", userCity='" + userCity + '\'' +
				", userAddress='" + userAddress + '\'' +
				", userAuthenticateList=" + userAuthenticateList +
				'}';
	}
}
