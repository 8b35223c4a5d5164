package com.belvotec.hidoctor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars. Tapping or dragging across it sets the rating to the star under the
 * finger; filled stars show the rating.
 */
public class SimpleRatingBar extends View {

    private static final int NUM_STARS = 5;

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();
    private float mRating;

    public SimpleRatingBar(Context context) {
        super(context);
        init();
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mFillPaint.setStyle(Paint.Style.FILL);
        mFillPaint.setColor(Color.parseColor("#FFC107"));
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2f);
        mBorderPaint.setColor(Color.parseColor("#FFA000"));
        setClickable(true);
    }

    public float getRating() {
        return mRating;
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = (int) (32 * getResources().getDisplayMetrics().density);
        int width = resolveSize(starSize * NUM_STARS + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
            if (starWidth > 0) {
                setRating((float) Math.ceil((event.getX() - getPaddingLeft()) / starWidth));
            }
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) NUM_STARS;
        float starHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(starWidth, starHeight) / 2f * 0.9f;
        float cy = getPaddingTop() + starHeight / 2f;
        for (int i = 0; i < NUM_STARS; i++) {
            float cx = getPaddingLeft() + starWidth * i + starWidth / 2f;
            buildStar(cx, cy, radius);
            if (i < Math.round(mRating)) {
                canvas.drawPath(mStarPath, mFillPaint);
            }
            canvas.drawPath(mStarPath, mBorderPaint);
        }
    }

    private void buildStar(float cx, float cy, float outer) {
        float inner = outer * 0.4f;
        mStarPath.reset();
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 2 + p * Math.PI / 5;
            float r = (p % 2 == 0) ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy - r * Math.sin(angle));
            if (p == 0) {
                mStarPath.moveTo(x, y);
            } else {
                mStarPath.lineTo(x, y);
            }
        }
        mStarPath.close();
    }
}
