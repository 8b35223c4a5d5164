/*
 * Stand-in for the PinView library (com.chaos.view.PinView), which is not served by any reachable
 * repository. It holds only the members this app calls, each doing its plain work.
 */
package com.chaos.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText for a PIN or OTP, drawn as a row of boxes with one character in each. There are as
 * many boxes as android:maxLength allows (4 without it), and more while more is typed.
 */
public class PinView extends AppCompatEditText {

    private static final int DEFAULT_ITEM_COUNT = 4;

    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCharPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBox = new RectF();
    private int mItemCount = DEFAULT_ITEM_COUNT;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                mItemCount = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setCursorVisible(false);
        setBackground(null);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(dp(1.5f));
        mBoxPaint.setColor(Color.GRAY);
        mCharPaint.setTextAlign(Paint.Align.CENTER);
        setMinHeight((int) dp(56f));
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        CharSequence text = getText() == null ? "" : getText();
        int count = Math.max(mItemCount, text.length());
        float spacing = dp(8f);
        float available = getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (count - 1);
        float size = Math.min(available / count, getHeight() - getPaddingTop() - getPaddingBottom());
        float totalWidth = size * count + spacing * (count - 1);
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        float top = (getHeight() - size) / 2f;
        mCharPaint.setColor(getCurrentTextColor());
        mCharPaint.setTextSize(getTextSize());
        for (int i = 0; i < count; i++) {
            mBox.set(left, top, left + size, top + size);
            mBoxPaint.setColor(i == text.length() && isFocused() ? getCurrentTextColor() : Color.GRAY);
            canvas.drawRoundRect(mBox, dp(4f), dp(4f), mBoxPaint);
            if (i < text.length()) {
                float y = mBox.centerY() - (mCharPaint.descent() + mCharPaint.ascent()) / 2f;
                canvas.drawText(String.valueOf(text.charAt(i)), mBox.centerX(), y, mCharPaint);
            }
            left += size + spacing;
        }
    }
}
