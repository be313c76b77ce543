/*
 * Contract pairing the carousel image request and the basic home data request with their display
 * callbacks.
 */
package com.drarinor.presenter.home.contract;

import com.drarinor.bean.HomeBean;

import java.util.List;

public interface HomeView {

    void requestCarouselFigure();

    void showCarouseFigure(List<String> list);

    void requestBasic();

    void showBasic(HomeBean homeBean);
}
