/*
 * Contract for photo loading by series id, series type id and page; photos return as a list of
 * strings.
 */
package com.drarinor.presenter.car;

import java.util.List;

public interface PhotoListView {
    /**
     * 加载图片
     */
    void requestPhotoList(String carSeriesId, String carSeriesTypeId, int page);

    /**
     * 返回图片集合
     */
    void showPhotoList(List<String> photoList);
}
