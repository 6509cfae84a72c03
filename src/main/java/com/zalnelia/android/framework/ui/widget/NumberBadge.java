/*
 * Small white-text badge on a drawable background that shows a positive number, abbreviates 100
 * and above as "99+", and hides itself at zero or below. Measuring fixes the height at 16dp and
 * keeps the width at least 16dp. Short text therefore gives a square badge, and longer text widens
 * it.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.R;

public class NumberBadge extends TextView {

    public NumberBadge(Context context) {
        this(context, null);
    }

    public NumberBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.number_badge_bg);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
        setGravity(Gravity.CENTER);
        int padding = DensityUtil.dip2px(getContext(), 2);
        setPadding(padding, 0, padding, 0);
        // Starts hidden, since 0 makes the badge GONE.
        setNumber(0);
    }

    public void setNumber(int number) {
        // For example, 7 shows "7", 150 shows "99+", and 0 or -2 hide the view.
        setText(number < 100 ? Integer.toString(number) : "99+");
        setVisibility(number > 0 ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mimWidth = DensityUtil.dip2px(getContext(), 16);
        int w = measureWidth(widthMeasureSpec);
        // Height ignores heightMeasureSpec and is always 16dp.
        int h = mimWidth;
        w = w < mimWidth ? mimWidth : w;
        setMeasuredDimension(w, h);
    }

    private int measureWidth(int measureSpec) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            int padding = getPaddingLeft() + getPaddingRight();
            // For an unspecified or AT_MOST width this is the text width plus left and right
            // padding; AT_MOST then caps it at the spec size.
            result = (int) (result + getPaint().measureText(getText().toString()) + padding);
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

}
