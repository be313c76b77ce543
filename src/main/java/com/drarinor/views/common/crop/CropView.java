/*
 * A crop view that puts the image under a fixed frame. The displayed matrix is baseMatrix, which
 * fits the rotated bitmap so it just covers the frame, followed by suppMatrix, which holds the
 * user's zoom and pan. Every drag or zoom edits suppMatrix and then calls center to pull the image
 * back over the frame. getCropRect inverts the combined matrix to map the frame back into bitmap
 * pixels. A bitmap set before the first layout is held until onLayout, because the frame depends
 * on the view's size.
 */
package com.drarinor.views.common.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Shows the image under a fixed crop frame. A drag moves the image and a pinch or double tap zooms
 * it, while the image always covers the frame. getCropRect gives the framed part in bitmap pixels.
 */
public class CropView extends ImageView {

    /**
     * Zoom limit relative to the base fit, so 1 means the image just covers the frame.
     */
    private static final float MAX_ZOOM = 4f;
    private static final float ZOOM_DURATION_MS = 300f;

    /**
     * Posts zoom animation steps on the main thread, which is where the matrices are changed.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /** Fits the rotated bitmap so that it just covers the frame. */
    private final Matrix baseMatrix = new Matrix();
    /** The user's zoom and pan on top of the base matrix. */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix that getImageViewMatrix overwrites on each call, so its result must not be
     * kept across calls.
     */
    private final Matrix displayMatrix = new Matrix();
    /**
     * Scratch array that getScale reads matrix values into.
     */
    private final float[] values = new float[9];
    /**
     * The crop frame in view pixels, set by computeFrame.
     */
    private final RectF frame = new RectF();
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Starts with a null bitmap so that the null checks in touch, draw and center work before an
     * image arrives.
     */
    private RotatedBitmap bitmapDisplayed = new RotatedBitmap(null, 0);
    private Runnable onLayoutRunnable;
    private int aspectX;
    private int aspectY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type makes setImageMatrix alone decide where the image is drawn.
        setScaleType(ScaleType.MATRIX);
        // Semi-transparent black that dims everything outside the frame.
        dimPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        // 2dp stroke, scaled by the screen density.
        framePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The pinch factor multiplies the current zoom; zoomTo then clamps it and keeps
                // the image over the frame.
                zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // onScroll distances are the old position minus the new one, so they are negated
                // to move the image with the finger.
                suppMatrix.postTranslate(-distanceX, -distanceY);
                center();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Above 1 (the 0.01 absorbs float error) a double tap zooms back out to 1;
                // otherwise it doubles, capped at 4.
                float target = getScale() > 1.01f ? 1f : Math.min(MAX_ZOOM, getScale() * 2);
                zoomTo(target, e.getX(), e.getY(), ZOOM_DURATION_MS);
                return true;
            }
        });
    }

    /**
     * Fixes the frame's width to height ratio; 0 for either leaves the frame free.
     */
    void setAspect(int aspectX, int aspectY) {
        this.aspectX = aspectX;
        this.aspectY = aspectY;
    }

    /**
     * Shows the bitmap; resetSupp also drops the user's zoom and pan. Before the first layout the
     * call is kept and made from onLayout, since the frame depends on the view's size.
     */
    void setImageRotateBitmapResetBase(RotatedBitmap bitmap, boolean resetSupp) {
        // Width is 0 before the first layout. Only the latest deferred call is kept, and onLayout
        // replays it.
        if (getWidth() <= 0) {
            onLayoutRunnable = new RotateResetRunnable(this, bitmap, resetSupp);
            return;
        }
        bitmapDisplayed = bitmap;
        if (bitmap.getBitmap() != null) {
            computeFrame();
            // The larger of the two ratios makes the image cover the frame. For example, a
            // 2000x1000 image in a 1000x1000 frame gets max(0.5, 1) = 1 and shows as 2000x1000.
            float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            // The rotation is applied first, then the scale, then a shift that centers the scaled
            // image on the frame.
            baseMatrix.set(bitmap.getRotateMatrix());
            baseMatrix.postScale(scale, scale);
            baseMatrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                    frame.centerY() - bitmap.getHeight() * scale / 2);
        } else {
            baseMatrix.reset();
        }
        setImageBitmap(bitmap.getBitmap());
        if (resetSupp) {
            suppMatrix.reset();
        }
        setImageMatrix(getImageViewMatrix());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The field is cleared before the run, so a replay that still sees width 0 can queue
        // itself again.
        Runnable runnable = onLayoutRunnable;
        if (runnable != null) {
            onLayoutRunnable = null;
            runnable.run();
        }
    }

    private void computeFrame() {
        // A 16dp margin on every side of the view.
        float margin = 16 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * margin;
        float height = getHeight() - 2 * margin;
        if (aspectX > 0 && aspectY > 0) {
            // Compares the ratios by cross-multiplying and shrinks the side that is too long. For
            // example, 1000x1600 space at 1:1 keeps the width and sets the height to 1000.
            if (width * aspectY > height * aspectX) {
                width = height * aspectX / aspectY;
            } else {
                height = width * aspectY / aspectX;
            }
        }
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        frame.set(left, top, left + width, top + height);
    }

    private Matrix getImageViewMatrix() {
        displayMatrix.set(baseMatrix);
        // suppMatrix is applied after the base, in view pixels, so zoom centers and pans are in
        // screen coordinates.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }

    float getScale() {
        suppMatrix.getValues(values);
        // suppMatrix only ever gets scales and translations, so its X scale is the current zoom.
        return values[Matrix.MSCALE_X];
    }

    void zoomTo(float scale, float centerX, float centerY) {
        // Clamps to the range 1 to 4, so a zoom-out never leaves the frame uncovered.
        scale = Math.max(1f, Math.min(MAX_ZOOM, scale));
        // The factor is relative to the current zoom; for example, going from 2 to 3 posts a scale
        // of 1.5.
        float delta = scale / getScale();
        suppMatrix.postScale(delta, delta, centerX, centerY);
        center();
    }

    /**
     * Animates the zoom over durationMs; ZoomAnimationRunnable takes a rate per millisecond.
     */
    void zoomTo(float scale, float centerX, float centerY, float durationMs) {
        float startScale = getScale();
        // For example, going from 1 to 2 over 300ms gives a rate of 1/300 per millisecond.
        handler.post(new ZoomAnimationRunnable(this, durationMs, System.currentTimeMillis(), startScale,
                (scale - startScale) / durationMs, centerX, centerY));
    }

    /**
     * Moves the image back so that it covers the frame.
     */
    private void center() {
        if (bitmapDisplayed.getBitmap() == null) {
            return;
        }
        RectF rect = new RectF(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
        getImageViewMatrix().mapRect(rect);
        // When the image's left edge is inside the frame, it shifts left to the frame's edge;
        // otherwise a gap on the right shifts it right. For example, rect.left 30 and frame.left
        // 20 give dx -10. The vertical case follows the same rule.
        float dx = rect.left > frame.left ? frame.left - rect.left : rect.right < frame.right ? frame.right - rect.right : 0;
        float dy = rect.top > frame.top ? frame.top - rect.top : rect.bottom < frame.bottom ? frame.bottom - rect.bottom : 0;
        suppMatrix.postTranslate(dx, dy);
        setImageMatrix(getImageViewMatrix());
    }

    /**
     * The part of the bitmap inside the frame, in the bitmap's own (unrotated) pixels.
     */
    Rect getCropRect() {
        Matrix inverse = new Matrix();
        // The inverse carries view pixels back to bitmap pixels, undoing the zoom, the pan, the
        // fit and the rotation together.
        getImageViewMatrix().invert(inverse);
        RectF rect = new RectF(frame);
        inverse.mapRect(rect);
        Rect crop = new Rect();
        rect.round(crop);
        // Clips rounding overshoot to the bitmap; if there is no overlap, Rect.intersect leaves
        // the rectangle unchanged.
        crop.intersect(0, 0, bitmapDisplayed.getBitmap().getWidth(), bitmapDisplayed.getBitmap().getHeight());
        return crop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a bitmap, touches are not consumed and no gesture runs.
        if (bitmapDisplayed.getBitmap() == null) {
            return false;
        }
        scaleDetector.onTouchEvent(event);
        // Drag and double tap are skipped during a pinch, so panning does not fight the zoom.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmapDisplayed.getBitmap() == null) {
            return;
        }
        // Four dim rectangles around the frame: full-width bands above and below it, and side
        // pieces only between its top and bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), frame.top, dimPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), dimPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, dimPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, dimPaint);
        canvas.drawRect(frame, framePaint);
    }
}
