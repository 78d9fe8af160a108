/*
 * Keeps its own transform matrix and current scale, and passes every touch event to a pinch
 * detector and a gesture detector that both zoom through zoomTo. zoomTo clamps the requested scale
 * and switches to matrix scaling on the first zoom above 1x, starting from the fitted matrix. It
 * applies only the ratio of new to old scale, so successive pinch steps compound. Dragging moves
 * the matrix only while zoomed.
 */
package com.evladex.ekerala.base.customViews.zoomImageView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An ImageView that zooms: pinch to scale between 1x and 4x, drag to pan, double tap to switch
 * between 1x and 2x.
 */
public class PhotoView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;
    private final Matrix mMatrix = new Matrix();
    /**
     * Current zoom factor; zoomTo keeps it within MIN_SCALE and MAX_SCALE.
     */
    private float mScale = MIN_SCALE;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous pinch event, so it multiplies the current
                // scale: 1.5 times 1.2 gives 1.8.
                zoomTo(mScale * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x, even 3.7x, goes straight back to 1x; at 1x the tap zooms to
                // 2x about the tapped point.
                zoomTo(mScale > MIN_SCALE ? MIN_SCALE : 2f, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScale > MIN_SCALE) {
                    // Scroll distances are old position minus new, so they are negated to move the
                    // image with the finger.
                    mMatrix.postTranslate(-distanceX, -distanceY);
                    setImageMatrix(mMatrix);
                }
                return mScale > MIN_SCALE;
            }
        });
    }

    /** Scales about the given point; back at 1x the image returns to its fitted place. */
    private void zoomTo(float scale, float focusX, float focusY) {
        // Clamps the request, e.g. 5.2 becomes 4 and 0.6 becomes 1.
        float target = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
        if (target == MIN_SCALE) {
            setScaleType(ScaleType.FIT_CENTER);
            // Resets the kept matrix to the fitted one, so the next zoom starts from the fitted
            // place and not from the old zoomed one.
            mMatrix.set(getImageMatrix());
        } else {
            if (getScaleType() != ScaleType.MATRIX) {
                mMatrix.set(getImageMatrix());
                setScaleType(ScaleType.MATRIX);
            }
            // Relative step: going from 2x to 3x scales by 1.5 about the focus point.
            mMatrix.postScale(target / mScale, target / mScale, focusX, focusY);
            setImageMatrix(mMatrix);
        }
        mScale = target;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // A zoomed image keeps the gesture, so the pager around it does not swipe away.
        getParent().requestDisallowInterceptTouchEvent(mScale > MIN_SCALE);
        // Always consumes the event, so both detectors keep receiving the rest of the gesture.
        return true;
    }
}
