/*
 * Loading view for group details, which is handed the detail bean plus result strings for the exit
 * and invite requests.
 */
package com.drarinor.views.activities.message;

import com.drarinor.bean.GroupDetailBean;
import com.drarinor.views.LoadingView;

public interface GroupDetailView extends LoadingView {
    void showBasic(GroupDetailBean bean);

    void showExitResult(String result);

    void showInviteResult(String result);
}
