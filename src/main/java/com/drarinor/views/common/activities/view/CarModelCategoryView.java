package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CarSeriesBean3;
import com.drarinor.views.LoadingView;

/**
 * View contract for the model categories of one car series.
 */
public interface CarModelCategoryView extends LoadingView {
    /**
     * Takes the series bean itself, not a list of categories.
     */
    void showCarModelCategory(CarSeriesBean3 carSeries);
}
