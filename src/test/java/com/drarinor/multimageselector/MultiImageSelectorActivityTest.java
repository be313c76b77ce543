/*
 * Runs MultiImageSelectorActivity over two images put into Robolectric's media store, with a
 * camera cell, a limit of one and one image preselected, then clicks cells and commit to check the
 * returned paths. The clicks show that a full selection refuses a new pick until the preselected
 * image is unselected.
 */
package com.drarinor.multimageselector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;

import com.drarinor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorActivityTest {

    /**
     * Inserts an image row and returns the path the media store gives it.
     */
    private static String addImage(Application application, String name) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = application.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The DATA column holds the file path the store assigned at insert, which the activity
        // later returns.
        Cursor cursor = application.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        cursor.moveToFirst();
        String path = cursor.getString(0);
        cursor.close();
        return path;
    }

    @Test
    public void returnsTheChosenPathsStartingFromTheDefaultList() throws InterruptedException {
        Application application = RuntimeEnvironment.getApplication();
        // Granted before the activity is built, since the activity reads the media store.
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String oldPath = addImage(application, "old.jpg");
        String newPath = addImage(application, "new.jpg");
        // The default list preselects the old image, which on its own already fills the
        // max_select_count of 1.
        Intent intent = new Intent(application, MultiImageSelectorActivity.class)
                .putExtra("show_camera", true)
                .putExtra("max_select_count", 1)
                .putExtra("select_count_mode", 1)
                .putStringArrayListExtra("default_list", new ArrayList<>(Arrays.asList(oldPath)));
        MultiImageSelectorActivity activity = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.mis_grid);
        // The media store is read on a worker thread; cell 0 is the camera.
        for (int i = 0; i < 200 && grid.getAdapter().getCount() < 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, grid.getAdapter().getCount());
        // The store does not fix the order of the two images; getItem returns the path here, since
        // String.equals matches only another String.
        int newCell = newPath.equals(grid.getAdapter().getItem(1)) ? 1 : 2;
        // Cells 1 and 2 hold the images, so the other one is 3 minus this one; a newCell of 2
        // gives an oldCell of 1.
        int oldCell = 3 - newCell;

        grid.performItemClick(null, newCell, newCell); // refused: the default already fills the limit of 1
        grid.performItemClick(null, oldCell, oldCell); // unselects the default
        grid.performItemClick(null, newCell, newCell);
        activity.findViewById(R.id.mis_commit).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // Only the new path comes back, so the unselected default is dropped from the result.
        assertEquals(Arrays.asList(newPath),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
