package com.zalnelia.android.framework.tools;

import android.content.Context;

/**
 * Conversions between dp and pixels, and the screen size, from the context's display metrics.
 */
public class DensityUtil {

    /**
     * Rounded to the nearest pixel: 1.5dp at density 2 gives 3px.
     */
    public static int dip2px(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    /**
     * Width of the display in pixels, in its current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
