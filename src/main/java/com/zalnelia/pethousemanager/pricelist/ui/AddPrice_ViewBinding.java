/*
 * Connects an AddPrice screen to its layout. The constructor looks up five views and stores them
 * in the screen's fields. It also attaches debounced click listeners to four other views, and all
 * four forward to the screen's single onViewClicked handler. The binding keeps those four clicked
 * views so that unbind can later detach the listeners and clear every field, after which the
 * binding cannot be used again.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xiaoneng.xnchatui.R;

public class AddPrice_ViewBinding implements Unbinder {
  private AddPrice target;

  private View view2131296453;

  private View view2131297664;

  private View view2131296608;

  private View view2131297818;

  /**
   * Uses the window's decor view as the search root, so it must run after the screen's content
   * view is set or the required lookups fail.
   */
  public AddPrice_ViewBinding(AddPrice target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPrice_ViewBinding(final AddPrice target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the view is absent or is not of the
    // requested widget class, so a layout change that drops or retypes one of these views fails
    // here at bind time.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.type = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.type, "field 'type'", TextView.class);
    target.pet = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.pet, "field 'pet'", TextView.class);
    target.scale = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.scale, "field 'scale'", Switch.class);
    target.price = Utils.findRequiredViewAsType(source, com.zalnelia.petlifehouse.pay.R.id.price, "field 'price'", Switch.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    view2131296453 = view;
    // All four listeners call the same handler with the clicked view, and the screen tells them
    // apart by its id; the debouncing wrapper drops repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.next, "method 'onViewClicked'");
    view2131297664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.cate_layout, "method 'onViewClicked'");
    view2131296608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.pet_layout, "method 'onViewClicked'");
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddPrice target = this.target;
    // A second unbind fails fast here, before it would reach the stored views, which were nulled
    // by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.type = null;
    target.pet = null;
    target.scale = null;
    target.price = null;

    // Removing each listener drops that listener's reference to the screen, so a view that
    // outlives the screen does not keep the screen reachable.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131297664.setOnClickListener(null);
    view2131297664 = null;
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
  }
}
