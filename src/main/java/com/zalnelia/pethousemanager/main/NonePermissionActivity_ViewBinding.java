/*
 * Connects NonePermissionActivity's annotated fields to views in its layout and routes taps on the
 * back icon to onViewClicked. The one-argument constructor searches the window's decor view. Each
 * required lookup throws if the id is missing or the view has the wrong type. unbind clears the
 * fields and the click listener once; a second call throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NonePermissionActivity_ViewBinding implements Unbinder {
  private NonePermissionActivity target;

  /**
   * Kept so unbind can remove the listener after the field on the activity is cleared.
   */
  private View backView;

  public NonePermissionActivity_ViewBinding(NonePermissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NonePermissionActivity_ViewBinding(final NonePermissionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // Debounced so a quick burst of taps calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NonePermissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.rlPermission = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
