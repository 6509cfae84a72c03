/*
 * Connects BrandActivity's annotated members to its layout. The constructor finds the grid and the
 * back button in the source view, stores the grid in dataView and routes debounced back clicks to
 * onClick. unbind undoes both steps and clears the target, so a second call throws.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  private View view2131296453;

  public BrandActivity_ViewBinding(BrandActivity target) {
    // Uses the window's decor view, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    target.dataView = Utils.findRequiredViewAsType(source, R.id.data_view_brand, "field 'dataView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296453 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dataView = null;

    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
