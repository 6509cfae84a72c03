package com.zalnelia.pethousemanager.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches an activity's layout and reports when the soft keyboard opens or closes. The keyboard
 * counts as open when it covers more than a quarter of the root view.
 */
public class KeyboardChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public interface KeyBoardListener {
        /**
         * @param keyboardHeight the covered height in pixels; 0 when the keyboard closes
         */
        void onKeyboardChange(boolean isShow, int keyboardHeight);
    }

    private final View contentView;
    private KeyBoardListener keyBoardListener;
    private boolean isShow;

    public KeyboardChangeListener(Activity activity) {
        contentView = activity.findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setKeyBoardListener(KeyBoardListener keyBoardListener) {
        this.keyBoardListener = keyBoardListener;
    }

    @Override
    public void onGlobalLayout() {
        int rootHeight = contentView.getRootView().getHeight();
        if (rootHeight == 0) {
            return;
        }
        Rect visible = new Rect();
        contentView.getWindowVisibleDisplayFrame(visible);
        int keyboardHeight = rootHeight - visible.bottom;
        boolean show = keyboardHeight > rootHeight / 4;
        // Only changes are reported, not every layout pass.
        if (show != isShow) {
            isShow = show;
            if (keyBoardListener != null) {
                keyBoardListener.onKeyboardChange(show, show ? keyboardHeight : 0);
            }
        }
    }
}
