/*
 * Fills this flow layout with tappable keyword chips built from a list of strings, and reports a
 * tap as the chip's text. setKeyWords replaces every child with one styled TextView per string.
 * Each chip sends its click back to this layout's onClick, which passes the text on to the
 * registered listener. The listener is read when the click happens, so it can be set before or
 * after the keywords.
 */
package com.zalnelia.pethousemanager.shoppingmall.search;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.widget.FlowLayout;
import com.zalnelia.pethousemanager.main.R;

import java.util.ArrayList;

public class SearchKeyWordLayout extends FlowLayout implements View.OnClickListener {

    private OnKeyWordClickListener onKeyWordClickListener;

    public SearchKeyWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Set once in the constructor, so this limit applies to every keyword list shown later.
        setMaxLine(4);
    }

    public void setOnKeyWordClickListener(OnKeyWordClickListener listener) {
        onKeyWordClickListener = listener;
    }

    public void setKeyWords(ArrayList<String> keys) {
        // Old chips are removed before the null check, so passing null empties the layout.
        removeAllViews();
        if (keys == null)
            return;

        int count = keys.size();
        for (int i = 0; i < count; ++i) {
            View view = createKeyWordView(keys.get(i));
            addView(view);
        }
    }

    private View createKeyWordView(String word) {
        TextView view = new TextView(getContext());
        view.setText(word);
        view.setBackgroundResource(R.drawable.filter_button_bg_selector);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(getResources().getColorStateList(R.color.fitler_button_text_color_selector));
        int pad = DensityUtil.dip2px(getContext(), 12f);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);

        // Width follows the text, but the height is fixed at 34dp. A 4dp margin on every side
        // leaves an 8dp gap between neighbouring chips.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getContext(), 34f));
        params.rightMargin = params.leftMargin = DensityUtil.dip2px(getContext(), 4f);
        params.bottomMargin = params.topMargin = DensityUtil.dip2px(getContext(), 4f);
        view.setLayoutParams(params);

        // Every chip shares this single listener, and onClick tells them apart by their text.
        view.setOnClickListener(this);

        return view;
    }

    /**
     * The cast holds because createKeyWordView registers only TextViews. With no listener set,
     * taps are ignored.
     */
    @Override
    public void onClick(View v) {
        if (onKeyWordClickListener != null)
            onKeyWordClickListener.onKeyWordClick(((TextView) v).getText().toString());
    }
    
    public interface OnKeyWordClickListener {
        void onKeyWordClick(String keyWord);
    }
}
