package com.drarinor.util;

import android.os.Environment;

/**
 * 外部存储上的目录，由 FileUtils.createCacheDir 创建
 */
public class Constants {
    /** 应用根目录 */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/drarinor";
    /** 聊天发送前压缩的图片 */
    public static final String IMAGE_DIR = ROOT_DIR + "/image";
    /** 预览中保存的图片 */
    public static final String DOWNLOAD_DIR = ROOT_DIR + "/download";
}
