/*
 * Implements ButterKnife's Unbinder for DistSortAdapter.SortViewHolder: it looks up the sort label
 * view when constructed and clears that reference on unbind.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class DistSortAdapter$SortViewHolder_ViewBinding implements Unbinder {
  private DistSortAdapter.SortViewHolder target;

  @UiThread
  public DistSortAdapter$SortViewHolder_ViewBinding(DistSortAdapter.SortViewHolder target,
      View source) {
    this.target = target;

    // Fails at bind time if the inflated layout has no sort_text view or that view is not a
    // TextView.
    target.sortText = Utils.findRequiredViewAsType(source, R.id.sort_text, "field 'sortText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DistSortAdapter.SortViewHolder target = this.target;
    // A second unbind throws, because target is nulled after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortText = null;
  }
}
