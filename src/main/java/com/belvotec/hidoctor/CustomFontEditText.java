package com.belvotec.hidoctor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText in the app's own font (the same asset font as CustomFontTextView, loaded through
 * TypeFaces).
 */
public class CustomFontEditText extends AppCompatEditText {

    public CustomFontEditText(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomFontEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = TypeFaces.getTypeFace(context, CustomFontTextView.FONT_PATH);
        if (customFont != null) {
            Typeface current = getTypeface();
            setTypeface(customFont, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }
}
