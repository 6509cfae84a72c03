/*
 * Butter Knife binding for MallSpecDialog: the constructor finds each bound view by id in the
 * dialog's root view, assigns it to the dialog's fields, and routes taps on the sure button to
 * onClick. Required lookups throw when a view is missing or has the wrong type. unbind clears
 * those fields and the click listener; it can run once, and a second call throws.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.viewpager.BqViewPager;
import com.google.android.material.tabs.TabLayout;

public class MallSpecDialog_ViewBinding implements Unbinder {
  private MallSpecDialog target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View sureView;

  public MallSpecDialog_ViewBinding(MallSpecDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.spec = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.spec, "field 'spec'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.image, "field 'image'", ImageView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.zalnelia.petlifehouse.pay.R.id.view_pager, "field 'viewPager'", BqViewPager.class);
    View view;
    view = Utils.findRequiredView(source, com.zalnelia.petlifehouse.pay.R.id.sure, "field 'sure' and method 'onClick'");
    target.sure = Utils.castView(view, com.zalnelia.petlifehouse.pay.R.id.sure, "field 'sure'", TextView.class);
    sureView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one double tap does not start
    // two stock checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tabView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tab_view, "field 'tabView'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MallSpecDialog target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.spec = null;
    target.image = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.sure = null;
    target.tabView = null;

    // Detaching the listener drops the reference to the dialog held by the button.
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
