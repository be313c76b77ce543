/*
 * Contract with one call that requests a car model list from string parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface CarModelRequest {
    void requestCarModelList(Map<String, String> params);
}
