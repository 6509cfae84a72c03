/*
 * Keeps a single float, position, as the whole scroll state. onTouchEvent moves it, onDraw turns
 * it into a vertical offset for each item, and settle rounds it and posts a LoopRunnable for the
 * listener. The setters clamp position into the item range and redraw, but never call the
 * listener. When its height is not fixed, the view asks for five rows.
 */
package com.zalnelia.pethousemanager.invoice;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Wheel picker of strings: the item on the middle row, between two lines, is the selected one.
 * Dragging turns the wheel, which settles on the nearest item; tapping a row turns it to that row.
 * After each settle the listener gets the selected index through LoopRunnable.
 */
public class LoopView extends View {
    /**
     * The number of rows onMeasure asks for when the parent leaves the height open; drawing itself
     * is not limited to this count.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int COLOR_SELECTED = 0xff313131;
    private static final int COLOR_OTHER = 0xffafafaf;
    private static final int COLOR_LINE = 0xffc5c5c5;

    LoopListener loopListener;
    private ArrayList<String> items = new ArrayList<>();
    private boolean ellipsize = true;
    /**
     * Wheel position in items; the selected item is this rounded.
     */
    private float position;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height is 2.4 times the text size. At 16sp with a scaled density of 2, the text is 32px
     * and a row is (int) 76.8 = 76px.
     */
    private final int itemHeight;
    /**
     * lastY is the previous event's y, used for step-by-step drag deltas; downY is the press
     * point, used only to tell a tap from a drag.
     */
    private float lastY;
    private float downY;
    /**
     * 4dp in pixels. An up event closer than this to the press point counts as a tap.
     */
    private final int touchSlop;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(COLOR_LINE);
        itemHeight = (int) (textPaint.getTextSize() * 2.4f);
        touchSlop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /**
     * True cuts a text wider than the view with "…"; false draws it whole.
     */
    public void setEllipsize(boolean ellipsize) {
        this.ellipsize = ellipsize;
        invalidate();
    }

    public void setArrayList(ArrayList<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // With an empty list, size() - 1 is -1, so min gives -1 and max lifts it back to 0;
        // position is 0 even with no items.
        position = Math.max(0, Math.min(position, this.items.size() - 1));
        invalidate();
    }

    /**
     * Turns the wheel to this index without telling the listener.
     */
    public void setInitPosition(int initPosition) {
        // Out-of-range indexes are clamped, so 10 with 5 items becomes 4 and -3 becomes 0.
        position = Math.max(0, Math.min(initPosition, items.size() - 1));
        invalidate();
    }

    public void setListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public int getSelectedItem() {
        // Rounds half up, so 2.5 selects item 3 and 2.49 selects item 2; the highlight therefore
        // switches halfway between rows.
        return Math.round(position);
    }

    static int getSelectedItem(LoopView loopView) {
        return loopView.getSelectedItem();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is five rows plus padding; an exact spec from the parent wins, and an
        // at-most spec caps it.
        int height = resolveSize(itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerX = getPaddingLeft() + width / 2f;
        // The vertical middle of the padded area, where the selected row's center sits.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The two lines lie half a row above and below the center and frame the selected band.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);

        int selected = getSelectedItem();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // drawText places the baseline, and ascent is negative. Shifting by -(ascent + descent) /
        // 2 centers the glyphs on itemCenterY.
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int i = 0; i < items.size(); i++) {
            // Each item sits (i - position) rows from the center. With position 2.3, item 3 is 0.7
            // rows below the middle.
            float itemCenterY = centerY + (i - position) * itemHeight;
            // Items more than one row outside the view are skipped; the extra row still lets
            // half-visible items at the edges draw.
            if (itemCenterY < -itemHeight || itemCenterY > getHeight() + itemHeight) continue;
            // A null entry is drawn as an empty string rather than failing.
            String text = items.get(i) == null ? "" : items.get(i);
            // The width > 0 check skips cutting before layout, when the padded width can be zero
            // or negative.
            if (ellipsize && width > 0) {
                text = TextUtils.ellipsize(text, textPaint, width, TextUtils.TruncateAt.END).toString();
            }
            textPaint.setColor(i == selected ? COLOR_SELECTED : COLOR_OTHER);
            canvas.drawText(text, centerX, itemCenterY + baselineShift, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no items the view refuses the gesture, so the press goes to the parent instead.
        if (items.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up (y falling) raises position. A 38px move up with 76px rows
                // adds 0.5.
                position += (lastY - event.getY()) / itemHeight;
                // The wheel stops at both ends; it does not wrap around.
                position = Math.max(0, Math.min(position, items.size() - 1));
                lastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The test compares the up point with the press point, so a drag that ends back
                // near where it started is also treated as a tap.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // A tap turns the wheel by the rows between the middle and the tapped row.
                    float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // A tap 80px below the center with 76px rows gives round(1.05) = 1, so the
                    // wheel turns by one item.
                    position += Math.round((event.getY() - centerY) / itemHeight);
                    position = Math.max(0, Math.min(position, items.size() - 1));
                }
                settle();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still snaps to the nearest item and notifies the listener.
                settle();
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void settle() {
        // Snapping to the rounded index makes the drawn offset of the selected item exactly zero.
        position = getSelectedItem();
        invalidate();
        if (loopListener != null) {
            // Posting defers the listener until after the current touch event has been handled on
            // the UI thread.
            post(new LoopRunnable(this));
        }
    }
}
