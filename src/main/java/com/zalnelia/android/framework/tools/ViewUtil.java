package com.zalnelia.android.framework.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * View lookups, click debouncing and divider lines.
 */
public class ViewUtil {
    /** Clicks closer together than this on one view count as one. */
    private static final long DEBOUNCE_MILLIS = 500;

    /** Typed lookup: the caller's variable type decides the cast. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findViewById(View parent, int id) {
        return (T) parent.findViewById(id);
    }

    /** Sets a click listener that ignores a second click arriving within DEBOUNCE_MILLIS. */
    public static void debounceClick(View view, final View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.elapsedRealtime();
                if (now - lastClick < DEBOUNCE_MILLIS) return;
                lastClick = now;
                listener.onClick(v);
            }
        });
    }

    /** Appends a full-width line of the given colour and height (px) to a vertical container. */
    public static View addHorizontalLine(ViewGroup parent, int color, int height) {
        View line = new View(parent.getContext());
        line.setBackgroundColor(color);
        parent.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return line;
    }

    /** Appends a full-height line of the given colour and width (px) to a horizontal container. */
    public static View addVerticalLine(ViewGroup parent, int color, int width) {
        View line = new View(parent.getContext());
        line.setBackgroundColor(color);
        parent.addView(line, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        return line;
    }
}
