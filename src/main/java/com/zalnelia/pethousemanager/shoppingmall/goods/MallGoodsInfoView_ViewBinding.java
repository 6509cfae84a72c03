/*
 * Binds MallGoodsInfoView's widget fields to views found by id under a source view, and sends
 * clicks on the service explanation view to the target's onViewClicked. The constructor looks up
 * every field through ButterKnife's Utils, which throws if a required id is absent or the view has
 * another type, so a layout that drops one of these ids fails as soon as binding runs. unbind
 * reverses the work: it nulls each field, removes the click listener and clears the stored target,
 * which makes any second call throw.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.widget.ImageSlider;
import com.zalnelia.pethousemanager.main.R;

public class MallGoodsInfoView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect that the bindings
   * were already cleared.
   */
  private MallGoodsInfoView target;

  /**
   * The only view given a listener, kept so unbind can detach it without looking the id up again.
   */
  private View view7f090788;

  /**
   * Searches the target itself, so the target must already contain its inflated layout when this
   * runs.
   */
  public MallGoodsInfoView_ViewBinding(MallGoodsInfoView target) {
    this(target, target);
  }

  /**
   * source is the root whose descendants are searched; target only receives the results.
   */
  public MallGoodsInfoView_ViewBinding(final MallGoodsInfoView target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", GoodsDetailImageSlider.class);
    // The id comes from butterknife.R rather than the app's R, so the lookup succeeds only if the
    // inflated layout holds a view with that same id.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.laddersView = Utils.findRequiredViewAsType(source, R.id.ladders_view, "field 'laddersView'", LaddersPriceView.class);
    target.spec = Utils.findRequiredViewAsType(source, R.id.spec, "field 'spec'", TextView.class);
    target.sale = Utils.findRequiredViewAsType(source, R.id.sale, "field 'sale'", TextView.class);
    target.attrContainer = Utils.findRequiredViewAsType(source, R.id.attr_container, "field 'attrContainer'", LinearLayout.class);
    target.promotionContainer = Utils.findRequiredViewAsType(source, R.id.promotion_container, "field 'promotionContainer'", LinearLayout.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.promotion_divide_line = Utils.findRequiredView(source, R.id.promotion_activity_layout_divider, "field 'promotion_divide_line'");
    target.promotionListLayout = Utils.findRequiredViewAsType(source, com.zalnelia.android.framework.ui.R.id.promotion_list_layout, "field 'promotionListLayout'", LinearLayout.class);
    target.attrList = Utils.findRequiredViewAsType(source, R.id.attr_list, "field 'attrList'", LinearLayout.class);
    // The id is taken from another module's R class; the layout must still contain a view with
    // that id for the required lookup to pass.
    target.tvPrice = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", ImageSlider.class);
    target.tax = Utils.findRequiredViewAsType(source, R.id.tax, "field 'tax'", TextView.class);
    target.serviceContent = Utils.findRequiredViewAsType(source, R.id.service_content, "field 'serviceContent'", TextView.class);
    target.countryFlag = Utils.findRequiredViewAsType(source, R.id.country_flag, "field 'countryFlag'", ImageView.class);
    target.countryName = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryName'", TextView.class);
    target.roomName = Utils.findRequiredViewAsType(source, R.id.room_name, "field 'roomName'", TextView.class);
    target.globalLayout = Utils.findRequiredViewAsType(source, R.id.global_layout, "field 'globalLayout'", LinearLayout.class);
    target.attrTitle = Utils.findRequiredViewAsType(source, R.id.attr_title, "field 'attrTitle'", RelativeLayout.class);
    target.sendIntegralTv = Utils.findRequiredViewAsType(source, R.id.send_integral_tv, "field 'sendIntegralTv'", TextView.class);
    // The description names both the field and the method, so a missing id reports both uses in
    // the exception message.
    view = Utils.findRequiredView(source, R.id.service_explain, "field 'serviceExplain' and method 'onViewClicked'");
    target.serviceExplain = Utils.castView(view, R.id.service_explain, "field 'serviceExplain'", TextView.class);
    view7f090788 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.promotionTitle = Utils.findRequiredViewAsType(source, R.id.promotion_title, "field 'promotionTitle'", RelativeLayout.class);
    target.sendIntegralLayout = Utils.findRequiredViewAsType(source, R.id.send_integral_layout, "field 'sendIntegralLayout'", LinearLayout.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.normalPriceLayout = Utils.findRequiredViewAsType(source, R.id.normal_price_layout, "field 'normalPriceLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallGoodsInfoView target = this.target;
    // Guards against a second unbind, which would otherwise null fields on a target that may have
    // been rebound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding counts as released even if a later step throws.
    this.target = null;

    target.banner = null;
    target.title = null;
    target.laddersView = null;
    target.spec = null;
    target.sale = null;
    target.attrContainer = null;
    target.promotionContainer = null;
    target.promotion_divide_line = null;
    target.promotionListLayout = null;
    target.attrList = null;
    target.tvPrice = null;
    target.banner2 = null;
    target.tax = null;
    target.serviceContent = null;
    target.countryFlag = null;
    target.countryName = null;
    target.roomName = null;
    target.globalLayout = null;
    target.attrTitle = null;
    target.sendIntegralTv = null;
    target.serviceExplain = null;
    target.promotionTitle = null;
    target.sendIntegralLayout = null;
    target.tvOriginalPrice = null;
    target.normalPriceLayout = null;

    // Detaching the listener removes the view's reference to the anonymous listener, which holds
    // the target.
    view7f090788.setOnClickListener(null);
    view7f090788 = null;
  }
}
