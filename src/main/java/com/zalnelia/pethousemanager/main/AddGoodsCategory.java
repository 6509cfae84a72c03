/*
 * Lets the logged-in merchant add a top-level goods category. The save action in the title bar
 * calls addFirstCategory, which checks the typed name, shows a blocking loading dialog and posts
 * MerchantId plus CategoryName through the shared request queue. A ResponseStatus of 0 returns
 * RESULT_OK to the caller and closes the screen; any other reply goes to
 * GetRequestHeadersParams.defineResponseStatus2.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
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

public class AddGoodsCategory extends BaseActivity implements View.OnClickListener {

	private BaseApplication app;
	Dialog mLoadingDialog;
	private EditText goodCategoryEd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_goods_category);
		initView();
	}

	private void initView() {
		app = getApp();
		mLoadingDialog = createLoadingDialog(false, this, "");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("新增一级分类");
		((TextView) findViewById(R.id.attach_title)).setText("保存");
		findViewById(R.id.attach_title).setOnClickListener(this);
		
		goodCategoryEd = (EditText) findViewById(R.id.goods_category);
	}
	
	/**
	 * An empty name stops here with a toast and sends no request. The dialog is recreated if it is
	 * null, so show() is never called on null.
	 */
	private void addFirstCategory() {
		final String categoryName = goodCategoryEd.getText().toString();
		if (Util.isEmpty(categoryName)) {
			ShowToast("请输入一级分类名称");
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

		// getInstance is called with this activity before the static getURL and
		// addFirstCategoryParams lookups; its return value is not used.
		NetworkService.getInstance(this);
		String uri = NetworkService.getURL("AddFirstCategory");

		HashMap<String, String> addFirstCategoryParams = NetworkService
				.addFirstCategoryParams(data, uri);
		
		mQueue.add(new NormalPostRequest(Method.POST, uri,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The dialog is dismissed before the null and isFinishing checks, so it
						// closes even when the result is ignored.
						Util.dismissDialog(mLoadingDialog);
						if (response == null || isFinishing()) {
							return;
						}

						// A missing ResponseStatus reads as -1 and is treated as a failure, the
						// same as any non-zero status.
						if (response.optInt("ResponseStatus", -1) == 0) {
								setResult(RESULT_OK);
								finish();
						} else {
							GetRequestHeadersParams.getInstance(
									AddGoodsCategory.this)
									.defineResponseStatus2(response);
						}

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors close the dialog with a message; the user stays here and can
						// tap save again.
						Util.dismissDialog(mLoadingDialog);
						ShowToast("保存失败，请稍后重试");
					}
				}, addFirstCategoryParams));

		mQueue.start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.attach_title:
			addFirstCategory();
			break;
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;

		default:
			break;
		}
	}
}
