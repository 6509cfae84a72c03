/*
 * Bare ViewHolder that only wraps the given item view, with no fields or binding.
 */
package com.zalnelia.android.framework.ui.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
