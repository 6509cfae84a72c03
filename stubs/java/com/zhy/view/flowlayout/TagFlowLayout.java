/*
 * Stand-in for the flow-layout library's TagFlowLayout: a FlowLayout whose children are TagViews,
 * one per item of its TagAdapter, rebuilt on setAdapter() and on the adapter's
 * notifyDataChanged(). A tap on a tag calls the OnTagClickListener with the tag's view and
 * position; performClick() then answers what that listener answered. A tap beside the tags is a
 * click on the layout itself: its OnClickListener runs and performClick() answers true.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private float mTouchX, mTouchY;
    private boolean mHasTouch;

    public TagFlowLayout(Context context) {
        super(context);
        setClickable(true);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClickable(true);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            TagView frame = new TagView(getContext());
            // The frame takes the tag's size and margins; the tag fills the frame.
            LayoutParams lp = tagView.getLayoutParams();
            frame.setLayoutParams(lp != null ? generateLayoutParams(lp) : generateDefaultLayoutParams());
            int width = lp == null || lp.width == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
            int height = lp == null || lp.height == LayoutParams.WRAP_CONTENT ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT;
            tagView.setLayoutParams(new TagView.LayoutParams(width, height));
            frame.addView(tagView);
            addView(frame);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mTouchX = event.getX();
            mTouchY = event.getY();
            mHasTouch = true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        if (mHasTouch) {
            mHasTouch = false;
            int position = tagAt((int) mTouchX, (int) mTouchY);
            if (position >= 0) {
                TagView tag = (TagView) getChildAt(position);
                return mOnTagClickListener != null && mOnTagClickListener.onTagClick(tag.getTagView(), position, this);
            }
        }
        super.performClick();
        return true;
    }

    private int tagAt(int x, int y) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != VISIBLE) {
                continue;
            }
            if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                return i;
            }
        }
        return -1;
    }
}
