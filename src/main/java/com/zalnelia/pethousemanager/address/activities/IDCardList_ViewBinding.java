/*
 * Connects an IDCardList activity to its layout. The constructor looks up the recycler view, the
 * title text and the tips text in the source view and stores them in the activity's fields. Clicks
 * on the title view and on the back view are both routed to the activity's single onViewClicked.
 * unbind reverses all of this and may run only once.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.R;

public class IDCardList_ViewBinding implements Unbinder {
  private IDCardList target;

  private View attachTitleClickView;

  private View backClickView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public IDCardList_ViewBinding(IDCardList target) {
    this(target, target.getWindow().getDecorView());
  }

  public IDCardList_ViewBinding(final IDCardList target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.attach_title, "field 'attachTitle' and method 'onViewClicked'");
    target.attachTitle = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.attach_title, "field 'attachTitle'", TextView.class);
    attachTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tips = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tips, "field 'tips'", TextView.class);
    // The back view has no field in the activity, so only its reference is kept here; unbind needs
    // it to detach the listener.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IDCardList target = this.target;
    // Clearing target below turns a second unbind call into this exception rather than a silent
    // no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.attachTitle = null;
    target.tips = null;

    attachTitleClickView.setOnClickListener(null);
    attachTitleClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
