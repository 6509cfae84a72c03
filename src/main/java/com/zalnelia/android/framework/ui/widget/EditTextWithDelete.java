package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText with a clear icon at its right end, shown while it has focus and text. Tapping the
 * icon empties the field.
 */
public class EditTextWithDelete extends EditText {
    private Drawable deleteIcon;

    public EditTextWithDelete(Context context) {
        super(context);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithDelete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        deleteIcon = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is drawn at the text size, so it fits the field's line height.
        int size = Math.round(getTextSize() * 1.2f);
        deleteIcon.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateDeleteIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateDeleteIcon();
    }

    private void updateDeleteIcon() {
        // init runs from the constructor, after EditText may already have called setText.
        if (deleteIcon == null) return;
        boolean show = isFocused() && length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], show ? deleteIcon : null, drawables[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDeleteIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // A tap from the icon's left edge to the field's right edge clears the text.
            int iconLeft = getWidth() - getPaddingRight() - deleteIcon.getBounds().width();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
