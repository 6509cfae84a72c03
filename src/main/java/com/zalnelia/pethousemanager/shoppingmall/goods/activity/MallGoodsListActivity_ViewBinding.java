/*
 * Looks up the goods-list screen's views under a root view and stores them in the activity's
 * fields. It also attaches debounced click handlers that forward eight taps to the activity's
 * sort, filter, display-mode, reset and back methods, and resolves three colours into int fields.
 * The constructor must run before unbind. Unbind may run only once: it detaches every listener and
 * nulls the view fields, and a second call throws.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.widget.EditTextWithDelete;
import com.zalnelia.android.framework.ui.widget.PriceBar;
import com.zalnelia.android.framework.ui.widget.SortButton;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.goods.BrandGridView;
import com.zalnelia.pethousemanager.shoppingmall.goods.GoodsFilterButtonGroup;
import com.zalnelia.pethousemanager.shoppingmall.goods.MallGoodsListView;
import com.zalnelia.pethousemanager.shoppingmall.view.MallBagNumberView;

/**
 * Every view lookup here is required, so a layout missing any listed id, or using it on a view of
 * another type, fails inside the constructor and not later at first use.
 */
public class MallGoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Serves as the "still bound" flag: unbind reads it, throws if it is already null, and then
   * clears it.
   */
  private MallGoodsListActivity target;

  private View backClickView;

  private View sortButtonOverallClickView;

  private View sortButtonSalesClickView;

  private View sortButtonPriceClickView;

  private View btnShowModeClickView;

  private View sortButtonFilterClickView;

  private View btnResetClickView;

  private View btnFilterDoneClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be
   * set, or every required lookup fails.
   */
  public MallGoodsListActivity_ViewBinding(MallGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallGoodsListActivity_ViewBinding(final MallGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the id is missing or the
    // view has the wrong type.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    // The back id comes from the chat UI library's R class, not the app's, so the layout must use
    // that library's id for this view.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "field 'back' and method 'back'");
    // The cast uses the view already found, so the field and the click listener refer to the same
    // instance.
    target.back = Utils.castView(view, com.xiaoneng.xnchatui.R.id.back, "field 'back'", ImageView.class);
    // Kept so unbind can remove this listener, because the anonymous listener captures the target
    // activity.
    backClickView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has
    // re-enabled clicking. A quick double tap therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only back and the overall sort button pass the clicked view on; the other handlers take
        // no arguments.
        target.back(p0);
      }
    });
    target.bag = Utils.findRequiredViewAsType(source, R.id.bag, "field 'bag'", MallBagNumberView.class);
    view = Utils.findRequiredView(source, R.id.sort_button_overall, "field 'sortButtonOverall' and method 'switchOverallDialog'");
    target.sortButtonOverall = Utils.castView(view, R.id.sort_button_overall, "field 'sortButtonOverall'", SortButton.class);
    sortButtonOverallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchOverallDialog(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_button_sales, "field 'sortButtonSales' and method 'sortBySales'");
    target.sortButtonSales = Utils.castView(view, R.id.sort_button_sales, "field 'sortButtonSales'", SortButton.class);
    sortButtonSalesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortBySales();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_button_price, "field 'sortButtonPrice' and method 'sortByPrice'");
    target.sortButtonPrice = Utils.castView(view, R.id.sort_button_price, "field 'sortButtonPrice'", SortButton.class);
    sortButtonPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sortByPrice();
      }
    });
    // Only the icon is stored here; taps are caught by the surrounding btn_show_mode layout bound
    // next.
    target.ivShowMode = Utils.findRequiredViewAsType(source, R.id.iv_show_mode, "field 'ivShowMode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_show_mode, "field 'btnShowMode' and method 'btn_show_mode'");
    target.btnShowMode = Utils.castView(view, R.id.btn_show_mode, "field 'btnShowMode'", RelativeLayout.class);
    btnShowModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_show_mode();
      }
    });
    view = Utils.findRequiredView(source, R.id.sort_button_filter, "field 'sortButtonFilter' and method 'openFilterView'");
    target.sortButtonFilter = Utils.castView(view, R.id.sort_button_filter, "field 'sortButtonFilter'", SortButton.class);
    sortButtonFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilterView();
      }
    });
    // These views only receive field assignments, with no listener, so unbind has nothing to
    // detach for them.
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data_view, "field 'dataView'", MallGoodsListView.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mainLayout'", LinearLayout.class);
    target.groupContainerType = Utils.findRequiredViewAsType(source, R.id.group_container_type, "field 'groupContainerType'", LinearLayout.class);
    target.priceBar = Utils.findRequiredViewAsType(source, R.id.price_bar, "field 'priceBar'", PriceBar.class);
    target.groupContainerBrand = Utils.findRequiredViewAsType(source, R.id.group_container_brand, "field 'groupContainerBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'btnReset' and method 'resetFilter'");
    target.btnReset = Utils.castView(view, R.id.btn_reset, "field 'btnReset'", TextView.class);
    btnResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetFilter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_filter_done, "field 'btnFilterDone' and method 'doFilter'");
    target.btnFilterDone = Utils.castView(view, R.id.btn_filter_done, "field 'btnFilterDone'", TextView.class);
    btnFilterDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doFilter();
      }
    });
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", EditTextWithDelete.class);
    target.groupType = Utils.findRequiredViewAsType(source, R.id.group_type, "field 'groupType'", GoodsFilterButtonGroup.class);
    target.brandGridView = Utils.findRequiredViewAsType(source, R.id.brand_grid_view, "field 'brandGridView'", BrandGridView.class);

    // The colours are read from the root view's context once, at bind time, and stored as plain
    // ints, so later resource changes do not update them.
    Context context = source.getContext();
    target.commonTextColor = ContextCompat.getColor(context, R.color.ui_text);
    // This grey comes from the framework UI library's R class, not the app's.
    target.commonTextGrayColor = ContextCompat.getColor(context, com.zalnelia.android.framework.ui.R.color.ui_color_dark_gray);
    target.selectColor = ContextCompat.getColor(context, R.color.ui_color_orange);
  }

  @Override
  public void unbind() {
    MallGoodsListActivity target = this.target;
    // A second unbind, or one after a failed clear, ends here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the flag first makes any later unbind call throw, even if a step below fails.
    this.target = null;

    // The colour ints are left as they are; only view references are released.
    target.loadingView = null;
    target.back = null;
    target.bag = null;
    target.sortButtonOverall = null;
    target.sortButtonSales = null;
    target.sortButtonPrice = null;
    target.ivShowMode = null;
    target.btnShowMode = null;
    target.sortButtonFilter = null;
    target.dataView = null;
    target.mainLayout = null;
    target.groupContainerType = null;
    target.priceBar = null;
    target.groupContainerBrand = null;
    target.btnReset = null;
    target.btnFilterDone = null;
    target.drawerLayout = null;
    target.editView = null;
    target.groupType = null;
    target.brandGridView = null;

    // Removing each listener drops the closures that hold the activity, so the views no longer
    // keep it reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    sortButtonOverallClickView.setOnClickListener(null);
    sortButtonOverallClickView = null;
    sortButtonSalesClickView.setOnClickListener(null);
    sortButtonSalesClickView = null;
    sortButtonPriceClickView.setOnClickListener(null);
    sortButtonPriceClickView = null;
    btnShowModeClickView.setOnClickListener(null);
    btnShowModeClickView = null;
    sortButtonFilterClickView.setOnClickListener(null);
    sortButtonFilterClickView = null;
    btnResetClickView.setOnClickListener(null);
    btnResetClickView = null;
    btnFilterDoneClickView.setOnClickListener(null);
    btnFilterDoneClickView = null;
  }
}
