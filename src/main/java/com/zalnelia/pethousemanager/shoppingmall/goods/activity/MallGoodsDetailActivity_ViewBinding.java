/*
 * Connects a MallGoodsDetailActivity to the views of its inflated layout and to its click handler,
 * and later undoes that link. The constructor looks up each required view by resource id and
 * stores it in the activity's fields. It also sends clicks on six views to the single
 * target.onClick. The clickable views are also kept here, so unbind, which must run only once, can
 * detach their listeners after clearing the activity's fields.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.viewpager.BqTabLayout;
import com.zalnelia.android.framework.ui.viewpager.BqViewPager;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;

public class MallGoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Because unbind sets it to null, a second unbind call throws.
   */
  private MallGoodsDetailActivity target;

  /**
   * Clickable views are kept apart from the activity's fields so unbind can remove their
   * listeners. viewBack has no matching activity field at all.
   */
  private View viewShareIv;

  private View viewTvService;

  private View viewTvAdd;

  private View viewTvBuy;

  private View viewTvScanOther;

  private View viewBack;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup fails.
   */
  public MallGoodsDetailActivity_ViewBinding(MallGoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is not found under source. The quoted description
   * names the field or method in that error message.
   */
  public MallGoodsDetailActivity_ViewBinding(final MallGoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvSoldOut = Utils.findRequiredViewAsType(source, R.id.tv_sold_out, "field 'tvSoldOut'", TextView.class);
    target.tvOutZone = Utils.findRequiredViewAsType(source, R.id.tv_out_zone, "field 'tvOutZone'", TextView.class);
    // The one local view is reused for each clickable view: it is looked up once, cast for the
    // field, remembered for unbind, then given a listener.
    view = Utils.findRequiredView(source, R.id.share_iv, "field 'shareIv' and method 'onClick'");
    target.shareIv = Utils.castView(view, R.id.share_iv, "field 'shareIv'", ImageView.class);
    viewShareIv = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one is
    // handled. Every clickable view forwards to the same onClick, so that method has to tell views
    // apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    viewTvService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabView = Utils.findRequiredViewAsType(source, R.id.tab_view, "field 'tabView'", BqTabLayout.class);
    target.bag = Utils.findRequiredViewAsType(source, R.id.bag, "field 'bag'", MallBagNumberView.class);
    // These ids come from other modules' R classes, yet they must still match views inside this
    // layout or the lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, com.zalnelia.petlifehouse.pay.R.id.view_pager, "field 'viewPager'", BqViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_stock_warnning_notice = Utils.findRequiredViewAsType(source, R.id.tv_stock_warnning_notice, "field 'tv_stock_warnning_notice'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tv_add' and method 'onClick'");
    target.tv_add = Utils.castView(view, R.id.tv_add, "field 'tv_add'", TextView.class);
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onClick'");
    target.tv_buy = Utils.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    viewTvBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_other, "field 'tv_scan_other' and method 'onClick'");
    target.tv_scan_other = Utils.castView(view, R.id.tv_scan_other, "field 'tv_scan_other'", TextView.class);
    viewTvScanOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is bound only for its click, so no activity field is set and unbind has no
    // field to clear for it.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears target first, so a second call fails fast with IllegalStateException instead of running
   * the clearing code again.
   */
  @Override
  public void unbind() {
    MallGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSoldOut = null;
    target.tvOutZone = null;
    target.shareIv = null;
    target.tvService = null;
    target.tabView = null;
    target.bag = null;
    target.viewPager = null;
    target.tvTitle = null;
    target.tv_stock_warnning_notice = null;
    target.loadingView = null;
    target.tv_add = null;
    target.tv_buy = null;
    target.tv_scan_other = null;

    // Each listener is an anonymous object holding the activity, so removing it stops these views
    // from keeping the activity reachable.
    viewShareIv.setOnClickListener(null);
    viewShareIv = null;
    viewTvService.setOnClickListener(null);
    viewTvService = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;
    viewTvBuy.setOnClickListener(null);
    viewTvBuy = null;
    viewTvScanOther.setOnClickListener(null);
    viewTvScanOther = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
