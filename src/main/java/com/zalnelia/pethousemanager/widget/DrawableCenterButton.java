package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * Button whose left drawable and text are centered together as one block, instead of the drawable
 * sitting at the left edge.
 */
public class DrawableCenterButton extends Button {

    public DrawableCenterButton(Context context) {
        super(context);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawableLeft = getCompoundDrawables()[0];
        if (drawableLeft != null) {
            float textWidth = getPaint().measureText(getText().toString());
            float bodyWidth = drawableLeft.getIntrinsicWidth() + getCompoundDrawablePadding() + textWidth;
            // The block is laid out from the left and then moved to the middle of the free space.
            setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            float available = getWidth() - getPaddingLeft() - getPaddingRight();
            canvas.save();
            canvas.translate(Math.max(0, (available - bodyWidth) / 2), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
