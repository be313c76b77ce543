package com.drarinor.views.common.activities.view;

import com.drarinor.bean.UserDetailBean;
import com.drarinor.views.LoadingView;

/**
 * View contract for a contact profile and its delete, remarks and add results.
 */
public interface ContactDetailView extends LoadingView {
    /**
     * Each action reports back through its own method as a reply string.
     */
    void showBasic(UserDetailBean userDetailBean);
    void showDeleteResult(String result);
    void showRemarksResult(String result);
    void showAddResult(String result);
}
