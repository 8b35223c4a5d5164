/*
 * Stand-in for the Silky Signature library (com.williamww.silkysignature), which is not served by
 * any reachable repository. It holds only the members this app calls, each doing its plain work.
 */
package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A pad the user signs on with a finger. It records each stroke, draws them, tells its listener
 * when signing starts, when a stroke is finished and when the pad is cleared, and gives the
 * signature as a bitmap with a transparent background.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final List<Path> mStrokes = new ArrayList<>();
    private Path mCurrentStroke;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener mOnSignedListener;
    private float mLastX;
    private float mLastY;

    public SignaturePad(Context context) {
        super(context);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignaturePad(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, getResources().getDisplayMetrics()));
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mOnSignedListener = listener;
    }

    /** Removes all strokes and tells the listener. */
    public void clear() {
        mStrokes.clear();
        mCurrentStroke = null;
        invalidate();
        if (mOnSignedListener != null) {
            mOnSignedListener.onClear();
        }
    }

    /** The strokes drawn so far on a transparent bitmap the size of the pad. */
    public Bitmap getTransparentSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (Path stroke : mStrokes) {
            canvas.drawPath(stroke, mPaint);
        }
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Path stroke : mStrokes) {
            canvas.drawPath(stroke, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mCurrentStroke = new Path();
                mCurrentStroke.moveTo(x, y);
                // A tap alone leaves a dot.
                mCurrentStroke.lineTo(x + 0.1f, y);
                mStrokes.add(mCurrentStroke);
                mLastX = x;
                mLastY = y;
                if (mOnSignedListener != null) {
                    mOnSignedListener.onStartSigning();
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentStroke != null) {
                    // Smooths the stroke through the midpoints of the touch points.
                    mCurrentStroke.quadTo(mLastX, mLastY, (x + mLastX) / 2f, (y + mLastY) / 2f);
                    mLastX = x;
                    mLastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mCurrentStroke != null) {
                    mCurrentStroke.lineTo(x, y);
                    mCurrentStroke = null;
                    invalidate();
                    if (mOnSignedListener != null) {
                        mOnSignedListener.onSigned();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
