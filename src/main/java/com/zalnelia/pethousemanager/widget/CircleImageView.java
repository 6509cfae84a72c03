/*
 * onDraw clips the superclass's image drawing to a circle centered in the padded content box,
 * restores the canvas, and then strokes the ring without the clip. The border values are read from
 * XML once, in the constructor, and default to opaque black and zero width.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zalnelia.pethousemanager.main.R;

/**
 * ImageView that shows its image cut to the largest circle that fits, with an optional ring
 * (border_width, border_color) around it. The ring covers the image's edge when border_overlay
 * is true, and otherwise the image shrinks inside it.
 */
public class CircleImageView extends ImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private int borderWidth;
    private boolean borderOverlay;

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int borderColor = 0xFF000000;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView);
            borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_border_width, 0);
            borderColor = a.getColor(R.styleable.CircleImageView_border_color, borderColor);
            borderOverlay = a.getBoolean(R.styleable.CircleImageView_border_overlay, false);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        float radius = Math.min(width, height) / 2;
        // With no content area nothing is drawn, not even the image.
        if (radius <= 0) return;

        // Example: a 100px content square with borderWidth 4 gives radius 50 and, without overlay,
        // an image circle of 46.
        float imageRadius = borderOverlay ? radius : radius - borderWidth;
        clipPath.reset();
        // Clamped at zero so that a border wider than the radius gives an empty clip.
        clipPath.addCircle(cx, cy, Math.max(imageRadius, 0), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();

        if (borderWidth > 0) {
            // A stroke straddles its path, so centering it half a width inside radius keeps the
            // whole ring within the circle: a path at 50 - 2 = 48 spans 46 to 50.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
