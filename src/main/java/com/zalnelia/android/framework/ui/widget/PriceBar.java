/*
 * Draws a horizontal two-thumb range selector for an integer price and lets the user drag either
 * thumb. setPriceScope fixes the range and selects all of it. onTouchEvent picks a thumb on
 * ACTION_DOWN, fixes its pixel limits, and turns each move back into a price. onDraw paints the
 * track, the selected segment, both thumbs and a popup label above each thumb. priceToPosition and
 * positionToPrice are square-root and square mappings that undo each other, so low prices get more
 * track length than high ones.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.R;

/**
 * 价格条
 */
public class PriceBar extends View {

    /**
     * Bounds of the whole scale. Drag updates keep priceMin ≤ priceStart ≤ priceEnd ≤ priceMax.
     */
    private int priceMin;
    private int priceMax;
    private int priceStart;
    private int priceEnd;

    /**
     * Label shown instead of the number when a thumb sits exactly at priceMax; it is ignored when
     * blank.
     */
    private String maxDisplay;

    /**
     * Fractions of the view size: the track sits at 68% of the height, each thumb's radius is 16%
     * of the height, and each side margin is 10% of the width.
     */
    private static final float BASELINE = 0.68f;
    private static final float RADIUS = 0.08f * 2;
    private static final float MARGIN = 0.05f * 2;
    private static final int COLOR_BASE_LINE = 0xFFD8D8D8;
    /**
     * These are static, so every instance shares them and each constructor call sets them again.
     */
    private static int COLOR_SELECTED;
    private static int BASELINE_STROKE_WIDTH;

    /**
     * Which thumb the current gesture drags; at most one is set, and both are cleared on up or
     * cancel.
     */
    private boolean startTouched;
    private boolean endTouched;

    /**
     * Pixel limits for the dragged thumb, fixed on ACTION_DOWN so the thumbs stay at least three
     * radii apart.
     */
    private float moveMaxX;
    private float moveMinX;

    Paint paint;

    private static int TEXT_SIZE;
    private static int TEXT_COLOR;
    private static int POPUP_COLOR;
    /**
     * Height of the popup's pointer as a fraction of the view height; its base is twice as wide.
     */
    private static final float TEXT_BG_ARROW_HEIGHT = 0.02f * 2;

    public PriceBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources res = context.getResources();
        // The label text and the selected segment share the orange colour, and the popups are
        // white.
        TEXT_COLOR = COLOR_SELECTED = res.getColor(R.color.ui_color_orange);
        POPUP_COLOR = 0xFFFFFFFF;

        BASELINE_STROKE_WIDTH = DensityUtil.dip2px(context, 2);
        TEXT_SIZE = DensityUtil.dip2px(context, 14);

        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Sets the scale and selects all of it; maxDisplay may be null or blank, in which case the top
     * value shows as a plain number.
     */
    public void setPriceScope(int min, int max, String maxDisplay) {
        priceMin = min;
        priceMax = max;
        priceStart = min;
        priceEnd = max;
        this.maxDisplay = maxDisplay;
        invalidate();
    }

    public void setStartEndPrice(int start, int end) {
        priceStart = start;
        priceEnd = end;
        invalidate();
    }

    public int getPriceStart() {
        return priceStart;
    }

    public int getPriceEnd() {
        return priceEnd;
    }

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture after
     * ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops the parent, for example a scroller, from taking the drag away; this is
                // released again on up or cancel.
                ViewParent parent = getParent();
                parent.requestDisallowInterceptTouchEvent(true);

                final int width = getWidth();
                final int height = getHeight();
                float paddingHorizontal = width * MARGIN;
                float contentWidth = width - paddingHorizontal * 2;

                float radius = height * RADIUS;
                // Minimum gap between thumb centres. Example: a height of 100 gives radius 16 and
                // space 48.
                float space = 3 * radius;

                // If both thumbs are under the finger, the start thumb wins unless it has no room to move.
                boolean startBlocked = isTouchPrice(event.getX(), priceEnd)
                        && priceToPosition(priceEnd) - space <= paddingHorizontal;
                if (isTouchPrice(event.getX(), priceStart) && !startBlocked) {
                    startTouched = true;
                    // The start thumb may move from the left edge to one gap before the end thumb;
                    // Math.max keeps that range from inverting when the end thumb is already near
                    // the left edge.
                    moveMinX = paddingHorizontal;
                    float pos = priceToPosition(priceEnd) - space;
                    moveMaxX = Math.max(pos, moveMinX);
                } else if (isTouchPrice(event.getX(), priceEnd)) {
                    endTouched = true;
                    // Mirror of the start case: from one gap after the start thumb to the right
                    // edge, with Math.min keeping the range non-empty.
                    moveMaxX = paddingHorizontal + contentWidth;
                    float pos = priceToPosition(priceStart) + space;
                    moveMinX = Math.min(pos, moveMaxX);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                // Clamps x to the limits set on ACTION_DOWN; if no thumb was hit, both flags are
                // false and the move changes nothing.
                x = x < moveMinX ? moveMinX : x;
                x = x > moveMaxX ? moveMaxX : x;
                if (startTouched) {
                    updatePriceStart(positionToPrice(x));
                    invalidate();
                } else if (endTouched) {
                    updatePriceEnd(positionToPrice(x));
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                startTouched = false;
                endTouched = false;

                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }

        return true;
    }

    /**
     * Clamps to priceMin below and to the current priceEnd above, so the start thumb never passes
     * the end thumb.
     */
    private void updatePriceStart(int price) {
        if (price < priceMin) {
            price = priceMin;
        } else {
            if (price > priceEnd) {
                price = priceEnd;
            }
        }
        priceStart = price;
    }

    /**
     * Clamps to priceMax above and to the current priceStart below.
     */
    private void updatePriceEnd(int price) {
        if (price > priceMax) {
            price = priceMax;
        } else {
            if (price < priceStart) {
                price = priceStart;
            }
        }
        priceEnd = price;
    }

    /**
     * Hit test on the x axis only: the touch zone reaches 1.5 thumb radii to each side of the
     * centre. Example: a height of 100 gives radius 16, so an x within 24 px of the centre counts.
     */
    private boolean isTouchPrice(float x, int price) {
        float pos = priceToPosition(price);
        float radius = getHeight() * RADIUS;
        radius *= 1.5;

        return x >= pos - radius && x <= pos + radius;
    }

    /**
     * Maps a price to an x between the side margins through a square root. Example: width 1000 and
     * a scale of 0 to 1000 give margins of 100 and a content width of 800; price 250 gives ratio
     * 0.25, root 0.5, and x = 100 + 400 = 500.
     */
    private float priceToPosition(int price) {
        int width = getWidth();
        float paddingHorizontal = width * MARGIN;
        float contentWidth = width - paddingHorizontal * 2;

        float startX = paddingHorizontal;
        float endX = startX + contentWidth;

        if (price == priceMin) {
            return startX;
        } else {
            float ratio = (float) (price - priceMin) / (priceMax - priceMin);
            ratio = (float) Math.sqrt(ratio);
            return startX + (endX - startX) * ratio;
        }
    }

    /**
     * Clamps x into the track, squares the fraction and truncates to int. Example with the same
     * numbers: x = 500 gives 0.5, squared 0.25, and price 250.
     */
    private int positionToPrice(float x) {
        int width = getWidth();
        float paddingHorizontal = width * MARGIN;
        float contentWidth = width - paddingHorizontal * 2;

        float startX = paddingHorizontal;
        float endX = startX + contentWidth;

        x = x < startX ? startX : x;
        x = x > endX ? endX : x;

        float ratio = (x - startX) / (endX - startX);
        ratio = ratio * ratio;
        return (int) (priceMin + (priceMax - priceMin) * ratio);
    }

    /**
     * Draws in layers so later items cover earlier ones: the grey full track, then the orange
     * segment between the thumbs, then the thumbs, then the popups.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final int width = getWidth();
        final int height = getHeight();

        float paddingHorizontal = width * MARGIN;
        float baseline = height * BASELINE;
        float radius = height * RADIUS;

        // Colour and stroke width are set on the shared paint before each line because
        // drawPriceText changes its colour and style.
        paint.setColor(COLOR_BASE_LINE);
        paint.setStrokeWidth(BASELINE_STROKE_WIDTH);
        canvas.drawLine(paddingHorizontal, baseline, width - paddingHorizontal, baseline, paint);

        paint.setColor(COLOR_SELECTED);
        float startX = priceToPosition(priceStart);
        float endX = priceToPosition(priceEnd);
        canvas.drawLine(startX, baseline, endX, baseline, paint);

        // One drawable serves both thumbs: its square bounds, 2 × radius wide, are moved to be
        // centred on each thumb in turn.
        Drawable drawable = getResources().getDrawable(R.drawable.price_bar_drawable);
        drawable.setBounds((int) (startX - radius), (int) (baseline - radius), (int) (startX + radius), (int) (baseline + radius));
        drawable.draw(canvas);
        drawable.setBounds((int) (endX - radius), (int) (baseline - radius), (int) (endX + radius), (int) (baseline + radius));
        drawable.draw(canvas);

        drawPriceText(canvas, priceStart, startX, baseline, radius);
        drawPriceText(canvas, priceEnd, endX, baseline, radius);
    }

    /**
     * Draws a white box with a pointer below it, above the thumb at cx, and draws the price text
     * inside the box.
     */
    private void drawPriceText(Canvas canvas, int price, float cx, float baseline, float radius) {
        String text;
        // At the top of the scale a non-blank maxDisplay replaces the number; otherwise the
        // currency character is appended to the price.
        if (price == priceMax && StringUtil.isNotBlank(maxDisplay)) {
            text = maxDisplay;
        } else {
            text = price + "元";
        }

        int vGap = 4;
        int padding = 3;
        int margin = 2;

        paint.setTextSize(TEXT_SIZE);
        paint.setTextAlign(Paint.Align.CENTER);
        float textWidth = paint.measureText(text);

        // Places the text baseline so its descenders clear the top of the thumb, then raises it by
        // a further 4 dp.
        float textY = baseline - radius - paint.getFontMetrics().descent;
        textY -= DensityUtil.dip2px(getContext(), vGap);

        int paddingPx = DensityUtil.dip2px(getContext(), padding);
        int marginPx = DensityUtil.dip2px(getContext(), margin);

        float popupLeft = cx - textWidth / 2 - paddingPx;
        // The box top treats TEXT_SIZE as the text height; top and bottom both shift up by the 2
        // dp margin, matching the text, which is drawn marginPx higher.
        float popupTop = textY - TEXT_SIZE - paddingPx + paint.getFontMetrics().descent / 2 - marginPx;
        float popupRight = cx + textWidth / 2 + paddingPx;
        float popupBottom = textY + paddingPx + paint.getFontMetrics().descent / 2 - marginPx;

        paint.setColor(POPUP_COLOR);
        paint.setStyle(Paint.Style.FILL);

        float arrowHeight = getHeight() * TEXT_BG_ARROW_HEIGHT;
        float arrowWidth = arrowHeight * 2;

        // Traces the outline from the pointer tip: up-left to the bottom edge, around the box's
        // left, top and right sides, back along the bottom to the pointer's right base, then down
        // to the tip.
        Path path = new Path();
        float centerX = (popupLeft + popupRight) / 2;
        float arrowTop = popupBottom + arrowHeight;
        path.moveTo(centerX, arrowTop);
        path.rLineTo(-arrowWidth / 2, -arrowHeight);
        path.lineTo(popupLeft, popupBottom);
        path.lineTo(popupLeft, popupTop);
        path.lineTo(popupRight, popupTop);
        path.lineTo(popupRight, popupBottom);
        path.rLineTo(-((popupRight - popupLeft) / 2 - arrowWidth / 2), 0);
        path.lineTo(centerX, arrowTop);
        canvas.drawPath(path, paint);

        // The text is drawn after the box so it appears on top of it.
        paint.setColor(TEXT_COLOR);
        canvas.drawText(text, cx, textY - marginPx, paint);
    }
}
