/*
 * Fills the activity's annotated view fields by id and clears them again on unbind.
 */
package com.zalnelia.pethousemanager.main.miraclecard.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;

public class MiracleCardUserActivity_ViewBinding implements Unbinder {
  private MiracleCardUserActivity target;

  /**
   * Uses the window's decor view as the root, so the layout must already be set when this runs.
   */
  public MiracleCardUserActivity_ViewBinding(MiracleCardUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds a required view by id and casts it to the field's type; the quoted field
   * name labels the error if it is absent.
   */
  public MiracleCardUserActivity_ViewBinding(MiracleCardUserActivity target, View source) {
    this.target = target;

    target.back_textview = Utils.findRequiredViewAsType(source, R.id.back_textview, "field 'back_textview'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.v_list = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'v_list'", MiracleUserListView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    MiracleCardUserActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_textview = null;
    target.title = null;
    target.back = null;
    target.v_list = null;
    target.loading_view = null;
  }
}
