/*
 * Wires the contract screen's back, tv_no and tv_yes views to UserContract.onClick and undoes that
 * wiring on unbind. Each view is kept in a field so unbind can clear its listener, and after
 * unbind target is null, so a second call throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class UserContract_ViewBinding implements Unbinder {
  private UserContract target;

  private View backView;

  private View tvNoView;

  private View tvYesView;

  public UserContract_ViewBinding(UserContract target) {
    // Without an explicit root, lookups run over the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public UserContract_ViewBinding(final UserContract target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception quoting "method 'onClick'" if the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap on tv_yes reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_no, "method 'onClick'");
    tvNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_yes, "method 'onClick'");
    tvYesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
    tvNoView.setOnClickListener(null);
    tvNoView = null;
    tvYesView.setOnClickListener(null);
    tvYesView = null;
  }
}
