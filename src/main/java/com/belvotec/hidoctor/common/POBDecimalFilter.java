/*
 * Input filters for text fields. The static filter rejects any insertion that contains a character
 * other than an ASCII letter, digit or space. The instance filter limits numeric input with a
 * regex built from digit limits, plus magnitude checks on the field's current text. Each returns
 * null to accept the edit as typed or an empty string to drop it.
 */
package com.belvotec.hidoctor.common;

import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class POBDecimalFilter implements InputFilter {

    Pattern mPattern;


    // Accepts only letters, digits and spaces
    public static InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {

            // One disallowed character rejects the whole inserted chunk, so pasting "ab-c" inserts
            // nothing.
            for (int i = start; i < end; i++) {
                String pattern = " ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
                Pattern inputTextPattern = Pattern.compile("["+pattern+"]*");
                Matcher inputTextMatcher = inputTextPattern.matcher(String.valueOf(source.charAt(i)));

                if (!inputTextMatcher.matches()) {
                    return "";
                }
            }
            return null;
        }
    };


    public POBDecimalFilter(long max_integer_digits, long max_decimal_digits) {

        // With 8 and 3, this allows up to 7 integer digits and an optional point with up to 2
        // decimals. The empty middle alternative and the trailing (\.)? also let an empty string
        // or a lone point match.
        mPattern = Pattern.compile("[0-9]{0," + (max_integer_digits - 1) + "}+((\\.[0-9]{0," + (max_decimal_digits - 1) + "})?)||(\\.)?");
    }


    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {


        // Strips tags and newlines so destText holds the field's plain text for parsing.
        String destText = Html.toHtml(dest).
                replaceAll("\\<.*?>", "").
                replaceAll("\n", "");

        // The match runs on dest, the text before this edit, not on the text that results from
        // inserting source.
        Matcher matcher = mPattern.matcher(dest);

        if (!matcher.matches())
            return "";

        // An empty or unparsable field makes parseDouble throw, and the catch block then accepts
        // the edit.
        try {

            if (Double.parseDouble(destText) < 99999999999.99 && destText.contains("."))
                return null;


            if (Double.parseDouble(destText) < 10000000000.0 && !destText.contains("."))
                return null;

            if (source.equals("."))
                return null;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return "";

    }
}
