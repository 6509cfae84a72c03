/*
 * Stand-in for the pull-to-refresh library's PullToRefreshBase (com.handmark.pulltorefresh.library):
 * a vertical LinearLayout holding a header, the refreshable view and a footer. The header and the
 * footer sit outside the visible area (negative padding); a vertical drag that starts while the
 * refreshable view is at its start (or end) scrolls the layout to reveal them, and releasing past
 * their height starts a refresh and calls the OnRefreshListener. onRefreshComplete() hides them
 * again. Children added to this layout (from XML or by inflating into it) go into the refreshable
 * view when that is a ViewGroup.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Touch handling drives a small state machine: onInterceptTouchEvent and onTouchEvent call
 * checkStartDrag to claim a vertical drag, pullEvent turns finger movement into a layout scroll
 * and a PULL_TO_REFRESH or RELEASE_TO_REFRESH state, and lifting the finger moves on to REFRESHING
 * or back to RESET. setState applies each change to the header or footer LoadingLayout chosen by
 * mCurrentMode and to the scroll position, and showOverscroll lets OverscrollHelper borrow the
 * same scroll for flings.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which ends may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullToRefresh() {
            return this != DISABLED;
        }

        boolean showHeaderLoadingLayout() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooterLoadingLayout() {
            return this == PULL_FROM_END || this == BOTH;
        }

        /** Values of the ptrMode layout attribute (res/values/ptr.xml) in declaration order. */
        static Mode mapIntToValue(int value) {
            // Matches by ordinal, which equals the library's values 0 to 3; the library's
            // MANUAL_REFRESH_ONLY value 4 has no constant here, so 4, like any unknown value,
            // gives PULL_FROM_START.
            for (Mode mode : values()) {
                if (mode.ordinal() == value) {
                    return mode;
                }
            }
            return PULL_FROM_START;
        }
    }

    /** How the header/footer arrow follows the pull: turning with it, or flipping at the threshold. */
    public enum AnimationStyle {
        ROTATE, FLIP
    }

    public enum Orientation {
        /**
         * Only VERTICAL exists here; the library also offers HORIZONTAL, so no horizontal pull is
         * possible with this stub.
         */
        VERTICAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The pull distance is the finger distance divided by this. */
    private static final float FRICTION = 2.0f;

    protected T mRefreshableView;

    private Mode mMode = Mode.PULL_FROM_START;
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private State mState = State.RESET;
    private AnimationStyle mAnimationStyle = AnimationStyle.ROTATE;
    private OnRefreshListener<T> mOnRefreshListener;

    private LoadingLayout mHeaderLayout;
    private LoadingLayout mFooterLayout;
    private int mLoadingSize;

    private final int mTouchSlop;
    private boolean mIsBeingDragged;
    private float mInitialY, mLastY, mLastX;

    public PullToRefreshBase(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMode = mode;
        init(context, null);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle animStyle) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMode = mode;
        mAnimationStyle = animStyle;
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        if (attrs != null) {
            // ptrMode is read by name so that no styleable of this package is needed.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("ptrMode".equals(attrs.getAttributeName(i))) {
                    mMode = Mode.mapIntToValue(attrs.getAttributeIntValue(i, 1));
                }
            }
        }
        mCurrentMode = mMode == Mode.BOTH ? Mode.PULL_FROM_START : mMode;
        mLoadingSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics()));

        mHeaderLayout = new LoadingLayout(context, true);
        mFooterLayout = new LoadingLayout(context, false);
        mRefreshableView = createRefreshableView(context, attrs);

        addViewInternal(mHeaderLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        addViewInternal(mRefreshableView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addViewInternal(mFooterLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, mLoadingSize));
        // Header and footer lie just outside the visible area until a pull scrolls them in.
        setPadding(0, -mLoadingSize, 0, -mLoadingSize);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public abstract Orientation getPullToRefreshScrollDirection();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final Mode getMode() {
        return mMode;
    }

    public final void setMode(Mode mode) {
        if (mode == mMode) {
            return;
        }
        mMode = mode;
        if (!isRefreshing()) {
            mCurrentMode = mode == Mode.BOTH ? Mode.PULL_FROM_START : mode;
        }
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final boolean isRefreshing() {
        return mState == State.REFRESHING;
    }

    /** True when the current (or last) refresh was started by pulling the start (top) end. */
    public boolean isHeaderShown() {
        return mCurrentMode == Mode.PULL_FROM_START;
    }

    public final void onRefreshComplete() {
        if (mState != State.RESET) {
            setState(State.RESET);
        }
    }

    /** Children given to this layout belong to the refreshable view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (mRefreshableView instanceof ViewGroup) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    private void addViewInternal(View child, ViewGroup.LayoutParams params) {
        super.addView(child, -1, params);
    }

    private boolean isReadyForPull() {
        switch (mMode) {
            case PULL_FROM_START:
                return isReadyForPullStart();
            case PULL_FROM_END:
                return isReadyForPullEnd();
            case BOTH:
                return isReadyForPullStart() || isReadyForPullEnd();
            default:
                return false;
        }
    }

    /** Starts a drag once the finger has moved past the touch slop towards an allowed, ready end. */
    private void checkStartDrag(MotionEvent event) {
        float y = event.getY();
        float x = event.getX();
        if (isRefreshing() || !isReadyForPull()) {
            // Not ready yet: measure the coming drag from here.
            mLastY = mInitialY = y;
            mLastX = x;
            return;
        }
        float diff = y - mLastY;
        float oppositeDiff = x - mLastX;
        if (Math.abs(diff) > mTouchSlop && Math.abs(diff) > Math.abs(oppositeDiff)) {
            if (mMode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
                mLastY = y;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_START;
            } else if (mMode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
                mLastY = y;
                mIsBeingDragged = true;
                mCurrentMode = Mode.PULL_FROM_END;
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            mIsBeingDragged = false;
            return false;
        }
        if (action != MotionEvent.ACTION_DOWN && mIsBeingDragged) {
            return true;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastY = mInitialY = event.getY();
                mLastX = event.getX();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            default:
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mMode.permitsPullToRefresh()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (isReadyForPull()) {
                    mLastY = mInitialY = event.getY();
                    mLastX = event.getX();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    checkStartDrag(event);
                }
                if (mIsBeingDragged) {
                    mLastY = event.getY();
                    pullEvent();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == State.RELEASE_TO_REFRESH && mOnRefreshListener != null) {
                        setState(State.REFRESHING);
                    } else if (isRefreshing()) {
                        scrollTo(0, refreshingScroll());
                    } else {
                        setState(State.RESET);
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /** Follows the finger with the header (pull down) or the footer (pull up). */
    private void pullEvent() {
        int newScroll;
        if (mCurrentMode == Mode.PULL_FROM_END) {
            newScroll = Math.round(Math.max(mInitialY - mLastY, 0) / FRICTION);
        } else {
            // There is no maximum pull here: the scroll follows the finger without limit, where
            // the library caps it at a maximum pull distance.
            newScroll = Math.round(Math.min(mInitialY - mLastY, 0) / FRICTION);
        }
        scrollTo(0, newScroll);
        if (newScroll != 0 && !isRefreshing()) {
            LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
            layout.onPull(Math.abs(newScroll) / (float) mLoadingSize);
            if (Math.abs(newScroll) <= mLoadingSize) {
                setState(State.PULL_TO_REFRESH);
            } else {
                setState(State.RELEASE_TO_REFRESH);
            }
        }
    }

    private int refreshingScroll() {
        return mCurrentMode == Mode.PULL_FROM_END ? mLoadingSize : -mLoadingSize;
    }

    private void setState(State state) {
        if (mState == state) {
            return;
        }
        mState = state;
        LoadingLayout layout = mCurrentMode == Mode.PULL_FROM_END ? mFooterLayout : mHeaderLayout;
        switch (state) {
            case RESET:
                mHeaderLayout.reset();
                mFooterLayout.reset();
                // Snaps back at once; the library smooth-scrolls the header away instead.
                scrollTo(0, 0);
                break;
            case PULL_TO_REFRESH:
                layout.pullToRefresh();
                break;
            case RELEASE_TO_REFRESH:
                layout.releaseToRefresh();
                break;
            case REFRESHING:
                layout.refreshing();
                // Jumps straight to the refreshing position, where the library animates there.
                scrollTo(0, refreshingScroll());
                if (mOnRefreshListener != null) {
                    // Called synchronously here, before any animation; the library calls the
                    // listener only once its smooth scroll to the header has finished.
                    mOnRefreshListener.onRefresh(this);
                }
                break;
        }
    }

    /** Used by OverscrollHelper: shows a fling's overshoot past an edge, then springs back. */
    void showOverscroll(int overshoot) {
        if (isRefreshing() || mIsBeingDragged) {
            return;
        }
        scrollTo(0, Math.max(-mLoadingSize, Math.min(mLoadingSize, overshoot)));
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isRefreshing() && !mIsBeingDragged) {
                    scrollTo(0, 0);
                }
            }
        }, 200);
    }

    /** Header (top) or footer (bottom) indicator: an arrow or a spinner next to a label. */
    private class LoadingLayout extends LinearLayout {
        private final boolean mHeader;
        private final TextView mArrow;
        private final ProgressBar mProgress;
        private final TextView mLabel;

        LoadingLayout(Context context, boolean header) {
            super(context);
            mHeader = header;
            setOrientation(LinearLayout.HORIZONTAL);
            setGravity(Gravity.CENTER);
            mArrow = new TextView(context);
            mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            mArrow.setTextColor(Color.DKGRAY);
            mArrow.setText(header ? "\u2193" : "\u2191");
            mProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            mProgress.setVisibility(View.GONE);
            mLabel = new TextView(context);
            mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mLabel.setTextColor(Color.DKGRAY);
            mLabel.setPadding(Math.round(8 * getResources().getDisplayMetrics().density), 0, 0, 0);
            addView(mArrow);
            addView(mProgress);
            addView(mLabel);
            reset();
        }

        void onPull(float scale) {
            if (mAnimationStyle == AnimationStyle.ROTATE) {
                mArrow.setRotation(Math.min(scale, 1f) * 180f);
            }
        }

        void pullToRefresh() {
            // Labels are fixed text here, where the library reads them from string resources.
            mLabel.setText(mHeader ? "下拉刷新" : "上拉加载");
            if (mAnimationStyle == AnimationStyle.FLIP) {
                mArrow.setRotation(0f);
            }
        }

        void releaseToRefresh() {
            mLabel.setText(mHeader ? "松开刷新" : "松开加载");
            if (mAnimationStyle == AnimationStyle.FLIP) {
                mArrow.setRotation(180f);
            }
        }

        void refreshing() {
            mArrow.setVisibility(View.GONE);
            mProgress.setVisibility(View.VISIBLE);
            mLabel.setText(mHeader ? "正在刷新..." : "正在加载...");
        }

        void reset() {
            mArrow.setRotation(0f);
            mArrow.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            pullToRefresh();
        }
    }
}
