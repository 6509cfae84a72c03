/*
 * A TagFlowLayout subclass that keeps its own click listener instead of registering it with the
 * base view. It calls that listener from performClick only when the base performClick returns
 * true. performClick always reports true, whether or not the listener ran.
 */
package com.zalnelia.pethousemanager.merchant.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zhy.view.flowlayout.TagFlowLayout;

public class MyTagLayout extends TagFlowLayout {
    View.OnClickListener listener;

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is only stored here and is never passed to the base class.
        listener = l;
    }

    public MyTagLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTagLayout(Context context) {
        super(context);
    }

    @Override
    public boolean performClick() {
        if (super.performClick()) {
            if (listener != null)
                listener.onClick(MyTagLayout.this);
        }
        // Reports the click as handled even when the base call returned false.
        return true;
    }

}
