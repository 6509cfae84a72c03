/*
 * Binds a list of CategoryObject rows, each showing a name and its Num count, and highlights the
 * row at currentPosition with a #f0efed background. The Context given to the constructor is also
 * cast to ItemClick and serves as the click target. A row click stores the position, tells the
 * host, and redraws the list so that the highlight moves.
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

import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.main.R;

import java.util.List;

public class FilterGoodsAdapter extends BaseAdapter {
    private List<CategoryObject> mDatas;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Selected row index. -1 means no row is highlighted, so every row gets a white background.
     */
    public int currentPosition = -1;
    ItemClick itemClick;

    public FilterGoodsAdapter(Context c, List<CategoryObject> datas) {
        this.mDatas = datas;
        this.mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(mContext.LAYOUT_INFLATER_SERVICE);
        // Throws ClassCastException if the given Context does not implement ItemClick.
        itemClick = (ItemClick) mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ItemHolder itemHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in the view's tag is reused.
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
        // Appending "" turns the number into text, so setText does not read it as a resource id.
        itemHolder.goodsNum.setText(mDatas.get(position).Num + "");

        // Both branches set a background, because a recycled row may still have the highlight from
        // another position.
        if (currentPosition == position) {
            convertView.setBackgroundColor(Color.parseColor("#f0efed"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        itemHolder.categoryName.setTag(position);
        itemHolder.goodsNumContainer.setTag(position);
        // A new listener is attached on every bind, capturing this call's final position, so
        // recycled rows report their current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                currentPosition = position;
                itemClick.onItemClick(position);
                // Redraws all visible rows, so the old highlight is cleared and the new one is
                // painted.
                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    class ItemHolder {
        TextView categoryName;
        TextView goodsNum;
        LinearLayout goodsNumContainer;
        ImageView infoIcon;
    }

    public interface ItemClick {

        void onItemClick(int position);
    }

}
