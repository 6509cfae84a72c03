/*
 * Helps list adapters reuse rows. getViewHolder inflates a new row and stores the holder as the
 * row's tag when no recycled view is given, and otherwise returns the holder from the recycled
 * view's tag. getView caches each child lookup per row in a SparseArray, and the setters return
 * the holder so calls can be chained.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewHolder {

    private	SparseArray<View> mViews;
    private View convertView;
    private Context mContext;
    /**
     * Static, so it holds the position from the latest getViewHolder call, and every holder's
     * getPosition returns that value.
     */
    private static int mPosition;

    private ViewHolder(int layoutId, Context mContext, ViewGroup parent) {
        this.mContext = mContext;
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving it for the adapter to add.
        convertView = LayoutInflater.from(mContext).inflate(layoutId, parent,false);
        mViews = new SparseArray<>();
        convertView.setTag(this);
    }

    public static ViewHolder getViewHolder(Context mContext, int layoutId, int position, View convertView, ViewGroup parent) {
        mPosition = position;
        if (convertView == null) {
            return new ViewHolder(layoutId, mContext, parent);
        }else{
            // Expects a view that was built here, since only those carry a ViewHolder tag.
            return (ViewHolder) convertView.getTag();
        }
    }

    public <T extends View> T getView(int viewId) {
        // 如果SparseArray中没有该viewId指向的view，则通过findViewById找到
        View view = mViews.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with ClassCastException
        // where the result is used.
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public int getPosition() {
        return mPosition;
    }

    public ViewHolder setText(int viewId, String text) {
        TextView tv=getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextView(int resId, CharSequence text) {
        TextView view = getView(resId);
        // Null, empty and the literal string "null" are skipped, and the view then keeps whatever
        // text it had before.
        if (text != null && !TextUtils.isEmpty(text) && !text.equals("null")) {
            view.setText(text);
        }
        return this;
    }
}
