/*
 * Holds one notice as fields with accessors: an id, an image path, a title, an article address, an
 * introduction, a long time value and an int type.
 */
package com.drarinor.bean;

/** 
 * @描述: (消息的实体类)
 */
public class NoticeBean {
	
	/** 消息的ID */
	private String noticeId;
	/** 头像的路径 */
	private String noticeUrl;
	/** 消息的标题 */
	private String title;
	/** 消息文章地址 */
	private String url;
	/** 文章的简介 */
	private String introduction;
	/** 发布的时间 */
	private long time;
	/** 消息的类型 */
	private int news;
	
	/**
	 * getId and setId read and write noticeId, and there is no getNoticeId.
	 */
	public String getId() {
		return noticeId;
	}
	public void setId(String noticeId) {
		this.noticeId = noticeId;
	}
	public String getNoticeUrl() {
		return noticeUrl;
	}

	public void setNoticeUrl(String noticeUrl) {
		this.noticeUrl = noticeUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	/**
	 * time defaults to 0, so a reading of 0 means setTime was never called or was given 0.
	 */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * news is an int that defaults to 0, and this class gives no meaning to any of its values.
	 */
	public int getNews() {
		return news;
	}

	public void setNews(int news) {
		this.news = news;
	}

}
