/*
 * Contract with one parameterless call that requests a list.
 */
package com.drarinor.request.api.contract;

public interface ListRequest {
    void requestList();
}
