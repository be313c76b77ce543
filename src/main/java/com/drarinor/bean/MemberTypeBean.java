/*
 * Names one member category by id and name and carries a checked flag for selection. It has
 * accessors and a toString for logging.
 */
package com.drarinor.bean;

/**
 * @描述: (集团会员的类别 的实体类)
 */
public class MemberTypeBean {

	/** 销售的类别的ID */
	private String userTypeId;
	private String userTypeName;
	
	/**
	 * Starts as false, so a category is unselected until setIsChecked(true) is called.
	 */
	private boolean checked;

	public String getUserTypeId() {
		return userTypeId;
	}

	public void setUserTypeId(String userTypeId) {
		this.userTypeId = userTypeId;
	}

	public String getUserTypeName() {
		return userTypeName;
	}

	public void setUserTypeName(String userTypeName) {
		this.userTypeName = userTypeName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setIsChecked(boolean checked) {
		this.checked = checked;
	}

	@Override
	public String toString() {
		return "MemberTypeBean{" + "userTypeId='" + userTypeId + '\''
				+ ", userTypeName='" + userTypeName + '\'' + ", isChecked="
				+ checked + '}';
	}
}
