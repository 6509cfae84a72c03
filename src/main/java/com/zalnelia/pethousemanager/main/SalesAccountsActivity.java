/*
 * Runs the checkout screen for a cart of services and goods, with an optional member passed in the
 * launching intent. initSalesData prices each line by one rule: a manual price above 0 wins, then
 * the member's VIP price, then the member's discount percentage, else the list price. It then
 * renders one row per non-empty line and fills the totals and the actual-payment field. The member
 * chooser and the detail screens return through onActivityResult, which updates the shared maps
 * and member flags and then rebuilds everything. Confirming either starts a QR scan directly or
 * posts a settlement request, whose reply mListener turns into a scan or a completion dialog.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.blackcard.view.BlackcardPhoneVerifyDialog;
import com.zalnelia.pethousemanager.blackcard.view.BlackcardPhoneVerifyDialog.VerifySuccessCallback;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.KeyboardLayout;
import com.allavan.compzxing.activity.CaptureActivity;

import java.lang.ref.WeakReference;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesAccountsActivity extends BaseActivity implements
		OnClickListener {

	/**
	 * Request codes for the goods and service detail screens; onActivityResult uses them to tell
	 * which map the returned data updates.
	 */
	private static final int SALE_GOODS_DETAIL = 2;
	private static final int SALE_SERVICE_DETAIL = 3;

	/**
	 * Request code for MemberChooseListActivity, started from the member row.
	 */
	final static int CODE_CHOOSE_MEMBER = 1;

	private PopupWindow mPopupWindow;
	private LayoutInflater mInflater;
	private LinearLayout orders_Layout;

	private BaseApplication app;

	/**
	 * Cart goods keyed by String.valueOf(GoodsId). Pricing writes SubPrice into these same
	 * objects, and the whole map is forwarded to the scan screen.
	 */
	private HashMap<String, Goods> saleGoodsMap;
	/**
	 * Cart services keyed by String.valueOf(Id), handled the same way as saleGoodsMap.
	 */
	HashMap<String, ServiceObject> saleServicesMap;
	/**
	 * Rebuilt from both maps by getGoodsList on every submit and sent as the GoodsList parameter.
	 */
	JSONArray goodsJSONArray;
	private MemberObject chooseMember;

	/**
	 * Sum of quantity × unit price over all lines, reset in initServiceData and added to by both
	 * pricing loops. It is the lower bound for the actual payment and the amount handed to the
	 * scan screen.
	 */
	private double totalPrice = 0;
	/**
	 * Copy of totalPrice taken at the end of initSalesData. It is compared with the member balance
	 * in the payment popup and becomes actualPaymentPrice on submit.
	 */
	private double discountedTotalPrice = 0;
	/**
	 * Whole service count; goods quantities are summed apart because they can be fractional.
	 */
	private int totalNumber = 0;

	private TextView goodsTotalText;
	private TextView goodsTotalPriceText;
	private TextView goodsAmountPayableText;
	private TextView goodsGiveChangeText;
	private TextView paymentTypeText;
	private EditText goodsActualPaymentEdt;
	View popupWindowView;
	/**
	 * Two-decimal HALF_UP formatter used for every displayed amount, e.g. 7 gives "7.00" and 0.125
	 * gives "0.13".
	 */
	private DecimalFormat df;
	/**
	 * One of CASH, UNION, ALIPAY, WECHAT, MEMBERCARD, ONLINE or MAGICCARD. It is sent as
	 * PaymentType and selects the branch taken in settleAccounts.
	 */
	private String paymentType = "CASH";
	/**
	 * True when member pricing (VIP price or discount) applies. It is set together with
	 * isChooseMember whenever the member changes.
	 */
	private boolean isVipPay;
	private boolean isChooseMember = false;

	private TextView memberName;
	private TextView memberPrice;
	private LinearLayout ll_actual_payment;
	private View memberInfoLayout;
	private RelativeLayout bottom_layout;

	/**
	 * Set from discountedTotalPrice just before the request is sent; the completion dialog shows
	 * it as the booked amount.
	 */
	private double actualPaymentPrice = 0.0;

	/**
	 * Re-enables a view after a delay. onClick disables each clicked view and posts this task, so
	 * rapid double taps are ignored for 300 ms. The weak reference keeps a pending task from
	 * holding a view alive.
	 */
	private static class RestoreViewEnableTask implements Runnable {
		WeakReference<View> viewRef;

		public RestoreViewEnableTask(View v) {
			viewRef = new WeakReference<View>(v);
		}

		@Override
		public void run() {
			View v = viewRef.get();
			if (v != null) {
				v.setEnabled(true);
			}
		}
	}

	/**
	 * Listens to the payment-type label, so each label change resets the confirm button's caption.
	 * mListener later compares that caption with the scan-pay string to decide whether to open the
	 * scanner.
	 */
	private TextWatcher mPayTypeTextWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void afterTextChanged(Editable s) {
			// ONLINE gets the scan caption only with an online-card member. The MEMBERCARD check
			// below runs last, so MEMBERCARD with no member always ends with the scan caption.
			if (paymentType.equals("ONLINE")) {
				if (chooseMember != null && chooseMember.IsOnlineCard == 1) {
					mSureBtn.setText(R.string.scaning_pay);
				} else {
					mSureBtn.setText(R.string.ok);
					chooseMember.IsOnlineCard = 0;
				}
			} else {
				mSureBtn.setText(R.string.ok);
			}
			if (paymentType.equals("MEMBERCARD") && chooseMember == null) {
				mSureBtn.setText(R.string.scaning_pay);
			}
		}
	};
	/**
	 * Progress dialog created in initView, shown by submitSettleAccounts and dismissed in both
	 * listener callbacks and on the balance refusal.
	 */
	Dialog mloading = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_accounts);
		df = new DecimalFormat("#0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		// With no extras at all, both maps stay null. The loops in initServiceData and
		// initSalesData test for null before iterating.
		if (getIntent().getExtras() != null) {
			saleGoodsMap = (HashMap<String, Goods>) getIntent()
					.getSerializableExtra("SALE_GOODS_MAP");
			if (saleGoodsMap == null) {
				saleGoodsMap = new HashMap<String, Goods>();
			}

			saleServicesMap = (HashMap<String, ServiceObject>) getIntent()
					.getSerializableExtra("SERVICE_GOODS_MAP");
			if (saleServicesMap == null) {
				saleServicesMap = new HashMap<String, ServiceObject>();
			}

			// The same key carries the member to the detail screens and back from the member
			// chooser.
			chooseMember = (MemberObject) getIntent().getExtras().get(
					"CHOOSE_MEBER");
			if (chooseMember != null) {
				isChooseMember = true;
				isVipPay = true;
			} else {
				isChooseMember = false;
				isVipPay = false;
			}
		}
		initView();
	}

	/**
	 * Binds the views and listeners, then shows the member and the priced cart. It must run after
	 * onCreate has filled the maps and the member flags, which initMemberInfo and initSalesData
	 * read.
	 */
	private void initView() {
		mloading = createLoadingDialog(false, this, "");
		app = getApp();
		mInflater = LayoutInflater.from(this);
		orders_Layout = (LinearLayout) findViewById(R.id.orders_Layout);
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);

		findViewById(R.id.payment_method_layout).setOnClickListener(this);
		findViewById(R.id.member_choose_layout).setOnClickListener(this);
		findViewById(R.id.account_cancel).setOnClickListener(this);
		ll_actual_payment = (LinearLayout) findViewById(R.id.ll_actual_payment);
		// Tapping the payment container gives it focus and consumes the touch. This takes focus
		// from the edit field, and when the container later loses focus, the listener below
		// recalculates the change.
		ll_actual_payment.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				ll_actual_payment.setFocusable(true);
				ll_actual_payment.setFocusableInTouchMode(true);
				ll_actual_payment.requestFocus();
				return true;
			}
		});
		// mSureBtn has to be assigned before initMemberInfo runs, because setting the payment
		// label fires mPayTypeTextWatcher, which writes to this button.
		mSureBtn = ((Button) findViewById(R.id.account_ok));
		mSureBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("结算");

		goodsTotalText = (TextView) findViewById(R.id.goods_total);
		goodsTotalPriceText = (TextView) findViewById(R.id.goods_total_price);
		goodsAmountPayableText = (TextView) findViewById(R.id.goods_amount_payable);
		goodsGiveChangeText = (TextView) findViewById(R.id.goods_give_change);
		paymentTypeText = (TextView) findViewById(R.id.payment_type);
		paymentTypeText.addTextChangedListener(mPayTypeTextWatcher);
		memberInfoLayout = findViewById(R.id.member_info_layout);
		memberName = (TextView) findViewById(R.id.member_name);
		memberPrice = (TextView) findViewById(R.id.member_price);
		goodsActualPaymentEdt = (EditText) findViewById(R.id.goods_actual_payment);
		goodsActualPaymentEdt
				.setOnEditorActionListener(new MyEditorActionListener());
		ll_actual_payment.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					updatePaymentView();
				}
			}
		});
		bottom_layout = ((RelativeLayout) findViewById(R.id.bottom_layout));
		initMemberInfo(chooseMember);
		initSalesData();

		// While the soft keyboard is up, the bottom bar is hidden. When it closes, the typed
		// amount is normalised first and the bar is shown again.
		KeyboardLayout keyboardLayout = ((KeyboardLayout) findViewById(R.id.main_container));
		keyboardLayout
				.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {

					@Override
					public void onKeyBoardStateChange(int state) {
						switch (state) {
						case KeyboardLayout.KEYBOARD_STATE_SHOW:
							bottom_layout.setVisibility(View.GONE);
							break;
						case KeyboardLayout.KEYBOARD_STATE_HIDE:
							updatePaymentView();
							bottom_layout.setVisibility(View.VISIBLE);
							break;

						default:
							break;
						}
					}
				});
	}

	/**
	 * With a member, this shows the name, an online or offline icon and the balance, and picks
	 * ONLINE or MEMBERCARD. The label change also updates the confirm caption through the watcher.
	 * With null, it only hides the panel and leaves paymentType as it was.
	 */
	private void initMemberInfo(MemberObject memberObject) {
		if (memberObject != null) {
			memberInfoLayout.setVisibility(View.VISIBLE);
			memberName.setText(memberObject.Name);
			if (memberObject.IsOnlineCard == 1) {
				memberName.setCompoundDrawablesWithIntrinsicBounds(null, null,
						getResources().getDrawable(R.drawable.ic_online), null);
				paymentType = "ONLINE";
				paymentTypeText.setText("会员卡扫码");
			} else {
				memberName
						.setCompoundDrawablesWithIntrinsicBounds(
								null,
								null,
								getResources().getDrawable(R.drawable.ic_offline),
								null);
				paymentType = "MEMBERCARD";
				paymentTypeText.setText("会员卡");
			}
			memberPrice.setText("余额：" + df.format(memberObject.Balance));
		} else {
			memberInfoLayout.setVisibility(View.GONE);
		}
	}

	// 更新实收不能小于应收金额

	private void updatePaymentView() {
		// An empty or unparseable entry counts as 0, and anything below totalPrice is raised to
		// it. For example, with a total of 88.50, typing 100 gives "100.00" and change "11.50",
		// while typing 50 gives "88.50" and change "0.00". The cursor is moved to the end after
		// each rewrite.
		double readlyPayment;
		if (!Util.isEmpty(goodsActualPaymentEdt.getText().toString())) {
			try {
				readlyPayment = Double.valueOf(goodsActualPaymentEdt.getText()
						.toString());
			} catch (NumberFormatException e) {
				readlyPayment = 0;
			}
		} else {
			readlyPayment = 0;
		}
		if (readlyPayment < totalPrice) {
			goodsActualPaymentEdt.setText("" + df.format(totalPrice));
			readlyPayment = totalPrice;
			goodsActualPaymentEdt.setSelection(goodsActualPaymentEdt.getText()
					.length());
		} else {
			goodsActualPaymentEdt.setText("" + df.format(readlyPayment));
			goodsActualPaymentEdt.setSelection(goodsActualPaymentEdt.getText()
					.length());
		}
		goodsGiveChangeText.setText("" + df.format(readlyPayment - totalPrice));
	}

	/**
	 * Prices every service and builds its rows. This is the only place where totalPrice and
	 * totalNumber are reset, which is why initSalesData calls it before adding the goods.
	 */
	private void initServiceData() {

		totalPrice = 0;
		totalNumber = 0;
		if (saleServicesMap != null && saleServicesMap.size() != 0) {
			for (Entry<String, ServiceObject> entry : saleServicesMap
					.entrySet()) {
				ServiceObject value = entry.getValue();
				final ServiceObject serviceObject = entry.getValue();
				Log.v("hello", "vip2=" + serviceObject.SupportVip
						+ "--discount2=" + serviceObject.SupportDiscount);

				double price;
				// Example of the discount branch: a Price of 200 with ServiceDiscount 85 gives
				// 0.85 × 200 = 170.00. A ServiceDiscount of 0 means no discount, so the list price
				// is used.
				if (serviceObject.ModifyPrice > 0) {
					price = serviceObject.ModifyPrice;
				} else if (isVipPay) {
					if (serviceObject.SupportVip == 1) {
						price = serviceObject.VipPrice;
					} else if (serviceObject.SupportDiscount == 1) {
						// 有会员卡，走折扣价
						if (chooseMember.ServiceDiscount == 0) {
							price = serviceObject.Price;
						} else {
							// Trailing zeros are trimmed first. 85.0 becomes "85", giving
							// 0.85 × Price, and 85.5 stays "85.5", giving 0.855 × Price.
							double temp = Double.parseDouble(subZeroAndDot(String
									.valueOf(chooseMember.ServiceDiscount)));
							price = temp / 100.0 * serviceObject.Price;
						}
					} else {
						price = serviceObject.Price;
					}
				} else {
					price = serviceObject.Price;
				}
				// SubPrice is the unit price actually charged. getGoodsList sends it as
				// GoodsSubPrice when it is above 0.
				value.SubPrice = price;
				// When the map key equals String.valueOf(Id), this put only replaces a value,
				// which does not change the map's structure during the iteration.
				saleServicesMap.put(String.valueOf(value.Id), value);
				// Lines with a quantity of 0 are still priced, so SubPrice stays current, but they
				// add nothing and get no row.
				totalPrice += serviceObject.Num * price;
				totalNumber += serviceObject.Num;
				if (serviceObject.Num == 0)
					continue;

				// inflate with a root attaches the new row to orders_Layout and returns the root,
				// so the new row is fetched as the last child.
				mInflater.inflate(R.layout.sales_good, orders_Layout);
				View view = orders_Layout.getChildAt(orders_Layout
						.getChildCount() - 1);

				((TextView) view.findViewById(R.id.good_detail))
						.setText(serviceObject.wholeName);

				// The flag follows the same rule as the price: hidden for a manual price, a VIP or
				// discount mark under member pricing, and hidden otherwise.
				ImageView mFlagView = (ImageView) view.findViewById(R.id.flag);
				if (serviceObject.ModifyPrice > 0) {
					mFlagView.setVisibility(View.GONE);
				} else if (isVipPay) {
					Log.v("hello", "vip=" + serviceObject.SupportVip
							+ "--discount=" + serviceObject.SupportDiscount);
					if (serviceObject.SupportVip == 1) {
						mFlagView.setImageResource(R.drawable.vip_price);
					} else if (serviceObject.SupportDiscount == 1) {
						// 有会员卡，走折扣价
						mFlagView.setImageResource(R.drawable.discount_price);
					} else {
						mFlagView.setVisibility(View.GONE);
					}
				} else {
					mFlagView.setVisibility(View.GONE);
				}
				((TextView) view.findViewById(R.id.good_price)).setText(df
						.format(price) + "元");
				((TextView) view.findViewById(R.id.good_num)).setText("x"
						+ serviceObject.Num);

				// Opens the service editor. The member is passed only under member pricing, and
				// edits come back under SALE_SERVICE_DETAIL.
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent();
						Bundle b = new Bundle();
						b.putSerializable("service", serviceObject);
						if (chooseMember != null && isVipPay) {
							b.putSerializable("CHOOSE_MEBER", chooseMember);
						}
						i.putExtras(b);
						i.setClass(SalesAccountsActivity.this,
								SaleServiceDetailActivity.class);
						startActivityForResult(i, SALE_SERVICE_DETAIL);
					}
				});
			}
		}
	}

	/**
	 * Rebuilds every row and total from the current maps and member flags. Services go first
	 * because initServiceData resets the totals, then the goods are added, and then the summary
	 * labels are written.
	 */
	private void initSalesData() {

		orders_Layout.removeAllViews();
		for (int i = 0; i < orders_Layout.getChildCount(); i++) {
			orders_Layout.removeViewAt(i);
		}

		initServiceData();
		double goodsNumber = 0;

		if (saleGoodsMap != null && saleGoodsMap.size() > 0) {
			for (Entry<String, Goods> entry : saleGoodsMap.entrySet()) {
				final Goods goods = entry.getValue();
				double price;
				Goods value = entry.getValue();
				if (goods.ModifyPrice > 0) {
					price = goods.ModifyPrice;
				} else if (isVipPay) {
					if (goods.SupportVip == 1) {
						price = goods.VipPrice;
					} else if (goods.SupportDiscount == 1) {
						// 有会员卡，走折扣价
						if (chooseMember.Discount == 0) {
							price = goods.GoodsPrice;
						} else {
							// Goods use the member's Discount, while services use ServiceDiscount.
							// For example, Discount 90 on a GoodsPrice of 50 gives 45.00.
							double temp = Double.parseDouble(subZeroAndDot(String
									.valueOf(chooseMember.Discount)));
							price = temp / 100.0 * goods.GoodsPrice;
						}
					} else {
						price = goods.GoodsPrice;
					}
				} else {
					price = goods.GoodsPrice;
				}
				value.SubPrice = price;
				saleGoodsMap.put(String.valueOf(value.GoodsId), value);
				totalPrice += goods.GoodsNumDouble * price;
				// Goods quantities may be fractional, so they are counted apart from the
				// whole service count and added to it for display.
				goodsNumber += goods.GoodsNumDouble;
				if (goods.GoodsNumDouble == 0)
					continue;

				mInflater.inflate(R.layout.sales_good, orders_Layout);
				View view = orders_Layout.getChildAt(orders_Layout
						.getChildCount() - 1);
				((TextView) view.findViewById(R.id.good_detail))
						.setText(goods.GoodsTitle);
				ImageView mFlagView = (ImageView) view.findViewById(R.id.flag);
				if (goods.ModifyPrice > 0) {
					mFlagView.setVisibility(View.GONE);
				} else if (isVipPay) {
					Log.v("hello", "vip=" + goods.SupportVip + "--discount="
							+ goods.SupportDiscount);
					if (goods.SupportVip == 1) {
						mFlagView.setImageResource(R.drawable.vip_price);
					} else if (goods.SupportDiscount == 1) {
						// 有会员卡，走折扣价
						mFlagView.setImageResource(R.drawable.discount_price);
					} else {
						mFlagView.setVisibility(View.GONE);
					}
				} else {
					mFlagView.setVisibility(View.GONE);
				}
				((TextView) view.findViewById(R.id.good_price)).setText(df
						.format(price) + "元");
				((TextView) view.findViewById(R.id.good_num)).setText("x"
						+ goods.GoodsNumDouble);

				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent();
						Bundle b = new Bundle();
						b.putSerializable("goods", goods);
						if (chooseMember != null && isVipPay) {
							b.putSerializable("CHOOSE_MEBER", chooseMember);
						}
						i.putExtras(b);
						i.setClass(SalesAccountsActivity.this,
								SalesGoodsDetailActivity.class);
						startActivityForResult(i, SALE_GOODS_DETAIL);
					}
				});
			}
		}

		// The displayed total and the discounted total are the same value here, because the
		// discounts are already inside each line price.
		discountedTotalPrice = totalPrice;

		// For example, 2 services plus 1.5 goods formats to "3.50" and is trimmed to "3.5", and a
		// count of 3 shows as "3".
		goodsTotalText.setText(subZeroAndDot(df.format(totalNumber + goodsNumber)));
		goodsTotalPriceText.setText("" + df.format(totalPrice));
		goodsAmountPayableText.setText("" + df.format(totalPrice));
		// The actual payment is reset to the new total on every rebuild, so any typed overpayment
		// is discarded.
		goodsActualPaymentEdt.setText("" + df.format(totalPrice));

		goodsActualPaymentEdt.setSelection(goodsActualPaymentEdt.getText()
				.length());
	}

	@Override
	public void onClick(final View v) {
		v.setEnabled(false);
		TaskUtil.postOnUiThreadDelayed(new RestoreViewEnableTask(v), 300);

		switch (v.getId()) {
		case R.id.account_ok:

			// The typed amount is normalised so it is at least totalPrice before settling.
			updatePaymentView();

			settleAccounts();

			break;

		case R.id.account_cancel:
			finish();
			break;
		case R.id.back:
		case R.id.back_textview:
			onBackPressed();
			break;
		case R.id.payment_method_layout:
			paymentPopupWindow();
			break;
		case R.id.member_choose_layout:
			cash_settle_member();
			Intent i = new Intent();
			i.setClass(this, MemberChooseListActivity.class);
			startActivityForResult(i, CODE_CHOOSE_MEMBER);
			break;

		default:
			break;
		}
	}

	/**
	 * Trims trailing zeros, then a trailing dot, only when a dot appears after the first
	 * character. For example, "85.0" becomes "85", "12.50" becomes "12.5" and "1.000" becomes "1",
	 * while "100" has no dot and is left as it is.
	 */
	private String subZeroAndDot(String s) {
		if (s.indexOf(".") > 0) {
			s = s.replaceAll("0+?$", "");
			s = s.replaceAll("[.]$", "");
		}
		return s;
	}

	@Override
	protected void onResume() {

		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results leave the cart untouched.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Extras without a member clear the selection. Clearing the member also turns
			// MEMBERCARD back into cash before the rows are repriced.
			case CODE_CHOOSE_MEMBER:
				if (data.getExtras() != null) {
					chooseMember = (MemberObject) data.getExtras().get(
							"CHOOSE_MEBER");
				} else {
					chooseMember = null;
				}
				if (chooseMember != null) {
					isChooseMember = true;
					initMemberInfo(chooseMember);
					isVipPay = true;
				} else {
					chooseMember = null;
					isChooseMember = false;
					initMemberInfo(null);
					if (paymentType.equals("MEMBERCARD")) {
						paymentType = "CASH";
						paymentTypeText.setText("现金");
					}
					isVipPay = false;
				}
				// Without member pricing, all manual prices are cleared so the rebuild falls back
				// to list prices.
				if (!isVipPay) {
					resetModifyPrice();
				}

				initSalesData();
				// initSalesData has just set the actual payment equal to the total, so the change
				// is reset to match.
				goodsGiveChangeText.setText("0.00");
				break;
			// Only entries already in the cart are updated, with quantity, list price and manual
			// price; keys the cart lacks are ignored.
			case SALE_GOODS_DETAIL:
				HashMap<String, Goods> goodsmap = (HashMap<String, Goods>) data
						.getExtras().get("goodsmap");
				if (goodsmap.size() > 0) {
					for (Entry<String, Goods> entry : goodsmap.entrySet()) {
						Goods value = entry.getValue();
						String key = entry.getKey().toString();
						if (saleGoodsMap.containsKey(key)) {
							Goods g = saleGoodsMap.get(key);
							g.GoodsNumDouble = value.GoodsNumDouble;
							g.GoodsPrice = value.GoodsPrice;
							g.ModifyPrice = value.ModifyPrice;
							saleGoodsMap.put(String.valueOf(g.GoodsId), g);
						}
					}
				}
				initSalesData();
				break;
			// Same merge as for goods, but the service entries also carry the assigned clerk.
			case SALE_SERVICE_DETAIL:
				HashMap<String, ServiceObject> serviceMap = (HashMap<String, ServiceObject>) data
						.getExtras().get("servicemap");
				if (serviceMap.size() > 0) {
					for (Entry<String, ServiceObject> entry : serviceMap
							.entrySet()) {
						ServiceObject value = entry.getValue();
						String key = entry.getKey().toString();
						if (saleServicesMap.containsKey(key)) {
							ServiceObject s = saleServicesMap.get(key);
							s.Num = value.Num;
							s.Price = value.Price;
							s.ClerkName = value.ClerkName;
							s.ClerkId = value.ClerkId;
							s.ModifyPrice = value.ModifyPrice;
							saleServicesMap.put(String.valueOf(s.Id), s);
						}
					}
				}
				initSalesData();
				break;

			default:
				break;
			}
		}

	}

	/**
	 * 当用户未选择会员的时候，将商品的商品的折扣金额全部置为-1，避免下次然后选择会员的时候。。仍然走以前的折扣
	 */
	private void resetModifyPrice() {
		// A value of -1 fails the "> 0" test in every pricing path, so the manual price stops
		// taking precedence.
		if (saleServicesMap.size() > 0) {
			for (Entry<String, ServiceObject> entry : saleServicesMap
					.entrySet()) {
				ServiceObject value = entry.getValue();
				value.ModifyPrice = -1;
				saleServicesMap.put(String.valueOf(value.Id), value);
			}
		}

		if (saleGoodsMap.size() > 0) {
			for (Entry<String, Goods> entry : saleGoodsMap.entrySet()) {
				Goods value = entry.getValue();
				value.ModifyPrice = -1;
				saleGoodsMap.put(String.valueOf(value.GoodsId), value);
			}
		}
	}

	/**
	 * Builds a new full-screen, focusable popup on each call. Its member row reflects the selected
	 * member, and a check mark appears next to the current paymentType. ONLINE matches none of the
	 * check branches, so no mark is shown for it.
	 */
	private void paymentPopupWindow() {
		popupWindowView = mInflater.inflate(R.layout.sales_payment_method,
				null);
		mPopupWindow = new PopupWindow(popupWindowView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);

		popupWindowView.findViewById(R.id.cash_layout).setOnClickListener(
				new PopupWindowItemClick());
		popupWindowView.findViewById(R.id.yinlian_layout).setOnClickListener(
				new PopupWindowItemClick());
		popupWindowView.findViewById(R.id.alipay_layout).setOnClickListener(
				new PopupWindowItemClick());
		popupWindowView.findViewById(R.id.weixin_layout).setOnClickListener(
				new PopupWindowItemClick());
		popupWindowView.findViewById(R.id.miracle_card_layout)
				.setOnClickListener(new PopupWindowItemClick());
		TextView VipInfo = (TextView) popupWindowView
				.findViewById(R.id.vip_info);
		TextView VipTitle = (TextView) popupWindowView
				.findViewById(R.id.vip_title);
		ImageView VipIcon = (ImageView) popupWindowView
				.findViewById(R.id.vip_icon);
		popupWindowView.findViewById(R.id.vip_layout).setOnClickListener(
				new PopupWindowItemClick());

		if (isChooseMember) {
			VipInfo.setTextColor(Color.parseColor("#4e4e4e"));
			VipTitle.setTextColor(Color.parseColor("#4e4e4e"));
			if (chooseMember.IsOnlineCard == 1) {
				VipTitle.setText("会员卡扫码");
			} else {
				VipTitle.setText("会员卡");
			}
			VipInfo.setText(chooseMember.Name + " 余额："
					+ df.format(chooseMember.Balance) + "元");
		} else {
			VipInfo.setTextColor(Color.parseColor("#4e4e4e"));
			VipTitle.setTextColor(Color.parseColor("#4e4e4e"));
			VipInfo.setText("扫描会员卡二维码收款");
			VipTitle.setText("会员卡扫码");
		}

		if (paymentType.equals("CASH")) {
			popupWindowView.findViewById(R.id.cash_check).setVisibility(
					View.VISIBLE);
		} else if (paymentType.equals("UNION")) {
			popupWindowView.findViewById(R.id.yinlian_check).setVisibility(
					View.VISIBLE);
		} else if (paymentType.equals("ALIPAY")) {
			popupWindowView.findViewById(R.id.alipay_check).setVisibility(
					View.VISIBLE);
		} else if (paymentType.equals("WECHAT")) {
			popupWindowView.findViewById(R.id.weixin_check).setVisibility(
					View.VISIBLE);
		} else if (paymentType.equals("MEMBERCARD")) {
			popupWindowView.findViewById(R.id.vip_check).setVisibility(
					View.VISIBLE);
		} else if (paymentType.equals("MAGICCARD")) {
			popupWindowView.findViewById(R.id.miracle_card_check)
					.setVisibility(View.VISIBLE);
		}
		mPopupWindow
				.setBackgroundDrawable(new ColorDrawable(0xcc151515));
		mPopupWindow.setTouchable(true);
		mPopupWindow.setOutsideTouchable(true);

		// The layout's outer area closes the popup when tapped, in addition to outside touches.
		popupWindowView.findViewById(R.id.outside).setOnClickListener(
				new OnClickListener() {
					public void onClick(View v) {
						mPopupWindow.dismiss();
					}
				});

		mPopupWindow.setOnDismissListener(new OnDismissListener() {
			public void onDismiss() {
			}
		});

		mPopupWindow.showAtLocation(this.getWindow().getDecorView(),
				Gravity.BOTTOM, 0, 0);
	}

	/**
	 * Each option stores its code in paymentType and sets the label; the label change then updates
	 * the confirm caption through the watcher. The member option with no member chosen selects the
	 * scan flow. With a member, a balance below the total is refused: for example, a balance of
	 * 50.00 against 88.50 shows a toast and returns with the popup still open and the type
	 * unchanged.
	 */
	class PopupWindowItemClick implements OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cash_layout:
				paymentType = "CASH";
				paymentTypeText.setText("现金");
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				break;
			case R.id.yinlian_layout:
				paymentType = "UNION";
				paymentTypeText.setText("银联刷卡");
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				break;
			case R.id.alipay_layout:
				paymentType = "ALIPAY";
				paymentTypeText.setText("支付宝");
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				break;
			case R.id.weixin_layout:
				paymentType = "WECHAT";
				paymentTypeText.setText("微信支付");
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				break;
			case R.id.miracle_card_layout:
				paymentType = "MAGICCARD";
				paymentTypeText.setText("黑卡余额");
				if (mPopupWindow != null) {
					mPopupWindow.dismiss();
				}
				break;
			case R.id.vip_layout:
				if (!isChooseMember) {
					paymentType = "MEMBERCARD";
					mSureBtn.setText(R.string.scaning_pay);
					paymentTypeText.setText("会员卡扫码");
					if (mPopupWindow != null) {
						mPopupWindow.dismiss();
					}
					break;
				} else {

					if ((chooseMember != null)
							&& discountedTotalPrice > (chooseMember.Balance)) {
						ShowToast(getResources().getString(
								R.string.tip_member_balance));
						return;
					} else if (chooseMember.IsOnlineCard == 1) {
						memberName
								.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										getResources().getDrawable(
												R.drawable.ic_online), null);
						paymentType = "ONLINE";
						mSureBtn.setText(R.string.scaning_pay);
						paymentTypeText.setText("会员卡扫码");
					} else {
						memberName
								.setCompoundDrawablesWithIntrinsicBounds(
										null,
										null,
										getResources().getDrawable(
												R.drawable.ic_offline), null);
						paymentType = "MEMBERCARD";
						mSureBtn.setText(R.string.ok);
						paymentTypeText.setText("会员卡");
					}
					if (mPopupWindow != null) {
						mPopupWindow.dismiss();
					}
				}

				break;
			default:
				break;
			}
		}
	}

	/**
	 * Services are sent with GoodsType 1 and goods with GoodsType 0, and lines with a quantity of
	 * 0 are skipped. ClerkId is left out when it is -1, and GoodsSubPrice is left out unless it is
	 * above 0. GoodsSalePrice carries the list price, not the charged one.
	 */
	private void getGoodsList() {
		goodsJSONArray = new JSONArray();
		if (saleServicesMap.size() > 0) {
			for (Entry<String, ServiceObject> entry : saleServicesMap
					.entrySet()) {
				ServiceObject value = entry.getValue();
				JSONObject jObj = new JSONObject();
				try {
					jObj.accumulate("GoodsId", value.Id);
					jObj.accumulate("GoodsNumber", (value.Num));
					jObj.accumulate("GoodsSalePrice", (value.Price));
					jObj.accumulate("IsVipPrice", (value.SupportVip));
					if (value.ClerkId != -1) {
						jObj.accumulate("ClerkId", value.ClerkId);
					}
					jObj.accumulate("GoodsType", 1);
					if (value.SubPrice > 0) {
						jObj.accumulate("GoodsSubPrice", (value.SubPrice));
					}
					if (value.Num > 0) {
						goodsJSONArray.put(jObj);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		if (saleGoodsMap.size() > 0) {
			for (Entry<String, Goods> entry : saleGoodsMap.entrySet()) {
				Goods value = entry.getValue();
				JSONObject jObj = new JSONObject();
				try {
					jObj.accumulate("GoodsId", value.GoodsId);
					jObj.accumulate("GoodsNumber", (value.GoodsNumDouble));
					jObj.accumulate("GoodsSalePrice", (value.GoodsPrice));
					jObj.accumulate("IsVipPrice", (value.SupportVip));
					jObj.accumulate("GoodsType", 0);
					if (value.SubPrice > 0) {
						jObj.accumulate("GoodsSubPrice", (value.SubPrice));
					}
					if (value.GoodsNumDouble > 0) {
						goodsJSONArray.put(jObj);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Handles the settlement reply. A status of 0 means success: OrderId is read from ResponseData
	 * (0 if absent), then the confirm caption chooses between the scanner and the completion
	 * dialog. Any other non-negative status shows ResponseMsg when it is non-empty. A negative or
	 * missing status (missing defaults to -1) is ignored.
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void success(JSONObject result) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}

			if (result == null) {
				return;
			}
			// Nothing is shown once the activity is finishing, since dialogs and new screens would
			// need a live window.
			if (isFinishing()) {
				return;
			}
			int statu = result.optInt("ResponseStatus", -1);
			String msg = "";
			if (statu == 0) {
				JSONObject info = result.optJSONObject("ResponseData");
				int orderId = 0;
				if (info != null) {
					orderId = info.optInt("OrderId", 0);
				}
				if (mSureBtn.getText().equals(
						getResources().getString(R.string.scaning_pay))) {
					cash_settle_scan();
					Intent zxingIntent = CaptureActivity.getCaptureIntent(
							SalesAccountsActivity.this, totalPrice, String.valueOf(orderId), true);
					zxingIntent.putExtra("PaymentType", paymentType);
					zxingIntent.putExtra("isChooseMember", isChooseMember);
					if (isChooseMember)
						zxingIntent.putExtra("memberID", chooseMember.MemberId);
					zxingIntent.putExtra("SALE_GOODS_MAP", saleGoodsMap);// 商品
					zxingIntent.putExtra("SERVICE_GOODS_MAP", saleServicesMap);// 服务
					startActivity(zxingIntent);
				} else {
					// The completion dialog's only button returns to MainActivity.
					BqAlertDialog.create(SalesAccountsActivity.this)
							.setContent("入账" + df.format(actualPaymentPrice) + "元")
							.setTitle("销售完成").setLeftButtonTitle("确定")
							.setRightButtonGone()
							.setLeftButtonClicklistener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									Intent start = new Intent();
									start.setClass(SalesAccountsActivity.this,
											MainActivity.class);
									startActivity(start);
								}
							}).show();
				}

			} else if (statu >= 0) {

				result.optString("ResponseMsg");
				msg = result.optString("ResponseMsg");
				if (!Util.isEmpty(msg)) {
					BqAlertDialog.create(SalesAccountsActivity.this)
							.setContent(msg).setLeftButtonTitle("确定")
							.setRightButtonGone().show();
				}

			}
		}

		@Override
		public void fail(String error) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			ShowToast(error);
		}

	};
	/**
	 * Its caption, set by the watcher and the popup, is compared in mListener.success to choose
	 * the scan flow.
	 */
	Button mSureBtn;
	/**
	 * Filled only by the black-card verification callback, and sent as Mobile and CheckCode
	 * whenever non-empty.
	 */
	private String phoneNumber;
	private String phoneCode;

	/**
	 * ONLINE without a member is turned into MEMBERCARD. MEMBERCARD without a member goes straight
	 * to the scanner with order id "0" and no server call. MAGICCARD submits only after the phone
	 * dialog reports success, and every other type submits directly.
	 */
	private void settleAccounts() {
		if (paymentType.equals("ONLINE") && !isChooseMember) {
			paymentType = "MEMBERCARD";
		}
		if (paymentType.equals("MEMBERCARD") && !isChooseMember) {
			cash_settle_scan_member();
			Intent zxingIntent = CaptureActivity.getCaptureIntent(
					SalesAccountsActivity.this, totalPrice, String.valueOf(0), true);
			zxingIntent.putExtra("PaymentType", paymentType);
			zxingIntent.putExtra("isChooseMember", isChooseMember);
			if (isChooseMember)
				zxingIntent.putExtra("memberID", chooseMember.MemberId);
			zxingIntent.putExtra("SALE_GOODS_MAP", saleGoodsMap);// 商品
			zxingIntent.putExtra("SERVICE_GOODS_MAP", saleServicesMap);// 服务
			startActivity(zxingIntent);

		} else if (paymentType.equals("MAGICCARD")) {
			BlackcardPhoneVerifyDialog dialog = BlackcardPhoneVerifyDialog
					.create(SalesAccountsActivity.this);
			dialog.setCallback(new VerifySuccessCallback() {

				@Override
				public void onSuccess(String phone, String checkCode) {
					phoneNumber = phone;
					phoneCode = checkCode;
					submitSettleAccounts();
				}
			}).show();
		} else {
			submitSettleAccounts();
		}

	}

	/**
	 * A VetMerchantId of -1 sends the user to login instead. A member paying by MEMBERCARD is
	 * refused when the balance is below totalPrice, and the progress dialog is dismissed on that
	 * path. TotalPrice is recomputed from the maps by staticSettleAccountsPriceAndNum rather than
	 * taken from totalPrice.
	 */
	private void submitSettleAccounts() {
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		if (!mloading.isShowing()) {
			mloading.show();
		}
		getGoodsList();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		params.put("VetMerchantId", app.user.VetMerchantId);
		params.put("Auth-Token", getApp().user.Token);
		params.put("OperatorId", app.user.OperatorId);
		params.put("GoodsList", goodsJSONArray.toString());
		params.put("PaymentType", paymentType);
		if (isChooseMember && chooseMember != null) {
			if (paymentType.equals("MEMBERCARD")
					&& (chooseMember.Balance < totalPrice)) {
				ShowToast(getResources().getString(
						R.string.tip_member_balance));
				if (mloading.isShowing()) {
					mloading.dismiss();
				}
				return;
			}
			params.put("MemberId", chooseMember.MemberId);
		}
		if (StringUtil.isNotEmpty(phoneCode)) {
			params.put("CheckCode", phoneCode);
		}
		if (StringUtil.isNotEmpty(phoneNumber)) {
			params.put("Mobile", phoneNumber);
		}
		actualPaymentPrice = discountedTotalPrice;
		staticSettleAccountsPriceAndNum(chooseMember, saleGoodsMap,
				saleServicesMap);
		params.put("TotalPrice", df.format(myTotalPrice));

		String url = NetworkService.getVersionUrl("SettleAccounts", "2_0");
		NetworkService.getInstance(SalesAccountsActivity.this);
		HashMap<String, String> postParams = NetworkService.getSettleAccountsParams(params, url);
		NetworkRequestImpl.getInstance(this).settleAccounts(postParams, mListener, url);

	}

	private void reLoading() {
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
	}

	/**
	 * Outputs of staticSettleAccountsPriceAndNum; only myTotalPrice is sent, as TotalPrice.
	 */
	double myTotalPrice;
	double myTotalNum;
	double shouldPayForGoods;
	double shouldPayForService;

	/**
	 * Recomputes the payable total. A manual price above 0 wins, then the VIP price wins over the
	 * discount, and discounts are percentages. Example: goods at 50.00 ×2 with Discount 90 gives
	 * 50 × 2 × 90 / 100 = 90.00.
	 */
	private void staticSettleAccountsPriceAndNum(MemberObject member,
			HashMap<String, Goods> saleGoodsMap,
			HashMap<String, ServiceObject> saleServicesMap) {

		shouldPayForGoods = 0;
		shouldPayForService = 0;
		myTotalNum = 0;

		// The count includes lines with a quantity of 0; they add nothing to the price.
		for (Entry<String, Goods> entry : saleGoodsMap.entrySet()) {
			Goods goods = entry.getValue();
			myTotalNum += goods.GoodsNumDouble;
			if (goods.ModifyPrice > 0) {
				shouldPayForGoods += goods.ModifyPrice * goods.GoodsNumDouble;
			} else if (goods.SupportVip == 1 && member != null) {
				shouldPayForGoods += goods.VipPrice * goods.GoodsNumDouble;
			} else {

				if (goods.SupportDiscount == 1 && member != null && member.Discount != 0) {
					shouldPayForGoods += goods.GoodsPrice * goods.GoodsNumDouble
							* member.Discount / 100.0;
				} else {
					shouldPayForGoods += goods.GoodsPrice * goods.GoodsNumDouble;
				}
			}

		}

		// Example: a service at Price 120, quantity 1, with ServiceDiscount 80 gives 120 × 1 × 80
		// / 100 = 96.00.
		for (Entry<String, ServiceObject> entry : saleServicesMap.entrySet()) {
			ServiceObject service = entry.getValue();
			myTotalNum += service.Num;
			if (service.ModifyPrice > 0) {
				shouldPayForService += service.ModifyPrice * service.Num;
			} else if (service.SupportVip == 1 && member != null) {
				shouldPayForService += service.VipPrice * service.Num;
			} else {
				if (service.SupportDiscount == 1 && member != null && member.ServiceDiscount != 0) {
					shouldPayForService += service.Price * service.Num
							* member.ServiceDiscount / 100.0;
				} else {
					shouldPayForService += service.Price * service.Num;
				}
			}
		}
		myTotalPrice = shouldPayForService + shouldPayForGoods;
	}

	/**
	 * The keyboard's Done action normalises the amount. Returning false lets the system handle the
	 * action as well.
	 */
	class MyEditorActionListener implements TextView.OnEditorActionListener {

		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				updatePaymentView();
			}
			return false;
		}
	}

}
