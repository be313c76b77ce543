/*
 * Shows an image in a crop frame and saves the framed part. onCreate decodes the source on a
 * worker thread, scaled down and with its EXIF rotation, then hands it to CropView on the UI
 * thread. A done click takes the frame's rectangle from CropView and runs saveCrop on another
 * worker thread. That thread cuts and rotates the pixels and writes a JPEG to the output Uri; the
 * activity then finishes with or without a result.
 */
package com.drarinor.views.common.crop;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.drarinor.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crop screen started by UCrop: shows the source image (the intent's data) under a crop frame and,
 * on done, writes the framed part as a JPEG to the MediaStore.EXTRA_OUTPUT Uri and returns
 * RESULT_OK with that Uri as the result's data.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {

    /** Longest side the source is decoded to, which keeps the bitmap within memory and texture limits. */
    private static final int MAX_DECODE_SIZE = 2048;

    /**
     * Stays null until loading succeeds; a done click before that does nothing.
     */
    private CropView cropView;
    private RotatedBitmap rotatedBitmap;
    private Uri outputUri;
    /**
     * Set on the first done click and never cleared, because the activity finishes after the save,
     * so a second tap cannot start a second save.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_activity);
        cropView = (CropView) findViewById(R.id.crop_image);
        findViewById(R.id.crop_cancel).setOnClickListener(this);
        findViewById(R.id.crop_done).setOnClickListener(this);
        Intent intent = getIntent();
        // May be null, in which case saveCrop fails and the save error is shown.
        outputUri = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A missing extra gives 0, which leaves the frame free of any fixed ratio.
        cropView.setAspect(intent.getIntExtra(UCrop.EXTRA_ASPECT_X, 0), intent.getIntExtra(UCrop.EXTRA_ASPECT_Y, 0));
        final Uri sourceUri = intent.getData();
        // Decoding can be slow for large files, so it runs off the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final RotatedBitmap loaded = loadBitmap(sourceUri);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (loaded == null) {
                            Toast.makeText(CropImageActivity.this, R.string.crop_load_error, Toast.LENGTH_SHORT).show();
                            finish();
                        } else if (!isFinishing()) {
                            rotatedBitmap = loaded;
                            cropView.setImageRotateBitmapResetBase(loaded, true);
                        }
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crop_cancel) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (rotatedBitmap != null && !saving) {
            saving = true;
            // Read on the UI thread before the worker starts, because the view's matrices change
            // with touches.
            final Rect rect = cropView.getCropRect();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final boolean saved = saveCrop(rect);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (saved) {
                                // The Uri goes both as data and as the EXTRA_OUTPUT extra, so the
                                // caller can read either one.
                                setResult(RESULT_OK, new Intent().setData(outputUri).putExtra(MediaStore.EXTRA_OUTPUT, outputUri));
                            } else {
                                Toast.makeText(CropImageActivity.this, R.string.crop_save_error, Toast.LENGTH_SHORT).show();
                            }
                            // Finishes in both cases; after a failed save the result stays at its
                            // default, RESULT_CANCELED.
                            finish();
                        }
                    });
                }
            }).start();
        }
    }

    private RotatedBitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = getContentResolver();
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            decode(resolver, uri, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the longest side fits. For example, 5000x3000 gives
            // 5000 then 2500, both over 2048, then 1250, so inSampleSize is 4 and the decode is
            // about 1250x750. If the bounds could not be read, outWidth is -1 and the loop does
            // not run.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = decode(resolver, uri, options);
            // The rotation is kept next to the pixels rather than applied, so the crop rectangle
            // can stay in unrotated pixels.
            return bitmap == null ? null : new RotatedBitmap(bitmap, readRotation(resolver, uri));
        } catch (IOException | OutOfMemoryError e) {
            CropLog.e("Error loading " + uri, e);
            return null;
        }
    }

    private static Bitmap decode(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        InputStream in = resolver.openInputStream(uri);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            if (in != null) {
                in.close();
            }
        }
    }

    /**
     * The EXIF rotation in degrees; 0 where it cannot be read.
     */
    private static int readRotation(ContentResolver resolver, Uri uri) {
        try {
            ExifInterface exif;
            // File Uris can be read by path on every API level.
            if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
                exif = new ExifInterface(uri.getPath());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                InputStream in = resolver.openInputStream(uri);
                try {
                    exif = new ExifInterface(in);
                } finally {
                    if (in != null) {
                        in.close();
                    }
                }
            } else {
                return 0;
            }
            // Only the three plain rotations are mapped; mirrored or transposed orientations fall
            // to 0.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            CropLog.e("Error reading the rotation of " + uri, e);
            return 0;
        }
    }

    private boolean saveCrop(Rect rect) {
        // An empty rectangle, for example when the frame lies outside the bitmap, fails without
        // writing anything.
        if (outputUri == null || rect.isEmpty()) {
            return false;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(rotatedBitmap.getRotation());
        OutputStream out = null;
        try {
            // The rectangle is cut from the unrotated bitmap, and the matrix turns the cut piece
            // upright; true asks for filtered sampling.
            Bitmap cropped = Bitmap.createBitmap(rotatedBitmap.getBitmap(), rect.left, rect.top, rect.width(), rect.height(), rotation, true);
            out = getContentResolver().openOutputStream(outputUri);
            // JPEG at quality 90; a null stream from the resolver counts as a failure.
            return out != null && cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            CropLog.e("Error saving the crop to " + outputUri, e);
            return false;
        } finally {
            if (out != null) {
                try {
                    // The return value is already decided here, so an error while closing is only
                    // logged.
                    out.close();
                } catch (IOException e) {
                    CropLog.e("Error closing " + outputUri, e);
                }
            }
        }
    }
}
