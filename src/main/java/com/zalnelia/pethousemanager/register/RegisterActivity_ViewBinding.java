/*
 * Connects RegisterActivity to its layout. Views are found by id under the window's decor view and
 * stored in the activity's fields. Clicks on register, the agree box, the download link, the
 * policy link and back go to the matching methods through debouncing listeners. Each clicked view
 * is also kept in a field of this binder so that unbind can detach its listener. unbind clears the
 * activity's fields and those listeners, and it can run only once, since a second call throws
 * IllegalStateException.
 */
package com.zalnelia.pethousemanager.register;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each of these holds one clickable view for unbind; the policy and back views have no field in
   * the activity, so this is the only reference kept to them.
   */
  private View view2131296886;

  private View view2131297839;

  private View view2131296453;

  private View view2131296379;


  private View view2131296551;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view is the window's root, so every view set by setContentView is searched.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The lookup casts to PhoneSMSCodeWidget, so the layout must use that class at this id.
    target.phoneSmsCodeWidget = Utils.findRequiredViewAsType(source, R.id.phone_sms_code_widget, "field 'phoneSmsCodeWidget'", PhoneSMSCodeWidget.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'register'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.agree, "field 'agree' and method 'setAgree'");
    target.agree = Utils.castView(view, R.id.agree, "field 'agree'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.download_pet_app, "field 'downloadPetApp' and method 'onViewClicked'");
    target.downloadPetApp = Utils.castView(view, R.id.download_pet_app, "field 'downloadPetApp'", TextView.class);
    view2131296886 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The policy view is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.policy, "method 'onClick'");
    view2131297839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The back id comes from another package's R class, and the lookup fails at bind time unless a
    // view with that id exists in this layout.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'back'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneSmsCodeWidget = null;
    target.btnRegister = null;
    target.agree = null;
    target.downloadPetApp = null;

    // Listeners are removed so these views no longer call into the activity after unbind.
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296886.setOnClickListener(null);
    view2131296886 = null;
    view2131297839.setOnClickListener(null);
    view2131297839 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
