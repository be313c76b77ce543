/*
 * Adds an image button to the Rong IM input panel that lets the user pick pictures and sends each
 * one to the current conversation's target as an image message. A tap checks storage write
 * permission, creates the cache directory and opens the multi-image picker; the picked paths come
 * back in onActivityResult. Files below 6144 bytes are sent as they are, with the same file used
 * as both thumbnail and source. Larger files first pass through compressAndSend, which re-encodes
 * them and makes a thumbnail of at most 160 pixels a side. ImageSendCallback logs the outcome.
 */
package com.drarinor.views.activities.message.provider;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.drarinor.R;
import com.drarinor.multimageselector.MultiImageSelectorActivity;
import com.drarinor.util.Constants;
import com.drarinor.util.FileUtils;
import com.drarinor.util.PermissionUtil;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.widget.provider.InputProvider;
import io.rong.imlib.model.Conversation;
import io.rong.message.ImageMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageExtendProvider extends InputProvider.ExtendProvider{
    final String tag = ImageExtendProvider.class.getSimpleName();

    public ImageExtendProvider(RongContext context) {
        super(context);
    }

    @Override
    public Drawable obtainPluginDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.rc_ic_picture);
    }

    @Override
    public CharSequence obtainPluginTitle(Context context) {
        return context.getString(R.string.rc_plugins_image);
    }

    @Override
    public void onPluginClick(View view) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // The picker opens only when requestPermission returns true; the same request code 1 is
        // used for the permission request and for the picker.
        if (PermissionUtil.requestPermission((Activity) view.getContext(), permission, REQUEST_CODE_IMAGE)) {
            //创建缓存目录
            FileUtils.createCacheDir();
            Intent intent = new Intent(RongContext.getInstance(), MultiImageSelectorActivity.class);
            intent.putExtra("show_camera", false);
            startActivityForResult(intent, REQUEST_CODE_IMAGE);
        }
    }

    private static final int REQUEST_CODE_IMAGE = 1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result that carries data is handled, whatever its request or result code.
        if (data != null) {
            final ArrayList<String> list = data.getStringArrayListExtra("select_result");
            for (String path : list) {
                File file = new File(path);
                // Whole kilobytes, rounded down: 6143 bytes gives 5 and is sent unchanged, while
                // 6144 bytes gives 6 and is compressed.
                long value = file.length() / 1024;
                if (value > 5) {
                    compressAndSend(path);
                } else {
                    try {
                        sendImage(file,file);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    private void sendImage(File sourceImageFile, File thumbImageFile){
        ImageMessage imageMessage = ImageMessage.obtain(Uri.fromFile(thumbImageFile), Uri.fromFile(sourceImageFile));
        // Always sent with the PRIVATE conversation type to the current conversation's target id.
        RongIM.getInstance().getRongIMClient().sendImageMessage(Conversation.ConversationType.PRIVATE, getCurrentConversation().getTargetId(), imageMessage, "", "", new ImageSendCallback(ImageExtendProvider.this));
    }

    private void compressAndSend(String path){
        // Both outputs are named after the picked file inside Constants.IMAGE_DIR, so picking
        // another file with the same name overwrites them.
        File sourceImageFile = new File(Constants.IMAGE_DIR, "source_" + new File(path).getName());
        File thumbImageFile = new File(Constants.IMAGE_DIR, "thumb_" + new File(path).getName());
        try {
            InputStream inputStream = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();

            sourceImageFile.createNewFile();
            FileOutputStream fos = new FileOutputStream(sourceImageFile);
            // Re-encodes the full-size bitmap as JPEG at quality 100 to produce the source file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Matrix m = new Matrix();
            RectF sourceImageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF thumbRect = new RectF(0, 0, 160, 160);
            // Scales the image to fit inside 160x160 while keeping its aspect ratio; a 1600x1200
            // image gets scale 0.1 and becomes 160x120.
            m.setRectToRect(sourceImageRect, thumbRect, Matrix.ScaleToFit.CENTER);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

            thumbImageFile.createNewFile();
            FileOutputStream fosThumb = new FileOutputStream(thumbImageFile);
            // The thumbnail is written at JPEG quality 60.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fosThumb);
            fosThumb.close();

            sendImage(sourceImageFile, thumbImageFile);
        } catch (IOException e) {
            // An I/O failure is only printed, and nothing is sent for that image.
            e.printStackTrace();
        }
    }
}
