package com.belvotec.hidoctor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round avatar: a filled circle in a given colour with a short text (usually one letter)
 * centred on it.
 */
public class CircularView extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";

    public CircularView(Context context) {
        super(context);
        init();
    }

    public CircularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCirclePaint.setColor(Color.GRAY);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the text, the circle's colour and the text size in pixels, then redraws.
     */
    public void setTextAndBackgroundColor(String text, int backgroundColor, int textSize) {
        mText = text == null ? "" : text;
        mCirclePaint.setColor(backgroundColor);
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, Math.min(cx, cy), mCirclePaint);
        float textY = cy - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(mText, cx, textY, mTextPaint);
    }
}
