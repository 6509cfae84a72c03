/*
 * Binds IdCards to checkable rows and keeps the selected ones in a list shared with the caller.
 * bind marks a row checked when a selected card has the same CardId, and the checkbox handler adds
 * a card only while fewer than needCount are selected and removes it on uncheck. The edit icon
 * opens AddOrEditIDCard for the card bound to that row. Each row's card travels to the handlers
 * through view tags set in bind.
 */
package com.zalnelia.pethousemanager.clerarance;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.data.Bindable;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.address.activities.AddOrEditIDCard;
import com.zalnelia.pethousemanager.address.entities.IdCard;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.CartCheckBox;

import java.util.ArrayList;

public class IdCardListAdapter extends RecyclerViewBaseAdapter<IdCard, IdCardListAdapter.IDInfoViewHolder> {
    private Context context;
    /**
     * Held by reference from setSelectedCards, so checking and unchecking change the caller's
     * list, and getSelecedCard returns that same object.
     */
    private ArrayList<IdCard> selectedCards;
    /**
     * Stays 0 until setCanCheckedCount runs, in which case every check is refused.
     */
    private int needCount; // 最多能选多少个


    public IdCardListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    protected IDInfoViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {

        // The constructor already finds these two views; here they are looked up again, the edit
        // icon's clicks go to the holder's onClick and the box's changes to its onCheckedChanged.
        View convertView = View.inflate(parent.getContext(), R.layout.id_card_list_item, null);
        IDInfoViewHolder holder = new IDInfoViewHolder(convertView);
        holder.ivEditIdInfo = (ImageView) ViewUtil.findViewById(convertView, R.id.iv_edit_id_info);
        holder.checkBox = (CartCheckBox) ViewUtil.findViewById(convertView, R.id.section_checkbox);
        ViewUtil.debounceClick(holder.ivEditIdInfo, holder);
        holder.checkBox.setOnCheckedChangeListener(holder);
        return holder;
    }

    @Override
    protected void onBindDataViewHolder(IDInfoViewHolder holder, IdCard data, int position) {
        holder.bind(data);
    }


    public void setSelectedCards(ArrayList<IdCard> selectedCards) {
        this.selectedCards = selectedCards;
    }

    public void setCanCheckedCount(int canCheckedCount) {
        this.needCount = canCheckedCount;
    }

    public ArrayList<IdCard> getSelecedCard() {
        return selectedCards;
    }

    public class IDInfoViewHolder extends SimpleViewHolder implements Bindable<IdCard>, View.OnClickListener, CartCheckBox.OnCheckedChangeListener {
        TextView tv_id_name;
        TextView tv_id_num;
        CartCheckBox checkBox;
        ImageView ivEditIdInfo;

        public IDInfoViewHolder(View itemView) {
            super(itemView);
            tv_id_name = (TextView) itemView.findViewById(R.id.id_name);
            tv_id_num = (TextView) itemView.findViewById(R.id.id_num);
            checkBox = (CartCheckBox) itemView.findViewById(R.id.section_checkbox);
            ivEditIdInfo = (ImageView) itemView.findViewById(R.id.iv_edit_id_info);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_edit_id_info) {
                // The tag, set in bind, holds the card currently shown in this recycled row, so
                // the editor opens for that card.
                IdCard idCard = (IdCard) v.getTag();
                ((BaseActivity) context).startActivity(AddOrEditIDCard.getIntent(context, idCard));
            }
        }

        @Override
        public void bind(IdCard idCard) {
            if (idCard == null) return;
            ivEditIdInfo.setTag(idCard);
            checkBox.setTag(idCard);
            tv_id_name.setText(idCard.CardName);
            tv_id_num.setText(idCard.CardCode);
            // A selected card with the same CardId marks the row checked and takes this card's
            // name and code, so the returned selection carries the latest loaded values.
            boolean checked = false;
            if (ListUtil.isNotEmpty(selectedCards)) {
                for (int i = 0; i < selectedCards.size(); i++) {
                    if(selectedCards.get(i).CardId==idCard.CardId){
                        checked = true;
                        selectedCards.get(i).CardCode=idCard.CardCode;
                        selectedCards.get(i).CardName=idCard.CardName;
                    }
                }
            }
            checkBox.setSelected(checked);
        }

        @Override
        public void onCheckedChanged(CartCheckBox buttonView, boolean isChecked) {
            IdCard idCard = (IdCard) buttonView.getTag();
            // Created on the first change when no list was given, so getSelecedCard then returns
            // this new list.
            if (selectedCards == null) selectedCards = new ArrayList<>();
            if (isChecked) {
                // With needCount 2 and two cards selected, a third check is refused: the box is
                // set back to unselected and a toast is shown.
                if (selectedCards.size() < needCount) {
                    selectedCards.add(idCard);
                } else {
                    buttonView.setSelected(false);
                    ToastUtil.toast(context, "超过数量");
                }
            } else {
                // ArrayList.remove(Object) matches by equals and removes only the first match.
                selectedCards.remove(idCard);
            }
        }
    }
}
