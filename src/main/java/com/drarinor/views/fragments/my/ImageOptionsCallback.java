package com.drarinor.views.fragments.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;

/**
 * Background image options (opt_image_array): index 0 picks from the album, index 1 takes a photo.
 * The request codes are MyFragment's REQUEST_GALLERY (2) and REQUEST_BACKGROUND (1), which its
 * onActivityResult handles.
 */
class ImageOptionsCallback implements MaterialDialog.ListCallback {
    final MyFragment fragment;

    ImageOptionsCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
        // Any other index starts nothing.
        switch (which) {
            case 0:
                // The picked image's Uri comes back as the result data.
                fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), fragment.REQUEST_GALLERY);
                break;
            case 1:
                // The photo is written to the fixed file that onActivityResult reads back.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The path is the external storage root plus /bg.jpg, so each new photo replaces
                // the previous one at that path.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/bg.jpg")));
                fragment.startActivityForResult(intent, fragment.REQUEST_BACKGROUND);
                break;
        }
    }
}
