package com.belvotec.hidoctor.secondarysales;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * class to filter decimal input values with an optional sign
 *
 */
public class SignedDecimalDigitsInputFilter implements InputFilter {
    Pattern mPattern;

    /**
     * Builds the pattern from the allowed digit counts before and after the decimal point.
     */
    public SignedDecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
        // Each limit is reduced by one. For example, arguments 5 and 3 allow an optional sign, up
        // to 4 digits before the point and up to 2 after it. The empty alternative means an empty
        // field also matches.
        mPattern = Pattern.compile("[-+]?[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        // The pattern is tested against dest, the field text before this edit. Returning "" drops
        // the incoming characters; returning null keeps them unchanged.
        Matcher matcher = mPattern.matcher(dest);

        if (!matcher.matches())
            return "";
        return null;
    }
}
