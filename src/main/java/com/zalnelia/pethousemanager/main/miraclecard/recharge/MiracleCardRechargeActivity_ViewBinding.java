/*
 * Attaches the activity's five view fields by id and detaches them on unbind. The one-argument
 * constructor searches the window's decor view, and the other takes any root view. Each lookup
 * goes through findRequiredViewAsType, which fails when an id is missing or its view has another
 * type.
 */
package com.zalnelia.pethousemanager.main.miraclecard.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;

public class MiracleCardRechargeActivity_ViewBinding implements Unbinder {
  private MiracleCardRechargeActivity target;

  public MiracleCardRechargeActivity_ViewBinding(MiracleCardRechargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MiracleCardRechargeActivity_ViewBinding(MiracleCardRechargeActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.back_textview = Utils.findRequiredViewAsType(source, R.id.back_textview, "field 'back_textview'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.v_list = Utils.findRequiredViewAsType(source, R.id.v_list, "field 'v_list'", MiracleRecharListView.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    MiracleCardRechargeActivity target = this.target;
    // target is nulled before the fields, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them in the activity
    // fails.
    target.back = null;
    target.back_textview = null;
    target.title = null;
    target.v_list = null;
    target.loading_view = null;
  }
}
