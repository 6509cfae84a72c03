/*
 * Builds the same settings row as SettingItemViewWithSwitch, with a ShSwitchView as the toggle and
 * a layout whose child ids end in _1. It reads the same styleable, so both rows take the same XML
 * attributes, applied in the same order: setShowSwitch sets the switch and arrow visibility, then
 * setShowArrow may override the arrow. The on/off state, enabled flag and the state-change
 * listener are passed straight to the ShSwitchView.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;
import com.sevenheaven.iosswitch.ShSwitchView;

/**
 * 设置页面item切换开关
 */

public class SettingItemViewWithSwitch1 extends RelativeLayout {
    private TextView tvTitle;
    private TextView tvValue;
    /**
     * The toggle, reached through setOn and isOn rather than checkbox calls.
     */
    private ShSwitchView cibSwitch;
    private ImageView ivArrow;
    private TextView tvStatus;
    private ImageView userImg;


    public SettingItemViewWithSwitch1(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.setting_item_switch_view1, this);
        tvTitle = (TextView) findViewById(R.id.title_1);
        tvValue = (TextView) findViewById(R.id.tv_value_1);
        tvStatus = (TextView) findViewById(R.id.tv_status_1);
        cibSwitch = (ShSwitchView) findViewById(R.id.iv_switch_1);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow_1);
        userImg = (ImageView) findViewById(R.id.user_img_1);

        if (attrs != null) {
            // Reuses SettingItemViewWithSwitch's styleable, so the attribute names match that
            // class.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemViewWithSwitch);

            int valueColor = a.getColor(R.styleable.SettingItemViewWithSwitch_valueColor, getResources().getColor(R.color.common_text_gray));
            setValueColor(valueColor);

            // A bare float taken as sp by setTextSize; 15 when the attribute is absent.
            float valueSize = a.getFloat(R.styleable.SettingItemViewWithSwitch_valueSize, 15f);
            setValueSize(valueSize);

            int titleColor = a.getColor(R.styleable.SettingItemViewWithSwitch_tColor, getResources().getColor(R.color.common_text));
            setTitleColor(titleColor);

            float titleSize = a.getFloat(R.styleable.SettingItemViewWithSwitch_titleSize, 15f);
            setTitleSize(titleSize);

            CharSequence title = a.getText(R.styleable.SettingItemViewWithSwitch_switchTitle);
            setTitle(title);

            boolean checked = a.getBoolean(R.styleable.SettingItemViewWithSwitch_checked, false);
            // Applied before any listener can be attached, so no state-change callback fires for
            // it.
            setChecked(checked);

            boolean showSwitch = a.getBoolean(R.styleable.SettingItemViewWithSwitch_showSwitch, false);
            setShowSwitch(showSwitch);

            boolean showRightImg = a.getBoolean(R.styleable.SettingItemViewWithSwitch_showRightImg, false);
            showRightImg(showRightImg);

            // 0 when absent, which setArrowIcon ignores so the layout's icon stays.
            int res = a.getResourceId(R.styleable.SettingItemViewWithSwitch_arrowIcon, 0);
            setArrowIcon(res);

            // This comes after setShowSwitch and overrides the arrow visibility set there. When
            // unset, the arrow shows only if the switch is hidden.
            boolean showArrow = a.getBoolean(R.styleable.SettingItemViewWithSwitch_arrowShow, !showSwitch);
            setShowArrow(showArrow);

            boolean isStatus = a.getBoolean(R.styleable.SettingItemViewWithSwitch_statusShow, false);
            setShowStatus(isStatus);

            a.recycle();
        }
    }

    private void setValueColor(int color) {
        tvValue.setTextColor(color);
    }

    private void setValueSize(float size) {
        tvValue.setTextSize(size);
    }

    private void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    private void setTitleSize(float size) {
        tvTitle.setTextSize(size);
    }

    private void showRightImg(boolean showRightImg) {
        userImg.setVisibility(showRightImg ? VISIBLE : GONE);
    }

    /**
     * Despite the name, this registers the ShSwitchView state-change listener rather than a
     * CompoundButton one.
     */
    public void setOnCheckChangedListener(ShSwitchView.OnSwitchStateChangeListener onSwitchStateChangeListener) {
        cibSwitch.setOnSwitchStateChangeListener(onSwitchStateChangeListener);
    }

    private void setShowSwitch(boolean showSwitch) {
        cibSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        ivArrow.setVisibility(showSwitch ? GONE : VISIBLE);

        // LayoutParams here is RelativeLayout.LayoutParams, inherited as a nested class, so
        // addRule is available. The rule keeps the value text left of the switch.
        if (showSwitch)
            ((LayoutParams) tvValue.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_switch_1);
    }

    public void setShowStatus(boolean showStatus) {
        tvStatus.setVisibility(showStatus ? VISIBLE : GONE);
    }

    public boolean getShowStatus() {
        // True only for VISIBLE; INVISIBLE and GONE report false.
        return tvStatus.getVisibility() == VISIBLE;
    }

    public void setShowArrow(boolean showArrow) {
        ivArrow.setVisibility(showArrow ? VISIBLE : GONE);
    }

    public void setChecked(boolean checked) {
        // The state lives in the switch, so isChecked reads it back with isOn.
        cibSwitch.setOn(checked);
    }

    public boolean isChecked() {
        return cibSwitch.isOn();
    }

    public void setCheckBoxEnable(boolean enable) {
        cibSwitch.setEnabled(enable);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setValue(CharSequence value) {
        tvValue.setText(value);
    }

    public String getValue() {
        // Read from the TextView each time, since no copy is kept here.
        return tvValue.getText().toString();
    }

    public void setArrowIcon(int res) {
        // Resource ids are positive, so 0 leaves the icon set by the layout.
        if (res > 0) {
            ivArrow.setImageResource(res);
        }
    }

    public void setImage(String uri) {

    }

}
