package com.zalnelia.android.framework.tools;

import java.util.Collection;

/**
 * Null-safe collection checks: a null collection counts as empty, with size 0.
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }

    public static int sizeOf(Collection<?> list) {
        return list == null ? 0 : list.size();
    }
}
