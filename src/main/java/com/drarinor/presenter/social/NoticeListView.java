/*
 * Declares a notice-list request with its list-result and finish callbacks.
 */
package com.drarinor.presenter.social;

import com.drarinor.bean.NoticeBean;

import java.util.List;

public interface NoticeListView {
    void requestNoticeList();

    void showNoticeList(List<NoticeBean> list);

    void finish();
}
