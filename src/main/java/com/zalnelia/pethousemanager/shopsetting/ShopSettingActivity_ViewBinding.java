/*
 * Finds the activity's five setting item views and its checkbox in a root view and stores them in
 * the activity's fields. Each item's click is sent to target.onClick through a
 * DebouncingOnClickListener, which drops rapid repeat clicks. The views are also kept in their own
 * fields so that unbind can remove the listeners after clearing the activity's fields. A second
 * unbind throws IllegalStateException.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.ExtendCheckBox;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch;

public class ShopSettingActivity_ViewBinding implements Unbinder {
  private ShopSettingActivity target;

  private View vBaseInfoView;

  private View vLocationView;

  private View vAuthenInfoView;

  private View vCashAccountView;

  private View vAccountSettingView;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole activity
   * layout.
   */
  public ShopSettingActivity_ViewBinding(ShopSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopSettingActivity_ViewBinding(final ShopSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent, and castView does the
    // same if the view is not a SettingItemViewWithSwitch.
    view = Utils.findRequiredView(source, R.id.v_base_info, "field 'vBaseInfo' and method 'onClick'");
    target.vBaseInfo = Utils.castView(view, R.id.v_base_info, "field 'vBaseInfo'", SettingItemViewWithSwitch.class);
    vBaseInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_location, "field 'vLocation' and method 'onClick'");
    target.vLocation = Utils.castView(view, R.id.v_location, "field 'vLocation'", SettingItemViewWithSwitch.class);
    vLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_authen_info, "field 'vAuthenInfo' and method 'onClick'");
    target.vAuthenInfo = Utils.castView(view, R.id.v_authen_info, "field 'vAuthenInfo'", SettingItemViewWithSwitch.class);
    vAuthenInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_cash_account, "field 'vCashAccount' and method 'onClick'");
    target.vCashAccount = Utils.castView(view, R.id.v_cash_account, "field 'vCashAccount'", SettingItemViewWithSwitch.class);
    vCashAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_account_setting, "field 'vAccountSetting' and method 'onClick'");
    target.vAccountSetting = Utils.castView(view, R.id.v_account_setting, "field 'vAccountSetting'", SettingItemViewWithSwitch.class);
    vAccountSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no click listener here; the activity sets its toggle listener itself.
    target.ecb_showStore = Utils.findRequiredViewAsType(source, R.id.ecb_showstore, "field 'ecb_showStore'", ExtendCheckBox.class);
  }

  @Override
  public void unbind() {
    ShopSettingActivity target = this.target;
    // A cleared target marks the bindings as already released, so a repeated unbind throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vBaseInfo = null;
    target.vLocation = null;
    target.vAuthenInfo = null;
    target.vCashAccount = null;
    target.vAccountSetting = null;
    target.ecb_showStore = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the activity after unbinding.
    vBaseInfoView.setOnClickListener(null);
    vBaseInfoView = null;
    vLocationView.setOnClickListener(null);
    vLocationView = null;
    vAuthenInfoView.setOnClickListener(null);
    vAuthenInfoView = null;
    vCashAccountView.setOnClickListener(null);
    vCashAccountView = null;
    vAccountSettingView.setOnClickListener(null);
    vAccountSettingView = null;
  }
}
