package com.drarinor.views.common.activities.view;

import com.drarinor.bean.CarSpecificationBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the car specification list.
 */
public interface BasicListView extends LoadingView {
    /**
     * Gets the car specifications to list.
     */
    void showBasic(List<CarSpecificationBean> list);
}
