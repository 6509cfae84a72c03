package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnelia.pethousemanager.widget.ViewHolder;

import java.util.List;

/**
 * List adapter over a caller's list, every row inflated from one layout. Subclasses fill a row in
 * convert through the ViewHolder, which caches its views by id.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    /**
     * The caller's list itself, not a copy: after changing it, call notifyDataSetChanged.
     */
    protected List<T> mDatas;
    protected final int mItemLayoutId;

    public CommonAdapter(Context context, List<T> mDatas, int itemLayoutId) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mItemLayoutId = itemLayoutId;
    }

    /**
     * A null list counts as empty.
     */
    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.getViewHolder(mContext, mItemLayoutId, position, convertView, parent);
        convert(holder, getItem(position));
        return holder.getConvertView();
    }

    /**
     * Fills the row for item. holder.getPosition() is the row's position during this call.
     */
    public abstract void convert(ViewHolder holder, T item);
}
