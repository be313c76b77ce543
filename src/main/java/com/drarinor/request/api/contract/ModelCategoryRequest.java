/*
 * Contract with one call that requests a car model category from string parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface ModelCategoryRequest {
    void requestCarModelCategory(Map<String, String> params);
}
