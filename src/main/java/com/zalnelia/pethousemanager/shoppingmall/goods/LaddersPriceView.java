/*
 * Shows a product's tiered prices as a grid of at most three columns, each cell giving a price and
 * a quantity range, and marks one cell by its title text color. setLaddresPrice stores the tier
 * list and installs an adapter that builds the cells. setLadder finds the first tier whose range
 * holds a quantity and passes its index to setSelectPosition, which recolors the old and new
 * cells' titles. The adapter also reads selectPosition while building a cell, so cells created
 * later match the current selection.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.widget.SimpleGridView;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.GoodsLadderPrice;

import java.util.ArrayList;

public class LaddersPriceView extends SimpleGridView {

    /**
     * -1 means no cell is selected; setViewSelected ignores negative positions.
     */
    private int selectPosition = -1;
    private ArrayList<GoodsLadderPrice> data;

    private int selectedColor = 0;
    private int unSelectedColor;

    public LaddersPriceView(Context context) {
        super(context);
        initView(context);
    }

    public LaddersPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        selectedColor = getResources().getColor(R.color.ui_color_orange);
        // Both colors start as the same orange, so selection shows no visible change until
        // setSelectedColor supplies a different unselected color.
        unSelectedColor = selectedColor;
    }

    public void setSelectedColor(int selectedColor, int unSelectedColor) {
        // A zero argument keeps the current color, so color value 0 can never be set through this
        // method.
        if (selectedColor != 0) {
            this.selectedColor = selectedColor;
        }
        if (unSelectedColor != 0) {
            this.unSelectedColor = unSelectedColor;
        }
    }

    public void setSelectPosition(int position) {

        if (position == selectPosition)
            return;

        // Clears the previous cell before marking the new one; the initial -1 is skipped inside
        // setViewSelected.
        setViewSelected(selectPosition, false);
        setViewSelected(position, true);

        selectPosition = position;
    }

    private void setViewSelected(int pos, boolean selected) {

        if (pos < 0)
            return;

        // When no child exists at this position the recolor is skipped, and the adapter applies
        // the color from selectPosition when it builds that cell.
        View view = getGridChild(pos);

        if (view != null) {
            TextView title = ViewUtil.findViewById(view, butterknife.R.id.title);

            title.setTextColor(selected ? selectedColor : unSelectedColor);
        }
    }

    public void setLaddresPrice(ArrayList<GoodsLadderPrice> data) {

        // A null or empty list returns early, leaving the previous data and adapter in place.
        if (ListUtil.isEmpty(data))
            return;

        this.data = data;

        // Reset so that every cell of the new list is built unselected.
        selectPosition = -1;

        setAdapter(new Adapter() {
            @Override
            public int getCount() {
                return ListUtil.sizeOf(data);
            }

            /**
             * 每行最多显示3列
             */
            @Override
            public int getMaxColumn() {
                return 3;
            }

            @Override
            public View getView(Context context, int position) {
                View view = View.inflate(context, R.layout.item_ladders_price, null);

                LinearLayout content_container = ViewUtil.findViewById(view, R.id.content_container);
                TextView title = ViewUtil.findViewById(view, butterknife.R.id.title);
                TextView sub_title = ViewUtil.findViewById(view, R.id.sub_title);

                title.setTextColor(selectPosition == position ? selectedColor : unSelectedColor);

                GoodsLadderPrice ladderPrice = data.get(position);

                // Writes the default back into the shared entity, so later readers of this tier
                // also see "0.00".
                if (StringUtil.isBlank(ladderPrice.Price)) {
                    ladderPrice.Price = "0.00";
                }

                String priceString = getResources().getString(R.string.ladders_price, Float.parseFloat(ladderPrice.Price));

                // The size span covers only the formatted string's final character, from length -
                // 1 to length.
                title.setText(StringUtil.getSizeSpannableString(priceString, 12, priceString.length() - 1, priceString.length()));

                String numberString;

                // Tiers fall into three cases, matching setLadder: Min 0 and Max 10 uses format 1
                // with 10; Min 11 and Max 20 uses format 2; Min 21 and Max 0 uses format 3 with
                // 21.
                if (ladderPrice.NumberMin <= 0 && ladderPrice.NumberMax >= 0) {
                    numberString = getResources().getString(R.string.ladders_number_1, ladderPrice.NumberMax);

                } else if (ladderPrice.NumberMin > 0 && ladderPrice.NumberMax > 0) {

                    numberString = getResources().getString(R.string.ladders_number_2, ladderPrice.NumberMin, ladderPrice.NumberMax);

                } else {
                    numberString = getResources().getString(R.string.ladders_number_3, ladderPrice.NumberMin);
                }
                sub_title.setText(numberString);

                return view;
            }
        });
    }

    public void setLadder(int currentLadder) {

        if (null == data)
            return;

        int size = ListUtil.sizeOf(data);

        // The first matching tier wins. With tiers [0..10], [11..20] and [21..] and currentLadder
        // 15, index 0 fails (15 > 10) and index 1 is selected. If no tier matches, the selection
        // stays as it was.
        for (int i = 0; i < size; i++) {

            GoodsLadderPrice ladderPrice = data.get(i);

            // A tier with Min <= 0 and Max 0 matches only quantities up to 0.
            if (ladderPrice.NumberMin <= 0 && ladderPrice.NumberMax >= 0) {

                //小于等于NumberMax
                if (currentLadder <= ladderPrice.NumberMax) {

                    setSelectPosition(i);
                    break;
                }


            } else if (ladderPrice.NumberMin > 0 && ladderPrice.NumberMax > 0) {

                //范围内
                if (currentLadder <= ladderPrice.NumberMax && currentLadder >= ladderPrice.NumberMin) {
                    setSelectPosition(i);
                    break;
                }

            } else {

                //大于等于NumberMin
                if (currentLadder >= ladderPrice.NumberMin) {
                    setSelectPosition(i);
                    break;
                }
            }


        }
    }
}
