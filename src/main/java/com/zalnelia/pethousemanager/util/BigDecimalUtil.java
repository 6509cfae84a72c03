package com.zalnelia.pethousemanager.util;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic on price strings.
 */
public class BigDecimalUtil {

    /**
     * v1 - v2 as plain decimal text: sub("12.5", "20.00") gives "-7.50".
     */
    public static String sub(String v1, String v2) {
        return new BigDecimal(v1.trim()).subtract(new BigDecimal(v2.trim())).toPlainString();
    }
}
