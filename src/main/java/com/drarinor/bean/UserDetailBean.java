/*
 * Holds a user's profile detail. It covers name, friend remark, phone, image and background
 * addresses, signature text, status, address, authentication labels, brand image list, customer
 * service list, friend type, trailer service type and bank accounts. All fields are independent
 * with paired accessors and there is no toString. Collection fields are stored and returned as the
 * same references the setters receive.
 */
package com.drarinor.bean;

import java.util.ArrayList;
import java.util.List;

/** 
 * @描述: (用户详情的实体类)
 */
public class UserDetailBean {
	/** 用户名 */
	private String userName;
	/** 用户的备注 */
	private String userFriendsRemark;
	/** 电话号码 */
	private String userTel;
	/** 头像的地址 */
	private String userUrl;
	/** 用户的签名 */
	private String userText;
	/** 个人名片 */
	private String userBackgroundUrl;
	/** 用户的状态 */
	private String status;
	/** 用户的地址 */
	private String userAddress;
	/** 用户的真假标识 */
	private List<String> userAuthenticateList;
	/** 用户的品牌的集合 */
	private List<String> userBrandUrlList;
	/** 关于该用户的客户服务 */
	private List<CustomerServiceBean> customerServiceUserList;
	/** 用户好友类别 */
	private String userFriendsType;
	/** 挂车类别的注册类型 */
	private String trailerServiceTypeName;
	/** 我的银行账户 */
	private ArrayList<BankAccountBean> userBankAccountlist;

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserFriendsRemark() {
		return userFriendsRemark;
	}

	public void setUserFriendsRemark(String userFriendsRemark) {
		this.userFriendsRemark = userFriendsRemark;
	}

	public String getUserTel() {
		return userTel;
	}

	public void setUserTel(String userTel) {
		this.userTel = userTel;
	}

	public String getUserUrl() {
		return userUrl;
	}

	public void setUserUrl(String userUrl) {
		this.userUrl = userUrl;
	}

	public String getUserText() {
		return userText;
	}

	public void setUserText(String userText) {
		this.userText = userText;
	}

	public String getUserBackgroundUrl() {
		return userBackgroundUrl;
	}

	public void setUserBackgroundUrl(String userBackgroundUrl) {
		this.userBackgroundUrl = userBackgroundUrl;
	}

	/**
	 * status is free text with no values defined here, and it is null until set.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUserAddress() {
		return userAddress;
	}

	public void setUserAddress(String userAddress) {
		this.userAddress = userAddress;
	}

	/**
	 * Holds the same kind of labels as SearchCarUserBean and UserBean2, and is also typed as a
	 * List of strings.
	 */
	public List<String> getUserAuthenticateList() {
		return userAuthenticateList;
	}

	public void setUserAuthenticateList(List<String> userAuthenticateList) {
		this.userAuthenticateList = userAuthenticateList;
	}

	public List<String> getUserBrandUrlList() {
		return userBrandUrlList;
	}

	public void setUserBrandUrlList(List<String> userBrandUrlList) {
		this.userBrandUrlList = userBrandUrlList;
	}

	/**
	 * Holds CustomerServiceBean entries. The returned list is the stored one, so adding entries
	 * through it changes this bean.
	 */
	public List<CustomerServiceBean> getCustomerServiceUserList() {
		return customerServiceUserList;
	}

	public void setCustomerServiceUserList(
					List<CustomerServiceBean> customerServiceUserList) {
		this.customerServiceUserList = customerServiceUserList;
	}

	public String getUserFriendsType() {
		return userFriendsType;
	}

	public void setUserFriendsType(String userFriendsType) {
		this.userFriendsType = userFriendsType;
	}

	/**
	 * This field also appears in MyServiceBean. The two beans are filled separately, and nothing
	 * here keeps the values equal.
	 */
	public String getTrailerServiceTypeName() {
		return trailerServiceTypeName;
	}

	public void setTrailerServiceTypeName(String trailerServiceTypeName) {
		this.trailerServiceTypeName = trailerServiceTypeName;
	}

	/**
	 * Typed as ArrayList here, while MyServiceBean keeps bank accounts as a List. Passing that
	 * list to setUserBankAccountlist needs a copy into an ArrayList unless it already is one.
	 */
	public ArrayList<BankAccountBean> getUserBankAccountlist() {
		return userBankAccountlist;
	}

	public void setUserBankAccountlist(ArrayList<BankAccountBean> userBankAccountlist) {
		this.userBankAccountlist = userBankAccountlist;
	}
}
