/*
 * Shows a fixed set of sort options as rows of a RecyclerView and reports the chosen option to an
 * IDistCate. The position of each row indexes sortList, refresh sets the label for that type, and
 * a click passes the holder's current sortType to distCate.onSortClick.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.distribution.activity.IDistCate;
import com.zalnelia.pethousemanager.distribution.param.DistSearchGoodsParams.SortType;
import com.zalnelia.pethousemanager.main.R;

public class DistSortAdapter extends RecyclerView.Adapter<DistSortAdapter.SortViewHolder> {
    private IDistCate distCate;

    /**
     * Row order and item count come from this array: position 0 is GENERAL, 1 is SOLD_NUM and 2 is
     * COMMISSION.
     */
    private int[] sortList = new int[]{SortType.GENERAL,SortType.SOLD_NUM,SortType.COMMISSION};

    public DistSortAdapter(IDistCate distCate){
        this.distCate = distCate;
    }

    @NonNull
    @Override
    public SortViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's own root layout parameters are not applied.
        View view = View.inflate(parent.getContext(), R.layout.dist_goods_menu_sort, null);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SortViewHolder holder, int position) {
        // Recycled holders are refreshed here, which also replaces the sort type their click
        // handler reports.
        holder.refresh(sortList[position]);
    }

    /**
     * Drops the callback reference that the row click handlers use.
     */
    public void onDestroy() {
        distCate = null;
    }

    class SortViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.sort_text)
        TextView sortText;

        private int sortType;
        SortViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads sortType when the click happens, so it reports whatever refresh last
                    // stored.
                    distCate.onSortClick(sortType);
                }
            });

        }

        public void refresh(int type){
            sortType = type;
            // A type not listed here keeps the label's previous text but still updates sortType.
            switch(sortType){
                case SortType.GENERAL:
                    sortText.setText("默认排序");
                    break;
                case SortType.SOLD_NUM:
                    sortText.setText("销量优先");
                    break;
                case SortType.COMMISSION:
                    sortText.setText("利润优先");
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        return sortList.length;
    }
}
