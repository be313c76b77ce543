/*
 * Screen contract for receiving a notice list, on top of LoadingView's loading callbacks.
 */
package com.drarinor.views.activities.message;

import com.drarinor.bean.NoticeBean;
import com.drarinor.views.LoadingView;

import java.util.List;

public interface NoticeScreen extends LoadingView {
    void showNoticeList(List<NoticeBean> noticeList);
}
