package com.zalnelia.pethousemanager.merchant.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;

/**
 * 设置界面的每一项
 */

public class SettingItemView extends RelativeLayout {
    private ImageView ivIcon;
    private ImageView ivArrow;
    private TextView tvTitle;
    private TextView tvValue;

    public SettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.setting_item_view, this);

        ivIcon = (ImageView) findViewById(android.R.id.icon);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvTitle = (TextView) findViewById(android.R.id.title);
        tvValue = (TextView) findViewById(R.id.tv_value);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

            // styleable indices: 0 icon, 1 show arrow, 2 title, 3 title color, 4 value
            setIcon(array.getDrawable(0));
            setTitle(array.getText(2));
            setTitleColor(array.getColor(3, getResources().getColor(R.color.common_text)));
            // The arrow is shown unless the attribute turns it off.
            setShowArrow(array.getBoolean(1, true));
            setValue(array.getText(4));

            array.recycle();
        }
    }

    public void setIcon(Drawable icon) {
        // Without an icon the image is GONE, so it takes no space and the title moves into its
        // place.
        if (icon == null)
            ivIcon.setVisibility(View.GONE);
        else {
            ivIcon.setImageDrawable(icon);
            ivIcon.setVisibility(VISIBLE);
        }

    }

    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setShowArrow(boolean b) {
        // A hidden arrow is INVISIBLE, not GONE, so it still takes its space and the value text
        // does not shift.
        ivArrow.setVisibility(b ? VISIBLE : INVISIBLE);
    }

    public void setValue(CharSequence text) {
        tvValue.setText(text);
    }

    public String getValue() {
        return tvValue.getText().toString();
    }

}
