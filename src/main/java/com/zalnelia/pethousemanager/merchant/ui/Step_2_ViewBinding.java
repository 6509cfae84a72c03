/*
 * Binds Step_2's views and click handling with ButterKnife. The constructor looks up each required
 * view in the given root, casts it into the activity's field and attaches a debouncing listener
 * that calls onViewClicked for back, area, district and next. unbind nulls the fields, removes
 * those listeners and may run only once.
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

/**
 * The imported R is com.xiaoneng.xnchatui.R, so unqualified ids such as R.id.back come from that
 * package, while the other views use fully qualified main R ids.
 */
public class Step_2_ViewBinding implements Unbinder {
  private Step_2 target;

  private View backClickView;
  private View areaClickView;
  private View districtClickView;
  private View nextClickView;

  public Step_2_ViewBinding(Step_2 target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Step_2_ViewBinding(final Step_2 target, View source) {
    this.target = target;

    View view;
    // A missing required view makes the lookup fail with the quoted field and method description.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.area, "field 'area' and method 'onViewClicked'");
    target.area = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.area, "field 'area'", SettingItemView.class);
    areaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.district, "field 'district' and method 'onViewClicked'");
    target.district = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.district, "field 'district'", SettingItemView.class);
    districtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The street view is bound without a click listener and is read only through getValue.
    target.street = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.street, "field 'street'", ItemWithEditView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Step_2 target = this.target;
    // A second call throws, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.area = null;
    target.district = null;
    target.street = null;
    target.next = null;

    // Each stored click view has its listener removed so it no longer holds the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    areaClickView.setOnClickListener(null);
    areaClickView = null;
    districtClickView.setOnClickListener(null);
    districtClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
