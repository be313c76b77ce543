package com.drarinor.presenter.directselling.contract;

/**
 * Loads one direct-selling listing for the detail screen.
 */
public interface DirectSellingDetailPresenter {

    /**
     * 请求直销详情
     */
    void requestMyDirectSellingDetail(String id);
}
