/*
 * Bundles four lists: promotions, search-car entries, models and user trailer services. Each list
 * is stored and returned as the same reference the setter received. toString prints each list
 * through its elements' own toString.
 */
package com.drarinor.bean;

import java.util.List;

/** 
 * @描述: (首页的实体类)
 */
public class HomeBean {
	/** 推广 */
	private List<PromotionBean> promotionList;
	/** 求车信息 */
	private List<SearchCarBean> searchCarList;
	/**
	 * Holds CarTypeBean entries and is null until setModelsList runs, like the other three lists.
	 */
	private List<CarTypeBean> modelsList;
	/** 客户的挂车服务 */
	private List<TrailerServiceBean> userTrailerList;
	
	public List<PromotionBean> getPromotionList() {
		return promotionList;
	}
	public void setPromotionList(List<PromotionBean> promotionList) {
		this.promotionList = promotionList;
	}
	public List<SearchCarBean> getSearchCarList() {
		return searchCarList;
	}
	public void setSearchCarList(List<SearchCarBean> searchCarList) {
		this.searchCarList = searchCarList;
	}
	public List<CarTypeBean> getModelsList() {
		return modelsList;
	}
	public void setModelsList(List<CarTypeBean> modelsList) {
		this.modelsList = modelsList;
	}
	public List<TrailerServiceBean> getUserTrailerList() {
		return userTrailerList;
	}

	public void setUserTrailerList(List<TrailerServiceBean> userTrailerList) {
		this.userTrailerList = userTrailerList;
	}

	@Override
	public String toString() {
		return "HomeBean{" +
				"promotionList=" + promotionList +
				", searchCarList=" + searchCarList +
				", modelsList=" + modelsList +
				", userTrailerList=" + userTrailerList +
				'}';
	}
}
