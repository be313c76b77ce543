/*
 * Pairs a bitmap with a rotation in degrees and reports the size and transform the bitmap has once
 * rotated. Width and height swap when the rotation is an odd multiple of 90, and getRotateMatrix
 * uses those swapped sizes to recenter the image. recycle frees the bitmap and clears it; after
 * that, the sizes read as 0 and the matrix is the identity.
 */
package com.drarinor.views.common.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

class RotatedBitmap {

    private Bitmap bitmap;
    private int rotation;

    public RotatedBitmap(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        // Only the constructor reduces the value modulo 360; setRotation stores its value
        // unchanged. Java's remainder keeps the sign, so -90 stays -90.
        this.rotation = rotation % 360;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return rotation;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Matrix getRotateMatrix() {
        Matrix matrix = new Matrix();
        if (bitmap != null && rotation != 0) {
            // Moves the bitmap's center to the origin, rotates about it, then moves it to the
            // center of the rotated bounds. For example, a 200x100 bitmap at 90 degrees is shifted
            // by (-100,-50), rotated, then shifted by (50,100).
            matrix.preTranslate(-(bitmap.getWidth() / 2), -(bitmap.getHeight() / 2));
            matrix.postRotate(rotation);
            matrix.postTranslate(getWidth() / 2, getHeight() / 2);
        }
        return matrix;
    }

    public boolean isOrientationChanged() {
        // True for 90, 270 and -90; 180 gives 2 % 2 = 0. A value between multiples, such as 45,
        // gives 0 and counts as unchanged.
        return ((rotation / 90) % 2) != 0;
    }

    public int getHeight() {
        return (bitmap == null) ? 0 : (isOrientationChanged() ? bitmap.getWidth() : bitmap.getHeight());
    }

    public int getWidth() {
        return (bitmap == null) ? 0 : (isOrientationChanged() ? bitmap.getHeight() : bitmap.getWidth());
    }

    public void recycle() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

}
