/*
 * Connects Step_3 to its layout by looking up the back image, map view and next text by id and
 * assigning them to the activity's fields. Clicks on back and next are routed to onViewClicked.
 * unbind reverses every step and can run only once per binding.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.xiaoneng.xnchatui.R;

public class Step_3_ViewBinding implements Unbinder {
  private Step_3 target;

  private View backView;

  private View nextView;

  public Step_3_ViewBinding(Step_3 target) {
    // With no root given, the window's decor view is searched, so the content view must be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public Step_3_ViewBinding(final Step_3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a missing view
    // shows up at bind time rather than as a null later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Step_3 target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.mMapView = null;
    target.next = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
