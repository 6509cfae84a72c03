/*
 * Renders each top-level mall category as a text row and highlights one selected row. The row at
 * selectPosition gets orange text on a white background, and every other row gets normal text on
 * the bg_color6 background. setSelectPosition moves the highlight and rebinds the whole list.
 */
package com.zalnelia.pethousemanager.shoppingmall.adapter;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallCategory;

public class MallCategoryAdapter extends RecyclerViewBaseAdapter<MallCategory, SimpleViewHolder> {

  /**
   * Index of the highlighted row. Starting at 0 means the first category is highlighted before any
   * click.
   */
  private int selectPosition = 0;

  @Override protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    return new SimpleViewHolder(View.inflate(parent.getContext(), R.layout.item_mall_category, null));
  }

  @Override protected void onBindDataViewHolder(SimpleViewHolder holder, MallCategory item, int position) {
    View itemView = holder.itemView;
    TextView text = (TextView) itemView.findViewById(R.id.text);
    text.setText(item.ProductCategoryName);
    boolean isSelect = position == selectPosition;
    Context context = text.getContext();
    text.setTextColor(context.getResources().getColor(isSelect ? R.color.ui_color_orange : R.color.ui_text));
    text.setBackgroundDrawable(isSelect ? new ColorDrawable(context.getResources().getColor(R.color.white))
        : new ColorDrawable(context.getResources().getColor(R.color.bg_color6)));
  }

  public void setSelectPosition(int selectPosition) {
    this.selectPosition = selectPosition;
    // A full rebind is needed so the previously selected row is redrawn without the highlight, not
    // just the new row.
    notifyDataSetChanged();
  }
}
