/*
 * Adds zoom and pan to an ImageView by driving its image matrix. enable() installs a scale
 * detector for pinches and a gesture detector for drags and double taps; until then, or with no
 * drawable, touches go to ImageView as usual. On the first handled touch the current fit becomes
 * the base at scale 1, and each change passes through applyMatrix, which keeps the image centred
 * or edge to edge.
 */
package com.drarinor.views.widgets.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that, once enable() is called, zooms with a pinch or a double tap and pans the zoomed
 * image with a drag. The first gesture takes over the matrix of the current scale type; a new
 * image returns to that scale type.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2f;

    /**
     * baseMatrix is the fit the original scale type produced; matrix is the one shown, the base
     * plus the user's zoom and pan.
     */
    private final Matrix baseMatrix = new Matrix();
    private final Matrix matrix = new Matrix();
    /**
     * Reused buffer for Matrix.getValues, shared by both reads in getScale.
     */
    private final float[] values = new float[9];
    private ScaleType originalScaleType;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        // Calls after the first keep the existing detectors.
        if (scaleDetector != null) {
            return;
        }
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distance is the previous position minus the current one, so negating it
                // moves the image with the finger; applyMatrix then pulls it back within bounds.
                matrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // 1.01 leaves room for float error after zooming back to 1. A zoomed image returns
                // to its base fit; an unzoomed one doubles around the tap point.
                if (getScale() > 1.01f) {
                    matrix.set(baseMatrix);
                    applyMatrix();
                } else {
                    zoomBy(DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Restoring the scale type and clearing originalScaleType makes the next touch take a
        // fresh base matrix for the new image.
        if (originalScaleType != null) {
            super.setScaleType(originalScaleType);
            originalScaleType = null;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaleDetector == null || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Runs once per image: saves the scale type, copies the matrix it produced as the base and
        // switches to MATRIX so later changes are drawn.
        if (originalScaleType == null) {
            originalScaleType = getScaleType();
            baseMatrix.set(getImageMatrix());
            matrix.set(baseMatrix);
            super.setScaleType(ScaleType.MATRIX);
            setImageMatrix(matrix);
        }
        scaleDetector.onTouchEvent(event);
        // Drags and double taps are not fed to the gesture detector while a pinch is under way.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // While zoomed in, drags pan the image instead of paging a parent pager.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
        }
        // Every event is consumed so the detectors receive whole gestures.
        return true;
    }

    /**
     * Scale relative to the image as it was first shown.
     */
    private float getScale() {
        matrix.getValues(values);
        float current = values[Matrix.MSCALE_X];
        baseMatrix.getValues(values);
        // Ratio of the current x scale to the base one, e.g. base 0.5 and current 1.0 give 2; a
        // zero base scale counts as 1.
        return values[Matrix.MSCALE_X] == 0 ? 1f : current / values[Matrix.MSCALE_X];
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        // Clamped to 1 to 4 times the base: at scale 3 a factor of 2 gives target 4, so delta is
        // 4/3, applied around the focus point.
        float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
        float delta = target / getScale();
        matrix.postScale(delta, delta, focusX, focusY);
        applyMatrix();
    }

    /**
     * Keeps the image centred where it is smaller than the view and its edges at the view's
     * edges where it is larger.
     */
    private void applyMatrix() {
        Drawable drawable = getDrawable();
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(rect);
        // mapRect gives the image's on-screen bounds after the latest change, and the shift
        // corrects them on each axis.
        matrix.postTranslate(fixOffset(rect.left, rect.right, getWidth()), fixOffset(rect.top, rect.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    /**
     * Shift along one axis. With a 100 px view: span 20..80 is smaller and gives (100 - 60) / 2 -
     * 20 = 0; span 10..170 gives -10 to close the left gap; span -80..80 gives 20 to close the
     * right gap; span -10..150 covers the view and gives 0.
     */
    private static float fixOffset(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        return end < viewSize ? viewSize - end : 0;
    }
}
