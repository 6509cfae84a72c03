/*
 * Looks up the four views that ManagerHeadlineActivity marks with @BindView and stores them in its
 * fields, then nulls them again on unbind.
 */
package com.zalnelia.pethousemanager.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.message.view.HeadlineRecyclerView;
import com.xiaoneng.xnchatui.R;

public class ManagerHeadlineActivity_ViewBinding implements Unbinder {
  private ManagerHeadlineActivity target;

  public ManagerHeadlineActivity_ViewBinding(ManagerHeadlineActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ManagerHeadlineActivity_ViewBinding(ManagerHeadlineActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or has another type, so a layout
    // lacking any of these ids fails at bind time.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.zalnelia.android.framework.ui.R.id.recycler_view, "field 'recyclerView'", HeadlineRecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    ManagerHeadlineActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleTv = null;
    target.recyclerView = null;
    target.loadingView = null;
  }
}
