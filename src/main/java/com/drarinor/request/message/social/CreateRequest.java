/*
 * Contract with one call that sends a create request from string parameters.
 */
package com.drarinor.request.message.social;

import java.util.Map;

public interface CreateRequest {
    void requestCreate(Map<String, String> params);
}
