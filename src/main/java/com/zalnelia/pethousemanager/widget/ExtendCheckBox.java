package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * CheckBox that asks a ToggleListener before a tap changes it. setChecked from code is not asked.
 */
public class ExtendCheckBox extends CheckBox {
    private ToggleListener toggleListener;

    public ExtendCheckBox(Context context) {
        super(context);
    }

    public ExtendCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setToggleListener(ToggleListener toggleListener) {
        this.toggleListener = toggleListener;
    }

    @Override
    public void toggle() {
        // The listener still sees the state from before the tap.
        if (toggleListener == null || toggleListener.toggle()) {
            super.toggle();
        }
    }

    public interface ToggleListener {
        /**
         * Called on a tap before the state changes; return true to let it change, false to keep
         * it.
         */
        boolean toggle();
    }
}
