/*
 * Connects Step_9's view fields and click handlers to views found under a source view, and
 * releases them in unbind. Back and Next both call onViewClicked(View), which branches on the view
 * id, while the switch calls the no-argument overload. Each lookup is required, so a layout
 * missing any of these ids fails while this object is being constructed.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class Step_9_ViewBinding implements Unbinder {
  private Step_9 target;

  private View backView;
  private View nextView;
  private View needShowView;

  public Step_9_ViewBinding(Step_9 target) {
    // Without an explicit source, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public Step_9_ViewBinding(final Step_9 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "field 'next' and method 'onViewClicked'");
    target.next = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.next, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.introduction = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.introduction, "field 'introduction'", EditText.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.need_show, "field 'needShow' and method 'onViewClicked'");
    target.needShow = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.need_show, "field 'needShow'", Switch.class);
    needShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    Step_9 target = this.target;
    // Nulling target first means a second unbind throws here instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.introduction = null;
    target.needShow = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // handlers.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    needShowView.setOnClickListener(null);
    needShowView = null;
  }
}
