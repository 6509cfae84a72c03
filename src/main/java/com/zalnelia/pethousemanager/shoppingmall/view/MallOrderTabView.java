/*
 * A vertical tab label that shows a title read from XML, an underline and a "new" marker, with
 * methods to switch between the checked and unchecked looks. The title attribute is read before
 * init runs, because init binds the views through ButterKnife and writes the title into tvTitle
 * straight away. setCheck shows the underline and paints the title in checkedColor; setUnCheck
 * does the reverse with unCheckedColor.
 */
package com.zalnelia.pethousemanager.shoppingmall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.main.R;

public class MallOrderTabView extends LinearLayout {

    @BindView(com.xiaoneng.xnchatui.R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.iv_new)
    ImageView ivNew;

    @BindView(R.id.v_line)
    View vLine;

    @BindColor(R.color.orange_3)
    int checkedColor;

    @BindColor(R.color.TextColorGray)
    int unCheckedColor;

    String title;

    /**
     * When the view is built from code, title stays null, so the title text is empty.
     */
    public MallOrderTabView(Context context) {
        super(context);
        init(context);
    }

    public MallOrderTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallOrderTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The array is recycled in finally so that it is released even if reading the attribute
        // throws.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MallOrderTabView);
            try {
                title = array.getString(R.styleable.MallOrderTabView_title_order_text);
            } finally {
                array.recycle();
            }
        }
        init(context);
    }

    private void init(Context context) {

        inflate(context, R.layout.mall_order_tab, this);

        this.setGravity(Gravity.CENTER);

        this.setOrientation(VERTICAL);

        ButterKnife.bind(this, this);
        tvTitle.setText(title);
    }

    public void setCheck() {
        vLine.setVisibility(View.VISIBLE);
        tvTitle.setTextColor(checkedColor);
    }

    public void setUnCheck() {
        // INVISIBLE rather than GONE keeps the underline's space, so switching tabs does not
        // change the tab's height.
        vLine.setVisibility(View.INVISIBLE);
        tvTitle.setTextColor(unCheckedColor);
    }

    public void setHaveNew() {
        ivNew.setVisibility(View.VISIBLE);
    }

    public void setNoNew() {
        // The marker keeps its layout space while hidden, so the title does not shift when it
        // appears.
        ivNew.setVisibility(View.INVISIBLE);
    }
}
