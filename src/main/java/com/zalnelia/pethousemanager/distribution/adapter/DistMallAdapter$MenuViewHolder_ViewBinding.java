/*
 * Binds the four menu text views into the holder and sends clicks on each of them to the holder's
 * single onMenuClick handler, which branches on the clicked view's id. The four views are also
 * kept in the binding's own fields, so unbind can detach their listeners after it has cleared the
 * holder's references. The constructor must run before unbind, and unbind works only once.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistMallAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private DistMallAdapter.MenuViewHolder target;

  /**
   * Kept apart from the holder's fields because unbind nulls those first and still needs these
   * views to remove their click listeners.
   */
  private View menuMyGoodsView;
  private View menuCommissionView;
  private View menuPopularizeView;
  private View menuAllView;

  public DistMallAdapter$MenuViewHolder_ViewBinding(final DistMallAdapter.MenuViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView plus castView does the same job as findRequiredViewAsType, but keeps the
    // plain view so a listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.menu_my_goods, "field 'menuMyGoods' and method 'onMenuClick'");
    target.menuMyGoods = Utils.castView(view, R.id.menu_my_goods, "field 'menuMyGoods'", TextView.class);
    menuMyGoodsView = view;
    // A debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so rapid taps reach onMenuClick once; the clicked view is passed on so the handler
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_commission, "field 'menuCommission' and method 'onMenuClick'");
    target.menuCommission = Utils.castView(view, R.id.menu_commission, "field 'menuCommission'", TextView.class);
    menuCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_popularize, "field 'menuPopularize' and method 'onMenuClick'");
    target.menuPopularize = Utils.castView(view, R.id.menu_popularize, "field 'menuPopularize'", TextView.class);
    menuPopularizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu_all, "field 'menuAll' and method 'onMenuClick'");
    target.menuAll = Utils.castView(view, R.id.menu_all, "field 'menuAll'", TextView.class);
    menuAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMenuClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DistMallAdapter.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuMyGoods = null;
    target.menuCommission = null;
    target.menuPopularize = null;
    target.menuAll = null;

    // Clearing the listeners cuts the link from the still-living views to the anonymous listeners,
    // each of which holds the final target holder.
    menuMyGoodsView.setOnClickListener(null);
    menuMyGoodsView = null;
    menuCommissionView.setOnClickListener(null);
    menuCommissionView = null;
    menuPopularizeView.setOnClickListener(null);
    menuPopularizeView = null;
    menuAllView.setOnClickListener(null);
    menuAllView = null;
  }
}
