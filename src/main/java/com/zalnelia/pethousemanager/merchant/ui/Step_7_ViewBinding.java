/*
 * Binds the views of Step_7 found in the given root. The back, next, front_image and back_image
 * views get fields plus click listeners that call Step_7.onViewClicked. front_text and back_text
 * are bound as fields only, with no listener. unbind nulls every field and removes every listener,
 * and calling it a second time throws.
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
 * The four clickable views are kept here so unbind can detach their listeners after the target's
 * fields are cleared.
 */
public class Step_7_ViewBinding implements Unbinder {
  private Step_7 target;

  private View backView;

  private View nextView;

  private View frontImageView;

  private View backImageView;

  public Step_7_ViewBinding(Step_7 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binding runs in declaration order and stops at the first view that is missing or of the wrong
   * type, so a failure leaves the fields after it unset.
   */
  public Step_7_ViewBinding(final Step_7 target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener drops rapid repeated taps, so a double tap on next opens Step_8 only
    // once.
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
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.front_image, "field 'frontImage' and method 'onViewClicked'");
    target.frontImage = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.front_image, "field 'frontImage'", ImageView.class);
    frontImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.back_image, "field 'backImage' and method 'onViewClicked'");
    target.backImage = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.back_image, "field 'backImage'", ImageView.class);
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handling. Step_7 only hides them once an image for that side is
    // shown.
    target.frontText = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.front_text, "field 'frontText'", TextView.class);
    target.backText = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.back_text, "field 'backText'", TextView.class);
  }

  @Override
  public void unbind() {
    Step_7 target = this.target;
    // The target reference doubles as a once-only guard, so a second unbind throws instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.next = null;
    target.frontImage = null;
    target.backImage = null;
    target.frontText = null;
    target.backText = null;

    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    frontImageView.setOnClickListener(null);
    frontImageView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
