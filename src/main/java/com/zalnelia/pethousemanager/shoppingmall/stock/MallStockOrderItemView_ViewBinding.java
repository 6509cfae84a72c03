/*
 * Wires a MallStockOrderItemView to the child views found under a source view, and sends taps on
 * the goods info layout to the item's onViewClicked. The constructor fills each view field on the
 * target. ButterKnife's Utils throws if a required id is absent or has the wrong type. unbind
 * reverses the binding by clearing the fields and detaching the click listener. It may run only
 * once per binding, because the second call finds target null and throws.
 */
package com.zalnelia.pethousemanager.shoppingmall.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class MallStockOrderItemView_ViewBinding implements Unbinder {
    private MallStockOrderItemView target;
    private View view7f090314;

    /**
     * Binds against the item view itself, so every id is looked up in the target's own hierarchy.
     */
    public MallStockOrderItemView_ViewBinding(MallStockOrderItemView target) {
        this(target, target);
    }

    public MallStockOrderItemView_ViewBinding(final MallStockOrderItemView target, View source) {
        this.target = target;

        View view;
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        // This id and the one for promotionListLayout come from other modules' R classes, so the
        // lookup succeeds only if the inflated layout uses those same ids.
        target.ivIcon = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
        target.cart_group_layout = Utils.findRequiredView(source, R.id.cart_group_layout, "field 'cart_group_layout'");
        target.cart_group_title = Utils.findRequiredView(source, R.id.cart_group_title, "field 'cart_group_title'");
        target.iv_cart_group = Utils.findRequiredViewAsType(source, R.id.iv_cart_group, "field 'iv_cart_group'", ImageView.class);
        target.tv_cart_group_name = Utils.findRequiredViewAsType(source, R.id.tv_cart_group_name, "field 'tv_cart_group_name'", TextView.class);
        target.tv_lost_label = Utils.findRequiredView(source, R.id.tv_lost_label, "field 'tv_lost_label'");
        target.promotionListLayout = Utils.findRequiredViewAsType(source, com.zalnelia.android.framework.ui.R.id.promotion_list_layout, "field 'promotionListLayout'", LinearLayout.class);
        // The goods info layout is fetched once as a plain View so that the same instance can be
        // cast into the field, kept in view7f090314 for unbind and given the click listener.
        view = Utils.findRequiredView(source, R.id.goods_info_layout, "field 'goodsInfoLayout' and method 'onViewClicked'");
        target.goodsInfoLayout = Utils.castView(view, R.id.goods_info_layout, "field 'goodsInfoLayout'", LinearLayout.class);
        view7f090314 = view;
        // DebouncingOnClickListener ignores further taps until the first one has been handled, so
        // a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MallStockOrderItemView target = this.target;
        // Nulling this.target before the fields makes any later unbind throw instead of clearing
        // the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAll = null;
        target.ivIcon = null;
        target.tvName = null;
        target.llContainer = null;
        target.cart_group_layout = null;
        target.cart_group_title = null;
        target.iv_cart_group = null;
        target.tv_cart_group_name = null;
        target.tv_lost_label = null;
        target.promotionListLayout = null;
        target.goodsInfoLayout = null;

        // Removing the listener drops the anonymous class's reference to the target, so the goods
        // info layout no longer holds the item view through it.
        view7f090314.setOnClickListener(null);
        view7f090314 = null;
    }
}
