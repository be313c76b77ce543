package com.drarinor.views.common.activities.view;

import com.drarinor.views.LoadingView;

import java.util.List;

/**
 * View contract for the paged car photo list.
 */
public interface CarPhotoListView extends LoadingView {
    /**
     * Each photo arrives as a plain string, one per list entry.
     */
    void showPhotoList(List<String> photoList);
}
