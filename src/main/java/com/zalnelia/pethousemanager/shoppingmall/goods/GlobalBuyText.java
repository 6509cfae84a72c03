/*
 * Text helpers that put the global-buy logo inline in a TextView through an image span.
 * setGoodTitle adds a logo in front of the title only for global goods and otherwise sets the
 * plain text. setSplitDialogText places the logo inside a fixed sentence. CenterImageSpan sizes
 * and draws the drawable so that it sits centred vertically in the line.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;

public class GlobalBuyText {

    public static void setGoodTitle(TextView textView, String text, boolean isGlobal) {
        if (isGlobal) {
            // Two spaces are added in front of the text. The span covers only index 0, so the
            // second space stays as a gap between the logo and the text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("  "+text);
            spannableStringBuilder.setSpan(
                    new CenterImageSpan(textView.getContext(), R.mipmap.logo_globalbuy),
                    0, 1,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            textView.setText(spannableStringBuilder);
        } else {
            textView.setText(text);
        }
    }

    public static void setSplitDialogText(TextView textView) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("全球购商品(含 的商品)");
        // The logo replaces the space at index 7 of the fixed text.
        spannableStringBuilder.setSpan(
                new CenterImageSpan(textView.getContext(), R.mipmap.logo_globalbuy),
                7, 8,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    /**
     * Overrides both measuring and drawing so the image is centred in the line instead of resting
     * on the baseline.
     */
    private static class CenterImageSpan extends ImageSpan {

        public CenterImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }


        @Override
        public int getSize(Paint paint, CharSequence text,
                           int start, int end, Paint.FontMetricsInt fm) {
            Drawable drawing = getDrawable();
            Rect bounds = drawing.getBounds();

            // Line metrics are changed only when the caller passes a metrics object. Otherwise
            // only the width is returned.
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = bounds.bottom - bounds.top;

                // Example: a drawable 40 px high with a font 20 px high gives top 15 and bottom
                // 25. The line then gets ascent -25 and descent 15, so it spans exactly the
                // drawable's height.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -(bottom);
                fm.top = -(bottom);
                fm.bottom = top;
                fm.descent = top;
            }

            // The width is the drawable's right bound, which equals its width when the bounds
            // start at 0.
            return bounds.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            Drawable drawable = getDrawable();
            // save and restore keep the translation from affecting later drawing on the canvas.
            canvas.save();

            int transY = 0;
            // Example: with line top 0, line bottom 60 and a drawable 40 high, transY is
            // (60-40)/2+0 = 10, which centres the image.
            transY = ((bottom - top) - drawable.getBounds().bottom) / 2 + top;

            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }
    }
}
