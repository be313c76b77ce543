/*
 * Collects the details of one group: its member list, introduction, image address, business card,
 * notice, name, type, id and a number string, each behind a getter and setter. toString flattens
 * every field into one string for logging, including the nested member list.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * @描述: (雪糕团详情的实体类 的通用简介相关)
 */
public class GroupDetailBean {

	/** 雪糕团成员列表 */
	private List<AuthenticatedUserBean> groupList;
	/** 雪糕团简介 */
	private String groupText;
	
	private String groupUrl;
	/** 雪糕团名片 */
	private String groupBusinessCard;
	/** 公告 */
	private String groupNotice;
	/** 名称 */
	private String groupName;
	/** 雪糕团类型/认证类型 */
	private String groupType;
	
	private String groupId;

	private String number;

	/**
	 * Returns the stored list itself, so callers that add or remove members change this bean
	 * directly. It is null until setGroupList is called.
	 */
	public List<AuthenticatedUserBean> getGroupList() {
		return groupList;
	}

	public void setGroupList(List<AuthenticatedUserBean> groupList) {
		this.groupList = groupList;
	}

	public String getGroupText() {
		return groupText;
	}

	public void setGroupText(String groupText) {
		this.groupText = groupText;
	}

	public String getGroupUrl() {
		return groupUrl;
	}

	public void setGroupUrl(String groupUrl) {
		this.groupUrl = groupUrl;
	}

	public String getGroupBusinessCard() {
		return groupBusinessCard;
	}

	public void setGroupBusinessCard(String groupBusinessCard) {
		this.groupBusinessCard = groupBusinessCard;
	}

	/**
	 * getGrouoNotice and setGrouoNotice are the only accessors for groupNotice, and the toString
	 * label uses the same spelling.
	 */
	public String getGrouoNotice() {
		return groupNotice;
	}

	public void setGrouoNotice(String groupNotice) {
		this.groupNotice = groupNotice;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupType() {
		return groupType;
	}

	public void setGroupType(String groupType) {
		this.groupType = groupType;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * number is held as text, and this class neither parses nor checks it.
	 */
	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	/**
	 * Each member in groupList is printed through AuthenticatedUserBean's toString. That class
	 * does not override toString, so members appear in the default Object form of class name and
	 * hash.
	 */
	@Override
	public String toString() {
		return "GroupDetailBean{" +
				"groupList=" + groupList +
				", groupText='" + groupText + '\'' +
				", groupUrl='" + groupUrl + '\'' +
				", groupBusinessCard='" + groupBusinessCard + '\'' +
				", grouoNotice='" + groupNotice + '\'' +
				", groupName='" + groupName + '\'' +
				", groupType='" + groupType + '\'' +
				", groupId='" + groupId + '\'' +
				", number='" + number + '\'' +
				'}';
	}
}
