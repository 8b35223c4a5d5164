package com.belvotec.hidoctor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * A search field with a clear icon at its end. The icon shows while the field holds text, and a
 * tap on it empties the field.
 */
public class ClearableEditText extends AppCompatEditText implements View.OnTouchListener, TextWatcher {

    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        super(context);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mClearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        if (mClearDrawable != null) {
            int size = (int) getTextSize();
            mClearDrawable.setBounds(0, 0, size, size);
        }
        setOnTouchListener(this);
        addTextChangedListener(this);
        setClearIconVisible(getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable end = getCompoundDrawables()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() > getWidth() - getPaddingRight() - end.getBounds().width()) {
            setText("");
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
