/*
 * Shows a read-only price list fetched from the server for the price id passed in the launching
 * Intent. onCreate reads the id and binds the header views, and onResume calls loadData each time
 * the screen becomes visible. loadData shows the loading dialog and sends signed request
 * parameters built from the logged-in user. mListener parses the reply, sets the title and hands
 * the category array to initArray, which refills mArrayList and calls setData to redraw llRoot.
 * The header's edit button opens the edit screen for the same id.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildNameObject;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildObject;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PriceDetailsActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Extra key written by startActivity and read back in onCreate.
	 */
	private static final String PRICE_ID = "PriceId";
	private BaseApplication app;
	private ImageView back;
	private TextView attachTitle, backTextView, title;
	private LinearLayout llRoot;
	private int priceId;
	private PriceTempleteDetailsObject mObject;
	private ArrayList<PriceTempleteDetailsChildObject> mArrayList = new ArrayList<>();
	private Dialog loadingDialog = null;
	/**
	 * Reused across loads; each load puts the same four keys again, overwriting the previous
	 * values.
	 */
	private HashMap<String, Object> mParams = new HashMap<String, Object>();

	public static void startActivity(Context context, int priceId) {
		Intent intent = new Intent(context, PriceDetailsActivity.class);
		intent.putExtra(PRICE_ID, priceId);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_price_details);
		app = (BaseApplication) getApplication();
		// Falls back to 0 when the Intent carries no id.
		priceId = getIntent().getIntExtra(PRICE_ID, 0);
		initView();
	}

	/**
	 * Loading here rather than in onCreate fetches the list again whenever the screen returns to
	 * the foreground, for example after the edit screen finishes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	private void initView() {
		llRoot = (LinearLayout) findViewById(R.id.ll_root);
		// Created once here; loadData only builds a new dialog if this field is still null.
		loadingDialog = createLoadingDialog(false, this, "");
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		attachTitle = (TextView) findViewById(R.id.attach_title);
		attachTitle.setText(R.string.edit);
		attachTitle.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
	}

	private void loadData() {
		if (loadingDialog == null) {
			loadingDialog = createLoadingDialog(false, getApplicationContext(), "");
		}

		// Skips show when the dialog is already up, such as a resume while an earlier request is
		// still pending.
		if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
		mParams.put("MerchantId", app.user.MerchantId);
		mParams.put("OperatorId", app.user.OperatorId);
		mParams.put("VetMerchantId", app.user.VetMerchantId);
		mParams.put("PriceId", priceId);
		// The method name and "2_0" are combined into the versioned name that is used both for
		// signing and for the request itself.
		String methodVersion = NetworkService.getVersionUrl("GetPriceDetail" ,"2_0");
		HashMap<String, String> serviceParamsSigned = NetworkService.getServicePriceParams(mParams, methodVersion);
		NetworkRequestImpl.getInstance(app).getServicePriceList(serviceParamsSigned, mListener, methodVersion);
	}

	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
		@Override
		public void success(JSONObject result) {
			// Dismissed before the checks, so the dialog closes even when the result is null or
			// the activity is finishing.
			loadingDialog.dismiss();
			if (result == null || isFinishing()) {
				return;
			}
			// Only a status of 0 updates the screen; a missing status defaults to -1, so the reply
			// is ignored.
			if (result.optInt("ResponseStatus", -1) == 0) {
				JSONObject responseData = result.optJSONObject("ResponseData");
				try {
					mObject = PriceTempleteDetailsObject.jsonToSelf(responseData);
					title.setText(mObject.ServicePriceName + "价目表");
					// The parsed object shares mArrayList, so the rows initArray adds also become
					// its CatList.
					mObject.CatList = mArrayList;
					// optJSONArray returns null when CatList is absent, and initArray then clears
					// the rows on screen.
					JSONArray catList = responseData.optJSONArray("CatList");
					initArray(catList);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		@Override
		public void fail(String error) {
			ShowToast(error);
			loadingDialog.dismiss();
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.attach_title:
			PriceDetailsEditActivity.startActivity(this, priceId,false);
			break;
		}
	}

	private void initArray(JSONArray jsonArray) {
		// Cleared first so repeated loads don't append duplicates. A null or empty array still
		// goes through setData, which removes the rows already on screen.
		mArrayList.clear();
		if (jsonArray == null || jsonArray.length() == 0) {
			setData();
			return;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			// optJSONObject returns null for an element that is not an object; a JSONException
			// skips only that element and the loop goes on.
			JSONObject catList = jsonArray.optJSONObject(i);
			try {
				PriceTempleteDetailsChildObject childObject = PriceTempleteDetailsChildObject.jsonToSelf(catList);
				mArrayList.add(childObject);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		setData();
	}

	private void setData() {
		llRoot.removeAllViews();
		for (PriceTempleteDetailsChildObject childObject : mArrayList) {
			View rootView = View.inflate(this, R.layout.price_details_item, null);
			TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
			TextView tvNormalPrice = (TextView) rootView.findViewById(R.id.tv_normal_price);
			TextView tvActivityPrice = (TextView) rootView.findViewById(R.id.tv_activity_price);
			LinearLayout llContainer = (LinearLayout) rootView.findViewById(R.id.ll_container);
			tvTitle.setText(childObject.Name);
			llRoot.addView(rootView);
			// A category with IsHaveSub "0" and an empty SubList shows its prices on its own row.
			// Any other category adds one child row per sub-item into llContainer, so IsHaveSub
			// "1" with two sub-items gives two child rows.
			if (childObject.IsHaveSub.equals("0") && childObject.SubList.size() == 0) {
				tvTitle.setBackgroundColor(getResources().getColor(R.color.white));
				tvNormalPrice.setVisibility(View.VISIBLE);
				tvActivityPrice.setVisibility(View.VISIBLE);
				tvNormalPrice.setText(String.format(getString(R.string.service_normal_price_s), childObject.Price));
				tvActivityPrice.setText(String.format(getString(R.string.service_activity_price_s), childObject.ActPrice));
			} else {
				for (int i = 0; i < childObject.SubList.size(); i++) {
					PriceTempleteDetailsChildNameObject childNameObject = childObject.SubList.get(i);
					LinearLayout rootView_child = (LinearLayout) View.inflate(this, R.layout.price_details_child_item, null);
					TextView tvIntroduce = (TextView) rootView_child.findViewById(R.id.tv_introduce);
					// Reuses the variable for the child row's view; the category row's price views
					// keep their layout defaults in this branch.
					tvNormalPrice = (TextView) rootView_child.findViewById(R.id.tv_normal_price);
					TextView tvMemberPrice = (TextView) rootView_child.findViewById(R.id.tv_member_price);
					tvIntroduce.setText(childNameObject.Name);
					// Labels are joined to the price by concatenation here, while the leaf case
					// above uses format strings.
					tvNormalPrice.setText(getString(R.string.service_normal_price) + childNameObject.Price);
					tvMemberPrice.setText(getString(R.string.service_activity_price) + childNameObject.ActPrice);
					llContainer.addView(rootView_child);
				}
			}
		}
	}
}
