/*
 * Contract with one call that requests a contrast list from string parameters.
 */
package com.drarinor.request.home.contract;

import java.util.Map;

public interface ContrastRequest {
    void requestContrastList(Map<String, String> params);
}
