/*
 * Builds a form row of a title, a content text and an optional divider from XML attributes, and
 * lets code change those values later. The constructor reads the attributes into fields, inflates
 * the row layout into itself, then calls initView, which finds the three child views and applies
 * the stored values to them. Each setter updates its field and, once the child reference exists,
 * the matching TextView too, so getContent returns the last value passed to setContent. Text sizes
 * are held in sp, the unit TextView.setTextSize uses by default.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;

/**
 * 订单详情-表单条目 Item
 *
 */

public class OrderDetailFormItem extends RelativeLayout {

    /**
     * Values read from the XML attributes, later replaced by the setters; the two sizes are in sp,
     * not pixels.
     */
    private String title;
    private int titleColor;
    private float titleSize;
    private String content;
    private int contentColor;
    private float contentSize;
    private boolean isShowDivider;

    /**
     * Filled by initView after the layout is inflated; the setters check them for null before use.
     */
    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mDivider;

    /**
     * 获取内容文本
     * @return 内容文本
     */
    public String getContent() {
        // Returns the stored value, which setContent keeps up to date.
        return content;
    }

    public OrderDetailFormItem(Context context) {
        this(context, null);

    }

    public OrderDetailFormItem(Context context, AttributeSet attrs) {

        this(context, attrs, 0);
    }

    public OrderDetailFormItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.OrderDetailFormItem);

        // getDimension returns pixels, so dividing by scaledDensity turns the size back into sp.
        // With item_title_size="16sp" and scaledDensity 2.0, getDimension gives 32 and titleSize
        // becomes 16. When the attribute is absent, the default 14 × density divided by density
        // gives 14.
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        title = mTypedArray.getString(R.styleable.OrderDetailFormItem_item_title);
        // The color resource is the fallback used only when item_title_color is not set.
        titleColor = mTypedArray.getColor(R.styleable.OrderDetailFormItem_item_title_color, context.getResources().getColor(R.color.text_666));
        titleSize = mTypedArray.getDimension(R.styleable.OrderDetailFormItem_item_title_size, 14f * scaledDensity) / scaledDensity;

        content = mTypedArray.getString(R.styleable.OrderDetailFormItem_item_content);
        contentColor = mTypedArray.getColor(R.styleable.OrderDetailFormItem_item_content_color, context.getResources().getColor(R.color.text_666));
        contentSize = mTypedArray.getDimension(R.styleable.OrderDetailFormItem_item_content_size, 14f * scaledDensity) / scaledDensity;

        // The divider stays hidden unless the attribute is set to true.
        isShowDivider = mTypedArray.getBoolean(R.styleable.OrderDetailFormItem_item_show_divider, false);

        // The TypedArray is released only after every attribute has been read into a field and
        // must not be used after this call.
        mTypedArray.recycle();
        // The layout is attached to this view and the child references are filled in here, so a
        // view built in code is set up as well.
        inflate(context, R.layout.view_form_item_order_detail, this);
        // Must follow inflate, because findViewById inside initView only finds children that are
        // already inflated.
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.form_title);
        mContentTv = (TextView) findViewById(R.id.form_content);
        mDivider = (TextView) findViewById(R.id.form_divider);

        // When item_title is absent, title is null and the TextView shows empty text.
        mTitleTv.setText(title);
        mTitleTv.setTextColor(titleColor);
        mTitleTv.setTextSize(titleSize);

        mContentTv.setText(content);
        mContentTv.setTextSize(contentSize);
        mContentTv.setTextColor(contentColor);

        // GONE also takes the divider out of the layout, so it uses no space when hidden.
        mDivider.setVisibility(isShowDivider ? VISIBLE : GONE);
    }

    /**
     * 设置标题文本
     * @param title 标题文本
     */
    public void setTitle(String title) {
        this.title = title;
        // The field is always updated, and the view is updated only once initView has set the
        // reference.
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * 设置内容文本
     * @param content 内容文本
     */
    public void setContent(String content) {
        this.content = content;
        if (mContentTv != null) {
            mContentTv.setText(content);
        }
    }

    /**
     * 设置标题文本颜色
     * @param titleColor 标题文本颜色
     */
    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        if (mTitleTv != null) {
            mTitleTv.setTextColor(titleColor);
        }
    }

    /**
     * 设置标题文本大小
     * @param titleSize 标题文本大小
     */
    public void setTitleSize(float titleSize) {
        // The value is taken as sp, so setTitleSize(16f) gives 16sp text, the same unit the
        // constructor stores.
        this.titleSize = titleSize;
        if (mTitleTv != null) {
            mTitleTv.setTextSize(titleSize);
        }
    }

    /**
     * 设置子文本颜色
     * @param contentColor 子文本颜色
     */
    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        if (mContentTv != null) {
            mContentTv.setTextColor(contentColor);
        }
    }

    /**
     * 设置子文本大小
     * @param contentSize 子文本大小
     */
    public void setContentSize(float contentSize) {
        this.contentSize = contentSize;
        if (mContentTv != null) {
            mContentTv.setTextSize(contentSize);
        }
    }
}
