/*
 * Lets the user edit one sale line item's quantity and unit price, then hands the edited item back
 * to the calling screen. onCreate takes a Goods and an optional member from the intent extras.
 * initView binds the views, and initValue picks the starting unit price from a previous edit, from
 * member pricing or from the list price. After that, the shared fields Num, price, discountValue
 * and discountPriceValue hold the state. Button clicks, the quantity text watcher and
 * keyboard-close recalculation change those fields and post messages to mHandler, which redraws
 * the fields and totals. The OK button writes the quantity and discounted price into the Goods and
 * sets the result before finishing.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.KeyboardLayout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

public class SalesGoodsDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back;
	private TextView backTextView;
	private TextView title;
	private ImageView deleteGoods;
	private ImageView addGoods;

	/**
	 * Current quantity. It can be fractional because it is loaded from GoodsNumDouble. The
	 * plus/minus buttons and the text watcher keep it within 0..999.
	 */
	double Num = 0d;// 数量
	double price = 0d;// 原价

	private ImageView goodsIcon;
	private TextView goodsName, discountCompute, totalPriceCompute;
	private TextView goodsPrice;
	private EditText discount, discountPrice;
	private EditText goodsNum;
	private TextView totalPrice;
	private TextView cancelBtn;
	private TextView okBtn;
	private DisplayMetrics dm;
	private DecimalFormat df;

	private Goods data;

	private static final int CHANGE_GOODS_NUM = 100;
	private static final int TEXTWATCH_CHANGE = 101;
	private static final int DISCOUNT_CHANGE = 102;
	private static final int DISCOUNT_PRICE_CHANGE = 103;
	public static final int GOODS_DETAIL_MODIFY = 104;
	private int screenWidth;
	private LinearLayout bottomLayout;
	/**
	 * Discount as an integer percentage of price, e.g. 85 means 85%. updateView resets it to 1
	 * when the typed discount is empty or not positive.
	 */
	private int discountValue = 1;
	/**
	 * Unit price after discount; this is what becomes data.GoodsPrice when OK is pressed.
	 */
	private double discountPriceValue = 0d;
	// 是否会员支付进来
	private boolean isVipPay = false;
	/**
	 * Member passed in by the caller; whether it is present is the only thing that sets isVipPay.
	 */
	private MemberObject chooseMember;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sales_goods_detail);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		screenWidth = dm.widthPixels;
		if (getIntent().getExtras() != null) {
			data = (Goods) getIntent().getExtras().get("goods");
			chooseMember = (MemberObject) getIntent().getExtras().get(
					"CHOOSE_MEBER");
			isVipPay = chooseMember != null;
		}
		initView();
	}

	private void initView() {
		// US symbols make the formatter always write a dot as the decimal separator, so its output
		// can be fed back into Double.parseDouble, as updateView, initValue and onClick do.
		df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);

		goodsIcon = (ImageView) findViewById(R.id.goods_icon);
		setGoodsIconScale();
		Util.LoadImg(this, data.GoodsImg, goodsIcon,
				R.drawable.list_default);
		goodsName = (TextView) findViewById(R.id.goods_name);
		goodsName.setText(data.GoodsTitle);
		goodsPrice = (TextView) findViewById(R.id.price);
		discount = (EditText) findViewById(R.id.discount);
		discountPrice = (EditText) findViewById(R.id.discount_price);
		discountCompute = (TextView) findViewById(R.id.discount_price_compute);
		totalPriceCompute = (TextView) findViewById(R.id.total_price_compute);
		// Reads whatever text the layout holds at this point; initValue later replaces price with
		// data.GoodsPrice.
		price = Double.valueOf(goodsPrice.getText().toString());
		deleteGoods = (ImageView) findViewById(R.id.delete_goods);
		deleteGoods.setOnClickListener(this);
		addGoods = (ImageView) findViewById(R.id.add_goods);
		addGoods.setOnClickListener(this);
		goodsNum = (EditText) findViewById(R.id.goods_num);
		goodsNum.setSelection(goodsNum.getText().length());
		// The watcher keeps Num in step with typed quantity without rewriting the field, so typing
		// does not loop back into the watcher.
		goodsNum.addTextChangedListener(new EditTextWatcher(goodsNum));
		totalPrice = (TextView) findViewById(R.id.total_price);

		cancelBtn = (TextView) findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(this);
		okBtn = (TextView) findViewById(R.id.ok);
		okBtn.setOnClickListener(this);

		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);

		KeyboardLayout container = (KeyboardLayout) findViewById(R.id.container);
		container
				.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
					@Override
					public void onKeyBoardStateChange(int state) {
						// When the keyboard closes the typed discount or price is applied before the
						// bottom bar is shown again. While it is open the bar is hidden.
						switch (state) {
						case KeyboardLayout.KEYBOARD_STATE_SHOW:
							bottomLayout.setVisibility(View.GONE);
							break;
						case KeyboardLayout.KEYBOARD_STATE_HIDE:
							updateView();
							bottomLayout.setVisibility(View.VISIBLE);
							break;
						}
					}
				});

		initValue();

	}

	/**
	 * Makes the product image square: its height is set to the full screen width in pixels.
	 */
	void setGoodsIconScale() {
		LinearLayout.LayoutParams parmas = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		parmas.height = screenWidth;
		goodsIcon.setLayoutParams(parmas);
	}

	/**
	 * Recalculates from whichever discount field has focus, deriving the other one. Example with
	 * price 20: typing 85 in discount gives 0.85 × 20 = 17.00. Typing 30 in discountPrice gives
	 * (int)(30 / 20 × 100) = 150. Typing 500 gives 2500%, which is capped to 999, so the price is
	 * recomputed as 9.99 × 20 = 199.80.
	 */
	private void updateView() {
		String discountString = discount.getText().toString().trim();
		String discountPriceString = discountPrice.getText().toString().trim();

		if (discount.isFocused()) {
			if (!Util.isEmpty(discountString)
					&& Float.parseFloat(discountString) > 0) {
				if (Util.isFloat(discountString)) {
					// When Util.isFloat accepts the text, the cast truncates it, so "85.7" becomes
					// 85.
					discountValue = (int) Float.parseFloat(discountString);
				} else {
					discountValue = Integer.parseInt(discountString);
				}
			} else {
				discountValue = 1;
			}
			// 折扣修改价格
			discountPriceValue = Double.parseDouble(df.format(discountValue
					/ 100d * price));
			// When the price from the discount exceeds the cap, the discount is back-computed from
			// the capped price so the two fields agree.
			if (discountPriceValue > 999999.99) {
				discountPriceValue = 999999.99;
				discountValue = (int) (discountPriceValue / price * 100);
			}
		}
		if (discountPrice.isFocused()) {
			discountPriceValue = Util.isEmpty(discountPriceString) ? 0d
					: Double.parseDouble(discountPriceString);
			if (discountPriceValue > 999999.99) {
				discountPriceValue = 999999.99;
			}
			discountValue = (int) (discountPriceValue / price * 100);
			if (discountValue > 999) {
				discountValue = 999;
				discountPriceValue = Double.parseDouble(df.format(discountValue
						/ 100d * price));
			}
		}
		// The fields are rewritten through the handler rather than here.
		mHandler.sendEmptyMessage(DISCOUNT_CHANGE);
	}

	/**
	 * Chooses the starting unit price in priority order. A positive ModifyPrice from an earlier
	 * edit wins. Otherwise a member sale uses VipPrice, then the member's discount, then list
	 * price; a non-member sale uses list price. discountValue is the truncated percentage, e.g.
	 * ModifyPrice 15 on price 20 gives 75.
	 */
	void initValue() {
		title.setText("商品详情");

		price = data.GoodsPrice;
		if (data.ModifyPrice > 0) {
			//修改过得值
			discountPriceValue = data.ModifyPrice;
			discountValue = (int) (discountPriceValue / price * 100);
		} else {

			if (isVipPay) {
				if (data.SupportVip == 1) {
					discountPriceValue = data.VipPrice;
				} else if (data.SupportDiscount == 1) {
					//折扣为0，折扣价为原价
					if (chooseMember.Discount == 0) {
						discountPriceValue = data.GoodsPrice;
					} else {
						// The member Discount is turned into text, passed through
						// Util.subZeroAndDot and parsed as an integer percentage, so a Discount of
						// 85 on GoodsPrice 20 gives 17.
						discountPriceValue = (Integer.parseInt(Util
								.subZeroAndDot(String
										.valueOf(chooseMember.Discount))) / 100d)
								* data.GoodsPrice;
					}
				} else {
					//有折扣限制，折扣价为原价
					discountPriceValue = data.GoodsPrice;
				}
			} else {
				discountPriceValue = data.GoodsPrice;
			}
			discountValue = (int) (discountPriceValue / price * 100);
		}
		discountPrice.setText("" + df.format(discountPriceValue));
		discount.setText("" + discountValue);
		discountPrice.setSelection(discountPrice.getText().length());
		discount.setSelection(discount.getText().length());
		goodsNum.setText(String.valueOf(data.GoodsNumDouble));
		// Num is read back from the field text just set, so it equals data.GoodsNumDouble.
		Num = Double.parseDouble(goodsNum.getText().toString());
		goodsPrice.setText(String.valueOf(df.format(price)));
		discountCompute.setText(getString(R.string.compute, price,
				df.format(discountValue / 100d)));
		totalPriceCompute.setText(getString(R.string.total_compute_f,
				discountPriceValue, df.format(Num)));

		totalPrice.setText(Html.fromHtml(getString(R.string.goods_price,
				Num * discountPriceValue)));

		discountPrice.setText(df.format(discountPriceValue));

	}

	/**
	 * Redraws the screen from the shared fields. CHANGE_GOODS_NUM also rewrites the quantity
	 * field, which makes the watcher post TEXTWATCH_CHANGE again. TEXTWATCH_CHANGE only refreshes
	 * the totals. DISCOUNT_CHANGE rewrites both discount fields and every computed line.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case CHANGE_GOODS_NUM:
				goodsNum.setText(String.valueOf(Num));
				totalPrice.setText(Html.fromHtml(getString(
						R.string.goods_price, Num * discountPriceValue)));
				totalPriceCompute
						.setText(getString(R.string.total_compute_f,
								discountPriceValue, df.format(Num)));

				break;
			case TEXTWATCH_CHANGE:
				totalPriceCompute
						.setText(getString(R.string.total_compute_f,
								discountPriceValue, df.format(Num)));
				totalPrice.setText(Html.fromHtml(getString(
						R.string.goods_price, Num * discountPriceValue)));
				break;
			case DISCOUNT_CHANGE:
				// Uses String.valueOf, not df, so the field shows the raw double, e.g. 17.0.
				discountPrice.setText(String.valueOf(discountPriceValue));
				discountPrice.setSelection(discountPrice.getText().length());
				discount.setText(String.valueOf(discountValue));
				discount.setSelection(discount.getText().length());
				discountCompute.setText(getString(R.string.compute, price,
						df.format(discountValue / 100d)));
				totalPrice.setText(Html.fromHtml(getString(
						R.string.goods_price, Num * discountPriceValue)));
				totalPriceCompute
						.setText(getString(R.string.total_compute_f,
								discountPriceValue, df.format(Num)));

				break;
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.cancel:
			finish();
			break;
		case R.id.delete_goods:
			// Below 1 the quantity drops to 0 instead of going negative, e.g. 0.5 becomes 0.
			if (Num >= 1) {
				Num -= 1;
			} else {
				Num = 0;
			}
			mHandler.sendEmptyMessage(CHANGE_GOODS_NUM);
			break;
		case R.id.add_goods:
			Num += 1;
			if (Num > 999) {
				Num = 999;
			}
			mHandler.sendEmptyMessage(CHANGE_GOODS_NUM);
			break;
		case R.id.ok:
			// The typed quantity is normalised before saving: empty becomes 0 and anything above
			// 999 becomes 999. The result is then rounded to two decimals through df.
			if (Util.isEmpty(goodsNum.getText().toString())) {
				goodsNum.setText("0");
			}
			if (Double.valueOf(goodsNum.getText().toString().trim()) > 999) {
				goodsNum.setText("999");
			}
			Double Num = Double
					.parseDouble((goodsNum.getText().toString()));
			data.GoodsNumDouble = Double.parseDouble(df.format(Num));
			// The result must be set before finish() so the caller receives the edited item.
			modifyGoodsMsg();// 修改商品
			finish();
			break;
		}
	}

	/**
	 * Mirrors typed text into the shared fields. Empty text returns early and leaves the previous
	 * value in place. For goodsNum, values above 999 are stored as 999 while the field text itself
	 * is left untouched.
	 */
	class EditTextWatcher implements TextWatcher {

		EditText editText;

		public EditTextWatcher(EditText etext) {
			this.editText = etext;
		}

		@Override
		public void onTextChanged(CharSequence text, int start, int before,
				int lenght) {
			if ("".equals(text.toString()) || text.toString() == null) {
				return;
			} else {
				if (editText.equals(goodsPrice)) {
					if (Util.isFloat(text.toString())) {
						price = Float.valueOf(text.toString());
					} else if (Util.isNumber(text.toString())) {
						price = Integer.parseInt(text.toString()) * 0.01;
					}
					mHandler.sendEmptyMessage(TEXTWATCH_CHANGE);
				}
				if (editText.equals(goodsNum)) {
					if (Double.valueOf(text.toString().trim()) > 999) {
						Num = 999;
					} else {
						Num = Double.parseDouble(text.toString());
					}
					mHandler.sendEmptyMessage(TEXTWATCH_CHANGE);
				}
			}
		}

		@Override
		public void beforeTextChanged(CharSequence text, int arg1, int arg2,
				int arg3) {

		}

		@Override
		public void afterTextChanged(Editable arg0) {
		}

	}

	/**
	 * Stores the typed discounted price in data.GoodsPrice, replacing the list price on the
	 * returned object. It returns a one-entry map keyed by GoodsId under "goodsmap" with result
	 * code GOODS_DETAIL_MODIFY. Before that, it shortens goodsPrice text longer than 9 characters
	 * to 999999.99 and fills empty text with 0.00.
	 */
	private void modifyGoodsMsg() {
		if (goodsPrice.getText().toString().trim().length() > 9) {
			goodsPrice.setText("999999.99");
		}
		if (Util.isEmpty(goodsPrice.getText().toString())) {
			goodsPrice.setText("0.00");
		}

			Double typedDiscountPrice = Double.valueOf(discountPrice.getText()
					.toString());
			data.GoodsPrice = Double.parseDouble(discountPrice.getText()
					.toString());

		HashMap<String, Goods> map = new HashMap<String, Goods>();
		map.put(String.valueOf(data.GoodsId), data);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("goodsmap", map);
		intent.putExtras(bundle);
		setResult(GOODS_DETAIL_MODIFY, intent);

	}

}
