package com.belvotec.hidoctor.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Limits a numeric field to a number of digits before and after the decimal point.
 */
public class DecimalDigitsInputFilter implements InputFilter {

    Pattern mPattern;

    /**
     * For example (7, 2) allows up to 7 digits before the point and up to 2 after it.
     */
    public DecimalDigitsInputFilter(int digitsBeforePoint, int digitsAfterPoint) {
        mPattern = Pattern.compile("[0-9]{0," + digitsBeforePoint + "}(\\.[0-9]{0," + digitsAfterPoint + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text the field would hold after this edit must still match; otherwise the edit is
        // dropped.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        Matcher matcher = mPattern.matcher(result);
        if (!matcher.matches())
            return "";
        return null;
    }
}
