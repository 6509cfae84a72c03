/*
 * Shows the SubAttrData values of one attribute as item_price_select rows, with SubAttrName as the
 * text and the check mark selected when isChecked is true. The caller flips isChecked on a tap and
 * so decides whether one or many values may be checked. The adapter only redraws what the flags
 * say once it is told to rebind.
 */
package com.zalnelia.pethousemanager.pricelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.pricelist.data.SubAttrData;

import java.util.List;

/**
 * Values of an attribute; each checked one shows checked. A tap reports the row position through ItemListener.
 */
public class SelectAdapter extends RecyclerView.Adapter<SelectAdapter.ViewHolder> {

    /**
     * The caller's list, held as given; null counts as no rows.
     */
    private List<SubAttrData> datas;
    private Context mContext;
    private ItemListener itemListener;
    private ItemClickListener listener;

    public SelectAdapter(Context mContext, List<SubAttrData> datas, ItemListener itemListener) {
        this.datas = datas;
        this.mContext = mContext;
        this.itemListener = itemListener;
        // All rows share one click listener, which reads the row position back from the view tag.
        listener = new ItemClickListener();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            SubAttrData data = datas.get(position);
            holder.name.setText(data.SubAttrName);
            // Set on every bind, true or false, so recycled holders carry no stale mark.
            holder.check.setSelected(data.isChecked);
            // Position tag read back by ItemClickListener; refreshed per bind because holders are
            // reused.
            holder.layout.setTag(position);
            holder.layout.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Called with the tapped row's position from its last bind, so the caller can look the value
     * up and flip its isChecked.
     */
    public interface ItemListener {
        void clickItem(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView name;
        View check;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            name = (TextView) view.findViewById(R.id.name);
            check = view.findViewById(R.id.check);
        }
    }

    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemListener != null)
                itemListener.clickItem((Integer) v.getTag());
        }
    }
}
