/*
 * Wraps a list of CrossCarBean items with one flag saying who published them, with accessors and a
 * toString.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 过户车辆列表 实体
 */
public class CrossCarListBean {
	/**
	 * Primitive boolean, so it reads false until set.
	 */
	private boolean userStatus;                                     // 用户状态（true是车行发布的   false是个人）

	private List<CrossCarBean> transactionVehiclesList;             // 过户车列表

	public boolean isUserStatus() {
		return userStatus;
	}

	public void setUserStatus(boolean userStatus) {
		this.userStatus = userStatus;
	}

	public List<CrossCarBean> getTransactionVehiclesList() {
		return transactionVehiclesList;
	}

	public void setTransactionVehiclesList(List<CrossCarBean> transactionVehiclesList) {
		this.transactionVehiclesList = transactionVehiclesList;
	}

	/**
	 * Prints the list via its own toString, which calls CrossCarBean.toString for each item.
	 */
	@Override
	public String toString() {
		return "CrossCarListBean{" +
				"userStatus=" + userStatus +
				", transactionVehiclesList=" + transactionVehiclesList +
				'}';
	}
}
