package com.zalnelia.pethousemanager.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits an amount field to one decimal point and at most the given number of digits after it.
 * An edit that would break either rule is dropped.
 */
public class DecimalDigitsInputFilter implements InputFilter {
    private final int decimalDigits;

    public DecimalDigitsInputFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        int point = result.indexOf('.');
        if (point == -1) {
            return null;
        }
        if (result.indexOf('.', point + 1) != -1 || result.length() - point - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}
