/*
 * Publish contract: send files plus varargs JSON parameters, then show the result string and
 * finish.
 */
package com.drarinor.presenter.contract;

import java.io.File;
import java.util.List;

public interface PublishView {
    /**
     * 请求发布
     */
    void publish(List<File> files, String... paramsJson);

    /**
     * 显示发布结果
     */
    void showPublishResult(String results);

    void finish();

}
