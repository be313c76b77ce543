/*
 * Static device and image helpers that keep no state. compressImage shrinks a picture for upload
 * into the application's cache directory. The two navigation-bar methods read Android framework
 * resources by name. selectPhoto opens the multi-image picker after making sure the storage
 * directories exist.
 */
package com.drarinor.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.drarinor.CXYApplication;
import com.drarinor.multimageselector.MultiImageSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 图片压缩、选图和导航栏
 */
public class AppUtils {

    /** 压缩后图片的最长边 */
    private static final int MAX_SIDE = 1280;

    /**
     * 缩小到最长边不超过 MAX_SIDE 左右并以 JPEG 80 保存到缓存目录；不是图片或保存失败时返回原文件
     */
    public static File compressImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sampleSize = 1;
        // Doubles the sample size while halving again would still leave the longest side at
        // MAX_SIDE or more. For a 4000x3000 photo, 4000/2 = 2000 ≥ 1280 gives 2, then 4000/4 =
        // 1000 stops, so it decodes near 2000x1500. A 2000-wide image stays at 1. A non-image
        // reports -1, which also stays at 1.
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A null decode means the file is not a decodable image, so the original is used.
        if (bitmap == null) {
            return file;
        }
        try {
            // createTempFile gives each call a new, uniquely named file in the cache directory.
            File compressed = File.createTempFile("upload", ".jpg", CXYApplication.getInstance().getCacheDir());
            FileOutputStream out = new FileOutputStream(compressed);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                // The stream is closed even if compress throws.
                out.close();
            }
            return compressed;
        } catch (IOException e) {
            e.printStackTrace();
            return file;
        } finally {
            // Runs on every path after a successful decode, including after the return value is
            // chosen, so the bitmap's pixels are always released.
            bitmap.recycle();
        }
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        // An id of 0 means the framework has no such resource, and the method reports no
        // navigation bar.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && resources.getBoolean(id);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the framework defines no such dimension.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** 多选，最多 9 张；context 须为 Activity */
    public static void selectPhoto(Context context, ArrayList<String> selectedPaths, int requestCode) {
        // A context that is not an Activity throws ClassCastException here.
        selectPhoto((Activity) context, selectedPaths, requestCode, 9);
    }

    /** 多选，最多 maxCount 张，已选的图片默认选中；结果以 requestCode 返回 */
    public static void selectPhoto(Activity activity, ArrayList<String> selectedPaths, int requestCode, int maxCount) {
        FileUtils.createCacheDir();
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", true);
        intent.putExtra("max_select_count", maxCount);
        // 1 为多选
        intent.putExtra("select_count_mode", 1);
        // A null or empty selection sends no default_list extra, so the picker opens with nothing
        // preselected.
        if (selectedPaths != null && selectedPaths.size() > 0) {
            intent.putExtra("default_list", selectedPaths);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
