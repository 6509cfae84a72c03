/*
 * Shows one scanned goods item, passed in as a parcelable extra, with its name, price and
 * thumbnail in a square image area, and lets the user go back or hand the item on to the goods
 * editor. startActivity packs the item under the "item" key. onCreate looks up the views before
 * initData reads that extra. The add button forwards the same object as a serializable extra and
 * then closes this screen.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.GoodsBarcodeDetailObject;
import com.zalnelia.pethousemanager.util.Util;

import java.io.Serializable;

public class GoodsInformationActivity extends BaseActivity implements View.OnClickListener{
	
	private static final String ITEM = "item";
	
	private ImageView back;
	private TextView backTextView;
	private TextView title;
	
	private ImageView goodsIcon;      //商品图片
	private TextView tvName;          //商品名称
	private TextView tvPrice;         //商品价格
	private TextView tvAdd;           //添加
	
	DisplayMetrics dm;      //屏幕分辨率
	private int screenWidth;
	
	private GoodsBarcodeDetailObject goods;   //商品
	
	/**
	 * The object is cast to Parcelable here and to Serializable in onClick, so it must implement
	 * both interfaces or the casts throw ClassCastException.
	 */
	public static void startActivity(Context context, GoodsBarcodeDetailObject object){
		Intent intent = new Intent(context, GoodsInformationActivity.class);
		intent.putExtra(ITEM, (Parcelable) object);
		context.startActivity(intent);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_good_information);
		// initView must run first, because initData writes into the text and image views that
		// initView looks up.
		initView();
		initData();
	}

	private void initView(){
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		
		back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(this);
		
		backTextView = (TextView)findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		
		title = (TextView)findViewById(R.id.title);
		title.setText(R.string.good_information);
		
		goodsIcon = (ImageView)findViewById(R.id.goods_icon);
		
		tvName = (TextView)findViewById(R.id.tv_name);
		tvPrice = (TextView)findViewById(R.id.tv_price);
		
		tvAdd = (TextView)findViewById(R.id.tv_add);
		tvAdd.setOnClickListener(this);
		
		// This is called last in initView because it needs screenWidth, which is set at the top of
		// that method.
		setGoodsIconScale();   // 设置商品图片缩放比例
	}
	
	private void initData(){
		goods = getIntent().getParcelableExtra(ITEM);
		tvName.setText(goods.name);
		// Concatenating with an empty string turns the price into text, so the CharSequence form
		// of setText is used.
		tvPrice.setText(goods.price + "");
		Util.LoadImg(GoodsInformationActivity.this, goods.image.thumbnail, goodsIcon);
	}
	/**
	 * 设置商品图片缩放比例
	 */
	void setGoodsIconScale(){
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		// The height equals the screen width in pixels while the width fills the parent, so on a
		// 1080-pixel-wide screen the image area is 1080 by 1080.
		mLayoutParams.height = screenWidth;
		goodsIcon.setLayoutParams(mLayoutParams);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.tv_add:
			Intent intent = new Intent();
			// The editor gets a flag marking this as an add, along with the item. This screen then
			// finishes, so going back from the editor does not return here.
			intent.putExtra("isAddGoods", true);
			intent.putExtra("barcode_goods", (Serializable) goods);
			intent.setClass(this, GoodsEditorActivity.class);
			startActivity(intent);
			finish();
			break;
		}
	}
}
