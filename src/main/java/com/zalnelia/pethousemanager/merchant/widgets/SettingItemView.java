/*
 * One row of a settings screen, with an optional icon, a title, value text and an arrow. It is
 * inflated from setting_item_view and set up from XML attributes through the same public setters
 * used at runtime. A null icon is removed with GONE, so it takes no space. A hidden arrow uses
 * INVISIBLE and keeps its space.
 */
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

        // The icon and title use the platform ids android.R.id.icon and android.R.id.title, so the
        // layout must declare those ids.
        ivIcon = (ImageView) findViewById(android.R.id.icon);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        tvTitle = (TextView) findViewById(android.R.id.title);
        tvValue = (TextView) findViewById(R.id.tv_value);

        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);

            // getDrawable returns null when the icon attribute is absent, and setIcon then hides
            // the icon view.
            setIcon(array.getDrawable(R.styleable.SettingItemView_icon));
            setTitle(array.getText(R.styleable.SettingItemView_settingTitle));
            // Falls back to the common_text colour when titleColor is not set.
            setTitleColor(array.getColor(R.styleable.SettingItemView_titleColor, getResources().getColor(R.color.common_text)));
            // The arrow is shown unless showArrow is set to false.
            setShowArrow(array.getBoolean(R.styleable.SettingItemView_showArrow, true));
            setValue(array.getText(R.styleable.SettingItemView_value));

            // Recycle only after every attribute has been read.
            array.recycle();
        }
    }

    public void setIcon(Drawable icon) {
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
        // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
        ivArrow.setVisibility(b ? VISIBLE : INVISIBLE);
    }

    public void setValue(CharSequence text) {
        tvValue.setText(text);
    }

    /**
     * Returns the text currently shown in the value view, not a separate stored value.
     */
    public String getValue() {
        return tvValue.getText().toString();
    }

}
