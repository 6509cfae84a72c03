/*
 * Fills ReturnActivity's title and mRecyclerView fields with views found by id, and clears both
 * again on unbind.
 */
package com.zalnelia.pethousemanager.main;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ReturnActivity_ViewBinding implements Unbinder {
  private ReturnActivity target;

  public ReturnActivity_ViewBinding(ReturnActivity target) {
    // Searches the window's decor view, so setContentView must already have run or the required
    // views are not found.
    this(target, target.getWindow().getDecorView());
  }

  public ReturnActivity_ViewBinding(ReturnActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ReturnActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
  }
}
