/*
 * Static helper that forwards album image selection to ImageCropUtil.pickImage for the given
 * activity.
 */
package com.drarinor.util;

import android.app.Activity;

import com.drarinor.views.common.crop.ImageCropUtil;

/**
 * 图片选择
 */
public class ImageUtil {

    /** 打开相册选择一张图片，结果以 ImageCropUtil.REQUEST_PICK（9162）返回 */
    public static void selectImageFromAlbum(Activity activity) {
        ImageCropUtil.pickImage(activity);
    }
}
