/*
 * Contract for four record calls, add, basic, remarks and delete, each driven by a map of string
 * parameters.
 */
package com.drarinor.request.api.contract;

import java.util.Map;

public interface RecordRequest {
    void requestAdd(Map<String, String> params);

    void requestBasic(Map<String, String> params);

    void requestRemarks(Map<String, String> params);

    void requestDelete(Map<String, String> params);
}
