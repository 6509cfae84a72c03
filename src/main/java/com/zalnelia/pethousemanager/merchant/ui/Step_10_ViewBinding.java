/*
 * Wires Step_10's back and next views to its fields and routes their clicks to onViewClicked. Both
 * views are kept here so unbind can remove the listeners, and unbind may run only once.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class Step_10_ViewBinding implements Unbinder {
  private Step_10 target;

  private View view2131296453;

  private View view2131297664;

  public Step_10_ViewBinding(Step_10 target) {
    // Searches the window decor view, so Step_10 must have set its content view first.
    this(target, target.getWindow().getDecorView());
  }

  public Step_10_ViewBinding(final Step_10 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296453 = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one has
    // finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Step_10 target = this.target;
    // Clearing target first makes a second unbind throw instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
  }
}
