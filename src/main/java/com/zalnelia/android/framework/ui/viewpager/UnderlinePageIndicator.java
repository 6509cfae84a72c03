/*
 * Draws the underline and follows the pager through the page-change callbacks it registers on
 * itself in setViewPager. onPageScrolled stores currentPage and positionOffset, which onDraw turns
 * into the line's place, and every callback is passed on to the listener given to
 * setOnPageChangeListener. Fading is done by fadeRunnable, which lowers the paint's alpha every
 * FADE_FRAME milliseconds after a FADE_DELAY pause; scrolling restores full alpha and the pause
 * restarts at rest. setViewPager has to come before setCurrentItem, which throws otherwise.
 */
package com.zalnelia.android.framework.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A line under the current page's share of the width, sliding along while the pager scrolls. The
 * view's height is the line's thickness. With fades on, the line fades out when the pager rests
 * and shows again when it moves.
 */
public class UnderlinePageIndicator extends View implements PageIndicator {
    private static final int FADE_DELAY = 300;
    private static final int FADE_LENGTH = 400;
    private static final int FADE_FRAME = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private boolean fades;
    /** Line width in pixels; Integer.MAX_VALUE spans the page's whole share. */
    private int underlineWidth = Integer.MAX_VALUE;
    private boolean useTabViewWidth;
    private View tabView;

    private final Runnable fadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!fades) return;
            // Each frame removes 255 * 30 / 400 = 19 after integer division, so full alpha reaches
            // 0 in 14 frames, about 420 ms.
            int alpha = Math.max(paint.getAlpha() - 0xFF * FADE_FRAME / FADE_LENGTH, 0);
            paint.setAlpha(alpha);
            invalidate();
            // The chain stops reposting itself once the line is invisible.
            if (alpha > 0) postDelayed(this, FADE_FRAME);
        }
    };

    public UnderlinePageIndicator(Context context) {
        this(context, null);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF000000);
    }

    public void setFades(boolean fades) {
        // Setting the same value again neither restarts nor cancels a fade.
        if (fades == this.fades) return;
        this.fades = fades;
        // Any pending run is removed first, so only one fade chain is ever queued.
        removeCallbacks(fadeRunnable);
        if (fades) {
            postDelayed(fadeRunnable, FADE_DELAY);
        } else {
            paint.setAlpha(0xFF);
            invalidate();
        }
    }

    public void setSelectedColor(int color) {
        // The alpha reached by fading is kept.
        int alpha = paint.getAlpha();
        paint.setColor(color);
        // setColor brings the new colour's own alpha, which is replaced by the faded one only
        // while fades is on.
        if (fades) paint.setAlpha(alpha);
        invalidate();
    }

    public void setUnderlineWidth(int width) {
        this.underlineWidth = width;
        invalidate();
    }

    /**
     * When on, the line is as wide as the tab view given to setTabView.
     */
    public void useTabViewWidth(boolean use) {
        this.useTabViewWidth = use;
        invalidate();
    }

    public void setTabView(View tabView) {
        this.tabView = tabView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        if (count == 0) return;
        // After the adapter shrinks, the line stays on the last page.
        int page = Math.min(currentPage, count - 1);
        int left = getPaddingLeft();
        // Each page gets an equal share of the inner width, such as 360 px for 3 pages across 1080
        // px.
        float pageWidth = (getWidth() - left - getPaddingRight()) / (float) count;
        float lineWidth = pageWidth;
        // A measured tab view's width wins; otherwise underlineWidth can only narrow the line
        // below the share, and the Integer.MAX_VALUE default keeps the full share.
        if (useTabViewWidth && tabView != null && tabView.getWidth() > 0) {
            lineWidth = tabView.getWidth();
        } else if (underlineWidth < pageWidth) {
            lineWidth = underlineWidth;
        }
        // Page 1 at offset 0.5 with 360 px shares starts at 540; a 200 px line is then centred at
        // 540 + 80 = 620.
        float pageLeft = left + pageWidth * (page + positionOffset);
        float lineLeft = pageLeft + (pageWidth - lineWidth) / 2;
        canvas.drawRect(lineLeft, getPaddingTop(), lineLeft + lineWidth, getHeight() - getPaddingBottom(), paint);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Binding the same pager again would register this listener twice.
        if (viewPager == view) return;
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // The line starts on the page the pager already shows.
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        positionOffset = 0;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        currentPage = position;
        positionOffset = offset;
        // A non-zero pixel offset means the pager is between pages, so the line must be visible.
        if (fades && offsetPixels > 0) {
            // Moving shows the line again at once.
            removeCallbacks(fadeRunnable);
            paint.setAlpha(0xFF);
        } else if (fades && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            removeCallbacks(fadeRunnable);
            postDelayed(fadeRunnable, FADE_DELAY);
        }
        invalidate();
        if (listener != null) listener.onPageScrolled(position, offset, offsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is running, onPageScrolled already moves the line; only a selection made
        // at rest is applied here.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            currentPage = position;
            positionOffset = 0;
            invalidate();
            if (fades) {
                removeCallbacks(fadeRunnable);
                paint.setAlpha(0xFF);
                postDelayed(fadeRunnable, FADE_DELAY);
            }
        }
        if (listener != null) listener.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Kept for the dragging and idle checks in the two callbacks above.
        scrollState = state;
        if (listener != null) listener.onPageScrollStateChanged(state);
    }
}
