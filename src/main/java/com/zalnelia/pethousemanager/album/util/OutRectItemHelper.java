/*
 * Computes the left and right offsets each grid column needs so that itemCount items of equal
 * width fit widthPixels, with margin at both outer edges and itemSpacing between items. Each
 * offset is the gap between a column's equal share of the width (widthPixels / itemCount) and the
 * point where the item should start or end.
 */
package com.zalnelia.pethousemanager.album.util;

import android.content.Context;

import com.zalnelia.android.framework.tools.DensityUtil;

import java.lang.ref.WeakReference;

public class OutRectItemHelper {
    private int widthPixels;
    private float itemSpacing;//itemView之间的间隔
    private float margin;//item左右的边距
    private int itemCount;
    private WeakReference<Context> weakCtx;

    public OutRectItemHelper(Context context, int itemCount, float spaceX) {
        this(context, itemCount, spaceX, 0.0f);
    }

    public OutRectItemHelper(Context context, int itemCount, float spaceX, float margin) {
        // Takes the full screen width from DensityUtil when no width is given.
        this(context, DensityUtil.getScreenWidth(context), itemCount, spaceX, margin);
    }

    public OutRectItemHelper(Context context, int widthPixels, int itemCount, float spaceX, float margin) {
        this.weakCtx = new WeakReference<Context>(context);

        this.widthPixels = widthPixels;
        this.itemCount = itemCount;
        this.itemSpacing = spaceX;
        this.margin = margin;
    }

    public int getItemWidth() {
        // The cast applies to the float expression before the integer division, so the width is
        // truncated. With widthPixels 1080, itemCount 3, itemSpacing 30 and margin 0, the width is
        // 1020 / 3 = 340. itemCount must be positive.
        return (int) (widthPixels - (itemCount - 1) * itemSpacing - 2 * margin) / itemCount;
    }

    public int getItemOutLeft(int position) {
        // Wraps an adapter position to its column, so position 4 with 3 columns is treated as
        // column 1. In the example, column 1 should start at 370 while its equal share starts at
        // 360, which gives 10.
        position = position % itemCount;
        float desLeft = getItemShouldLeft(position);
        float left = getItemCurrentLeft(position);
        return (int) (desLeft - left);
    }

    /**
     * Same example, column 1: the equal share ends at 720 and the item should end at 710, giving
     * 10. This uses widthPixels, the same width as the left offsets.
     */
    public int getItemOutRight(int position) {
        position = position % itemCount;
        float desRight = getItemCurrentRight(position);
        float right = getItemShouldRight(position);
        return (int) (desRight - right);
    }

    public float getMargin() {
        return margin;
    }

    public float getItemSpacing() {
        return itemSpacing;
    }

    private float getItemShouldLeft(int position) {
        return margin + (getItemWidth() + itemSpacing) * position;
    }

    private float getItemCurrentLeft(int position) {
        // This is integer division: 1080 / 3 gives a share of 360.
        return widthPixels / itemCount * position;
    }

    private float getItemShouldRight(int position) {
        return getItemShouldLeft(position) + getItemWidth();
    }

    private float getItemCurrentRight(int position) {
        return widthPixels / itemCount * (position + 1);
    }
}
