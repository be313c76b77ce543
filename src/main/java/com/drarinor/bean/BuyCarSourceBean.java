/*
 * Holds one buy-request entry: an id, its request text and a time value, read and written through
 * plain getters and setters with no checks.
 */
package com.drarinor.bean;

/**
 * 求购车源
 */

public class BuyCarSourceBean {

    /**求购车源Id*/
    private String searchCarId;
    /**求购文字*/
    private String searchCarText;
    /**求购车源的时间*/
    private long searchCarTime;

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

    public long getSearchCarTime() {
        return searchCarTime;
    }

    public void setSearchCarTime(long searchCarTime) {
        this.searchCarTime = searchCarTime;
    }

    /**
     * Strings print inside single quotes, so a null field shows as 'null'; for example id 7, text
     * null and time 0 give BuyCarSourceBean{searchCarId='7', searchCarText='null',
     * searchCarTime=0}.
     */
    @Override
    public String toString() {
        return "BuyCarSourceBean{" +
                "searchCarId='" + searchCarId + '\'' +
                ", searchCarText='" + searchCarText + '\'' +
                ", searchCarTime=" + searchCarTime +
                '}';
    }
}
