/*
 * Pairs a list of SalesDetailBean entries with a list of banner image strings, both kept and
 * returned by reference.
 */
package com.drarinor.bean;

import java.util.List;

/**
 * 专车销售
 */

public class SpecialCarBean {
    /**车辆信息*/
    private List<SalesDetailBean> salesList;
    /**轮播图*/
    private List<String> urlList;


    public List<SalesDetailBean> getSalesList() {
        return salesList;
    }

    public void setSalesList(List<SalesDetailBean> salesList) {
        this.salesList = salesList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }

    /**
     * Nested entries print through each SalesDetailBean's own toString inside List brackets.
     */
    @Override
    public String toString() {
        return "SpecialCarBean{" +
                "salesList=" + salesList +
                ", urlList=" + urlList +
                '}';
    }
}
