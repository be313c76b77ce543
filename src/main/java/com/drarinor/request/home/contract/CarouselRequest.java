/*
 * Contract for two home calls, carousel figure and basic, each taking string parameters.
 */
package com.drarinor.request.home.contract;

import java.util.Map;

public interface CarouselRequest {
    void requestCarouselFigure(Map<String, String> params);

    void requestBasic(Map<String, String> params);
}
