/*
 * Converts strings to numbers or booleans, returning the caller's default (or 0, 0.0 or false in
 * the one-argument forms) when the string is blank or the JDK parser throws.
 */
package com.zalnelia.android.framework.tools;

public class NumberUtil {
    public static int parseInt(String s, int defaultValue) {
        if (StringUtil.isBlank(s)) return defaultValue;
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static long parseLong(String s, long defaultValue) {
        if (StringUtil.isBlank(s)) return defaultValue;
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long parseLong(String s) {
        return parseLong(s, 0);
    }

    public static float parseFloat(String s, float defaultValue) {
        if (StringUtil.isBlank(s)) return defaultValue;
        try {
            // Float.parseFloat trims surrounding whitespace, so " 5" gives 5.0 here while parseInt
            // returns the default.
            return Float.parseFloat(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static float parseFloat(String s) {
        return parseFloat(s, 0.f);
    }

    public static double parseDouble(String s, double defaultValue) {
        if (StringUtil.isBlank(s)) return defaultValue;
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static double parseDouble(String s) {
        return parseDouble(s, 0.);
    }

    public static boolean parseBoolean(String s, boolean defaultValue) {
        if (StringUtil.isBlank(s)) return defaultValue;
        try {
            // Boolean.parseBoolean never throws and yields true only for "true" in any letter
            // case, so parseBoolean("yes", true) returns false, not the default.
            return Boolean.parseBoolean(s);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static boolean parseBoolean(String s) {
        return parseBoolean(s, false);
    }

}
