package com.drarinor.views;

/**
 * 载入视图
 */
public interface LoadingView {

    /**
     * 展示正在载入视图
     */
    void showLoading(int pullToRefreshId);

    /**
     * 展示错误视图
     */
    void showErrorView();

    /**
     * 展示空视图
     */
    void showEmptyView();

    /**
     * 隐藏载入视图
     */
    void hideLoading();
}
