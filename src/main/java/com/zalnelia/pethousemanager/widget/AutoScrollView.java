package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One line of text that runs from right to left across the view again and again, like a news
 * ticker. The text and its colour and size come from the TextView.
 */
public class AutoScrollView extends TextView {
    /** Pixels moved per frame. */
    private static final float STEP = 1.5f;

    private String text = "";
    private float textWidth;
    private float screenWidth;
    private float offset;
    private boolean scrolling;

    public AutoScrollView(Context context) {
        super(context);
    }

    public AutoScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the text; each pass starts just past the right edge of the screen and ends when the
     * text has left the view on the left.
     */
    public void initScrollTextView(WindowManager windowManager, String text) {
        this.text = text == null ? "" : text;
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        textWidth = getPaint().measureText(this.text);
        offset = 0;
        setText(this.text);
    }

    public void starScroll() {
        scrolling = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Until starScroll, the text is drawn in place like a plain TextView.
        if (!scrolling || textWidth == 0) {
            super.onDraw(canvas);
            return;
        }
        Paint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        float start = Math.max(screenWidth, getWidth());
        float x = start - offset;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baseline = (getHeight() - fm.bottom - fm.top) / 2;
        canvas.drawText(text, x, baseline, paint);
        offset += STEP;
        if (x + textWidth < 0) offset = 0;
        invalidate();
    }
}
