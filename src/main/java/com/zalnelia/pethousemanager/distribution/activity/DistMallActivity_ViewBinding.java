/*
 * Binds DistMallActivity's views and click handlers in the ButterKnife style. The constructor
 * finds each required view in the source, which is the window's decor view by default, and casts
 * it into the activity's fields. It routes back, help and search clicks to target.onClick through
 * debouncing listeners. unbind reverses all of this once, nulling the fields and clearing the
 * three listeners; a second call throws.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class DistMallActivity_ViewBinding implements Unbinder {
  private DistMallActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View viewBack;

  private View viewHelp;

  private View viewSearch;

  public DistMallActivity_ViewBinding(DistMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DistMallActivity_ViewBinding(final DistMallActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers fail with the given description when a view is missing, so every id
    // here must exist in the activity's content.
    target.distMallRecycler = Utils.findRequiredViewAsType(source, R.id.dist_mall_recycler, "field 'distMallRecycler'", PullToRefreshRecyclerView.class);
    // back is looked up with the chat library's R id, matching the activity's annotation; the
    // description names both the field and the onClick method it triggers.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, com.xiaoneng.xnchatui.R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, then passes the view to
    // target.onClick, which dispatches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "field 'help' and method 'onClick'");
    target.help = Utils.castView(view, R.id.help, "field 'help'", ImageView.class);
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    target.rlPermission = Utils.findRequiredViewAsType(source, R.id.rl_permission, "field 'rlPermission'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DistMallActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching bindings that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distMallRecycler = null;
    target.back = null;
    target.help = null;
    target.search = null;
    target.loadingView = null;
    target.rlPermission = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
