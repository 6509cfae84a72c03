package com.zalnelia.pethousemanager.util;

public class PriceUtil {

    /**
     * Keeps only the digits, decimal point and minus sign of a price, so a price written with a
     * currency sign or grouping ("¥1,200.50") becomes a parseable number ("1200.50"). Null stays
     * null.
     */
    public static String asRawPrice(String price) {
        if (price == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < price.length(); i++) {
            char c = price.charAt(i);
            if ((c >= '0' && c <= '9') || c == '.' || c == '-') {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
