/*
 * Contract for binding a presenter to a loading-capable view and releasing it.
 */
package com.drarinor.presenter;

import com.drarinor.views.LoadingView;

public interface MvpPresenter<T extends LoadingView> {

    void attachView(T view);

    void detachView();
}
