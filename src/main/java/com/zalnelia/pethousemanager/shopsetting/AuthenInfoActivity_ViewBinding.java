/*
 * Binds the five licence rows of AuthenInfoActivity from a source view and routes their clicks to
 * the activity's onClick. The one-argument constructor uses the window's decor view as the source,
 * so setContentView must already have run. Each row is fetched as a required view, cast to
 * SettingItemViewWithSwitch, kept in a Clickable field and given a DebouncingOnClickListener.
 * unbind nulls the activity's fields, detaches each listener and can succeed only once.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.SettingItemViewWithSwitch;

public class AuthenInfoActivity_ViewBinding implements Unbinder {
  private AuthenInfoActivity target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the activity's own
   * fields have been cleared.
   */
  private View vIdClickable;
  private View vBusinessLicenseClickable;
  private View vVaccineLicenseClickable;
  private View vHygienicLicenseClickable;
  private View vDoctorLicenseClickable;

  public AuthenInfoActivity_ViewBinding(AuthenInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenInfoActivity_ViewBinding(final AuthenInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message, thrown when the id is missing here
    // or the view has another type in castView.
    view = Utils.findRequiredView(source, R.id.v_id, "field 'vId' and method 'onClick'");
    target.vId = Utils.castView(view, R.id.v_id, "field 'vId'", SettingItemViewWithSwitch.class);
    vIdClickable = view;
    // The debouncing listener ignores a click that comes in quick succession after another, so a
    // fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row; the activity switches on its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_business_license, "field 'vBusinessLicense' and method 'onClick'");
    target.vBusinessLicense = Utils.castView(view, R.id.v_business_license, "field 'vBusinessLicense'", SettingItemViewWithSwitch.class);
    vBusinessLicenseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_vaccine_license, "field 'vVaccineLicense' and method 'onClick'");
    target.vVaccineLicense = Utils.castView(view, R.id.v_vaccine_license, "field 'vVaccineLicense'", SettingItemViewWithSwitch.class);
    vVaccineLicenseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_hygienic_license, "field 'vHygienicLicense' and method 'onClick'");
    target.vHygienicLicense = Utils.castView(view, R.id.v_hygienic_license, "field 'vHygienicLicense'", SettingItemViewWithSwitch.class);
    vHygienicLicenseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_doctor_license, "field 'vDoctorLicense' and method 'onClick'");
    target.vDoctorLicense = Utils.castView(view, R.id.v_doctor_license, "field 'vDoctorLicense'", SettingItemViewWithSwitch.class);
    vDoctorLicenseClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenInfoActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vId = null;
    target.vBusinessLicense = null;
    target.vVaccineLicense = null;
    target.vHygienicLicense = null;
    target.vDoctorLicense = null;

    // Removing each listener drops the anonymous listener, which holds a reference to the
    // activity, from the view.
    vIdClickable.setOnClickListener(null);
    vIdClickable = null;
    vBusinessLicenseClickable.setOnClickListener(null);
    vBusinessLicenseClickable = null;
    vVaccineLicenseClickable.setOnClickListener(null);
    vVaccineLicenseClickable = null;
    vHygienicLicenseClickable.setOnClickListener(null);
    vHygienicLicenseClickable = null;
    vDoctorLicenseClickable.setOnClickListener(null);
    vDoctorLicenseClickable = null;
  }
}
