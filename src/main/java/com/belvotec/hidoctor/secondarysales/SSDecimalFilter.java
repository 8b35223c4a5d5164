/*
 * Limits text field input through Android's InputFilter contract, where returning null keeps an
 * insertion and returning an empty string drops it. The static filter admits only spaces, ASCII
 * letters and digits, while each instance keeps the edited text a decimal number within its
 * constructor's digit limits.
 */
package com.belvotec.hidoctor.secondarysales;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SSDecimalFilter implements InputFilter {

    public static InputFilter filter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {

            for(int index = i; index < i1; index++){
                if(!Pattern.compile("[ ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890]*").
                        matcher(String.valueOf(charSequence.charAt(index))).matches())
                    return "";
            }
            return null;
        }
    };


    Pattern mPattern;

    public SSDecimalFilter(int decimalPosition, int fractionalPosition) {
        // Each limit is one less than its argument: new SSDecimalFilter(5, 3) allows up to four
        // digits, then an optional dot with up to two digits, so "1234.56" passes and "12345"
        // fails; empty text or a lone dot also matches.
        mPattern = Pattern.compile("[0-9]{0," + (decimalPosition - 1) + "}+(\\.[0-9]{0," + (fractionalPosition - 1) + "})?||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        // Rebuilds the text as it would read after the edit: dest before dstart, then the inserted
        // source slice, then dest from dend.
        String result = spanned.subSequence(0, i2).toString() + charSequence.subSequence(i, i1)
                + spanned.subSequence(i3, spanned.length());
        if (!mPattern.matcher(result).matches())
            return "";
        Matcher matcher = mPattern.matcher(spanned);
        // Reached only for a valid edit; if the current text already fails the pattern, it passes
        // only when its dot and what follows total at most two characters.
        if (!matcher.matches()) {
            if (spanned.toString().contains(".")) {
                if (spanned.toString().substring(spanned.toString().indexOf(".")).length() > 2)
                    return "";
                else
                    return null;
            } else {
                if (!mPattern.matcher(spanned).matches()) {
                    if (!spanned.toString().contains(".") && charSequence.toString().equalsIgnoreCase("."))
                        return null;
                    else
                        return "";
                }
            }
        }
        return null;
    }
}
