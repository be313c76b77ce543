/*
 * Holds one search-car entry for list display: a long time, an id, a description and the posting
 * user as a UserBean2. It has accessors and a toString that also prints the nested user.
 */
package com.drarinor.bean;

/**
 * @描述: (求车信息的实体类)
 */
public class SearchCarBean {

	/** 信息注册的时间 */
	private long searchCarTime;
	/** 求车信息的ID */
	private String searchCarId;
	/** 求车信息的描述 */
	private String searchCarText;
	/** 求车信息的用户 */
	private UserBean2 searchCarUser;
	
	/**
	 * Defaults to 0 until set. SearchCarDetailBean keeps its time as a String, so moving a value
	 * between the two needs a conversion.
	 */
	public long getSearchCarTime() {
		return searchCarTime;
	}
	public void setSearchCarTime(long searchCarTime) {
		this.searchCarTime = searchCarTime;
	}
	public String getSearchCarId() {
		return searchCarId;
	}
	public void setSearchCarId(String searchCarId) {
		this.searchCarId = searchCarId;
	}
	public String getSearchCarText() {
		return searchCarText;
	}
	public void setSearchCarText(String searchCarText) {
		this.searchCarText = searchCarText;
	}
	public UserBean2 getSearchCarUser() {
		return searchCarUser;
	}
	public void setSearchCarUser(UserBean2 searchCarUser) {
		this.searchCarUser = searchCarUser;
	}
	/**
	 * The nested user is printed through UserBean2's toString. It prints as null when no user has
	 * been set.
	 */
	@Override
	public String toString() {
		return "SearchCarBean{" +
				"searchCarTime=" + searchCarTime +
				", searchCarId='" + searchCarId + '\'' +
				", searchCarText='" + searchCarText + '\'' +
				", searchCarUser=" + searchCarUser +
				'}';
	}
}
