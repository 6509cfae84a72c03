/*
 * Wires a goods list row holder to its layout. The constructor looks up each view by id into the
 * holder's fields and hooks four of them to the holder's click methods; unbind reverses both. Each
 * lookup fails if the id is missing or the type does not match, and the error names the field.
 * unbind may run once only, because a second call finds target already cleared and throws.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistMyGoodsAdapter$ItemHolder_ViewBinding implements Unbinder {
  private DistMyGoodsAdapter.ItemHolder target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the holder's
   * fields are nulled.
   */
  private View maskView;

  private View moreView;

  private View actionRemoveView;

  private View actionPopularizeView;

  public DistMyGoodsAdapter$ItemHolder_ViewBinding(final DistMyGoodsAdapter.ItemHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step; the quoted text is used only in the
    // error message.
    target.goodsImage = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsTitle = Utils.findRequiredViewAsType(source, R.id.goods_title, "field 'goodsTitle'", TextView.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsSoldCount = Utils.findRequiredViewAsType(source, R.id.goods_sold_count, "field 'goodsSoldCount'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.video_mask, "field 'mask' and method 'onMaskClick'");
    target.mask = view;
    this.maskView = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, then calls the
    // holder method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMaskClick(p0);
      }
    });
    target.datum = Utils.findRequiredView(source, R.id.datum, "field 'datum'");
    target.action = Utils.findRequiredViewAsType(source, R.id.action, "field 'action'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onMoreClick'");
    // The view is found as a plain View first and then cast, so the same View serves both the
    // field and the listener.
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    this.moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreClick(p0);
      }
    });
    target.goodsProfit = Utils.findRequiredViewAsType(source, R.id.goods_profit, "field 'goodsProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.action_remove, "field 'actionRemove' and method 'onRemoveClick'");
    target.actionRemove = Utils.castView(view, R.id.action_remove, "field 'actionRemove'", TextView.class);
    this.actionRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_popularize, "field 'actionPopularize' and method 'onPopularizeClick'");
    target.actionPopularize = Utils.castView(view, R.id.action_popularize, "field 'actionPopularize'", TextView.class);
    this.actionPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPopularizeClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DistMyGoodsAdapter.ItemHolder target = this.target;
    // Guards against a second unbind: target is nulled right after this check, so a repeat call
    // lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsImage = null;
    target.goodsTitle = null;
    target.goodsPrice = null;
    target.goodsSoldCount = null;
    target.bottomLayout = null;
    target.mask = null;
    target.datum = null;
    target.action = null;
    target.more = null;
    target.goodsProfit = null;
    target.actionRemove = null;
    target.actionPopularize = null;

    // Listeners are removed so the detached views no longer hold the holder through their click
    // callbacks.
    this.maskView.setOnClickListener(null);
    this.maskView = null;
    this.moreView.setOnClickListener(null);
    this.moreView = null;
    this.actionRemoveView.setOnClickListener(null);
    this.actionRemoveView = null;
    this.actionPopularizeView.setOnClickListener(null);
    this.actionPopularizeView = null;
  }
}
