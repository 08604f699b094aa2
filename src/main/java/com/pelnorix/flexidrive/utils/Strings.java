/*
 * Static formatting helpers: a fallback for empty strings, number text without ".0" for whole
 * values, percent text built on that, and digit grouping with spaces.
 */
package com.pelnorix.flexidrive.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class Strings {

    public static final String EMPTY = "";

    public static String valueOrDef(String value, String def){
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * Whole values print without a fraction, so 3.0 gives "3" and 2.5 gives "2.5".
     */
    public static String fmt(double d)
    {
        if(d == (long) d)
            return String.format("%d",(long)d);
        else
            return String.format("%s",d);
    }

    public static String pcnt(double d) {
        return Strings.fmt(d) + "%";
    }

    public static String spcFmt(int i) {
        DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        // Example: 1234567 becomes "1 234 567".
        return new DecimalFormat("###,###", symbols).format(i);
    }
}
