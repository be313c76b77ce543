/*
 * Returns the display's scaled density, the pixels per sp, for example 3.0 at 3x density with the
 * default font scale.
 */
package com.drarinor.util;

import android.app.Activity;

/**
 * 字号换算
 */
public class TextSizeUtils {

    /** 1sp 对应的像素数，随系统字体大小设置变化 */
    public static float paintTextSize(Activity activity) {
        return activity.getResources().getDisplayMetrics().scaledDensity;
    }
}
