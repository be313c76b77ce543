package com.drarinor.views.activities.resource.view;

import com.drarinor.bean.GuaranteeBean;
import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the warrant list.
 */
public interface WarrantListView extends LoadingView {
    /**
     * Gets the guarantees loaded for the warrant list.
     */
    void showWarrantList(List<GuaranteeBean> list);
}
