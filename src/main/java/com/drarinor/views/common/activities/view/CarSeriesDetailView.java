package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CarSeriesDetailBean;
import com.drarinor.views.LoadingView;

/**
 * View contract for one car series detail.
 */
public interface CarSeriesDetailView extends LoadingView {
    /**
     * Gets the detail bean of the one series on screen.
     */
    void showCarSeriesDetail(CarSeriesDetailBean carSeriesDetail);
}
