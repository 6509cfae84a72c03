/*
 * Grid cell that shows one MallGoods: image, title, sale price, sales count, promotion tags and a
 * sold-out badge. initView inflates the layout and binds the fields, so bind may only be called
 * after construction. Each promotion event becomes a TextView whose shape background is recoloured
 * from a hex string through parseColor. bind clears the tag container before adding tags, so a
 * reused cell can be bound again without piling up tags.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.widget.RatioImageView;
import com.zalnelia.pethousemanager.entities.PromotionEvent;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.bumptech.glide.Glide;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;

public class GoodsGridItemView extends RelativeLayout implements Bindable<MallGoods> {

    @BindView(R.id.iv_goods)
    RatioImageView ivGoods;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_sales)
    TextView tvSales;
    @BindView(com.zalnelia.pethousemanager.main.R.id.iv_sold_out)
    ImageView ivSoldOut;
    @BindView(com.zalnelia.pethousemanager.main.R.id.promotion_event_layout)
    LinearLayout promotionEventLayout;
    boolean isGroup;

    public GoodsGridItemView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflate must come before ButterKnife.bind, because the ids are looked up among the
        // inflated children.
        inflate(context, com.zalnelia.pethousemanager.main.R.layout.goods_grid_item_view, this);
        ButterKnife.bind(this, this);
        int l = DensityUtil.dip2px(context, 6);
        int vertical = DensityUtil.dip2px(context, 6);
        setPadding(l, vertical, l, vertical);
    }

    @Override
    public void bind(MallGoods goods) {
        Glide.with(getContext()).load(goods.ProductImage).centerCrop().placeholder(com.zalnelia.pethousemanager.main.R.drawable.list_default2).into(ivGoods);
        GlobalBuyText.setGoodTitle(tvGoodsTitle, goods.ProductName, goods.IsGlobal == 1);
        tvPrice.setText(goods.ProductSalePrice);
        // ProductSaleNumber must be an integer string; Integer.valueOf throws
        // NumberFormatException otherwise.
        tvSales.setText(getResources().getString(com.zalnelia.pethousemanager.main.R.string.sale_nubmer, Integer.valueOf(goods.ProductSaleNumber)));


        // ProductEvent must not be null; an empty list hides the tag row.
        if (goods.ProductEvent.size() > 0) {
            promotionEventLayout.setVisibility(VISIBLE);
        } else {
            promotionEventLayout.setVisibility(GONE);
        }
        // Clears tags from a previous bind so a reused view does not show them twice.
        promotionEventLayout.removeAllViews();
        initPromotionEvent(goods.ProductEvent, promotionEventLayout);
        // Inventory of "0" or below shows the sold-out badge, "3" hides it; a non-numeric value
        // throws.
        ivSoldOut.setVisibility(Integer.valueOf(goods.ProductInventory) > 0 ? GONE : VISIBLE);
    }

    /**
     * 动态加载促销信息
     */
    private void initPromotionEvent(ArrayList<PromotionEvent> promotionEvents, LinearLayout layout) {
        final int size = promotionEvents.size();
        for (int i = 0; i < size; i++) {
            PromotionEvent promotionEvent = promotionEvents.get(i);
            TextView tvActivityName = new TextView(getContext());
            // The background must be set first, because setTextBGShapeDrawable casts it to
            // GradientDrawable and recolours it.
            tvActivityName.setBackgroundResource(com.zalnelia.pethousemanager.main.R.drawable.goods_activity_name_textview_solid_bg);
            tvActivityName.setText(promotionEvent.EventType);
            //设置TextView背景颜色
            setTextBGShapeDrawable(tvActivityName, promotionEvent.TypeColor);
            tvActivityName.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Right margin of 8 raw pixels, not converted from dp, spacing the tags in a row.
            layoutParams.setMargins(0, 0, 8, 0);
            tvActivityName.setLayoutParams(layoutParams);
            layout.addView(tvActivityName);
        }
    }

    //设置TextView背景颜色
    private void setTextBGShapeDrawable(TextView textView, String color) {
        // 图形实现类
        GradientDrawable drawable = (GradientDrawable) textView.getBackground();
        //背景颜色
        drawable.setColor(parseColor(color));
        //字体颜色
        textView.setTextColor(0xffffffff);
    }

    /**
     * "0x" is prepended, so the length test counts it: "FF5000" gives length 8 and gets full
     * alpha, becoming 0xFFFF5000; "80FF5000" gives length 10 and is used as ARGB. Other lengths
     * throw IllegalArgumentException, non-hex text such as a leading "#" makes Long.parseLong
     * throw, and null makes the StringBuilder constructor throw.
     */
    public int parseColor(String value){
        StringBuilder sb = new StringBuilder(value);
        sb.insert(0,"0x");
        String c = sb.toString();
        if (c.charAt(0) == '0' && (c.charAt(1) == 'x')) {
            long color = Long.parseLong(c.substring(2), 16);
            if (c.length() == 8) {
                // Set the alpha value
                color |= 0x00000000ff000000;
            } else if (c.length() != 10) {
                throw new IllegalArgumentException("Unknown color");
            }
            // The cast keeps the low 32 bits, so 0xFFFF5000 becomes the negative int that Android
            // uses for that colour.
            return (int)color;
        }else {
            return getResources().getColor(com.zalnelia.android.framework.ui.R.color.default_text_color);
        }
    }

}
