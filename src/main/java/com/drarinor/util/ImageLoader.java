/*
 * Wraps Glide for all image display in the app. String paths pass through url and then load, which
 * builds a Glide request bound to the context. Each display variant sets its own size, crop and
 * animation before into(imageView). Thumbnails, large images and profile backgrounds reuse other
 * variants unchanged.
 */
package com.drarinor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.drarinor.CXYApplication;
import com.drarinor.http.HttpClient;

/**
 * 图片加载（Glide）。服务器返回的相对路径以 API 服务器地址为前缀；http 地址、"file://" 和本地绝对路径原样加载。
 */
public class ImageLoader {

    /** 相对路径加上服务器地址 */
    static String url(String path) {
        // Null and "" come back unchanged. "://" covers http, https and file, and a leading "/"
        // marks a local absolute path. Anything else is relative, so "img/a.jpg" becomes the host
        // followed by "img/a.jpg".
        if (path == null || path.length() == 0 || path.contains("://") || path.startsWith("/")) {
            return path;
        }
        return HttpClient.getHost() + path;
    }

    private static DrawableRequestBuilder<String> load(Context context, String path) {
        // Glide.with ties the request to the lifecycle of the given context.
        return Glide.with(context).load(url(path));
    }

    public static void display(String path, ImageView imageView) {
        load(imageView.getContext(), path).into(imageView);
    }

    public static void display(int resId, ImageView imageView) {
        // A resource id is loaded directly and never passes through url.
        Glide.with(imageView.getContext()).load(resId).into(imageView);
    }

    /** 按 width x height 解码并居中裁剪 */
    public static void display(String path, ImageView imageView, int width, int height) {
        // override sets the decode size in pixels, so Glide does not decode the full image.
        load(imageView.getContext(), path).override(width, height).centerCrop().into(imageView);
    }

    /** 按 width x height 解码；CENTER_CROP 时裁剪，其余完整显示 */
    public static void display(String path, ImageView imageView, int width, int height, ImageView.ScaleType scaleType) {
        imageView.setScaleType(scaleType);
        DrawableRequestBuilder<String> request = load(imageView.getContext(), path).override(width, height);
        // Only CENTER_CROP crops; every other scale type, such as FIT_XY, is decoded with
        // fitCenter.
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            request.centerCrop();
        } else {
            request.fitCenter();
        }
        request.into(imageView);
    }

    /** 列表中的缩略图 */
    public static void displaySmall(String path, ImageView imageView, int width, int height) {
        display(path, imageView, width, height);
    }

    /** 全屏或横幅大图 */
    public static void displayLarge(String path, ImageView imageView, int width, int height, ImageView.ScaleType scaleType) {
        display(path, imageView, width, height, scaleType);
    }

    /** 头像（RoundedImageView 自己画圆角，因此不用渐显动画） */
    public static void displayAvatar(Context context, String path, ImageView imageView) {
        load(context, path).centerCrop().dontAnimate().into(imageView);
    }

    /** 圆形头像 */
    public static void displayAvatarCircle(Context context, String path, final ImageView imageView) {
        // asBitmap makes setResource receive a Bitmap, which is needed to wrap it in a
        // RoundedBitmapDrawable.
        Glide.with(context).load(url(path)).asBitmap().centerCrop().into(new BitmapImageViewTarget(imageView) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                // Makes the drawable draw its bitmap clipped to a circle.
                drawable.setCircular(true);
                imageView.setImageDrawable(drawable);
            }
        });
    }

    /** 认证标签等小图标 */
    public static void displayLabel(Context context, String path, ImageView imageView) {
        load(context, path).fitCenter().dontAnimate().into(imageView);
    }

    public static void displayBackground(String path, ImageView imageView) {
        load(imageView.getContext(), path).centerCrop().into(imageView);
    }

    public static void displayProfileBackground(String path, ImageView imageView) {
        displayBackground(path, imageView);
    }

    /** 启动页图片 */
    public static void displayStartPage(String path, ImageView imageView) {
        displayStartPage(path, imageView, null);
    }

    /**
     * Needed because RequestListener is used as a raw type.
     */
    @SuppressWarnings("unchecked")
    public static void displayStartPage(String path, ImageView imageView, RequestListener listener) {
        // The one-argument overload passes null as the listener here.
        load(imageView.getContext(), path).centerCrop().listener(listener).into(imageView);
    }

    /** 释放内存缓存，须在主线程调用 */
    public static void clearMemory() {
        // Clears the memory cache of the Glide instance bound to the application.
        Glide.get(CXYApplication.getInstance()).clearMemory();
    }
}
