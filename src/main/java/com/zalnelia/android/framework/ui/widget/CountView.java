/*
 * Shows an integer count with minus and plus buttons in a horizontal layout inflated from a
 * resource that subclasses can swap. Clicks step the count within the min and max bounds, or toast
 * the matching hint when the count already sits at a bound. Every change goes through updateView,
 * which writes the number into the text view and notifies the listener.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.R;

public class CountView extends LinearLayout {
    TextView tvCount;
    OnCountChangedListener onCountChangedListener;

    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    /**
     * Default range is 1 to 999, starting at 1.
     */
    int count = 1;
    int min = 1;
    int max = 999;
    CharSequence minHint, maxHint;

    public CountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // getLayoutId is called during construction, so an override runs before subclass fields
        // are initialised; the inflated layout must provide tv_count, btn_minus and btn_add.
        inflate(context, getLayoutId(), this);
        tvCount = (TextView) ViewUtil.findViewById(this, R.id.tv_count);
        findViewById(R.id.btn_minus).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (count == min) {
                    if (minHint != null)
                        ToastUtil.toast(getContext(), minHint);
                } else {
                    // For example, with min 1 and count 3 a click gives 2; the Math.max call keeps
                    // the result at or above min.
                    count--;
                    count = Math.max(min, count);
                    updateView();
                }
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (count == max) {
                    if (maxHint != null)
                        ToastUtil.toast(getContext(), maxHint);
                } else {
                    count++;
                    count = Math.min(max, count);
                    updateView();
                }
            }
        });
        // Runs before any listener can be registered, so here only the text is set.
        updateView();
    }

    protected int getLayoutId() {
        return R.layout.count_view;
    }

    public void setOnCountChangedListener(OnCountChangedListener onCountChangedListener) {
        this.onCountChangedListener = onCountChangedListener;

    }

    public void setMin(int min) {
        // Negative values become 0, e.g. setMin(-3) stores 0.
        this.min = Math.max(0, min);
        if (count < min) {
            count = min;
            updateView();
        }
    }

    public void setMax(int max) {
        // Caps at 999, then turns a negative result into 1: setMax(2000) gives 999 and setMax(-5)
        // gives 1.
        this.max = Math.min(999, max);
        this.max = this.max < 0 ? 1 : this.max;
        if (count > this.max) {
            count = this.max;
            updateView();
        }
    }

    public void setMinHint(CharSequence hint) {
        this.minHint = hint;

    }

    public void setMaxHint(CharSequence hint) {
        this.maxHint = hint;

    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // Stores the value as given, without checking it against min or max, then refreshes the
        // text and notifies the listener.
        this.count = count;
        updateView();
    }

    private void updateView() {
        tvCount.setText(Integer.toString(count));
        if (onCountChangedListener != null)
            onCountChangedListener.onCountChanged(count);
    }

}
