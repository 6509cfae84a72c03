/*
 * Adds a second-level goods category under a chosen first-level one. The parent id and name arrive
 * as Intent extras and can be changed by opening GoodsFirstCategoryChoice; its result replaces
 * firstCategoryId, firstCategoryName and the label. Saving posts MerchantId, CategoryName and
 * FirstCategoryId. A status of 0 returns RESULT_OK and closes the screen; any other reply goes to
 * GetRequestHeadersParams.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class AddGoodsSubCategory extends BaseActivity implements
		View.OnClickListener {

	/**
	 * onActivityResult matches this request code to recognise the reply from the parent-category
	 * picker.
	 */
	private static final int CHOOSE_FIRST_CATEGORY_REQUEST = 17;

	private BaseApplication app;
	Dialog mLoadingDialog;
	/**
	 * The parent category is sent as FirstCategoryId. onCreate overwrites the initial -1 before
	 * any request can be made.
	 */
	private int firstCategoryId = -1;
	private String firstCategoryName;
	private EditText goodSubCategoryEd;
	private TextView firstCategoryTv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_sub_category);

		// The launching Intent must carry extras, because getExtras() is used directly. A missing
		// category_id key reads as 0, and a missing name reads as null.
		firstCategoryId = getIntent().getExtras().getInt("category_id");
		firstCategoryName = getIntent().getExtras().getString("category_name");
		initView();
	}

	private void initView() {
		app = getApp();
		mLoadingDialog = createLoadingDialog(false, this, "");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("新增二级分类");
		((TextView) findViewById(R.id.attach_title)).setText("保存");
		findViewById(R.id.attach_title).setOnClickListener(this);

		goodSubCategoryEd = (EditText) findViewById(R.id.sub_category);
		firstCategoryTv = (TextView) findViewById(R.id.first_category);
		firstCategoryTv.setText(firstCategoryName);
		findViewById(R.id.first_category_layout).setOnClickListener(this);
	}

	private void addSecondCategory() {
		final String categoryName = goodSubCategoryEd.getText().toString();

		// Only the name is validated before sending; whatever firstCategoryId currently holds goes
		// into the request.
		if (Util.isEmpty(categoryName)) {
			ShowToast("请输入二级分类名称");
			return;
		}

		if (mLoadingDialog == null) {
			mLoadingDialog = createLoadingDialog(false, this, "");
		}
		if (!mLoadingDialog.isShowing()) {
			mLoadingDialog.show();
		}

		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("MerchantId", app.user.MerchantId);
		data.put("CategoryName", categoryName);
		data.put("FirstCategoryId", firstCategoryId);

		NetworkService.getInstance(this);
		String uri = NetworkService.getURL("AddSecondCategory");

		HashMap<String, String> addSecondCategoryParams = NetworkService
				.addSecondCategoryParams(data, uri);

		mQueue.add(new NormalPostRequest(Method.POST, uri,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// Because the dialog is closed first, it is dismissed even when the
						// response is null or the activity is finishing.
						Util.dismissDialog(mLoadingDialog);
						if (response == null || isFinishing()) {
							return;
						}

						// optInt defaults to -1, so a reply without ResponseStatus counts as a
						// failure.
						if (response.optInt("ResponseStatus", -1) == 0) {
							setResult(RESULT_OK);
							finish();
						} else {
							GetRequestHeadersParams.getInstance(
									AddGoodsSubCategory.this)
									.defineResponseStatus2(response);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Util.dismissDialog(mLoadingDialog);
						ShowToast("保存失败，请稍后重试");
					}
				}, addSecondCategoryParams));

		mQueue.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attach_title:
			addSecondCategory();
			break;
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;
		case R.id.first_category_layout:
			Intent choiceIntent = new Intent();
			choiceIntent.setClass(this, GoodsFirstCategoryChoice.class);
			// The current parent id goes to the picker together with the request code, so its
			// reply can be matched in onActivityResult.
			choiceIntent.putExtra("category_id", firstCategoryId);
			startActivityForResult(choiceIntent, CHOOSE_FIRST_CATEGORY_REQUEST);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK reply to the picker request with non-null data changes the selection.
		// Cancelling leaves the previous parent id and label untouched.
		if (resultCode == RESULT_OK) {
			if (requestCode == CHOOSE_FIRST_CATEGORY_REQUEST) {
				if (data != null) {
					firstCategoryId = data.getExtras().getInt("category_id");
					firstCategoryName = data.getExtras().getString(
							"category_name");
					firstCategoryTv.setText(firstCategoryName);
				}
			} 
		}
	}
}
