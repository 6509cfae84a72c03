/*
 * Connects the view fields of a Step_8 to views found under a root, and routes clicks on back,
 * next, open_time, close_time, wifi and parking to onViewClicked. The constructor looks up each
 * view, casts it and stores it on the target. Clickable views are also kept in the view7f fields
 * so that unbind can detach their listeners. unbind can run once per instance; it nulls the
 * target's fields and removes the listeners.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.xiaoneng.xnchatui.R;

public class Step_8_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value marks the bindings as already cleared.
   */
  private Step_8 target;

  private View view7f0900c5;

  private View view7f090580;

  private View view7f0905c6;

  private View view7f0901b2;

  private View view7f090a75;

  private View view7f0905f3;

  public Step_8_ViewBinding(Step_8 target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public Step_8_ViewBinding(final Step_8 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent. The message names the field and the method,
    // so a layout missing a bound view fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f0900c5 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely, which stops a double tap
    // from opening a sheet twice or starting Step_9 twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    view7f090580 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.open_time, "field 'openTime' and method 'onViewClicked'");
    target.openTime = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.open_time, "field 'openTime'", SettingItemView.class);
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.close_time, "field 'closeTime' and method 'onViewClicked'");
    target.closeTime = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.close_time, "field 'closeTime'", SettingItemView.class);
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // area and step_8_top_progress get no click handler, so they have no view7f field to clean up
    // in unbind.
    target.area = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.area, "field 'area'", ItemWithEditView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.wifi, "field 'wifi' and method 'onViewClicked'");
    target.wifi = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.wifi, "field 'wifi'", SettingItemView.class);
    view7f090a75 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.parking, "field 'parking' and method 'onViewClicked'");
    target.parking = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.parking, "field 'parking'", SettingItemView.class);
    view7f0905f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.step_8_top_progress = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.step_8_top_progress, "field 'step_8_top_progress'", ImageView.class);
  }

  @Override
  public void unbind() {
    Step_8 target = this.target;
    // target is cleared before anything else, so a second call throws instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.openTime = null;
    target.closeTime = null;
    target.area = null;
    target.wifi = null;
    target.parking = null;
    target.step_8_top_progress = null;

    // Removing the listeners drops the inner classes' references to the old activity; nulling the
    // fields drops the views themselves.
    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f090580.setOnClickListener(null);
    view7f090580 = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f090a75.setOnClickListener(null);
    view7f090a75 = null;
    view7f0905f3.setOnClickListener(null);
    view7f0905f3 = null;
  }
}
