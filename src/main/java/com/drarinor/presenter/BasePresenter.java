/*
 * Holds one attached view for a presenter and lets callers test for it or require it.
 * checkViewAttached throws BaseViewNotAttachedException while the view is null. finish, failure
 * and error are empty hooks that subclasses override to react when a request ends.
 */
package com.drarinor.presenter;

import com.drarinor.views.LoadingView;

public class BasePresenter<T extends LoadingView> implements MvpPresenter<T> {

    private T view;

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public T getBaseView() {
        return view;
    }

    public void checkViewAttached() {
        if (!isViewAttached()) throw new BaseViewNotAttachedException();
    }

    public void finish(){}

    public void failure(){}

    public void error(){}

    public static class BaseViewNotAttachedException extends RuntimeException {
        public BaseViewNotAttachedException() {
            super("Please call Presenter.attachView(MvpView) before" + " requesting data to the Presenter");
        }
    }
}
