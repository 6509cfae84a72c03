/*
 * Draws an index bar of section letters over the right edge of a vertical list and turns touches
 * on it into jumps to sections. letters() reads the letters from an IndexableAdapter, and
 * letterHeight and barTop give the slot geometry that drawing, hit testing and the touch-to-letter
 * mapping all share, so the three stay in agreement. A touch that starts inside the bar sets
 * touchingBar, which sends the rest of that gesture to selectLetterAt until it ends.
 * selectedLetter is drawn highlighted; it is set by touch, and otherwise follows the section at
 * the top as the list scrolls.
 */
package com.zalnelia.android.framework.ui.recyclerview.indexable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Vertical list with an index bar of section letters drawn along its right edge. Touching a
 * letter scrolls its section to the top. The letters come from an IndexableAdapter.
 */
public class IndexableRecyclerView extends RecyclerView {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint();
    private final int barWidth;
    private final int textColor = Color.parseColor("#666666");
    private final int selectedTextColor = Color.parseColor("#FF6600");
    /**
     * Letter drawn in selectedTextColor; null until a touch or a scroll sets it.
     */
    private String selectedLetter;
    /**
     * True from a down inside the bar until up or cancel; while true the bar background is drawn
     * and the list's own touch handling is skipped.
     */
    private boolean touchingBar;

    public IndexableRecyclerView(Context context) {
        this(context, null);
    }

    public IndexableRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A LinearLayoutManager is needed for the section jump and for following the top row; with
        // a layout manager of another kind, the instanceof checks below turn both off.
        setLayoutManager(new LinearLayoutManager(context));
        barWidth = dp(24);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setColor(0x22000000);
        // The bar sits on top of the rows, so it is drawn after them.
        setWillNotDraw(false);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Null when there is no adapter or it is not an IndexableAdapter; every caller then does
     * nothing.
     */
    private List<String> letters() {
        Adapter adapter = getAdapter();
        return adapter instanceof IndexableAdapter ? ((IndexableAdapter<?, ?>) adapter).getLetters() : null;
    }

    /**
     * The height is split evenly, capped at 1.6 times the text size so a few letters don't spread
     * over the whole list. Example: 600 px available and a 36 px text size give a 57.6 px cap, so
     * 5 letters get 57.6 px each and 27 letters get about 22.2 px.
     */
    private float letterHeight(int count) {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(available / count, textPaint.getTextSize() * 1.6f);
    }

    /** Top of the first letter slot; the letters are centered vertically. */
    private float barTop(int count) {
        float available = getHeight() - getPaddingTop() - getPaddingBottom();
        // With 5 letters of 57.6 px in 600 px, the letters take 288 px and start 156 px below the
        // top padding.
        return getPaddingTop() + (available - letterHeight(count) * count) / 2;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        List<String> letters = letters();
        if (letters == null || letters.isEmpty()) return;
        int count = letters.size();
        float slot = letterHeight(count);
        float top = barTop(count);
        float left = getWidth() - getPaddingRight() - barWidth;
        if (touchingBar) {
            canvas.drawRect(left, top, left + barWidth, top + slot * count, barPaint);
        }
        float centerX = left + barWidth / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        for (int i = 0; i < count; i++) {
            String letter = letters.get(i);
            textPaint.setColor(letter.equals(selectedLetter) ? selectedTextColor : textColor);
            // Ascent is negative, so subtracting half of ascent plus descent from the slot's
            // middle puts the glyph's vertical centre on it.
            float baseline = top + slot * i + slot / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(letter, centerX, baseline, textPaint);
        }
    }

    private boolean inBar(MotionEvent e) {
        List<String> letters = letters();
        if (letters == null || letters.isEmpty()) return false;
        int count = letters.size();
        float top = barTop(count);
        // Only the bar's left edge is checked, so anything to its right counts as in the bar.
        return e.getX() >= getWidth() - getPaddingRight() - barWidth
                && e.getY() >= top && e.getY() <= top + letterHeight(count) * count;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Taking a down in the bar from the children keeps a row under the bar from also seeing
        // the tap.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && inBar(e)) return true;
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        // Only a down inside the bar starts bar mode; a gesture that starts on the list stays a
        // list gesture even when it moves onto the bar.
        if (action == MotionEvent.ACTION_DOWN && inBar(e)) touchingBar = true;
        if (!touchingBar) return super.onTouchEvent(e);
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            selectLetterAt(e.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touchingBar = false;
            invalidate();
        }
        return true;
    }

    private void selectLetterAt(float y) {
        List<String> letters = letters();
        if (letters == null || letters.isEmpty()) return;
        int count = letters.size();
        // The slot index is the distance below the bar's top divided by the slot height,
        // truncated. With top 156 and slot 57.6, y = 300 gives 2.5, so index 2; the clamp maps
        // drags above or below the bar to the first or last letter.
        int index = (int) ((y - barTop(count)) / letterHeight(count));
        index = Math.max(0, Math.min(count - 1, index));
        String letter = letters.get(index);
        // The list scrolls only when the letter changes, so moving within one slot does not scroll
        // again.
        if (!letter.equals(selectedLetter)) {
            selectedLetter = letter;
            // letters() returned a list, which happens only for an IndexableAdapter, so this cast
            // holds.
            int position = ((IndexableAdapter<?, ?>) getAdapter()).getLetterPosition(letter);
            if (position >= 0 && getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            }
        }
        invalidate();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // While scrolling by hand, the highlighted letter follows the section at the top.
        if (touchingBar || !(getAdapter() instanceof IndexableAdapter)) return;
        if (!(getLayoutManager() instanceof LinearLayoutManager)) return;
        int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        if (first == NO_POSITION) return;
        // getLetterAt walks back from the first visible row to the nearest header row.
        String letter = ((IndexableAdapter<?, ?>) getAdapter()).getLetterAt(first);
        if (letter != null && !letter.equals(selectedLetter)) {
            selectedLetter = letter;
            invalidate();
        }
    }
}
