package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CarBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the paged car model list.
 */
public interface CarModelListView extends LoadingView {
    /**
     * Gets the car models of one load of the paged list.
     */
    void showCarModelList(List<CarBean> carModelList);
}
