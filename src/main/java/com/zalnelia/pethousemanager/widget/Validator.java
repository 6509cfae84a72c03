package com.zalnelia.pethousemanager.widget;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class Validator {
    /** Mainland mobile numbers: 11 digits, "1" then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * "13800138000" passes; null, "12800138000" and "1380013800" do not.
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
