/*
 * Contract with one call that requests a notice list from string parameters.
 */
package com.drarinor.request.message.social;

import java.util.Map;

public interface NoticeListRequest {
    void requestNoticeList(Map<String, String> params);
}
