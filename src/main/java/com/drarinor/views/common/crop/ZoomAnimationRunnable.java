/*
 * Animates the crop view's zoom by recomputing the scale from the elapsed time on each run and
 * re-posting itself to the view's handler until the duration has passed. deltaScale is a rate per
 * millisecond, so the final scale is startScale plus deltaScale times durationMs.
 */
package com.drarinor.views.common.crop;

class ZoomAnimationRunnable implements Runnable {

    final CropView cropView;
    final float durationMs;
    final long startTime;
    final float startScale;
    final float deltaScale;
    final float centerX;
    final float centerY;

    ZoomAnimationRunnable(CropView cropView, float durationMs, long startTime, float startScale,
                          float deltaScale, float centerX, float centerY) {
        this.cropView = cropView;
        this.durationMs = durationMs;
        this.startTime = startTime;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.centerX = centerX;
        this.centerY = centerY;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Clamped so the last frame lands exactly on the end scale. For example, with a duration
        // of 300 and 350 ms elapsed, 300 is used.
        float currentMs = Math.min(durationMs, now - startTime);
        float newScale = startScale + (deltaScale * currentMs);
        cropView.zoomTo(newScale, centerX, centerY);
        // keep re-posting until the animation duration has elapsed
        if (currentMs < durationMs) {
            cropView.handler.post(this);
        }
    }
}
