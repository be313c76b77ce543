/*
 * A loading-capable view contract that takes a ComparedDetailBean to display.
 */
package com.drarinor.views.activities.home;

import com.drarinor.bean.ComparedDetailBean;
import com.drarinor.views.LoadingView;

public interface ContrastResultView extends LoadingView {
    void showContrastResult(ComparedDetailBean bean);
}
