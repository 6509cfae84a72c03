/*
 * A white horizontal row with a title, right-hand text and an optional right icon, configured from
 * XML attributes. The three-argument constructor reads the title, right text, right color and icon
 * visibility. It then calls init, which inflates the layout, binds the views through ButterKnife
 * and applies those values. The one-argument constructor calls init with nothing read, so the
 * title and right text start empty.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.main.R;

public class MallPropertyItemView extends LinearLayout {

    @BindView(com.xiaoneng.xnchatui.R.id.tv_title)
    TextView tvTitle;

    /**
     * Used only when init runs; setTitle changes this field but not the text on screen.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * Replaces only the field, not the view in the layout. Later setRightText and getRightStr
     * calls then use the new TextView.
     */
    public void setTvRight(TextView tvRight) {
        this.tvRight = tvRight;
    }

    public ImageView getIvRight() {
        return ivRight;
    }

    public void setIvRight(ImageView ivRight) {
        this.ivRight = ivRight;
    }

    @BindView(R.id.tv_right)
    TextView tvRight;

    private String rightText;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    private boolean isVisible;

    private int rightTextColor;
    private int rightTextSize;

    public MallPropertyItemView(Context context) {
        super(context);
        init(context);
    }

    public MallPropertyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallPropertyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources resources = context.getResources();
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MallPropertyItemView);
            try {
                title = array.getString(R.styleable.MallPropertyItemView_title_property_text);
                rightText = array.getString(R.styleable.MallPropertyItemView_right_text);
                // The right text falls back to the TextColorGray resource when the attribute is
                // absent.
                rightTextColor = array.getColor(R.styleable.MallPropertyItemView_right_color, resources.getColor(R.color.TextColorGray));
                // Defaults to hidden; init turns false into GONE, so the hidden icon takes no
                // space.
                isVisible = array.getBoolean(R.styleable.MallPropertyItemView_right_icon_visible, false);
                // init runs inside try after the values have been read, so it can apply them
                // before finally recycles the array.
                init(context);


            } finally {
                array.recycle();
            }
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.mall_property_item, this);
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBackgroundColor(getResources().getColor(R.color.white));
        this.setOrientation(HORIZONTAL);
        ButterKnife.bind(this, this);
        tvTitle.setText(title);
        tvRight.setText(rightText);
        tvRight.setTextColor(rightTextColor);
        ivRight.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRightText(String rightText) {
        this.tvRight.setText(rightText);
    }

    /**
     * Reads the text shown in tvRight rather than the rightText field, so it reflects setRightText
     * calls.
     */
    public String getRightStr() {
        return this.tvRight.getText().toString();
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    public void setVisState(int status) {
        ivRight.setVisibility(status);
    }
}
