/*
 * Shows device images in a grid and returns the paths the user picks. onCreate reads the intent
 * options and, once storage read permission is granted, loadImages fills images on a worker
 * thread. ImageGridAdapter draws those images after an optional camera cell, and onItemClick edits
 * resultList, which both the check marks and the submit button label read. A capture goes through
 * openCamera and onActivityResult, and every successful exit goes through finishWithResult with
 * resultList as the returned list.
 */
package com.drarinor.multimageselector;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.drarinor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks images from the device's media store, newest first, optionally with a camera cell first.
 * Extras: "show_camera" (default true), "max_select_count" (default 9), "select_count_mode"
 * (0 single, 1 multi; default multi) and "default_list" (paths selected at start). Returns
 * RESULT_OK with "select_result", the ArrayList of chosen paths.
 */
public class MultiImageSelectorActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_RESULT = "select_result";
    public static final int MODE_SINGLE = 0;
    public static final int MODE_MULTI = 1;

    private static final int REQUEST_CAMERA = 100;
    private static final int REQUEST_STORAGE_PERMISSION = 101;
    private static final int REQUEST_CAMERA_PERMISSION = 102;

    /**
     * Paths from the media store, newest first; replaced only on the UI thread, so the adapter
     * never reads a list that is still being filled.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Selected paths in the order they were picked; it starts with the caller's default list,
     * which is not trimmed to maxCount.
     */
    private final ArrayList<String> resultList = new ArrayList<>();
    private boolean showCamera;
    private int maxCount;
    private int mode;
    private ImageGridAdapter adapter;
    private Button submitButton;
    /**
     * Target of the latest camera launch; null until openCamera runs in this instance.
     */
    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity);
        Intent intent = getIntent();
        showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        maxCount = intent.getIntExtra(EXTRA_SELECT_COUNT, 9);
        mode = intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTI);
        ArrayList<String> defaults = intent.getStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST);
        if (defaults != null) {
            resultList.addAll(defaults);
        }
        findViewById(R.id.mis_cancel).setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.mis_commit);
        submitButton.setOnClickListener(this);
        // Hidden in single mode, where a tap finishes the activity at once.
        submitButton.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
        // Needs submitButton assigned first; with two default paths and maxCount 9 it formats 2
        // and 9 into the label.
        updateSubmitButton();
        GridView gridView = (GridView) findViewById(R.id.mis_grid);
        adapter = new ImageGridAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        // Without READ_EXTERNAL_STORAGE the grid stays empty until onRequestPermissionsResult
        // reports a grant and loads.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_STORAGE_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults, as when the request is interrupted, counts as denied.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (granted) {
                loadImages();
            } else {
                Toast.makeText(this, R.string.mis_error_no_permission, Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION && granted) {
            openCamera();
        }
    }

    /**
     * Reads the image paths on a worker thread and shows them when done.
     */
    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                // Only the DATA column is projected, so getString(0) below is the file path; a
                // null cursor leaves the list empty.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, null, null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            paths.add(cursor.getString(0));
                        }
                    } finally {
                        cursor.close();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        images.clear();
                        images.addAll(paths);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With showCamera, position 0 is the camera cell and image positions shift by one.
        if (showCamera && position == 0) {
            // The photo is appended to the selection, so in multi mode a full selection blocks the
            // camera; single mode clears the list first and needs no check.
            if (resultList.size() >= maxCount && mode == MODE_MULTI) {
                Toast.makeText(this, getString(R.string.mis_msg_amount_limit, maxCount), Toast.LENGTH_SHORT).show();
            } else {
                openCamera();
            }
            return;
        }
        String path = (String) adapter.getItem(position);
        // Single mode replaces any default selection with this one path and returns immediately.
        if (mode == MODE_SINGLE) {
            resultList.clear();
            resultList.add(path);
            finishWithResult();
        } else if (resultList.contains(path)) {
            resultList.remove(path);
        } else if (resultList.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.mis_msg_amount_limit, maxCount), Toast.LENGTH_SHORT).show();
        } else {
            resultList.add(path);
        }
        updateSubmitButton();
        // Redraws the cells so check boxes and dimming follow resultList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mis_commit) {
            finishWithResult();
        } else {
            // Only the cancel view and the commit button use this listener, so any other id is the
            // cancel view.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void updateSubmitButton() {
        submitButton.setText(getString(R.string.mis_action_done, resultList.size(), maxCount));
    }

    /**
     * The camera writes to a new file in the app's cache, handed over through the FileProvider.
     * A CAMERA permission declared in the manifest but not granted yet is asked for first.
     */
    private void openCamera() {
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache is the fallback.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match a FileProvider declared for this app whose paths cover the
        // chosen directory; otherwise getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".multimageselector.provider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.mis_msg_no_camera, Toast.LENGTH_SHORT).show();
        } catch (SecurityException e) {
            // On grant, onRequestPermissionsResult calls openCamera again, which creates a new
            // cameraFile instead of reusing this one.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and results that arrive when no camera launch happened in
        // this instance.
        if (requestCode != REQUEST_CAMERA || cameraFile == null) {
            return;
        }
        // A camera app can return RESULT_OK without writing, so an empty file is treated like a
        // cancel and deleted.
        if (resultCode == RESULT_OK && cameraFile.length() > 0) {
            if (mode == MODE_SINGLE) {
                resultList.clear();
            }
            // The photo's absolute path joins the selection and the activity returns at once in
            // both modes.
            resultList.add(cameraFile.getAbsolutePath());
            finishWithResult();
        } else {
            cameraFile.delete();
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, resultList));
        finish();
    }

    /**
     * Square cell: the camera tile, or a thumbnail with a check box in multi mode.
     */
    private static class SquareLayout extends FrameLayout {

        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Passing the width spec as the height spec makes each cell as tall as it is wide.
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }

    private class ImageGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // For example, 20 images with showCamera give 21 cells.
            return images.size() + (showCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // With showCamera, position 3 maps to images.get(2) and position 0 to null; without
            // it, positions map directly.
            return showCamera ? (position == 0 ? null : images.get(position - 1)) : images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep a recycled camera cell from being handed to a thumbnail position
            // or the reverse, which the casts below depend on.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return showCamera && position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    TextView camera = new TextView(parent.getContext());
                    camera.setText(R.string.mis_tip_take_photo);
                    camera.setTextColor(Color.WHITE);
                    camera.setBackgroundColor(Color.DKGRAY);
                    camera.setGravity(Gravity.CENTER);
                    convertView = new SquareLayout(parent.getContext());
                    ((SquareLayout) convertView).addView(camera);
                }
                return convertView;
            }
            if (convertView == null) {
                SquareLayout cell = new SquareLayout(parent.getContext());
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image);
                CheckBox check = new CheckBox(parent.getContext());
                // Not clickable or focusable, so taps fall through to the GridView's item click,
                // which owns the selection.
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
                convertView = cell;
            }
            String path = (String) getItem(position);
            boolean selected = resultList.contains(path);
            // The child order comes from how the cell is built: 0 is the image and 1 the check
            // box.
            ImageView image = (ImageView) ((ViewGroup) convertView).getChildAt(0);
            CheckBox check = (CheckBox) ((ViewGroup) convertView).getChildAt(1);
            // A recycled cell keeps its previous state, so visibility, check and color filter are
            // reset on every bind.
            check.setVisibility(mode == MODE_MULTI ? View.VISIBLE : View.GONE);
            check.setChecked(selected);
            // Selected thumbnails are dimmed so the choice shows on the whole cell.
            if (selected) {
                image.setColorFilter(0x77000000);
            } else {
                image.clearColorFilter();
            }
            // Glide is bound to this activity, so loads follow its lifecycle; centerCrop fills the
            // square cell.
            Glide.with(MultiImageSelectorActivity.this).load(new File(path)).centerCrop().into(image);
            return convertView;
        }
    }
}
