/*
 * Binder for BrandCollectionActivity. The constructor looks up the list view and the loading view
 * by id and assigns them to the activity's fields. It also wires both back controls to the
 * activity's onClick through debouncing listeners. It keeps references to the two clickable views
 * so that unbind can detach their listeners. unbind clears every reference and can succeed only
 * once; a second call throws.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;

public class BrandCollectionActivity_ViewBinding implements Unbinder {
  private BrandCollectionActivity target;

  private View view2131296453;

  private View view2131296458;

  public BrandCollectionActivity_ViewBinding(BrandCollectionActivity target) {
    // This form binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public BrandCollectionActivity_ViewBinding(final BrandCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.vIndexableBrandView = Utils.findRequiredViewAsType(source, R.id.v_indexable_layout, "field 'vIndexableBrandView'", BrandCollectionListView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    // The view is kept so that unbind can remove its click listener.
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_textview, "method 'onClick'");
    view2131296458 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrandCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vIndexableBrandView = null;
    target.loadingView = null;

    // The listeners are detached so the views no longer call into the activity after unbinding.
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
    view2131296458.setOnClickListener(null);
    view2131296458 = null;
  }
}
