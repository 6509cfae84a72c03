/*
 * Supplies rows for a RecyclerView of MessageObject entries through the framework's
 * RecyclerViewBaseAdapter. Each data row is built by inflating the headline item layout into a
 * HeadlineViewHolder. The view type is left to the base class. The bind step has an empty body, so
 * rows show the layout as inflated and no entity field reaches them.
 */
package com.zalnelia.pethousemanager.message.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.entities.MessageObject;
import com.zalnelia.pethousemanager.main.R;

public class HeadlineAdapter extends RecyclerViewBaseAdapter<MessageObject,HeadlineAdapter.HeadlineViewHolder>{
    @Override
    protected HeadlineViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        // With a null root the view is inflated without being attached to parent, and the parent's
        // layout params are not applied to it; the RecyclerView attaches the holder's view itself.
        View view =   View.inflate(parent.getContext(), R.layout.view_headline_item, null);
        return new HeadlineViewHolder(view);
    }

    @Override
    protected int getDataItemViewType(int position) {
        return super.getDataItemViewType(position);
    }

    @Override
    protected void onBindDataViewHolder(HeadlineViewHolder holder, MessageObject entity, int position) {

    }

    public static class NormalMessageViewHolder extends SimpleViewHolder{

        public NormalMessageViewHolder(View itemView) {
            super(itemView);
        }
    }
    public static class HeadlineViewHolder extends SimpleViewHolder {
        public HeadlineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
