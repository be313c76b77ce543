package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CarSeriesBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the guidance price search.
 */
public interface SearchPriceCallback extends LoadingView {
    /**
     * Gets the series list that answers the price search.
     */
    void showSearchPriceResult(List<CarSeriesBean> result);
}
