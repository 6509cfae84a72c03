/*
 * Connects BlackcardConsumeListActivity's six view fields and its onViewClicked method to the
 * layout. Back, yearTv and monthTv serve as both fields and click targets. Each is looked up once
 * with findRequiredView, cast to its field type with castView, and given a debouncing listener
 * that forwards to onViewClicked. title, titleContainer and loadingView are only looked up. unbind
 * clears all six fields and detaches the three listeners, and it can run only once.
 */
package com.zalnelia.pethousemanager.blackcard.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.xiaoneng.xnchatui.R;

public class BlackcardConsumeListActivity_ViewBinding implements Unbinder {
  private BlackcardConsumeListActivity target;

  private View view7f06005a;

  private View view7f06020c;

  private View view7f060210;

  public BlackcardConsumeListActivity_ViewBinding(BlackcardConsumeListActivity target) {
    // The decor view is the lookup root, so this constructor must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BlackcardConsumeListActivity_ViewBinding(final BlackcardConsumeListActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view is reported against
    // both uses.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, which keeps the one lookup valid for
    // both the field and the listener.
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    view7f06005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title id comes from the butterknife module's R class, matching the @BindView on the
    // field.
    target.title = Utils.findRequiredViewAsType(source, butterknife.R.id.title, "field 'title'", TextView.class);
    target.titleContainer = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.title_container, "field 'titleContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.year_tv, "field 'yearTv' and method 'onViewClicked'");
    target.yearTv = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.year_tv, "field 'yearTv'", TextView.class);
    view7f06020c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.month_tv, "field 'monthTv' and method 'onViewClicked'");
    target.monthTv = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.month_tv, "field 'monthTv'", TextView.class);
    view7f060210 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // loadingView gets no listener, so it has no matching view field to clear in unbind.
    target.loadingView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    BlackcardConsumeListActivity target = this.target;
    // Calling unbind again throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.titleContainer = null;
    target.yearTv = null;
    target.monthTv = null;
    target.loadingView = null;

    // Detaching the listeners drops their references to the activity, so views that outlive the
    // binding no longer hold it.
    view7f06005a.setOnClickListener(null);
    view7f06005a = null;
    view7f06020c.setOnClickListener(null);
    view7f06020c = null;
    view7f060210.setOnClickListener(null);
    view7f060210 = null;
  }
}
