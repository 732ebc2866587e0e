/*
 * Applies two-finger pinch scaling, and optionally rotation, by composing small matrix changes
 * onto the current image matrix. enable must run first: until it creates the scale detector,
 * touches get normal image view handling and enableRotate has no effect.
 */
package com.example.mvplibrary.utils.image_utils.imgSelected;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可双指缩放（enable）与旋转（enableRotate）的图片
 */
public class PhotoView extends AppCompatImageView {

    private ScaleGestureDetector mScaleDetector;
    private boolean mRotate;
    private float mLastAngle = Float.NaN;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 打开双指缩放 */
    public void enable() {
        mScaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                Matrix change = new Matrix();
                // The factor is relative to the previous event, so steps multiply, e.g. 1.1 then
                // 1.1 gives 1.21, around the fingers' focus point.
                change.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                apply(change);
                return true;
            }
        });
    }

    /** 缩放时也可双指旋转 */
    public void enableRotate() {
        mRotate = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mScaleDetector == null) {
            return super.onTouchEvent(event);
        }
        // 双指时不让 ViewPager 翻页
        getParent().requestDisallowInterceptTouchEvent(event.getPointerCount() > 1);
        mScaleDetector.onTouchEvent(event);
        if (mRotate && event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Angle of the line from the first to the second finger, in degrees.
            float angle = (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Float.isNaN(mLastAngle)) {
                Matrix change = new Matrix();
                // Rotates by the change since the last move, e.g. 30 then 45 degrees turns 15
                // degrees, around the fingers' midpoint.
                change.postRotate(angle - mLastAngle, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                apply(change);
            }
            mLastAngle = angle;
        } else if (event.getPointerCount() < 2) {
            // Clearing the angle when fingers lift makes the next two-finger gesture start fresh
            // instead of jumping by the gap between gestures.
            mLastAngle = Float.NaN;
        }
        return true;
    }

    /** 在当前显示的矩阵上再叠加 change */
    private void apply(Matrix change) {
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postConcat(change);
        // The MATRIX scale type is what makes the view draw with the matrix set here.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(matrix);
    }
}
