/*
 * Connects MallMeOrderActivity's fields to views found in a source view. It routes clicks on the
 * back button and the five MallOrderTabView tabs to the activity's single onClick method. The
 * constructor does every lookup at once and throws if a required view is missing or has the wrong
 * type. It keeps each clickable view in its own field so that unbind can later detach that view's
 * listener. unbind must be called at most once: it nulls the activity's view fields and the stored
 * views.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.shoppingmall.view.MallOrderTabView;
import com.xiaoneng.xnchatui.R;

public class MallMeOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private MallMeOrderActivity target;

  /**
   * Keeps the back view so unbind can clear its click listener. The five view fields below play
   * the same role for the tab views.
   */
  private View view2131493430;

  private View view2131493731;

  private View view2131492981;

  private View view2131493733;

  private View view2131493734;

  private View view2131493732;

  /**
   * Binds against the activity's window decor view. Every lookup is required, so the activity's
   * content must already be in that view before this runs.
   */
  public MallMeOrderActivity_ViewBinding(MallMeOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallMeOrderActivity_ViewBinding(final MallMeOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field from the description string,
    // when the id is absent. castView does the same when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131493430 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick. All six
    // clickable views share one onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_all, "field 'vAll' and method 'onClick'");
    target.vAll = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_all, "field 'vAll'", MallOrderTabView.class);
    view2131493731 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_wait_pay, "field 'vWaitPay' and method 'onClick'");
    target.vWaitPay = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_wait_pay, "field 'vWaitPay'", MallOrderTabView.class);
    view2131492981 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_wait_dispose, "field 'vWaitDispose' and method 'onClick'");
    target.vWaitDispose = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_wait_dispose, "field 'vWaitDispose'", MallOrderTabView.class);
    view2131493733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_wait_receive, "field 'vWaitReceive' and method 'onClick'");
    target.vWaitReceive = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_wait_receive, "field 'vWaitReceive'", MallOrderTabView.class);
    view2131493734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.v_complete, "field 'vComplete' and method 'onClick'");
    target.vComplete = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.v_complete, "field 'vComplete'", MallOrderTabView.class);
    view2131493732 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and loading view get no listener, so they have no stored view field and only need
    // nulling in unbind.
    target.vList = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.v_list_order, "field 'vList'", MallMeOrderListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    MallMeOrderActivity target = this.target;
    // Guards against a second call: after the first call target is null, so this throws instead of
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.vAll = null;
    target.vWaitPay = null;
    target.vWaitDispose = null;
    target.vWaitReceive = null;
    target.vComplete = null;
    target.vList = null;
    target.loadingView = null;

    // Listeners are removed through the saved views, not the target fields, because those fields
    // were set to null just above.
    view2131493430.setOnClickListener(null);
    view2131493430 = null;
    view2131493731.setOnClickListener(null);
    view2131493731 = null;
    view2131492981.setOnClickListener(null);
    view2131492981 = null;
    view2131493733.setOnClickListener(null);
    view2131493733 = null;
    view2131493734.setOnClickListener(null);
    view2131493734 = null;
    view2131493732.setOnClickListener(null);
    view2131493732 = null;
  }
}
