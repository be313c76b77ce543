/*
 * Wraps a single call to the crop view's setImageRotateBitmapResetBase in a Runnable. The view,
 * the rotated bitmap and the reset flag are captured at construction, so the call can run later
 * with those same values.
 */
package com.drarinor.views.common.crop;

class RotateResetRunnable implements Runnable {

    final CropView cropView;
    final RotatedBitmap rotated;
    final boolean resetBase;

    RotateResetRunnable(CropView cropView, RotatedBitmap rotated, boolean resetBase) {
        this.cropView = cropView;
        this.rotated = rotated;
        this.resetBase = resetBase;
    }

    @Override
    public void run() {
        cropView.setImageRotateBitmapResetBase(rotated, resetBase);
    }
}
