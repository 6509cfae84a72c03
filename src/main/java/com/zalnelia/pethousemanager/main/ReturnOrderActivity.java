/*
 * Shows the details of one return order, whose id arrives in the launching intent under
 * "RETURN_ID". On create it binds the header views, then sends a request built from the logged-in
 * user's ids and token plus that order id. When the callback reports status 0 with data, the JSON
 * is parsed into a ReturnOrderObject held in a field. That object then fills the summary labels
 * and the item rows. The back arrow and back text both close the screen.
 */
package com.zalnelia.pethousemanager.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.SalesOrderAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ReturnOrderObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

public class ReturnOrderActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout item_ly;
	/**
	 * Shared formatter for the total: "#0.00" with HALF_UP always gives two decimals, so 7 shows
	 * as "7.00" and 3.456 as "3.46".
	 */
	private DecimalFormat df;
	private BaseApplication app;
	
	private TextView return_order_money_value;
	private TextView return_order_no_value;
	private TextView return_order_time_value;
	private TextView return_order_pay_value;
	private TextView return_order_productscount_title;
	private TextView return_order_productscount_value;
	private TextView return_order_servicecount_title;
	private TextView return_order_servicecount_value;
	private TextView return_order_buyers_title;
	private TextView return_order_buyers_value;
	
	private int returnId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_return_order);
		
		// Without the extra the id stays -1, and -1 is still sent as OrderId.
		returnId = getIntent().getIntExtra("RETURN_ID", -1);
		init();
	}

	private void init() {
		df = new DecimalFormat("#0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		app = getApp();
		// Views are bound before the request starts, so the callback can write to them.
		initOrderDesView();
		getReturnOrderData();
	}

	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject result) {
			// A null result, or a screen that is already closing, is ignored so no views are
			// touched.
			if(result == null||isFinishing())return;
			// A missing ResponseStatus defaults to -1, so it takes the error-message branch.
			int ResponseStatus=result.optInt("ResponseStatus",-1);
			
			if (ResponseStatus==0) {				
				JSONObject data=result.optJSONObject("ResponseData");
				if(data!=null){
					// The field must be assigned before the two calls below, because both read it;
					// a status of 0 with no ResponseData changes nothing.
					goodsReturnDetail=ReturnOrderObject.jsonToSelf(data);
					initOrderDes();
					initListView();
				}
			}else {
				showRespMsg(result);
			}
		}

		@Override
		public void fail(String msg) {
			// Failure text goes straight to a toast and the screen stays empty.
			ShowToast(msg);
		}

	};
	
	private void getReturnOrderData() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The server gets the merchant, vet merchant and operator ids plus the session token from
		// the application's current user.
		params.put("MerchantId", app.user.MerchantId);
		params.put("VetMerchantId", app.user.VetMerchantId);
		params.put("OperatorId", app.user.OperatorId);
		params.put("Auth-Token", getApp().user.Token);
		params.put("OrderId", returnId);

		String url = NetworkService.getVersionUrl(
				"GetReturnDetail",
				"2_0");
		HashMap<String, String> maps = NetworkService.getInstance(this)
				.getReturnDetailParams(params, url);
		NetworkRequestImpl.getInstance(this)
				.getReturnDetail(maps, mListener, url);
	}
	
	/**
	 * Null until a successful response is parsed.
	 */
	private ReturnOrderObject goodsReturnDetail;

	private void initOrderDes() {
		// Prefixes the formatted total with a fullwidth currency sign.
		return_order_money_value.setText("\uffe5"+ df.format(goodsReturnDetail.TotalPrice));
		return_order_no_value.setText(goodsReturnDetail.ReturnNo + "");
		return_order_time_value.setText(goodsReturnDetail.Time + "");
		String Payment = goodsReturnDetail.PaymentType;
		// Maps each payment code to its Chinese label; both card codes share one label, and any
		// other code leaves the label as laid out.
		if (Payment.equals("CASH")) {
			return_order_pay_value.setText("现金");
		} else if (Payment.equals("UNION")) {
			return_order_pay_value.setText("银联刷卡");
		} else if (Payment.equals("ALIPAY")) {
			return_order_pay_value.setText("支付宝");
		} else if (Payment.equals("WECHAT")) {
			return_order_pay_value.setText("微信支付");
		} else if (Payment.equals("MEMBERCARD")||Payment.equals("ONLINECARD")) {
			return_order_pay_value.setText("会员卡");
		}
		// Each count row, title and value, appears only when its value is non-empty, and is
		// otherwise removed from the layout.
		if (!Util.isEmpty(goodsReturnDetail.GoodsNumber)) {
			return_order_productscount_title.setVisibility(View.VISIBLE);
			return_order_productscount_value.setVisibility(View.VISIBLE);
			return_order_productscount_value.setText(goodsReturnDetail.GoodsNumber + "");
		} else {
			return_order_productscount_title.setVisibility(View.GONE);
			return_order_productscount_value.setVisibility(View.GONE);
		}
		if (!Util.isEmpty(goodsReturnDetail.ServiceNumber)) {
			return_order_servicecount_title.setVisibility(View.VISIBLE);
			return_order_servicecount_value.setVisibility(View.VISIBLE);
			return_order_servicecount_value.setText(goodsReturnDetail.ServiceNumber + "");
		} else {
			return_order_servicecount_title.setVisibility(View.GONE);
			return_order_servicecount_value.setVisibility(View.GONE);
		}
		if (Util.isEmpty(goodsReturnDetail.BuyerName)) {
			return_order_buyers_value.setVisibility(View.GONE);
			return_order_buyers_title.setVisibility(View.GONE);
		} else {
			return_order_buyers_value.setVisibility(View.VISIBLE);
			return_order_buyers_title.setVisibility(View.VISIBLE);
			return_order_buyers_value.setText(goodsReturnDetail.BuyerName + "");
		}
	}

	private void initOrderDesView() {
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("退货单");
		
		return_order_money_value = (TextView) findViewById(R.id.return_order_money_value);
		return_order_no_value = (TextView) findViewById(R.id.return_order_no_value);
		return_order_time_value = (TextView) findViewById(R.id.return_order_time_value);
		return_order_pay_value = (TextView) findViewById(R.id.return_order_pay_value);
		return_order_productscount_title = (TextView) findViewById(R.id.return_order_productscount_title);
		return_order_productscount_value = (TextView) findViewById(R.id.return_order_productscount_value);
		return_order_servicecount_title = (TextView) findViewById(R.id.return_order_servicecount_title);
		return_order_servicecount_value = (TextView) findViewById(R.id.return_order_servicecount_value);
		return_order_buyers_title = (TextView) findViewById(R.id.return_order_buyers_title);
		return_order_buyers_value = (TextView) findViewById(R.id.return_order_buyers_value);
	}

	private void initListView() {
		item_ly = (LinearLayout) findViewById(R.id.item_ly);
		// The rows are listed in a plain LinearLayout, so each item view is built directly from
		// the adapter.
		bindLinearLayout(new SalesOrderAdapter(this, goodsReturnDetail.returnList));
	}

	public void bindLinearLayout(SalesOrderAdapter adapter) {
		int count = adapter.getCount();
		// Clearing first keeps a second bind from doubling the rows.
		item_ly.removeAllViews();
		for (int i = 0; i < count; i++) {
			// No view is recycled: each row is built new, so every item stays in memory at once.
			View v = adapter.getView(i, null, item_ly);
			item_ly.addView(v);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		default:
			break;
		}
		
	}
}
