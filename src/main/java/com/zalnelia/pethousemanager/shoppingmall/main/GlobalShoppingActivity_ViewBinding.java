/*
 * Binds the mall home screen's views (banner, dot indicator, search tip, shopping bag, navigation
 * and promotion rows, loading view, permission row, pull-to-refresh scroll view and root layout)
 * into the activity's fields. Only the search tip gets a click handler, which forwards to the
 * activity's onClick with the tapped view. Unbind must follow the constructor exactly once; it
 * nulls the fields and detaches that one listener.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;
import com.zalnelia.pethousemanager.shoppingmall.view.MallSearchTipView;
import com.zalnelia.pethousemanager.widget.DotIndicator;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class GlobalShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag; unbind checks and clears it.
   */
  private GlobalShoppingActivity target;

  /**
   * Held only so unbind can remove the search-tip listener, which captures the activity.
   */
  private View searchTipClickView;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  public GlobalShoppingActivity_ViewBinding(GlobalShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GlobalShoppingActivity_ViewBinding(final GlobalShoppingActivity target, View source) {
    this.target = target;

    View view;
    target.dotIndicator = Utils.findRequiredViewAsType(source, R.id.dot_indicator, "field 'dotIndicator'", DotIndicator.class);
    // A missing search_tip id or a view of the wrong type throws here, with the quoted description
    // in the message.
    view = Utils.findRequiredView(source, R.id.search_tip, "field 'searchTip' and method 'onClick'");
    target.searchTip = Utils.castView(view, R.id.search_tip, "field 'searchTip'", MallSearchTipView.class);
    searchTipClickView = view;
    // Debounced, so several taps before the main thread re-enables clicks open the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bag = Utils.findRequiredViewAsType(source, R.id.bag, "field 'bag'", MallBagNumberView.class);
    target.vBanner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'vBanner'", ConvenientBanner.class);
    // This id is resolved from the chat UI library's R class rather than the app's, so the layout
    // must use that library's id.
    target.llNavigation = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.ll_navigation, "field 'llNavigation'", LinearLayout.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", LinearLayout.class);
    target.vPull = Utils.findRequiredViewAsType(source, R.id.v_pull, "field 'vPull'", PullToRefreshScrollView.class);
    target.activityMallMain = Utils.findRequiredViewAsType(source, R.id.activity_mall_main, "field 'activityMallMain'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    GlobalShoppingActivity target = this.target;
    // Calling unbind a second time throws instead of touching the already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dotIndicator = null;
    target.searchTip = null;
    target.bag = null;
    target.vBanner = null;
    target.llNavigation = null;
    target.llPromotion = null;
    target.loadingView = null;
    target.rlPermission = null;
    target.vPull = null;
    target.activityMallMain = null;

    // Only one listener was attached, so this is the only view needing detachment.
    searchTipClickView.setOnClickListener(null);
    searchTipClickView = null;
  }
}
