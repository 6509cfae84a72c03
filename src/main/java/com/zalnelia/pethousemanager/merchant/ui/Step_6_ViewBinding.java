/*
 * Looks up the back, next and imageView views in the given root, stores them in the matching
 * fields of Step_6, and sends clicks on all three to Step_6.onViewClicked. The one-argument
 * constructor searches the activity's whole window decor view. unbind undoes both the field
 * assignments and the click listeners, and may run only once.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

/**
 * The view references are held here as well as in the target, so unbind can still detach the
 * listeners after the target's fields are nulled.
 */
public class Step_6_ViewBinding implements Unbinder {
  private Step_6 target;

  private View backView;

  private View nextView;

  private View imageViewView;

  public Step_6_ViewBinding(Step_6 target) {
    this(target, target.getWindow().getDecorView());
  }

  public Step_6_ViewBinding(final Step_6 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, so a layout without this view
    // fails during binding, not on first use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap produces one
    // onViewClicked call.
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
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Step_6 target = this.target;
    // The target is cleared before anything else, so a second unbind fails here instead of calling
    // setOnClickListener on views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.imageView = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
  }
}
