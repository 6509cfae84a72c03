package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout that reports the soft keyboard opening and closing, as seen from its own height:
 * the window shrinks when the keyboard opens (adjustResize) and grows back when it closes.
 */
public class KeyboardLayout extends RelativeLayout {
    public static final int KEYBOARD_STATE_INIT = -1;
    public static final int KEYBOARD_STATE_HIDE = -2;
    public static final int KEYBOARD_STATE_SHOW = -3;

    private onKybdsChangeListener listener;

    public KeyboardLayout(Context context) {
        super(context);
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnkbdStateListener(onKybdsChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener == null) return;
        if (oldh == 0) {
            listener.onKeyBoardStateChange(KEYBOARD_STATE_INIT);
        } else if (w == oldw && h < oldh) {
            listener.onKeyBoardStateChange(KEYBOARD_STATE_SHOW);
        } else if (w == oldw && h > oldh) {
            listener.onKeyBoardStateChange(KEYBOARD_STATE_HIDE);
        }
    }

    public interface onKybdsChangeListener {
        /**
         * state is KEYBOARD_STATE_INIT on the first layout, then KEYBOARD_STATE_SHOW or
         * KEYBOARD_STATE_HIDE.
         */
        void onKeyBoardStateChange(int state);
    }
}
