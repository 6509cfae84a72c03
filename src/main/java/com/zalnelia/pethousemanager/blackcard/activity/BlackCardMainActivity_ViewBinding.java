/*
 * Connects BlackCardMainActivity's two view fields and its onViewClicked method to the views of
 * its layout. The constructor looks up invitation_code and loadingView, then gives four views a
 * debouncing click listener that forwards to target.onViewClicked. Those four views are kept in
 * fields so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.zalnelia.pethousemanager.blackcard.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;

public class BlackCardMainActivity_ViewBinding implements Unbinder {
  private BlackCardMainActivity target;

  private View view7f060138;

  private View view7f060173;

  private View view7f060144;

  private View view7f06005a;

  public BlackCardMainActivity_ViewBinding(BlackCardMainActivity target) {
    // Uses the window's decor view as the lookup root, so it only works after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public BlackCardMainActivity_ViewBinding(final BlackCardMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitation_code'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
    view7f06005a = view;
    // The debouncing listener drops extra clicks that arrive before the first one has been
    // handled, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_list, "method 'onViewClicked'");
    view7f060173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_record, "method 'onViewClicked'");
    view7f060144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.expense_record, "method 'onViewClicked'");
    view7f060138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BlackCardMainActivity target = this.target;
    // A second unbind throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invitation_code = null;
    target.loadingView = null;

    // Removing each listener drops that listener's reference to the activity, so a view that
    // outlives the binding does not keep the activity alive.
    view7f06005a.setOnClickListener(null);
    view7f06005a = null;
    view7f060173.setOnClickListener(null);
    view7f060173 = null;
    view7f060144.setOnClickListener(null);
    view7f060144 = null;
    view7f060138.setOnClickListener(null);
    view7f060138 = null;
  }
}
