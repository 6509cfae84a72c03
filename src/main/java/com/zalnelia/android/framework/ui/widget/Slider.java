/*
 * Wraps a ViewPager that fills the frame, with a horizontal row of 6dp oval dots pinned
 * bottom-centre over it. setSliderProvider resets the pager with a fresh SlideAdapter, builds one
 * dot per slide and lights dot 0. After that, each page change recolours the dots through
 * selectDot. The adapter asks the provider for each page's view, offering a view the pager dropped
 * earlier from recycled, and reports clicks with the slide's position. Dots are built only in
 * setSliderProvider, so call it again after the provider's count changes.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Swipeable slides from a SliderProvider, with a row of dots at the bottom marking the current
 * one. The dots are hidden when there is at most one slide.
 */
public class Slider extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private SliderProvider sliderProvider;
    private OnSlideClickListener onSlideClickListener;
    /** Slide views taken off the pager, handed back to the provider for reuse. */
    private final ArrayList<View> recycled = new ArrayList<View>();

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // 8dp here becomes 16px on a screen with density 2.0.
        dotsParams.bottomMargin = dp(8);
        addView(dots, dotsParams);

        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * Truncates to whole pixels: 6dp at density 1.5 gives 9.0, so 9; 8dp at density 1.33 gives
     * 10.64, so 10.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the slides with the provider's and goes back to the first one.
     */
    public void setSliderProvider(SliderProvider provider) {
        this.sliderProvider = provider;
        // Detaching the old adapter makes the pager destroy its current pages, which puts them in
        // recycled. Clearing afterwards means the new provider never gets the old provider's slide
        // as convertView.
        pager.setAdapter(null);
        recycled.clear();
        // A new adapter, rather than notifyDataSetChanged, makes the pager start again at item 0.
        pager.setAdapter(new SlideAdapter());
        buildDots();
        // The initial page fires no onPageSelected, so the first dot is lit by hand.
        selectDot(0);
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        this.onSlideClickListener = listener;
    }

    /**
     * Zero when no provider is set, so the pager and the dots stay empty until setSliderProvider.
     */
    private int count() {
        return sliderProvider == null ? 0 : sliderProvider.getCount();
    }

    private void buildDots() {
        dots.removeAllViews();
        int count = count();
        // With exactly one slide, its dot is still built but the row is GONE.
        dots.setVisibility(count > 1 ? VISIBLE : GONE);
        int size = dp(6);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // The left and right margins are each half the dot size (3dp), so neighbouring dots
            // are 6dp apart.
            lp.leftMargin = lp.rightMargin = size / 2;
            dots.addView(dot, lp);
        }
    }

    /**
     * Each dot owns the GradientDrawable made for it in buildDots, so the cast holds and
     * recolouring one dot leaves the others alone. A position outside 0..count-1 leaves every dot
     * dim.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = (GradientDrawable) dots.getChildAt(i).getBackground();
            // The current dot is opaque white; the others are white at alpha 0x80, 128 of 255.
            shape.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
        }
    }

    private class SlideAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return count();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Takes the most recently dropped view. When recycled is empty, convertView is null
            // and the provider must build a new view.
            View convertView = recycled.isEmpty() ? null : recycled.remove(recycled.size() - 1);
            View view = sliderProvider.getView(container.getContext(), position, convertView);
            // A provider may return a view that still has a parent, and addView would throw on it,
            // so it is detached first.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The listener is set again on every instantiate, so a reused view reports its new
            // position. onSlideClickListener is read at click time, so a listener set later still
            // takes effect.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onSlideClickListener != null) onSlideClickListener.onSlideClick(Slider.this, position);
                }
            });
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The cast holds because instantiateItem returns the view itself as the page key,
            // which isViewFromObject compares against.
            View view = (View) object;
            container.removeView(view);
            // Kept for the next instantiateItem; the list grows as pages are dropped and shrinks
            // as they are reused.
            recycled.add(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Supplies the slides. getView may reuse convertView, a slide no longer shown, or ignore it.
     */
    public interface SliderProvider {
        int getCount();

        /**
         * convertView is either null or a view taken from an earlier destroyItem. The returned
         * view must not be null, since instantiateItem calls methods on it.
         */
        View getView(Context context, int position, View convertView);
    }

    public interface OnSlideClickListener {
        void onSlideClick(Slider slider, int position);
    }
}
