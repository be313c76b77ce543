/*
 * Holds the company name and job position a user holds, with accessors and a toString.
 */
package com.drarinor.bean;

/**
 * 用户担任公司实体类
 */
public class CompanyInfoBean {
	private String companyName;                 // 工作的车行名字

	private String companyPosition;             // 职位

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyPosition() {
		return companyPosition;
	}

	public void setCompanyPosition(String companyPosition) {
		this.companyPosition = companyPosition;
	}

	/**
	 * Both values are quoted; a null prints as 'null'.
	 */
	@Override
	public String toString() {
		return "CompanyInfoBean{" +
				"companyName='" + companyName + '\'' +
				", companyPosition='" + companyPosition + '\'' +
				'}';
	}
}
