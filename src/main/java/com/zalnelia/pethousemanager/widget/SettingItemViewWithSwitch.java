/*
 * Builds a settings row with a title, a value text, and on the right either an ExtendCheckBox
 * toggle or an arrow, plus an optional status text and image. The constructor inflates the layout
 * into itself, finds the children, then applies the XML attributes through the same setters code
 * can call later. Order matters: setShowSwitch sets both the switch and the arrow visibility, and
 * setShowArrow may then override the arrow. The checked state, enabled flag and listeners are
 * passed straight to the checkbox and are not held in this class.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;

public class SettingItemViewWithSwitch extends RelativeLayout {
    /**
     * Filled once in the constructor and never null afterwards, so no setter checks them.
     */
    private TextView tvTitle;
    private TextView tvValue;
    private ExtendCheckBox cibSwitch;
    private ImageView ivArrow;
    private TextView tvStatus;
    private ImageView userImg;


    public SettingItemViewWithSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(context, R.layout.setting_item_switch_view, this);
        tvTitle = (TextView) findViewById(R.id.title);
        tvValue = (TextView) findViewById(R.id.tv_value);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        cibSwitch = (ExtendCheckBox) findViewById(R.id.iv_switch);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
        userImg = (ImageView) findViewById(R.id.user_img);

        // Without attributes, every child keeps the look defined in the layout file.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingItemViewWithSwitch);

            int valueColor = a.getColor(R.styleable.SettingItemViewWithSwitch_valueColor, getResources().getColor(R.color.common_text_gray));
            setValueColor(valueColor);

            // Read as a plain float rather than a dimension, so the XML gives a bare number such
            // as 16, which setTextSize takes as sp. The default is 15sp.
            float valueSize = a.getFloat(R.styleable.SettingItemViewWithSwitch_valueSize, 15f);
            setValueSize(valueSize);

            int titleColor = a.getColor(R.styleable.SettingItemViewWithSwitch_tColor, getResources().getColor(R.color.common_text));
            setTitleColor(titleColor);

            float titleSize = a.getFloat(R.styleable.SettingItemViewWithSwitch_titleSize, 15f);
            setTitleSize(titleSize);

            CharSequence title = a.getText(R.styleable.SettingItemViewWithSwitch_switchTitle);
            setTitle(title);

            boolean checked = a.getBoolean(R.styleable.SettingItemViewWithSwitch_checked, false);
            // Set before any listener can be registered, since listeners are only added after
            // construction, so no change callback fires for this value.
            setChecked(checked);

            boolean showSwitch = a.getBoolean(R.styleable.SettingItemViewWithSwitch_showSwitch, false);
            setShowSwitch(showSwitch);

            boolean showRightImg = a.getBoolean(R.styleable.SettingItemViewWithSwitch_showRightImg, false);
            showRightImg(showRightImg);

            // 0 means the attribute is absent; setArrowIcon ignores it and the layout's icon
            // stays.
            int res = a.getResourceId(R.styleable.SettingItemViewWithSwitch_arrowIcon, 0);
            setArrowIcon(res);

            // This runs after setShowSwitch and overrides the arrow visibility it set. When unset,
            // the arrow shows only if the switch is hidden.
            boolean showArrow = a.getBoolean(R.styleable.SettingItemViewWithSwitch_arrowShow, !showSwitch);
            setShowArrow(showArrow);

            boolean isStatus=a.getBoolean(R.styleable.SettingItemViewWithSwitch_statusShow,false);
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

    public void setOnCheckChangedListener(CompoundButton.OnCheckedChangeListener listener) {
        cibSwitch.setOnCheckedChangeListener(listener);
    }

    public void setToggleListener(ExtendCheckBox.ToggleListener toggleListener){
        cibSwitch.setToggleListener(toggleListener);
    }

    private void setShowSwitch(boolean showSwitch) {
        cibSwitch.setVisibility(showSwitch ? VISIBLE : GONE);
        ivArrow.setVisibility(showSwitch ? GONE : VISIBLE);

        // Places the value text to the left of the switch so the two do not overlap. This runs
        // from the constructor, before the row is first laid out.
        if (showSwitch)
            ((RelativeLayout.LayoutParams) tvValue.getLayoutParams()).addRule(RelativeLayout.LEFT_OF, R.id.iv_switch);
    }

    public void setShowStatus(boolean showStatus) {
        tvStatus.setVisibility(showStatus ? VISIBLE : GONE);
    }

    /**
     * Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
     */
    public boolean getShowStatus(){
        return tvStatus.getVisibility() == VISIBLE;
    }

    public void setShowArrow(boolean showArrow){
        ivArrow.setVisibility(showArrow?VISIBLE:GONE);
    }

    /**
     * The state lives only in the checkbox, so isChecked reads it back from there.
     */
    public void setChecked(boolean checked) {
        cibSwitch.setChecked(checked);
    }

    public boolean isChecked() {
        return cibSwitch.isChecked();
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

    /**
     * Reads the text from the TextView, since the value is not stored anywhere else.
     */
    public String getValue() {
        return tvValue.getText().toString();
    }

    public void setArrowIcon(int res){
        // Resource ids are positive, so 0 or less leaves the current icon unchanged.
        if (res>0){
            ivArrow.setImageResource(res);
        }
    }

    public void setImage(String uri){

    }

}
