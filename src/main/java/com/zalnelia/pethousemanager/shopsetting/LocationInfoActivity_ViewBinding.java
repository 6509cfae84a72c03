/*
 * Fills LocationInfoActivity's view fields by id and sends clicks on next, area and district to
 * its onClicked, then undoes both in unbind. Each lookup throws if the id is missing or has the
 * wrong type, naming the field in the message, so binding must come after the layout is set.
 * unbind may run once; a second call throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.widgets.MyTagLayout;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class LocationInfoActivity_ViewBinding implements Unbinder {
  private LocationInfoActivity target;

  /**
   * The three clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after nulling those fields.
   */
  private View nextView;

  private View districtView;

  private View areaView;

  public LocationInfoActivity_ViewBinding(LocationInfoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's layout is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public LocationInfoActivity_ViewBinding(final LocationInfoActivity target, View source) {
    this.target = target;

    // Finds and casts in one step for fields that have no click handler.
    target.flowSelected = Utils.findRequiredViewAsType(source, R.id.flow_selected, "field 'flowSelected'", MyTagLayout.class);
    target.flowNear = Utils.findRequiredViewAsType(source, R.id.flow_near, "field 'flowNear'", TagFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClicked'");
    // The untyped view from findRequiredView is kept for the listener, and castView checks its
    // type separately for the field.
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextView = view;
    // Repeated taps that come in quickly are dropped. Next, area and district call onClicked, which
    // tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.step1InfoContainer = Utils.findRequiredViewAsType(source, R.id.step_1_container, "field 'step1InfoContainer'", LinearLayout.class);
    target.step2InfoContainer = Utils.findRequiredViewAsType(source, R.id.step_2_container, "field 'step2InfoContainer'", LinearLayout.class);
    target.step3InfoContainer = Utils.findRequiredViewAsType(source, R.id.step_3_container, "field 'step3InfoContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.area, "field 'area' and method 'onClicked'");
    target.area = Utils.castView(view, R.id.area, "field 'area'", SettingItemView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.district, "field 'district' and method 'onClicked'");
    target.district = Utils.castView(view, R.id.district, "field 'district'", SettingItemView.class);
    districtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    LocationInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the check above instead of nulling again.
    this.target = null;

    target.flowSelected = null;
    target.flowNear = null;
    target.next = null;
    target.step1InfoContainer = null;
    target.step2InfoContainer = null;
    target.step3InfoContainer = null;
    target.area = null;
    target.district = null;
    target.street = null;
    target.mMapView = null;

    // Each listener captures the final target, so removing them stops the views from keeping the
    // activity reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    districtView.setOnClickListener(null);
    districtView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
