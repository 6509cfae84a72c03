/*
 * Connects Step_4 to its layout by finding back, next, the two tag layouts and the outer layout
 * view by id and assigning them to the activity's fields. Clicks on back, next and layout go to
 * onViewClicked. The tag layouts get no listener here, because Step_4 installs its own in
 * initFlowLayout and onGetPoiResult. unbind clears the fields and listeners, and a second call
 * throws.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.merchant.widgets.MyTagLayout;
import com.xiaoneng.xnchatui.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class Step_4_ViewBinding implements Unbinder {
  private Step_4 target;

  private View backView;

  private View nextView;

  private View layoutView;

  public Step_4_ViewBinding(Step_4 target) {
    // The decor view is the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public Step_4_ViewBinding(final Step_4 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType also checks the view's type, so a layout holding a different class
    // fails here.
    target.flowSelected = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.flow_selected, "field 'flowSelected'", MyTagLayout.class);
    target.flowNear = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.flow_near, "field 'flowNear'", TagFlowLayout.class);
    // layout is kept as a plain View, since only its click is used.
    view = Utils.findRequiredView(source, R.id.layout, "field 'layout' and method 'onViewClicked'");
    target.layout = view;
    layoutView = view;
    // Debouncing ignores a click that follows another one too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Step_4 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.flowSelected = null;
    target.flowNear = null;
    target.layout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
