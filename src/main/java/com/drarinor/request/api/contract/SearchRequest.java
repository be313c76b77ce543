/*
 * Contract with one call that runs a search from string parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface SearchRequest {
    void requestSearch(Map<String, String> params);
}
