package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CarSeriesInfoBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the car series keyword search.
 */
public interface SearchCallback extends LoadingView {
    /**
     * Gets the car series that match the keyword.
     */
    void showSearchResult(List<CarSeriesInfoBean> result);
}
