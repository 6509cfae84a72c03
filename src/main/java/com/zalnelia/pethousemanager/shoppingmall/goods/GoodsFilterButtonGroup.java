/*
 * A grid of text filter buttons, three per row, where at most one button is marked selected at a
 * time. setFilterItems installs an adapter that builds a button for each string and clears the
 * selection. setSelectPosition then switches the selected state from the old child to the new one.
 * selectPosition is the only record of which button is selected, and the child views' selected
 * flags are kept in step with it.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.widget.SimpleGridView;
import com.zalnelia.pethousemanager.main.R;

public class GoodsFilterButtonGroup extends SimpleGridView {

    /**
     * Index of the selected button; -1 means none, and setViewSelected ignores negative positions,
     * so -1 can be passed when clearing.
     */
    int selectPosition = -1;

    int margin;

    public GoodsFilterButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 5 dp in pixels, used both as the group's padding and as every margin around each button.
        margin = DensityUtil.dip2px(context, 5);
        setPadding(margin, margin, margin, margin);
    }


    public GoodsFilterButtonGroup(Context context) {
        this(context, null);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Deselects the old child before selecting the new one; if no child exists at the new
     * position, only the field changes.
     */
    public void setSelectPosition(int position) {
        // Same position returns early, so re-selecting the current button does not toggle it off.
        if (position == selectPosition) {
            return;
        }
        setViewSelected(selectPosition, false);
        setViewSelected(position, true);
        selectPosition = position;

    }

    private void setViewSelected(int position, boolean selected) {
        if (position >= 0) {
            View childView = getGridChild(position);
            if (childView != null) {
                childView.setSelected(selected);
            }
        }
    }

    public void setFilterItems(final String... items) {
        // New buttons all start unselected, so the old index would otherwise name a button that is
        // not marked.
        selectPosition = -1;
        setAdapter(new Adapter() {
            @Override
            public int getCount() {
                return items.length;
            }

            @Override
            public View getView(Context context, int position) {
                TextView textView = new TextView(context);
                textView.setBackgroundResource(R.drawable.filter_button_bg_selector);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // A colour state list lets the text colour follow the selected state together with
                // the background selector.
                ColorStateList colorStateList = GoodsFilterButtonGroup.this.getResources().getColorStateList(R.color.fitler_button_text_color_selector);
                textView.setTextColor(colorStateList);
                textView.setGravity(Gravity.CENTER);
                textView.setText(items[position]);
                // Full cell width and 36 dp tall.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 36));
                params.topMargin = params.rightMargin = params.bottomMargin = params.leftMargin = margin;
                textView.setLayoutParams(params);
                return textView;
            }

            @Override
            public int getMaxColumn() {
                return 3;
            }
        });
    }

}
