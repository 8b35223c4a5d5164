package com.belvotec.hidoctor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its text in the app's own font, loaded once from the assets through
 * TypeFaces. The style set in the layout (bold, italic) is kept on top of that font.
 */
public class CustomFontTextView extends AppCompatTextView {

    /** The app's font, under src/main/assets. */
    public static final String FONT_PATH = "fonts/DejaVuSans.ttf";

    public CustomFontTextView(Context context) {
        super(context);
        applyCustomFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context);
    }

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyCustomFont(context);
    }

    private void applyCustomFont(Context context) {
        Typeface customFont = TypeFaces.getTypeFace(context, FONT_PATH);
        // When the asset cannot be loaded the platform font stays.
        if (customFont != null) {
            Typeface current = getTypeface();
            setTypeface(customFont, current != null ? current.getStyle() : Typeface.NORMAL);
        }
    }
}
