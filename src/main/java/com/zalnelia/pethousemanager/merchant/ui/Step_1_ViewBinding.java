/*
 * Attaches Step_1's views to its fields. back, type and next are each found once, cast for their
 * field, kept here and given a click listener calling onViewClicked. name, contact, mobile and the
 * progress image are only looked up. Every lookup is required, so a missing or wrongly typed view
 * fails during binding rather than later. unbind reverses this once, nulling the activity's
 * fields, then detaching and dropping the three kept views.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.xiaoneng.xnchatui.R;

public class Step_1_ViewBinding implements Unbinder {
  private Step_1 target;

  private View view2131296453;

  private View view2131298775;

  private View view2131297664;

  public Step_1_ViewBinding(Step_1 target) {
    // Uses the decor view, so this must follow setContentView, as Step_1.onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  public Step_1_ViewBinding(final Step_1 target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the method and appears in the failure
    // message if the view is missing.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ItemWithEditView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.type, "field 'type' and method 'onViewClicked'");
    target.type = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.type, "field 'type'", SettingItemView.class);
    view2131298775 = view;
    // Clicks on the type row reach onViewClicked, which opens the shop type picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.contact = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.contact, "field 'contact'", ItemWithEditView.class);
    target.mobile = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.mobile, "field 'mobile'", ItemWithEditView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The progress image is bound even when Step_1 later hides it for the shop-settings flow.
    target.step_1_top_progress = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.step_1_top_progress, "field 'step_1_top_progress'", ImageView.class);
  }

  @Override
  public void unbind() {
    Step_1 target = this.target;
    // target is nulled on the first call, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.name = null;
    target.type = null;
    target.contact = null;
    target.mobile = null;
    target.next = null;
    target.step_1_top_progress = null;

    // Listeners are removed so these views no longer call back into the released activity.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131298775.setOnClickListener(null);
    view2131298775 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
  }
}
