package com.drarinor.views.common.activities.view;

import com.drarinor.bean.ExteriorColorBean;
import com.drarinor.bean.InteriorColorBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the exterior and interior color lists.
 */
public interface CarColorView extends LoadingView {
    /**
     * Exterior and interior colors arrive separately, each with its own bean type.
     */
    void showExteriorList(List<ExteriorColorBean> exteriorList);
    void showInteriorList(List<InteriorColorBean> interiorList);
}
