/*
 * Binds the shop-info form of BaseShopInfoActivity from a source view: the next button, two step
 * containers, the name, contact, mobile and area edit rows, and the merchant type, opening time,
 * closing time, wifi and parking setting rows. Six of these views, the next button and the five
 * setting rows, also get a DebouncingOnClickListener that calls the activity's onClicked with the
 * tapped view. The one-argument constructor uses the decor view, so the layout must be set first.
 * unbind clears every field, removes all six listeners and throws if it runs twice.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;

public class BaseShopInfoActivity_ViewBinding implements Unbinder {
  private BaseShopInfoActivity target;

  /**
   * Each clickable view is held here so unbind can detach its listener; views without a click
   * method, such as the containers, need no entry.
   */
  private View nextClickable;
  private View iweMerchantTypeClickable;
  private View openTimeClickable;
  private View closeTimeClickable;
  private View wifiClickable;
  private View parkingClickable;

  public BaseShopInfoActivity_ViewBinding(BaseShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseShopInfoActivity_ViewBinding(final BaseShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views go through findRequiredView and then castView, because the untyped view is
    // also needed to attach the listener and to store in a Clickable field.
    view = Utils.findRequiredView(source, R.id.next, "field 'next' and method 'onClicked'");
    target.next = Utils.castView(view, R.id.next, "field 'next'", TextView.class);
    nextClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same onClicked and passes the tapped view, so a
        // single method receives clicks from all six views.
        target.onClicked(p0);
      }
    });
    // Views with no click method use findRequiredViewAsType, which looks up and casts in one step;
    // a missing or wrongly typed view throws while binding.
    target.step1InfoContainer = Utils.findRequiredViewAsType(source, R.id.step_1_container, "field 'step1InfoContainer'", LinearLayout.class);
    target.step2InfoContainer = Utils.findRequiredViewAsType(source, R.id.step_2_container, "field 'step2InfoContainer'", LinearLayout.class);
    target.iwe_merchant_name = Utils.findRequiredViewAsType(source, R.id.iwe_merchant_name, "field 'iwe_merchant_name'", ItemWithEditView.class);
    view = Utils.findRequiredView(source, R.id.iwe_merchant_type, "field 'iwe_merchant_type' and method 'onClicked'");
    target.iwe_merchant_type = Utils.castView(view, R.id.iwe_merchant_type, "field 'iwe_merchant_type'", SettingItemView.class);
    iweMerchantTypeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    target.iwe_merchant_contact = Utils.findRequiredViewAsType(source, R.id.iwe_merchant_contact, "field 'iwe_merchant_contact'", ItemWithEditView.class);
    target.iwe_merchant_mobile = Utils.findRequiredViewAsType(source, R.id.iwe_merchant_mobile, "field 'iwe_merchant_mobile'", ItemWithEditView.class);
    // The opening and closing time rows, like the wifi and parking rows, are wired exactly as the
    // next button is: look up, cast, store the Clickable field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.open_time, "field 'openTime' and method 'onClicked'");
    target.openTime = Utils.castView(view, R.id.open_time, "field 'openTime'", SettingItemView.class);
    openTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // The field names inside the description strings are used only to build error messages, so
    // they may differ from the Clickable field names.
    view = Utils.findRequiredView(source, R.id.close_time, "field 'close_time' and method 'onClicked'");
    target.close_time = Utils.castView(view, R.id.close_time, "field 'close_time'", SettingItemView.class);
    closeTimeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    // area is a plain edit row, so unlike wifi and parking it gets no listener.
    target.area = Utils.findRequiredViewAsType(source, R.id.area, "field 'area'", ItemWithEditView.class);
    view = Utils.findRequiredView(source, R.id.wifi, "field 'wifi' and method 'onClicked'");
    target.wifi = Utils.castView(view, R.id.wifi, "field 'wifi'", SettingItemView.class);
    wifiClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.parking, "field 'parking' and method 'onClicked'");
    target.parking = Utils.castView(view, R.id.parking, "field 'parking'", SettingItemView.class);
    parkingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseShopInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are nulled first, then the listeners are removed. The Clickable fields
    // are still set at this point, because only unbind clears them.
    target.next = null;
    target.step1InfoContainer = null;
    target.step2InfoContainer = null;
    target.iwe_merchant_name = null;
    target.iwe_merchant_type = null;
    target.iwe_merchant_contact = null;
    target.iwe_merchant_mobile = null;
    target.openTime = null;
    target.close_time = null;
    target.area = null;
    target.wifi = null;
    target.parking = null;

    // Each listener is removed before its field is nulled, so the view no longer calls into the
    // activity after unbinding.
    nextClickable.setOnClickListener(null);
    nextClickable = null;
    iweMerchantTypeClickable.setOnClickListener(null);
    iweMerchantTypeClickable = null;
    openTimeClickable.setOnClickListener(null);
    openTimeClickable = null;
    closeTimeClickable.setOnClickListener(null);
    closeTimeClickable = null;
    wifiClickable.setOnClickListener(null);
    wifiClickable = null;
    parkingClickable.setOnClickListener(null);
    parkingClickable = null;
  }
}
