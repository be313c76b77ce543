/*
 * Contract that requests a series' model categories by series id and receives them as one bean.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CarSeriesBean3;

public interface CarModelCategoryView {
    /**
     * 请求车型分类
     */
    void requestCarModelCategory(String carSeriesId);

    /**
     * 返回车型分类
     */
    void showCarModelCategory(CarSeriesBean3 carSeriesBean);
}
