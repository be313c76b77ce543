package com.drarinor.util;

/**
 * 临时文件目录，由 FileUtils.createCacheDir 创建
 */
public class FilePaths {
    /** 头像等临时图片 */
    public static final String TEMP_DIR = Constants.ROOT_DIR + "/temp";
}
