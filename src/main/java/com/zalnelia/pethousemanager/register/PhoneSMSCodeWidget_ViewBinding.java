/*
 * Connects PhoneSMSCodeWidget to its views. Each view is found by id in a source view and stored
 * in the widget's package-private fields, and clicks on the fetch button go to fetchSMSCode
 * through a debouncing listener. unbind reverses this once: it clears the fields and the click
 * listener, and a second call throws.
 */
package com.zalnelia.pethousemanager.register;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class PhoneSMSCodeWidget_ViewBinding implements Unbinder {
  private PhoneSMSCodeWidget target;

  /**
   * Keeps the fetch button so unbind can still remove its click listener after the widget's field
   * has been cleared.
   */
  private View view2131296532;

  public PhoneSMSCodeWidget_ViewBinding(PhoneSMSCodeWidget target) {
    // The widget is its own source, so the ids are searched among its inflated children.
    this(target, target);
  }

  public PhoneSMSCodeWidget_ViewBinding(final PhoneSMSCodeWidget target, View source) {
    this.target = target;

    View view;
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editSmsCode = Utils.findRequiredViewAsType(source, R.id.edit_sms_code, "field 'editSmsCode'", EditText.class);
    // A required lookup fails at bind time if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_fetch_code, "field 'btnFetchCode' and method 'fetchSMSCode'");
    target.btnFetchCode = Utils.castView(view, R.id.btn_fetch_code, "field 'btnFetchCode'", TextView.class);
    view2131296532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fetchSMSCode();
      }
    });
    target.titlePhone = Utils.findRequiredViewAsType(source, R.id.title_phone, "field 'titlePhone'", TextView.class);
    target.titleCode = Utils.findRequiredViewAsType(source, R.id.title_code, "field 'titleCode'", TextView.class);
  }

  @Override
  public void unbind() {
    PhoneSMSCodeWidget target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhoneNumber = null;
    target.editSmsCode = null;
    target.btnFetchCode = null;
    target.titlePhone = null;
    target.titleCode = null;

    view2131296532.setOnClickListener(null);
    view2131296532 = null;
  }
}
