/*
 * Connects a MerchantStatusActivity to its layout. The constructor looks up each required view in
 * the source hierarchy and stores it in the activity's fields. It routes clicks on the next and
 * back views to the activity's onViewClicked. Both click targets are also kept in fields here so
 * that unbind can later detach their listeners, and unbind may run only once.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MerchantStatusActivity_ViewBinding implements Unbinder {
  private MerchantStatusActivity target;

  private View view2131297664;

  private View view2131296453;

  /**
   * With no explicit source, the activity's window decor view is searched, so the content view
   * must already be set when this runs.
   */
  public MerchantStatusActivity_ViewBinding(MerchantStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MerchantStatusActivity_ViewBinding(final MerchantStatusActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.imageView, "field 'imageView'", ImageView.class);
    target.statusText = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.status, "field 'statusText'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    // next is both a field and a click target, so it is found once as a plain View, then cast for
    // the field and kept for unbind.
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // back gets only a click handler; the activity has no field for it, so nothing is cast or
    // stored on the target.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantStatusActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.imageView = null;
    target.statusText = null;
    target.text1 = null;
    target.text2 = null;
    target.next = null;

    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
