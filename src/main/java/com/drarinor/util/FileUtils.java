/*
 * Static file helpers: creating the application's storage directories, summing a directory's size,
 * formatting byte counts and resolving an image Uri to a file path.
 */
package com.drarinor.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 文件工具类
 */
public class FileUtils {

    /** 创建图片和下载目录 */
    public static void createCacheDir() {
        // mkdirs also creates ROOT_DIR. Its result is ignored, so directories that already exist
        // cause no error.
        new File(Constants.IMAGE_DIR).mkdirs();
        new File(Constants.DOWNLOAD_DIR).mkdirs();
    }

    /** 目录（含子目录）中所有文件的字节数 */
    public static long getDirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        // listFiles returns null for a path that is not a readable directory, and the size is then
        // 0.
        if (files != null) {
            for (File file : files) {
                // Recurses into subdirectories and adds only the lengths of regular files.
                size += file.isDirectory() ? getDirSize(file) : file.length();
            }
        }
        return size;
    }

    /** 例如 512B、1.50KB、2.00MB、1.00GB */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            // Rounding can reach the boundary: 1048575 bytes prints as "1024.00KB" rather than
            // "1.00MB".
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /** 图片 Uri（file 或 content，含相册文档）对应的文件路径，找不到时为 null */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] selectionArgs = null;
        if (DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            // 文档 id 形如 "image:123"
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            // Swaps the document Uri for the external images table and queries it by _ID.
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            selection = MediaStore.Images.Media._ID + "=?";
            selectionArgs = new String[]{split[split.length - 1]};
        }
        // Any scheme other than content, such as http, gives null.
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Reads the DATA column of the first row, or null when nothing matched. The finally
            // block closes the cursor on every path.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)) : null;
        } finally {
            cursor.close();
        }
    }
}
