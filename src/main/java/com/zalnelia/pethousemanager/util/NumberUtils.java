package com.zalnelia.pethousemanager.util;

import java.math.BigDecimal;

public class NumberUtils {

    /**
     * True for any spelling of zero ("0", "0.00", "-0"). Null or text that is not a number is not
     * zero.
     */
    public static boolean isZero(String number) {
        if (number == null) {
            return false;
        }
        try {
            return new BigDecimal(number.trim()).signum() == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
