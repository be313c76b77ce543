/*
 * Holds one promotion's id and image URL as strings. It has accessors and a toString that prints
 * both values in quotes for logging.
 */
package com.drarinor.bean;

/** 
 * @描述: (首页推广的实体类)
 */
public class PromotionBean {
	/** 推广ID  */
	private String promotionId;
	/** 图片的URL  */
	private String promotionUrl;
	public String getPromotionId() {
		return promotionId;
	}
	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}
	public String getPromotionUrl() {
		return promotionUrl;
	}
	public void setPromotionUrl(String promotionUrl) {
		this.promotionUrl = promotionUrl;
	}
	@Override
	public String toString() {
		return "PromotionBean{" + "promotionId='" + promotionId + '\''
				+ ", promotionUrl='" + promotionUrl + '\'' + '}';
	}
}
