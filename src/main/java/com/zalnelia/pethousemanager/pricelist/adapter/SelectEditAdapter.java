package com.zalnelia.pethousemanager.pricelist.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.pricelist.data.SubAttrData;

import java.util.List;

/**
 * Values of a single-choice attribute, each with a field to type a value of one's own instead.
 * The typed text is kept in the value's subAttrValue, so it survives a rebind. A tap reports the
 * row position through ItemListener; position is the row the caller marked as chosen.
 */
public class SelectEditAdapter extends RecyclerView.Adapter<SelectEditAdapter.ViewHolder> {

    private List<SubAttrData> datas;
    private Context mContext;
    private ItemListener itemListener;
    private ItemClickListener listener;
    private int position;

    public SelectEditAdapter(Context mContext, List<SubAttrData> datas, ItemListener itemListener) {
        this.datas = datas;
        this.mContext = mContext;
        this.itemListener = itemListener;
        listener = new ItemClickListener();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_select_edit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (datas != null && datas.size() > 0) {
            SubAttrData data = datas.get(position);
            holder.name.setText(data.SubAttrName);
            holder.check.setSelected(data.isChecked);
            // The watcher is pointed at this row's value before the text is set, so setting the
            // text does not write into the value the holder showed before.
            holder.watcher.data = data;
            holder.edit.setText(data.subAttrValue);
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
        View check;
        EditText edit;
        ValueWatcher watcher = new ValueWatcher();

        public ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.layout);
            name = (TextView) view.findViewById(R.id.name);
            check = view.findViewById(R.id.check);
            edit = (EditText) view.findViewById(R.id.edit);
            edit.addTextChangedListener(watcher);
        }
    }

    static class ValueWatcher implements TextWatcher {
        SubAttrData data;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (data != null)
                data.subAttrValue = s.toString();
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
