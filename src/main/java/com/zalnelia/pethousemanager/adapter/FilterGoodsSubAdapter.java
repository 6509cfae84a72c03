/*
 * Binds SubCatogoryObject rows into the same filter_list_item layout that FilterGoodsAdapter uses,
 * but only for display. It has no selection state and no click handling. On every bind it shows
 * the count in #999b9f, clears the count container's background, and hides the info icon.
 */
package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.entities.SubCatogoryObject;
import com.zalnelia.pethousemanager.main.R;

import java.util.List;

public class FilterGoodsSubAdapter extends BaseAdapter {
    private List<SubCatogoryObject> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * No callback is taken here, unlike FilterGoodsAdapter; row taps are left to the list view's
     * own listeners.
     */
    public FilterGoodsSubAdapter(Context c, List<SubCatogoryObject> datas) {
        this.mDatas = datas;
        this.mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder kept in
        // the view's tag is reused.
        if (convertView == null) {
            itemHolder = new ItemHolder();
            convertView = mInflater.inflate(R.layout.filter_list_item, null);
            itemHolder.categoryName = (TextView) convertView.findViewById(R.id.category_name);
            itemHolder.goodsNum = (TextView) convertView.findViewById(R.id.goods_num);
            itemHolder.goodsNumContainer = (LinearLayout) convertView.findViewById(R.id.goods_num_container);
            itemHolder.infoIcon = (ImageView) convertView.findViewById(R.id.info_icon);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ItemHolder) convertView.getTag();
        }
        itemHolder.categoryName.setText(mDatas.get(position).Name);
        // Appending "" makes the count a String, so setText does not read it as a resource id.
        itemHolder.goodsNum.setText(mDatas.get(position).Num + "");
        // These three style calls run on every bind rather than only at inflate, so every row,
        // whether new or recycled, ends up with the same plain look.
        itemHolder.goodsNum.setTextColor(Color.parseColor("#999b9f"));
        itemHolder.goodsNumContainer.setBackground(null);
        itemHolder.infoIcon.setVisibility(View.GONE);
        return convertView;
    }

    class ItemHolder {
        TextView categoryName;
        TextView goodsNum;
        LinearLayout goodsNumContainer;
        ImageView infoIcon;
    }
}
