/*
 * Stand-in for the pull-to-next library's PullToNextLayout: a FrameLayout showing one item of its
 * BaseAdapter at a time, in a page view. Dragging up when the shown content cannot scroll further
 * down moves the page with the finger; releasing it past a threshold shows the next item, sliding
 * in from below. Dragging down at the top of the content goes back to the previous item the same
 * way. The under-layer background shows behind a page while it is dragged.
 */
package com.mingle.pulltonextlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PullToNextLayout extends FrameLayout {

    /** The page follows the finger at this fraction of its movement. */
    private static final float DRAG_RATE = 0.5f;

    private BaseAdapter<?> adapter;
    private OnItemSelectListener onItemSelectListener;
    private final int contentId = View.generateViewId();
    private final int touchSlop;
    private final int threshold;

    private PullToNextEntity current;
    private float downX, downY;
    private boolean dragging;
    private int dragDirection;

    public PullToNextLayout(Context context) {
        this(context, null);
    }

    public PullToNextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = Math.round(80 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    public void setUnderLayerBackground(int color) {
        setBackgroundColor(color);
    }

    /** Shows the adapter's first item; a previous adapter's page is taken down and cleaned. */
    public void setAdapter(BaseAdapter<?> adapter) {
        if (this.adapter != null) {
            if (current != null) {
                hide(current);
                removeView(current.getPullToNextView());
                current = null;
            }
            this.adapter.cleanAll();
        }
        this.adapter = adapter;
        if (adapter != null && adapter.getCount() > 0) {
            show(0, 0);
        }
    }

    private void hide(PullToNextEntity entity) {
        adapter.setOnItemVisibility(entity.getPosition(), false);
        adapter.detachContentView(entity);
    }

    /** Makes a page for position, fills it, and slides it in from below (direction 1) or above (-1). */
    private void show(int position, int direction) {
        FrameLayout page = new FrameLayout(getContext());
        FrameLayout content = new FrameLayout(getContext());
        content.setId(contentId);
        page.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        current = new PullToNextEntity(page, contentId, position);
        adapter.attachContentView(current);
        adapter.setOnItemVisibility(position, true);
        if (direction != 0 && getHeight() > 0) {
            page.setTranslationY(direction * getHeight());
            page.animate().translationY(0).setDuration(250).start();
        }
        if (onItemSelectListener != null) {
            onItemSelectListener.onSelectItem(position, page);
        }
    }

    private void moveTo(int position, int direction) {
        PullToNextEntity old = current;
        hide(old);
        removeView(old.getPullToNextView());
        show(position, direction);
    }

    /** Whether the view, or anything inside it, can still scroll vertically in direction. */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (current == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                break;
            default:
                break;
        }
        return dragging;
    }

    private void startDragIfNeeded(MotionEvent ev) {
        if (dragging) {
            return;
        }
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        View page = current.getPullToNextView();
        int position = current.getPosition();
        if (dy < 0 && position < adapter.getCount() - 1 && !canScroll(page, 1)) {
            dragging = true;
            dragDirection = 1;
        } else if (dy > 0 && position > 0 && !canScroll(page, -1)) {
            dragging = true;
            dragDirection = -1;
        }
        if (dragging) {
            downY = ev.getY();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (current == null) {
            return false;
        }
        View page = current.getPullToNextView();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev);
                if (dragging) {
                    float offset = (ev.getY() - downY) * DRAG_RATE;
                    // Only towards the item being pulled in.
                    offset = dragDirection == 1 ? Math.min(0, offset) : Math.max(0, offset);
                    page.setTranslationY(offset);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && Math.abs(page.getTranslationY()) > threshold) {
                        moveTo(current.getPosition() + dragDirection, dragDirection);
                    } else {
                        page.animate().translationY(0).setDuration(200).start();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
