/*
 * Renders a list of either TaskDealObject or ClerkObject items in the service_clerk_item layout
 * and marks the item whose id equals the id field with a check icon. In record mode (isRecord),
 * clerk rows instead show an "x N" quantity and never show the check. A row click forwards the
 * position to OnItemClick and redraws the list. Because the adapter never changes id itself, the
 * caller moves the check through setId.
 */
package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.entities.TaskDealObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;

import java.util.List;

public class ItemSelectAdapter<T> extends BaseAdapter {

    /**
     * Record mode: clerk rows show their Num and no check icon. It defaults to false.
     */
    boolean isRecord;
    List<T> datas;
    OnItemClick itemClick;
    Context context;
    /**
     * Compared with TaskDealObject.Id or ClerkObject.ClerkId to decide which row shows the check.
     * It starts at 0 until setId is called.
     */
    int id;

    public ItemSelectAdapter(List<T> datas, OnItemClick itemClick, Context context) {
        this.datas = datas;
        this.itemClick = itemClick;
        this.context = context;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRecord(boolean isRecord) {
        this.isRecord = isRecord;
    }

    public boolean isRecord() {
        return isRecord;
    }

    /**
     * Returns the list the adapter was built with, so changes made through it show up after
     * notifyDataSetChanged.
     */
    public List<T> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder kept in
        // its tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.service_clerk_item, null);
            itemHolder = new ItemHolder();
            itemHolder.name = (TextView) convertView.findViewById(com.xiaoneng.xnchatui.R.id.name);
            itemHolder.num = (TextView) convertView.findViewById(R.id.tv_num);
            itemHolder.title = (TextView) convertView.findViewById(butterknife.R.id.title);
            itemHolder.isSelectedIcon = (ImageView) convertView.findViewById(R.id.yes_icon);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        // Items are told apart with instanceof. An element of any other type leaves the recycled
        // views as they were.
        if (datas.get(position) instanceof TaskDealObject) {
            TaskDealObject dealObject = (TaskDealObject) datas.get(position);
            itemHolder.name.setText(dealObject.Name);
            // Deal rows never show a title line.
            itemHolder.title.setVisibility(View.GONE);
            if (id == dealObject.Id) {
                itemHolder.isSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.isSelectedIcon.setVisibility(View.GONE);
            }
        }
        if (datas.get(position) instanceof ClerkObject) {
            ClerkObject clerkObject = (ClerkObject) datas.get(position);
            if (isRecord) {
                itemHolder.num.setVisibility(View.VISIBLE);
                // For example, a Num of 3 is shown as "x 3".
                itemHolder.num.setText("x " + clerkObject.Num);
            } else {
                itemHolder.num.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the title's space when it is empty, so rows with and without a job
            // position stay aligned.
            if (Util.isEmpty(clerkObject.JobPosition)) {
                itemHolder.title.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.title.setVisibility(View.VISIBLE);
            }
            itemHolder.name.setText(clerkObject.ClerkName);
            itemHolder.title.setText(clerkObject.JobPosition);
            // In record mode the check stays hidden even when the ClerkId matches id.
            if (id == clerkObject.ClerkId && !isRecord) {
                itemHolder.isSelectedIcon.setVisibility(View.VISIBLE);
            } else {
                itemHolder.isSelectedIcon.setVisibility(View.GONE);
            }

        }
        // The listener captures this bind's position. notifyDataSetChanged redraws every row after
        // the callback, so a new id set there is shown at once.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick.itemClick(position);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    class ItemHolder {
        TextView name;
        TextView num;
        TextView title;
        ImageView isSelectedIcon;
    }

    public interface OnItemClick {
        void itemClick(int position);
    }
}
