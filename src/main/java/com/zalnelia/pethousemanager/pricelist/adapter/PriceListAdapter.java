/*
 * Binds each PriceData into an item_price_list row and turns missing fields into fixed fallback
 * text. isService is fixed when the adapter is built and decides for every row whether the status
 * badge may appear. As in the other price-list adapters, each bind stores the row's position in
 * its tag, and the one shared listener hands that position to ItemListener.
 */
package com.zalnelia.pethousemanager.pricelist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.pricelist.data.PriceData;

import java.util.List;

/**
 * Lists the merchant's price lists: name, category, pets and services given, plus the online
 * status when the shop offers online service. A tap reports the row position through ItemListener.
 */
public class PriceListAdapter extends RecyclerView.Adapter<PriceListAdapter.ViewHolder> {

    private List<PriceData> datas;
    private Context mContext;
    private ItemListener itemListener;
    private ItemClickListener listener;
    /**
     * Chosen by the creator and never changed; the adapter has no setter, so a change of service
     * mode needs a new adapter.
     */
    private boolean isService;

    public PriceListAdapter(Context mContext, List<PriceData> datas, ItemListener itemListener, boolean isService) {
        this.datas = datas;
        this.mContext = mContext;
        this.itemListener = itemListener;
        this.isService = isService;
        // All rows share one click listener, which reads the row position back from the view tag.
        listener = new ItemClickListener();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_price_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            PriceData data = datas.get(position);
            holder.name.setText(data.name);
            // A null cate_name gives just the label, for example "分类：" with nothing after it; the
            // same holds for pets_name below.
            holder.type.setText("分类：" + (data.cate_name == null ? "" : data.cate_name));
            holder.pet.setText("适用宠物：" + (data.pets_name == null ? "" : data.pets_name));
            // An empty service_num reads as zero: with none set the row says 已提供服务0次, and with
            // "12" it says 已提供服务12次.
            holder.serviceNum.setText("已提供服务" + (StringUtil.isEmpty(data.service_num) ? "0" : data.service_num) + "次");
            // The status badge only means something to a shop with online service.
            if (isService && StringUtil.isNotEmpty(data.status_name)) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(data.status_name);
            } else {
                // Hiding here matters because a holder reused from a row that showed a badge would
                // otherwise keep that row's status text.
                holder.status.setVisibility(View.GONE);
            }
            // Refreshed on every bind so the shared listener reports the row this holder shows
            // now.
            holder.layout.setTag(position);
            holder.layout.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    public interface ItemListener {
        void clickItem(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        View layout;
        TextView name;
        TextView type;
        TextView pet;
        TextView serviceNum;
        TextView status;

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            name = (TextView) view.findViewById(R.id.name);
            type = (TextView) view.findViewById(R.id.type);
            pet = (TextView) view.findViewById(R.id.pet);
            serviceNum = (TextView) view.findViewById(R.id.service_num);
            status = (TextView) view.findViewById(R.id.status);
        }
    }

    /**
     * Reads the Integer tag back; taps are dropped when no ItemListener was given.
     */
    class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (itemListener != null)
                itemListener.clickItem((Integer) v.getTag());
        }
    }
}
