/*
 * Contract for model lists: a series id, category id and page number go out, and one list of car
 * beans returns.
 */
package com.drarinor.presenter.car;

import com.drarinor.bean.CarBean;

import java.util.List;

public interface CarModelListView {
    /**
     * 请求车型列表
     */
    void requestCarModelList(String carSeriesId, String categoryId, int page);

    /**
     * 返回车型列表
     */
    void showCarModelList(List<CarBean> carModelList);
}
