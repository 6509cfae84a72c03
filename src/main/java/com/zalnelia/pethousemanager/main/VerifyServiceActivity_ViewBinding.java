/*
 * Connects the five @BindView fields of VerifyServiceActivity to their views by id and clears them
 * again in unbind.
 */
package com.zalnelia.pethousemanager.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VerifyServiceActivity_ViewBinding implements Unbinder {
  private VerifyServiceActivity target;

  public VerifyServiceActivity_ViewBinding(VerifyServiceActivity target) {
    // Without a source view the window's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public VerifyServiceActivity_ViewBinding(VerifyServiceActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the text names the
    // field in that message.
    target.serviceLayout = Utils.findRequiredViewAsType(source, R.id.contain_service_layout, "field 'serviceLayout'", LinearLayout.class);
    target.ticketcode = Utils.findRequiredViewAsType(source, R.id.ticket_code, "field 'ticketcode'", TextView.class);
    target.unsubscribe = Utils.findRequiredViewAsType(source, R.id.unsubscribe, "field 'unsubscribe'", TextView.class);
    target.backtextview = Utils.findRequiredViewAsType(source, R.id.back_textview, "field 'backtextview'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  public void unbind() {
    VerifyServiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceLayout = null;
    target.ticketcode = null;
    target.unsubscribe = null;
    target.backtextview = null;
    target.back = null;
  }
}
