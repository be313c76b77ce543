/*
 * View contract for the special-car list screen: besides LoadingView callbacks, it receives the
 * loaded SpecialCarBean.
 */
package com.drarinor.views.activities.resource.activities;

import com.drarinor.bean.SpecialCarBean;
import com.drarinor.views.LoadingView;

public interface SpecialListView extends LoadingView {

    void showSpecialList(SpecialCarBean specialCarBean);
}
