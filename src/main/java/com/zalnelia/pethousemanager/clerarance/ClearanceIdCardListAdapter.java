/*
 * Turns each IdCard into a row inflated from id_info_list_item that shows a numbered label for its
 * position plus the card's name and code. onBindDataViewHolder hands each card and its position to
 * the holder's bind, which fills the three text views found once in the holder's constructor.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.main.R;

public class ClearanceIdCardListAdapter extends RecyclerViewBaseAdapter<IdCard, ClearanceIdCardListAdapter.IDInfoViewHolder> {
    private Context context;


    public ClearanceIdCardListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected IDInfoViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {

        View convertView = View.inflate(parent.getContext(), R.layout.id_info_list_item, null);
        return new IDInfoViewHolder(convertView);
    }

    @Override
    protected void onBindDataViewHolder(IDInfoViewHolder holder, IdCard data, int position) {
        holder.bind(data, position);
    }


    /**
     * Not static, so bind can read the adapter's context to format the label string.
     */
    public class IDInfoViewHolder extends SimpleViewHolder implements View.OnClickListener {
        TextView tv_id_info_item;
        TextView tv_id_info_name;
        TextView tv_id_info_num;

        public IDInfoViewHolder(View itemView) {
            super(itemView);
            tv_id_info_item = (TextView) itemView.findViewById(R.id.id_info_item);
            tv_id_info_name = (TextView) itemView.findViewById(R.id.id_info_name);
            tv_id_info_num = (TextView) itemView.findViewById(R.id.id_info_num);
        }

        public void bind(IdCard data,int position) {
            if (data == null)
                return;

            // The addition runs before the string join, left to right, so position 0 yields "1"
            // and position 4 yields "5" as the label argument.
            String str = context.getString(R.string.id_card, position+1+"");
            tv_id_info_item.setText(str);
            tv_id_info_name.setText(data.CardName);
            tv_id_info_num.setText(data.CardCode);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
