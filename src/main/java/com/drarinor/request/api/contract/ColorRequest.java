/*
 * Contract for requesting exterior and interior color lists; neither call takes parameters.
 */
package com.drarinor.request.api.contract;

public interface ColorRequest {
    void requestExteriorColorList();

    void requestInteriorColorList();
}
