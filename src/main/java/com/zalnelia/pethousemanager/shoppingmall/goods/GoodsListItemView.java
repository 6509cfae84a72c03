/*
 * List row that shows one MallGoods with image, title, sale price, market price, sales count,
 * profit, a struck-through original price, promotion tags and a sold-out badge. initView inflates
 * and binds the layout; bind then fills every field from the goods, clearing old tags so a reused
 * row can be bound again. Promotion tags are TextViews whose shape background is recoloured from a
 * hex string by parseColor.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.graphics.Paint;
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
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.pethousemanager.entities.PromotionEvent;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallGoods;
import com.zalnelia.pethousemanager.util.BigDecimalUtil;
import com.bumptech.glide.Glide;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;

public class GoodsListItemView extends RelativeLayout implements Bindable<MallGoods> {

    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_goods_title)
    TextView tvGoodsTitle;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_sales)
    TextView tvSales;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_market_price)
    TextView tvMarketPrice;
    @BindView(com.zalnelia.pethousemanager.main.R.id.promotion_event_layout)
    LinearLayout promotionEventLayout;
    @BindView(com.zalnelia.pethousemanager.main.R.id.iv_sold_out)
    ImageView ivSoldOut;

    @BindView(com.zalnelia.pethousemanager.main.R.id.rl_maket_info)
    RelativeLayout rlMaketInfo;
    @BindView(com.zalnelia.pethousemanager.main.R.id.tv_original_price)
    TextView tvOriginalPrice;

    public GoodsListItemView(Context context) {
        super(context);
        initView(context);
    }

    public GoodsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {

        // Inflating first is required, because ButterKnife finds the fields among the inflated
        // children.
        inflate(context, com.zalnelia.pethousemanager.main.R.layout.goods_list_item_view, this);
        ButterKnife.bind(this, this);

        int l = DensityUtil.dip2px(context, 6);
        // 6 dp at the sides and 12 dp top and bottom.
        int vertical = DensityUtil.dip2px(context, 12);
        setPadding(l, vertical, l, vertical);
    }

    @Override
    public void bind(MallGoods goods) {

        Glide.with(getContext()).load(goods.ProductImage).centerCrop().placeholder(com.zalnelia.pethousemanager.main.R.drawable.list_default2).into(ivGoods);
        GlobalBuyText.setGoodTitle(tvGoodsTitle, goods.ProductName, goods.IsGlobal == 1);
        tvPrice.setText(goods.ProductSalePrice);
        // ProductRecPrice is passed as the format argument of the market_price string.
        tvMarketPrice.setText(getResources().getString(com.zalnelia.pethousemanager.main.R.string.market_price, goods.ProductRecPrice));
        // ProductSaleNumber must parse as an int, or Integer.valueOf throws NumberFormatException.
        tvSales.setText(getResources().getString(com.zalnelia.pethousemanager.main.R.string.sale_nubmer, Integer.valueOf(goods.ProductSaleNumber)));
        // The percent sign is appended after formatting, so profit "15" ends with "15%".
        tvProfit.setText(getResources().getString(com.zalnelia.pethousemanager.main.R.string.text_mall_goods_profit, goods.ProductProfit) + "%");
        if (goods.ProductEvent.size() > 0) {
            promotionEventLayout.setVisibility(VISIBLE);
        } else {
            promotionEventLayout.setVisibility(GONE);
        }
        // ORs the strike-through flag into the existing paint flags, so repeating it on every bind
        // keeps other flags and is harmless.
        tvOriginalPrice.getPaint().setFlags(tvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The emptiness check comes first so sub never receives an empty original price. Sale "59"
        // against original "79" gives a negative difference, so the original price is shown; an
        // equal or lower original price hides it.
        if (StringUtil.isNotEmpty(goods.OriginalPrice) && Double.valueOf(BigDecimalUtil.sub(goods.ProductSalePrice, goods.OriginalPrice)) < 0) {
            tvOriginalPrice.setVisibility(VISIBLE);
            tvOriginalPrice.setText(goods.OriginalPrice);
        } else {
            tvOriginalPrice.setVisibility(GONE);
        }
        // Clears tags from an earlier bind before new ones are added.
        promotionEventLayout.removeAllViews();
        initPromotionEvent(goods.ProductEvent, promotionEventLayout);
        // A non-positive inventory shows the sold-out badge; non-numeric text throws.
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
            // Set before recolouring, since setTextBGShapeDrawable casts this background to
            // GradientDrawable.
            tvActivityName.setBackgroundResource(com.zalnelia.pethousemanager.main.R.drawable.goods_activity_name_textview_solid_bg);
            tvActivityName.setText(promotionEvent.EventType);

            //设置TextView背景颜色
            setTextBGShapeDrawable(tvActivityName, promotionEvent.TypeColor);

            tvActivityName.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 8 raw pixels of right margin between tags.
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
     * The length includes the added "0x": six hex digits (length 8) get alpha 0xFF, for example
     * "00AA00" becomes 0xFF00AA00; eight digits (length 10) are used as given; anything else
     * throws IllegalArgumentException. The long is cast to int, keeping the low 32 bits.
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
            return (int)color;
        }else {
            return getResources().getColor(com.zalnelia.android.framework.ui.R.color.default_text_color);
        }
    }
}
