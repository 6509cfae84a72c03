/*
 * Shows each AtypeData as a row with a title, an image and a coloured status badge, and reports
 * row taps by position. onCreateViewHolder inflates item_apply, and ViewHolder looks up its four
 * views once. onBindViewHolder fills them from datas and stores the position as the row layout's
 * tag, and the single shared ItemClickListener reads that tag back and passes it to
 * itemListener.clickItem. The list given to the constructor is held by reference, so callers that
 * change it must notify the adapter.
 */
package com.zalnelia.pethousemanager.apply.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.apply.data.AtypeData;
import com.zalnelia.pethousemanager.apply.ui.ApplyActivity;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ApplyAdapter extends RecyclerView.Adapter<ApplyAdapter.ViewHolder> {

    private List<AtypeData> datas;
    private Context mContext;
    private ItemListener itemListener;
    private ItemClickListener listener;

    public ApplyAdapter(Context mContext, List<AtypeData> datas,ItemListener itemListener) {
        this.datas = datas;
        this.mContext = mContext;
        this.itemListener = itemListener;
        // One listener serves every row and tells rows apart only by the tag set in
        // onBindViewHolder.
        listener = new ItemClickListener();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_apply, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if(datas!=null && datas.size()>0){
            AtypeData data = datas.get(position);
            holder.title.setText(data.TypeName);
            Glide.with(mContext).load(data.Image).into(holder.imageView);
            // The tag is rewritten on each bind, so a recycled row reports its current position.
            // ItemClickListener casts this tag to Integer.
            holder.layout.setTag(position);
            holder.layout.setOnClickListener(listener);

            // Position 0 gets apply_1, position 1 gets apply_2, and every later position gets
            // apply_3.
            holder.imageView.setImageResource(position==0?R.drawable.apply_1:position==1?R.drawable.apply_2:R.drawable.apply_3);

            /**
             * StatusId 1.未开通 2.申请中 3.已开通 4.地区未开通
             */
            holder.status.setVisibility(View.VISIBLE);
            switch (Integer.valueOf(data.StatusId)) {
                // Integer.valueOf throws when StatusId is not numeric. For a value outside 1 to 5,
                // the status view keeps the text and colour it had when it was last bound.
                case ApplyActivity.NOTOPEN:
                    holder.status.setText("未开通");
                    holder.status.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    break;
                case ApplyActivity.REVIEWING:
                    holder.status.setText("审核中");
                    holder.status.setBackgroundColor(Color.parseColor("#FF9626"));
                    break;
                case ApplyActivity.OPENED:
                    holder.status.setText("已开通");
                    holder.status.setBackgroundColor(Color.parseColor("#20C475"));
                    break;
                case ApplyActivity.AREANOTOPEN:
                    holder.status.setText("该地区暂未开通");
                    holder.status.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    break;
                case ApplyActivity.REFUSED:
                    // Hides the badge. The setVisibility(VISIBLE) call before the switch undoes
                    // this when the holder is reused for a row with another status.
                    holder.status.setVisibility(View.GONE);
                    break;
            }

            // A non-empty StatusName replaces the text set by the switch but keeps its colour. For
            // REFUSED the badge stays hidden.
            if(StringUtil.isNotEmpty(data.StatusName)){
                holder.status.setText(data.StatusName);
            }
        }


    }

    /**
     * Returns null when the list is null or empty, or when position is at or beyond its size.
     */
    public AtypeData getItemData(int position){
        if(datas != null && datas.size()>0 && datas.size()>position){
            return datas.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        LinearLayout layout;
        TextView title;
        TextView status;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            layout = itemView.findViewById(R.id.layout);
            title = itemView.findViewById(R.id.title);
            status = itemView.findViewById(R.id.status);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }

    class ItemClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Taps are ignored when no listener was given.
            if(itemListener != null){
                itemListener.clickItem((Integer)v.getTag());
            }
        }
    }

    /**
     * Receives the tapped row's index in datas, and getItemData turns that index back into its
     * AtypeData.
     */
    public interface ItemListener{
        void clickItem(int position);
    }
}
