/*
 * Wires the views of the ID card screen into its fields and click handler; this is the binding
 * that ButterKnife.bind returns. Three fields get their views, and the back and save-title views
 * both route clicks to onViewClicked through debouncing listeners. unbind undoes all of it, once.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddOrEditIDCard_ViewBinding implements Unbinder {
  private AddOrEditIDCard target;

  private View view7f0900c5;

  private View view7f0900ab;

  @UiThread
  public AddOrEditIDCard_ViewBinding(AddOrEditIDCard target) {
    // Searches from the window's decor view, so the content view must be set before binding, as
    // onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditIDCard_ViewBinding(final AddOrEditIDCard target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.name, "field 'name'", EditText.class);
    target.cardNumber = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.card_number, "field 'cardNumber'", EditText.class);
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
    // Kept so unbind can detach the listener later.
    view7f0900c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.attach_title, "method 'onViewClicked'");
    view7f0900ab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditIDCard target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.name = null;
    target.cardNumber = null;

    view7f0900c5.setOnClickListener(null);
    view7f0900c5 = null;
    view7f0900ab.setOnClickListener(null);
    view7f0900ab = null;
  }
}
