/*
 * Contract with one parameterless request and a callback taking a list of car specification beans.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CarSpecificationBean;

import java.util.List;

public interface SimpleListView {
    /**
     * 请求列表
     */
    void requestList();

    /**
     * 显示List
     */
    void showList(List<CarSpecificationBean> list);
}
