/*
 * Shows one completed sale fetched from the server and lets the user start a return for it.
 * onCreate reads the sale id, then init binds the summary views before requesting GetSalesDetail.
 * The request is built in that order because the callback writes into those views. mListener turns
 * a successful response into goodsSaleDetail and fills the summary rows. It then builds the line
 * items by inflating adapter rows directly into a LinearLayout. goodsSaleDetail stays null until
 * that response arrives; the return button passes it to ReturnActivity together with the id.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.adapter.SalesOrderAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.SaleOrderObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class SalesOrderActivity extends BaseActivity implements View.OnClickListener {

	private SaleOrderObject goodsSaleDetail;
	private int salesId;

	private BaseApplication app;
	private DecimalFormat df;
	private TextView sales_order_money_value, sales_order_no_value, sales_order_time_value, sales_order_pay_value;
	private TextView sales_order_productscount_value, sales_order_servicecount_value, sales_order_coupon_value, sales_order_buyers_value;
	private TextView sales_order_productscount_title, sales_order_servicecount_title, sales_order_coupon_title, sales_order_buyers_title;

	private LinearLayout item_ly;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_sales_order);
		// Defaults to -1 when the caller sends no SALE_ID; the value is sent as OrderId as is.
		salesId = getIntent().getIntExtra("SALE_ID", -1);
		init();
	}

	private void init() {

		// HALF_UP rounding, so 2.345 shows as 2.35. Unlike a plain DecimalFormat, this one uses
		// the device locale's symbols.
		df = new DecimalFormat("#0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);

		app = getApp();

		initOrderDesView();
		getSalesOrderData();
	}

	/**
	 * 销售单详情
	 */
	private void getSalesOrderData() {

		// The request carries merchant, vet merchant and operator ids plus the auth token from the
		// logged-in user, and the order id.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		params.put("VetMerchantId", app.user.VetMerchantId);
		params.put("OperatorId", app.user.OperatorId);
		params.put("Auth-Token", this.getApp().user.Token);
		params.put("OrderId", salesId);

		// Builds the versioned GetSalesDetail URL. NetworkService.getInstance is called with this
		// activity before the parameter helper runs.
		String url = NetworkService.getVersionUrl("GetSalesDetail", "2_0");
		NetworkService.getInstance(SalesOrderActivity.this);
		HashMap<String, String> map = NetworkService.getSalesDetailParams(params, url);

		NetworkRequestImpl.getInstance(SalesOrderActivity.this).getSalesDetail(map, mListener, url);
	}

	/**
	 * 初始化销售单详情view
	 */
	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void success(JSONObject result) {
			// A late response after the screen is closing is dropped, so finished views are not
			// touched.
			if (result == null || isFinishing()) {
				return;
			}
			// Only status 0 counts as success. A missing field defaults to -1 and goes to
			// showRespMsg.
			int rs = result.optInt("ResponseStatus", -1);

			if (rs == 0) {

				JSONObject ResponseData = result.optJSONObject("ResponseData");
				// Without ResponseData the screen stays empty and no message is shown.
				if (ResponseData != null) {
					goodsSaleDetail = SaleOrderObject.jsonToSelf(ResponseData);
					initOrderDes();
					initListView();
				}
			} else {
				showRespMsg(result);
			}
		}

		@Override
		public void fail(String info) {
			ShowToast(info);
		}

	};

	/**
	 * 销售单 显示内容
	 */
	private void initOrderDes() {
		sales_order_money_value.setText("￥" + df.format(goodsSaleDetail.TotalPrice));
		sales_order_no_value.setText("" + goodsSaleDetail.SalesNo);
		sales_order_time_value.setText("" + goodsSaleDetail.Time);

		// Payment codes map to display labels. MEMBERCARD and ONLINECARD share one label, and an
		// unlisted code leaves the label as the layout has it.
		String _pay = goodsSaleDetail.PaymentType;
		if (_pay.equals("CASH"))
			sales_order_pay_value.setText("现金");
		else if (_pay.equals("UNION"))
			sales_order_pay_value.setText("银联刷卡");
		else if (_pay.equals("ALIPAY"))
			sales_order_pay_value.setText("支付宝");
		else if (_pay.equals("WECHAT"))
			sales_order_pay_value.setText("微信支付");
		else if (_pay.equals("MEMBERCARD") || _pay.equals("ONLINECARD"))
			sales_order_pay_value.setText("会员卡");

		// Each optional row shows or hides its title and value together, so no label appears
		// without a value.
		if (!Util.isEmpty(goodsSaleDetail.GoodsNumber)) {
			sales_order_productscount_title.setVisibility(View.VISIBLE);
			sales_order_productscount_value.setVisibility(View.VISIBLE);
			sales_order_productscount_value.setText("" + goodsSaleDetail.GoodsNumber);
		} else {
			sales_order_productscount_title.setVisibility(View.GONE);
			sales_order_productscount_value.setVisibility(View.GONE);
		}

		if (!Util.isEmpty(goodsSaleDetail.ServiceNumber)) {
			sales_order_servicecount_title.setVisibility(View.VISIBLE);
			sales_order_servicecount_value.setVisibility(View.VISIBLE);
			sales_order_servicecount_value.setText("" + goodsSaleDetail.ServiceNumber);
		} else {
			sales_order_servicecount_title.setVisibility(View.GONE);
			sales_order_servicecount_value.setVisibility(View.GONE);
		}

		// The coupon row appears only when IsUseCoupon is exactly 1.
		if (goodsSaleDetail.IsUseCoupon == 1) {
			sales_order_coupon_title.setVisibility(View.VISIBLE);
			sales_order_coupon_value.setVisibility(View.VISIBLE);
			sales_order_coupon_value.setText("" + goodsSaleDetail.CouponMoney);

		} else {
			sales_order_coupon_title.setVisibility(View.GONE);
			sales_order_coupon_value.setVisibility(View.GONE);
		}

		if (Util.isEmpty(goodsSaleDetail.BuyerName)) {
			sales_order_buyers_value.setVisibility(View.GONE);
			sales_order_buyers_title.setVisibility(View.GONE);
		} else {
			sales_order_buyers_value.setVisibility(View.VISIBLE);
			sales_order_buyers_title.setVisibility(View.VISIBLE);
			sales_order_buyers_value.setText("" + goodsSaleDetail.BuyerName);
		}
	}

	/**
	 * 销售单 控件
	 */
	private void initOrderDesView() {

		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("销售单");

		((TextView) findViewById(R.id.attach_title)).setText("退货");

		findViewById(R.id.attach_title).setOnClickListener(this);

		sales_order_money_value = (TextView) findViewById(R.id.sales_order_money_value);
		sales_order_no_value = (TextView) findViewById(R.id.sales_order_no_value);
		sales_order_time_value = (TextView) findViewById(R.id.sales_order_time_value);
		sales_order_pay_value = (TextView) findViewById(R.id.sales_order_pay_value);

		sales_order_productscount_title = (TextView) findViewById(R.id.sales_order_productscount_title);
		sales_order_productscount_value = (TextView) findViewById(R.id.sales_order_productscount_value);

		sales_order_servicecount_title = (TextView) findViewById(R.id.sales_order_servicecount_title);
		sales_order_servicecount_value = (TextView) findViewById(R.id.sales_order_servicecount_value);

		sales_order_coupon_title = (TextView) findViewById(R.id.sales_order_coupon_title);
		sales_order_coupon_value = (TextView) findViewById(R.id.sales_order_coupon_value);

		sales_order_buyers_title = (TextView) findViewById(R.id.sales_order_buyers_title);
		sales_order_buyers_value = (TextView) findViewById(R.id.sales_order_buyers_value);

	}

	/**
	 * 销售单 列表
	 */
	private void initListView() {
		item_ly = (LinearLayout) findViewById(R.id.item_ly);
		bindLinearLayout(new SalesOrderAdapter(this, goodsSaleDetail.salesList));
	}

	/**
	 * Clears the container first so repeated calls do not duplicate rows. Each row is then
	 * inflated fresh with no view to reuse and appended in adapter order.
	 */
	public void bindLinearLayout(final SalesOrderAdapter adapter) {
		int count = adapter.getCount();
		this.item_ly.removeAllViews();
		for (int i = 0; i < count; i++) {
			View view = adapter.getView(i, null, item_ly);
			this.item_ly.addView(view);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.attach_title:// 退货
			// Sends the loaded order as "Order" and the id as "SaleId" to the return screen.
			startActivity(new Intent(getApplicationContext(), ReturnActivity.class).putExtra("Order", goodsSaleDetail).putExtra("SaleId", salesId));
			break;
		}

	}
}
