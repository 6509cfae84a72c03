/*
 * A RecyclerView adapter that shows each Label's name in a text row and reports taps by list
 * position. onBindViewHolder stores the position as the text view's tag. One shared
 * ItemClickListener reads that tag back and forwards it to the ItemListener given to the
 * constructor. The adapter keeps the list it was given rather than a copy of it.
 */
package com.zalnelia.pethousemanager.merchant.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.data.Label;

import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter<LabelAdapter.ViewHolder> {
    private ItemListener itemListener;
    private List<Label> datas;
    private Context mContext;
    private ItemClickListener listener;

    public LabelAdapter(Context context, List<Label> dataList, ItemListener itemListener) {
        super();
        datas = dataList;
        mContext = context;
        this.itemListener = itemListener;
        // One listener instance serves every row and tells rows apart only by the tag set at bind
        // time.
        this.listener = new ItemClickListener();
    }

    @Override
    public LabelAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_album_label, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LabelAdapter.ViewHolder holder, int position) {
        // With a null or empty list getItemCount is 0, so this guard is only a second check.
        if (datas != null && datas.size() > 0) {
            Label label = datas.get(position);
            holder.textView.setText(label.getName());
            // The position is boxed to an Integer here, and onClick casts it back.
            holder.textView.setTag(position);
            holder.textView.setOnClickListener(listener);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Callback that receives the adapter position of the tapped label.
     */
    public interface ItemListener {
        void clickItem(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public ViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.text);
        }
    }

    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // With no ItemListener a tap does nothing.
            if (itemListener != null)
                itemListener.clickItem((Integer) v.getTag());
        }
    }
}
