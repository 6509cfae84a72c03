/*
 * Lists the goods or services of a sale being returned and lets the user pick a return quantity
 * for each row. Each row shows the item's image, title, sale price, sold count, already-returned
 * count and the chosen quantity kept in selectNumber. The increase and decrease buttons of a bound
 * row share one listener. That listener edits selectNumber directly on the GoodsObject in the
 * caller's list and updates only that row's number text, so whoever holds the list reads the
 * chosen quantities from it afterward.
 */
package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.entities.GoodsObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class ReturnAdapter extends RecyclerView.Adapter<ReturnAdapter.MyViewHolder> {

    /**
     * Held by reference, not copied; the click listener writes selectNumber back into these same
     * objects.
     */
    private List<GoodsObject> datas;
    private Context mContext;

    public ReturnAdapter(Context context, List<GoodsObject> datas) {
        this.datas = datas;
        this.mContext = context;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_return, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        GoodsObject obj = datas.get(position);
        Util.LoadImg(mContext, obj.GoodsImg, holder.image, R.drawable.list_default);
        holder.title.setText(obj.GoodsTitle);
        holder.price.setText(obj.GoodsSalePrice + "");
        // The sold count is GoodsNumber when GoodsType is "GOODS" in any letter case, otherwise
        // ServiceNumber; the increase limit in MyClick makes the same choice.
        holder.sale.setText("销售:" + (obj.GoodsType.equalsIgnoreCase("GOODS") ? obj.GoodsNumber : obj.ServiceNumber));
        holder.returned.setText("已退:" + obj.ReturnGoodsNum + "");
        holder.number.setText("" + obj.selectNumber);

        // A fresh listener per bind fixes this row's position and holder, so a recycled holder
        // gets a listener for its new position.
        MyClick myClick = new MyClick(position, holder);
        holder.increase.setOnClickListener(myClick);
        holder.decrease.setOnClickListener(myClick);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;
        TextView price;
        TextView yuan;
        TextView sale;
        TextView returned;
        TextView decrease;
        TextView increase;
        TextView number;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            yuan = itemView.findViewById(R.id.yuan);
            sale = itemView.findViewById(R.id.sale);
            increase = itemView.findViewById(R.id.increase);
            decrease = itemView.findViewById(R.id.decrease);
            number = itemView.findViewById(R.id.number);
            returned = itemView.findViewById(R.id.returned);
        }
    }

    /**
     * Handles both buttons of one row, telling them apart by view id.
     */
    class MyClick implements View.OnClickListener {
        private int position;
        private MyViewHolder holder;

        public MyClick(int position, MyViewHolder holder) {
            this.position = position;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            GoodsObject obj = datas.get(position);
            // Locale.US forces a '.' decimal separator, so Float.parseFloat can read the formatted
            // text back whatever the device locale is.
            DecimalFormat decimalFormat = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)); //构造方法的字符格式这里如果小数不足2位,会以0补足.
            switch (v.getId()) {
                case R.id.increase:
                    //设置当前数量
                    if (obj.selectNumber < (obj.GoodsType.equalsIgnoreCase("GOODS") ? obj.GoodsNumber : obj.ServiceNumber) - obj.ReturnGoodsNum) {
                        // Adds one and rounds to two decimals; this runs only while selectNumber
                        // is below sold minus returned.
                        float increased = Float.parseFloat(decimalFormat.format(datas.get(position).selectNumber + 1));
                        if (obj.GoodsType.equalsIgnoreCase("GOODS")) {
                            // The subtraction runs on BigDecimals built from each float's printed
                            // form, so the remainder is the exact decimal difference of those two
                            // values before it becomes a float again.
                            BigDecimal sold = new BigDecimal(Float.toString(obj.GoodsNumber));
                            BigDecimal returned = new BigDecimal(Float.toString(obj.ReturnGoodsNum));
                            float remaining = sold.subtract(returned).floatValue();
                            // Caps at the remainder so fractional counts end exactly on it: sold
                            // 2.5, returned 0, selected 2 passes the check, increased becomes 3.00
                            // and is capped to 2.5.
                            increased = increased > remaining ? remaining : increased;
                        } else {
                            BigDecimal sold = new BigDecimal(Float.toString(obj.ServiceNumber));
                            BigDecimal returned = new BigDecimal(Float.toString(obj.ReturnGoodsNum));
                            float remaining = sold.subtract(returned).floatValue();
                            increased = increased > remaining ? remaining : increased;
                        }
                        datas.get(position).selectNumber = increased;
                        holder.number.setText(datas.get(position).selectNumber + "");
                    }
                    break;
                case R.id.decrease:
                    //设置当前数量
                    if (obj.selectNumber > 0) {
                        // Subtracts one, clamps at zero and rounds to two decimals: 0.5 becomes
                        // -0.5, then 0, so a fractional pick steps down to zero rather than below
                        // it.
                        float decreased = datas.get(position).selectNumber - 1;
                        decreased = Float.parseFloat(decimalFormat.format(decreased > 0 ? decreased : 0));
                        datas.get(position).selectNumber = decreased;
                        holder.number.setText(datas.get(position).selectNumber + "");
                    }
                    break;
            }
        }
    }

}
