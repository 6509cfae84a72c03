/*
 * Butter Knife binding for ClearanceInfoActivity. The constructor finds the two annotated views
 * into the activity's fields and gives the three clickable views a debouncing listener that
 * forwards to target.onClick. unbind clears those fields and listeners and works once; a second
 * call throws IllegalStateException because target is nulled first.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class ClearanceInfoActivity_ViewBinding implements Unbinder {
  private ClearanceInfoActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View view7f0900c5;

  private View view7f0900ab;

  private View view7f090778;

  public ClearanceInfoActivity_ViewBinding(ClearanceInfoActivity target) {
    // The one-argument form searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ClearanceInfoActivity_ViewBinding(final ClearanceInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the member in the error raised when the id is missing or has another
    // type.
    target.clearance_info = Utils.findRequiredViewAsType(source, R.id.clearance_info, "field 'clearance_info'", TextView.class);
    target.ivClearanceInfo = Utils.findRequiredViewAsType(source, R.id.iv_clearance_info_empty, "field 'ivClearanceInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_id_card, "method 'onClick'");
    view7f090778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onClick'");
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_title, "method 'onClick'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ClearanceInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clearance_info = null;
    target.ivClearanceInfo = null;

    view7f090778.setOnClickListener(null);
    view7f090778 = null;
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
