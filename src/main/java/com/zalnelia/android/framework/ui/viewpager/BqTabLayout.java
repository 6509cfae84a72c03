/*
 * Shows a row of tabs above an underline indicator, one tab per page of a BqViewPager's adapter.
 * setupWithViewPage builds each tab through the BqTabProvider, tags it with its position and
 * styles the starting page as selected. A tab click moves the pager to that position. The
 * indicator is given this layout as its page-change listener, and onPageSelected restyles the tabs
 * and then notifies the switch listener. setupWithViewPage must run before clicks, getCurrentTab
 * or page events, since bqViewPager is only assigned there.
 */
package com.zalnelia.android.framework.ui.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zalnelia.android.framework.ui.R;

public class BqTabLayout extends RelativeLayout implements ViewPager.OnPageChangeListener, View.OnClickListener {
    /**
     * Default provider builds centred 16sp TextViews, gray when normal and ui_text colored when
     * selected. Its casts assume the views came from its own createTab.
     */
    private BqTabProvider bqTabProvider = new BqTabProvider() {
        @Override
        public View createTab(Context context, int pos) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            return textView;
        }

        @Override
        public void setTitle(View tabView, int pos, CharSequence title) {
            TextView textView = (TextView) tabView;
            textView.setText(title);
        }

        @Override
        public void setNormalState(View tabView, int pos) {
            TextView textView = (TextView) tabView;
            textView.setTextColor(getResources().getColor(R.color.ui_text_gray));
        }

        @Override
        public void setSelectState(View tabView, int pos) {
            TextView textView = (TextView) tabView;
            textView.setTextColor(getResources().getColor(R.color.ui_text));
        }
    };
    private View mTabBaseLine;
    private BqViewPager bqViewPager;
    private LinearLayout mTabContainer;
    private UnderlinePageIndicator mPageIndicator;
    private BqTabLayoutSwitchListener bqTabLayoutSwitchListener;

    public BqTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this view first is what lets the findViewById calls below find the
        // container, base line and indicator.
        inflate(context, R.layout.bq_tab_layout, this);

        mTabContainer = findViewById(R.id.tab_container);
        mTabBaseLine = findViewById(R.id.tab_base_line);
        mPageIndicator = findViewById(R.id.indicator);
        mPageIndicator.setFades(false);
        mPageIndicator.setOnPageChangeListener(this);

        // Without attrs the indicator keeps its own settings. With attrs, any missing attribute
        // falls back to black, transparent, 0 px or Integer.MAX_VALUE, which is passed unchanged
        // as the underline width.
        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BqTabLayout);
            final int selectIndicatorColor = ta.getColor(R.styleable.BqTabLayout_select_indicator_color, Color.BLACK);
            final int baseLineColor = ta.getColor(R.styleable.BqTabLayout_base_line_color, Color.TRANSPARENT);
            final int indicatorMarginBottom = ta.getDimensionPixelSize(R.styleable.BqTabLayout_indicator_marginBottom, 0);
            final int indicator_width = ta.getDimensionPixelSize(R.styleable.BqTabLayout_indicator_width, Integer.MAX_VALUE);
            setSelectIndicatorColor(selectIndicatorColor);
            setBaseLineColor(baseLineColor);
            setIndicatorMarginBottom(indicatorMarginBottom);
            setIndicatorWidth(indicator_width);
            // TypedArray must be recycled once all values are read.
            ta.recycle();
        }
    }

    public void setTabProvider(BqTabProvider bqTabProvider) {
        this.bqTabProvider = bqTabProvider;
    }

    public void setSelectIndicatorColor(int selectIndicatorColor) {
        mPageIndicator.setSelectedColor(selectIndicatorColor);
    }

    public void setBaseLineColor(int baseLineColor) {
        mTabBaseLine.setBackgroundColor(baseLineColor);
    }

    /**
     * The indicator and base line get the same bottom margin so they stay level. Their existing
     * layout params are edited in place.
     */
    public void setIndicatorMarginBottom(int indicatorMarginBottom) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) mPageIndicator.getLayoutParams();
        layoutParams.bottomMargin = indicatorMarginBottom;
        MarginLayoutParams baseLineLayoutParams = (MarginLayoutParams) mTabBaseLine.getLayoutParams();
        baseLineLayoutParams.bottomMargin = indicatorMarginBottom;
    }

    public void setTabContainer(int gravity) {
        mTabContainer.setGravity(gravity);
    }

    public void setIndicatorWidth(int width) {
        mPageIndicator.setUnderlineWidth(width);
    }

    public void useTabViewWidth(boolean isUse) {
        mPageIndicator.useTabViewWidth(isUse);
    }

    public void setupWithViewPage(BqViewPager pager) {
        setupWithViewPage(pager, 0);
    }

    public void setupWithViewPage(BqViewPager bqViewPager, int page) {
        // A null provider, only possible after setTabProvider(null), stops setup before any view
        // is touched.
        if (bqTabProvider == null) {
            throw new RuntimeException("必须提供BqTabProvider");
        }
        // Clearing first keeps a repeated setup from adding a second set of tabs.
        mTabContainer.removeAllViews();
        this.bqViewPager = bqViewPager;
        mPageIndicator.setViewPager(this.bqViewPager);
        PagerAdapter adapter = this.bqViewPager.getAdapter();
        // The pager must already have an adapter, and its count fixes the number of tabs.
        int count = adapter.getCount();
        for (int pos = 0; pos < count; pos++) {
            View tabView = bqTabProvider.createTab(getContext(), pos);
            // Only the first tab's view is handed to the indicator.
            if (pos == 0) mPageIndicator.setTabView(tabView);
            // Layout params set by the provider are kept. Otherwise tabs share the width by equal
            // weight, so with 4 tabs each gets a quarter.
            if (tabView.getLayoutParams() == null) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1;
                tabView.setLayoutParams(layoutParams);
            }
            mTabContainer.addView(tabView);

            bqTabProvider.setTitle(tabView, pos, adapter.getPageTitle(pos));
            // Only the tab at page starts selected, matching the page that showPage opens at the
            // end.
            if (pos == page) {
                bqTabProvider.setSelectState(tabView, pos);
            } else {
                bqTabProvider.setNormalState(tabView, pos);
            }
            tabView.setOnClickListener(this);
            // The boxed position is read back and unboxed by onClick.
            tabView.setTag(Integer.valueOf(pos));
        }
        bqViewPager.showPage(page);
    }

    @Override
    public void onClick(View v) {
        int tag = (int) v.getTag();
        clickTab(tag);
    }

    private void clickTab(int pos) {
        // Clicking the tab that is already current does nothing.
        if (bqViewPager.getCurrentItem() != pos) {
            bqViewPager.setCurrentItem(pos);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Returns null for an index outside the built tabs, as getChildAt does.
     */
    public View getTabView(int index) {
        return mTabContainer.getChildAt(index);
    }

    public int getCurrentTab() {
        return bqViewPager.getCurrentItem();
    }

    @Override
    public void onPageSelected(int i) {
        PagerAdapter adapter = bqViewPager.getAdapter();
        int count = adapter.getCount();
        // Every tab is restyled, not just the old and new ones, so exactly one tab shows the
        // selected state.
        for (int pos = 0; pos < count; pos++) {
            if (pos == i) {
                bqTabProvider.setSelectState(mTabContainer.getChildAt(pos), pos);
            } else {
                bqTabProvider.setNormalState(mTabContainer.getChildAt(pos), pos);
            }
        }
        // The listener runs after restyling, so it sees the tabs already updated.
        if (bqTabLayoutSwitchListener != null)
            bqTabLayoutSwitchListener.onTabSwitch(this, i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public void setBqTabLayoutSwitchListener(BqTabLayoutSwitchListener bqTabLayoutSwitchListener) {
        this.bqTabLayoutSwitchListener = bqTabLayoutSwitchListener;
    }

    public interface BqTabLayoutSwitchListener {
        void onTabSwitch(BqTabLayout bqTabLayout, int position);
    }

    public interface BqTabProvider {
        View createTab(Context context, int pos);

        void setTitle(View view, int pos, CharSequence title);

        void setNormalState(View view, int pos);

        void setSelectState(View view, int pos);
    }

}
