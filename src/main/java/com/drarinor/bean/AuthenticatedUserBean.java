/*
 * Holds the display data for one authenticated group member as plain mutable fields. Each field is
 * read and written only through its getter and setter pair, with no checks and no derived state.
 */
package com.drarinor.bean;

/**
 * @描述: (雪糕团认证成员的实体类)
 */
public class AuthenticatedUserBean {

	/** 名称 */
	private String name;
	/** 类型 */
	private String type;
	/** 联系方式 */
	private String tel;
	/** 头像的地址 */
	private String url;
	/** 认证类型 */
	private String[] authenticateTypeNameList;
	/** 描述 */
	private String text;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The array the setter received is returned as is, so changes a caller makes to it show up in
	 * this bean. A null array stays null until setAuthenticateTypeNameList is called with a value.
	 */
	public String[] getAuthenticateTypeNameList() {
		return authenticateTypeNameList;
	}

	public void setAuthenticateTypeNameList(String[] authenticateTypeNameList) {
		this.authenticateTypeNameList = authenticateTypeNameList;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
