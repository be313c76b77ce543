/*
 * Callback contract for comparing series: ids go out and a compared detail bean comes back.
 */
package com.drarinor.presenter.home.contract;

import com.drarinor.bean.ComparedDetailBean;

public interface ContrastView {

    void requestContrastList(String carSeriesIds);

    void showContrastList(ComparedDetailBean comparedDetailBean);
}
