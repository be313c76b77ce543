package com.drarinor.views.activities.resource.view;

import com.drarinor.views.LoadingView;

/**
 * View contract for the publish screens.
 */
public interface PublishResultView extends LoadingView {
    /**
     * Gets the publish reply string; the view decides what it means.
     */
    void showPublishResult(String result);
}
