/*
 * Shows the lines of an order read-only in an AdapterView list: title, a quantity prefixed with
 * "x", unit sale price and image for each row. Quantity and price share one two-decimal formatter,
 * and refresh can swap the whole list and redraw it.
 */
package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.entities.GoodsObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ReturnOrderAdapter extends BaseAdapter {

	private ArrayList<GoodsObject> list;
	private LayoutInflater mInflater = null;
	private Context mContext;
	/**
	 * Pattern "#0.00" keeps at least one integer digit and exactly two decimals, rounding half up:
	 * 0.5 prints "0.50" and 0.125 prints "0.13".
	 */
	private DecimalFormat df;


	/**
	 * 实例化mInflater
	 *
	 * @param context
	 */
	public ReturnOrderAdapter(Context context, ArrayList<GoodsObject> list) {
		this.list = list;
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		df = new DecimalFormat("#0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
	}

	/**
	 * 修改
	 *
	 * @param mData
	 */
	public void refresh(ArrayList<GoodsObject> mData) {
		// Replaces the reference rather than copying; a null list shows no rows through getCount.
		this.list = mData;
		notifyDataSetChanged();
	}


	@Override
	public int getCount() {
		return null == list ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only new rows inflate and build a holder; a recycled convertView brings its holder back
		// through its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_sales_order, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title_tv.setText(list.get(position).GoodsTitle);
		// Compared case-sensitively, so only exactly "GOODS" shows GoodsNumber; any other type
		// shows ServiceNumber.
		if (list.get(position).GoodsType.equals("GOODS")) {
			holder.conut_tv.setText("x" + df.format(list.get(position).GoodsNumber));
		} else {
			holder.conut_tv.setText("x" +df.format(list.get(position).ServiceNumber));
		}
		holder.money_tv.setText(df.format(list.get(position).GoodsSalePrice));

		String imageUrl = list.get(position).GoodsImg;
		Util.LoadImg(mContext, imageUrl, holder.icon_iv, R.drawable.list_default);
		return convertView;
	}

	static class ViewHolder {

		ImageView icon_iv;

		TextView title_tv;

		TextView money_tv;

		TextView conut_tv;

		ViewHolder(View view) {
			icon_iv = view.findViewById(R.id.icon_iv);
			title_tv = view.findViewById(R.id.title_tv);
			money_tv = view.findViewById(R.id.money_tv);
			conut_tv = view.findViewById(R.id.conut_tv);
		}
	}


}
