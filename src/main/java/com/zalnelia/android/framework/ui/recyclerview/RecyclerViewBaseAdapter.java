package com.zalnelia.android.framework.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over an ArrayList of items, one row per item. Subclasses create and bind the rows; the
 * data methods without "AndNotify" leave notifying to the caller.
 */
public abstract class RecyclerViewBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final ArrayList<T> data = new ArrayList<T>();
    private OnItemClickListener<T> onItemClickListener;
    /**
     * Background drawn behind rows that have none of their own, so a tap shows feedback. 0 means
     * none.
     */
    private int itemBgSelector = android.R.drawable.list_selector_background;

    protected abstract VH onCreateDataViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindDataViewHolder(VH holder, T item, int position);

    /**
     * View type of the row at position; all rows share type 0 unless overridden.
     */
    protected int getDataItemViewType(int position) {
        return 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        VH holder = onCreateDataViewHolder(parent, viewType);
        if (itemBgSelector != 0 && holder.itemView.getBackground() == null) {
            holder.itemView.setBackgroundResource(itemBgSelector);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        T item = dataGet(position);
        onBindDataViewHolder(holder, item, position);
        // Without a listener the row's own click handling is left alone. Items or holders marked
        // UnClickableItem get no click handling.
        if (onItemClickListener == null) return;
        if (item instanceof UnClickableItem || holder instanceof UnClickableItem) {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
            return;
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows moved since binding report their
                // current item.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION || pos >= data.size() || onItemClickListener == null) return;
                onItemClickListener.onItemClick(v, data.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return getDataItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public int getDataCount() {
        return data.size();
    }

    public boolean isDataEmpty() {
        return data.isEmpty();
    }

    public RecyclerViewBaseAdapter<T, VH> setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
        return this;
    }

    /**
     * Sets the drawable resource used as the background of rows created from now on; 0 turns it
     * off.
     */
    public RecyclerViewBaseAdapter<T, VH> setItemBgSelector(int resId) {
        this.itemBgSelector = resId;
        return this;
    }

    public T dataGet(int position) {
        return data.get(position);
    }

    /**
     * The adapter's own list, not a copy: changes made to it show after the next notify.
     */
    public ArrayList<T> dataGetAll() {
        return data;
    }

    /**
     * Replaces the items with a copy of list; null leaves the adapter empty.
     */
    public RecyclerViewBaseAdapter<T, VH> dataSet(List<T> list) {
        data.clear();
        if (list != null) data.addAll(list);
        return this;
    }

    public RecyclerViewBaseAdapter<T, VH> dataSetAndNotify(List<T> list) {
        dataSet(list);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Adds the items of list after the current ones; null adds nothing.
     */
    public RecyclerViewBaseAdapter<T, VH> dataAppend(List<T> list) {
        if (list != null) data.addAll(list);
        return this;
    }

    public RecyclerViewBaseAdapter<T, VH> dataAppendAndNotify(List<T> list) {
        int start = data.size();
        dataAppend(list);
        int count = data.size() - start;
        if (count > 0) notifyItemRangeInserted(start, count);
        return this;
    }

    public T dataRemove(int position) {
        return data.remove(position);
    }

    public RecyclerViewBaseAdapter<T, VH> dataClearAndNotify() {
        data.clear();
        notifyDataSetChanged();
        return this;
    }

    /**
     * Redraws every row after a run of changes that were made without notifying, such as
     * dataRemove calls.
     */
    public RecyclerViewBaseAdapter<T, VH> dataCheckAllAndNotify() {
        notifyDataSetChanged();
        return this;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
