/*
 * Wires an IntroductionActivity to its views. It fills the two text fields and routes clicks on
 * the back and confirm views to the activity's onViewClicked. It keeps those two views so that
 * unbind can remove the listeners and null the fields.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  private View view2131296453;

  private View view2131296427;

  public IntroductionActivity_ViewBinding(IntroductionActivity target) {
    // The decor view is the search root, so this constructor only works once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or a view of another widget class, makes these required lookups throw at
    // bind time.
    target.introduction = Utils.findRequiredViewAsType(source, R.id.introduction, "field 'introduction'", EditText.class);
    target.introductionNumber = Utils.findRequiredViewAsType(source, R.id.introduction_number, "field 'introductionNumber'", TextView.class);
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.attach_title, "method 'onViewClicked'");
    view2131296427 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    IntroductionActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.introduction = null;
    target.introductionNumber = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
