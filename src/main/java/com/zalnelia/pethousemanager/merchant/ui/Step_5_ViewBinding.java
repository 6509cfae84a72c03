/*
 * Connects Step_5's layout to its fields and click handler. The constructor looks up back, next,
 * imageView and tip in the given root, stores them on the activity, and routes clicks on the first
 * three to onViewClicked through debouncing listeners. unbind reverses this once: it nulls the
 * fields and detaches the listeners, so the views no longer reference the activity.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class Step_5_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses it to tell whether the bindings were already cleared.
   */
  private Step_5 target;

  /**
   * This and the next two view fields are kept only so unbind can remove their click listeners.
   */
  private View backView;

  private View nextView;

  private View imageViewView;

  public Step_5_ViewBinding(Step_5 target) {
    // Uses the window's decor view as the root, so the content view must already be set, as
    // Step_5.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public Step_5_ViewBinding(final Step_5 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the text names the field
    // and method in that error.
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
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.imageView, "field 'imageView' and method 'onViewClicked'");
    target.imageView = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.imageView, "field 'imageView'", ImageView.class);
    imageViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tip gets no click listener, so unbind only nulls it.
    target.tip = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tip, "field 'tip'", TextView.class);
  }

  @Override
  public void unbind() {
    Step_5 target = this.target;
    // A second call fails here instead of dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.imageView = null;
    target.tip = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    imageViewView.setOnClickListener(null);
    imageViewView = null;
  }
}
