/*
 * Stand-in for the iOS-style switch library's ShSwitchView: a View drawn as a rounded track with a
 * round knob, green with the knob on the right when on, light grey with the knob on the left when
 * off (faded when disabled). A tap on an enabled switch toggles it and tells the
 * OnSwitchStateChangeListener; setOn() changes the state without telling it.
 */
package com.sevenheaven.iosswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ShSwitchView extends View {

    public interface OnSwitchStateChangeListener {
        void onSwitchStateChange(boolean isOn);
    }

    private static final int ON_COLOR = Color.rgb(76, 217, 100);
    private static final int OFF_COLOR = Color.rgb(229, 229, 229);
    private static final int KNOB_BORDER_COLOR = Color.rgb(200, 200, 200);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;
    private OnSwitchStateChangeListener onSwitchStateChangeListener;

    public ShSwitchView(Context context) {
        this(context, null);
    }

    public ShSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    public void setOnSwitchStateChangeListener(OnSwitchStateChangeListener listener) {
        onSwitchStateChangeListener = listener;
    }

    public boolean isOn() {
        return on;
    }

    public void setOn(boolean on) {
        if (this.on != on) {
            this.on = on;
            invalidate();
        }
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (isEnabled()) {
            setOn(!on);
            if (onSwitchStateChangeListener != null) {
                onSwitchStateChangeListener.onSwitchStateChange(on);
            }
            return true;
        }
        return handled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize(Math.round(51 * density), widthMeasureSpec),
                resolveSize(Math.round(31 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = h / 2f;
        int alpha = isEnabled() ? 255 : 128;

        track.set(left, top, left + w, top + h);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(on ? ON_COLOR : OFF_COLOR);
        paint.setAlpha(alpha);
        canvas.drawRoundRect(track, radius, radius, paint);

        float inset = Math.max(1f, h * 0.06f);
        float knobRadius = radius - inset;
        // The knob is drawn straight at its end for the current state, with no sliding animation,
        // unlike the library's switch, which animates the knob across when the state changes.
        float cx = on ? left + w - radius : left + radius;
        float cy = top + radius;
        paint.setColor(Color.WHITE);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, knobRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
        paint.setColor(KNOB_BORDER_COLOR);
        paint.setAlpha(alpha);
        canvas.drawCircle(cx, cy, knobRadius, paint);
    }
}
