package com.zalnelia.pethousemanager.util;

import com.zalnelia.android.framework.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return StringUtil.isEmpty(text);
    }

    /**
     * Splits on every occurrence of separator and drops empty pieces, so "a=1&&b=2" split on "&"
     * gives [a=1, b=2]. Null or empty text gives an empty array.
     */
    public static String[] split(String text, String separator) {
        if (isEmpty(text)) {
            return new String[0];
        }
        List<String> parts = new ArrayList<String>();
        int start = 0;
        int index;
        while ((index = text.indexOf(separator, start)) != -1) {
            if (index > start) {
                parts.add(text.substring(start, index));
            }
            start = index + separator.length();
        }
        if (start < text.length()) {
            parts.add(text.substring(start));
        }
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * Masks the middle of a phone number, keeping the first 3 and last 4 digits:
     * "13812345678" gives "138****5678". Numbers shorter than 8 characters are returned as they
     * are.
     */
    public static String changePhone(String phone) {
        if (phone == null || phone.length() < 8) {
            return phone;
        }
        StringBuilder sb = new StringBuilder(phone.substring(0, 3));
        for (int i = 3; i < phone.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(phone.substring(phone.length() - 4));
        return sb.toString();
    }
}
