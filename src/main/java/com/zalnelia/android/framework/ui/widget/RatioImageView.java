/*
 * An ImageView whose measured height follows its width through a width-to-height ratio, set in XML
 * or through setRatio; with no positive ratio it measures like a plain ImageView.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {

    /**
     * Width divided by height; 0 means no fixed ratio.
     */
    private float ratio = 0;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // xml 设置宽高比
        ratio = attrs.getAttributeFloatValue(null, "ratio", 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Overrides only when the spec gives a width. Example: a width of 300 and a ratio of 1.5
        // give a height of 200.
        if (widthSize > 0 && ratio > 0) {
            int heightSize = (int) (widthSize / ratio);
            setMeasuredDimension(widthSize, heightSize);
        }
    }
}
