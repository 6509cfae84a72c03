/*
 * Lets the merchant edit the store name and sends it to the UpdateMerchantInfo endpoint. The save
 * action in the title bar reads the text field and builds a parameter map with the merchant and
 * operator ids from the application's user. It then queues a Volley post request, and the screen
 * returns RESULT_OK and closes without waiting for the reply. A successful reply is only logged,
 * while a non-zero ResponseStatus is handed to GetRequestHeadersParams.
 */
package com.zalnelia.pethousemanager.merchantinfosetting;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class ModifyMerchantNameActivity extends BaseActivity implements
		View.OnClickListener {

	private BaseApplication app;
	private TextView attachTitle;
	private EditText modify_merchantname_edittext;

	/**
	 * Sentinel for no chosen settlement type; saveEditedMessage leaves SettleType out of the
	 * request when it sees this value, and this screen always passes it.
	 */
	private static final int NO_SETTLETYPE = -1;// 服务商未修改结算类型，传递的参数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modifymerchantname);

		initView();
	}

	private ImageView back;
	private TextView backTextView;

	/**
	 * Must run after setContentView in onCreate, because every lookup here reads the inflated
	 * layout; the title bar's extra text view doubles as the save button.
	 */
	private void initView() {
		app = getApp();
		back = (ImageView) findViewById(R.id.back);
		backTextView = (TextView) findViewById(R.id.back_textview);
		attachTitle = (TextView) findViewById(R.id.attach_title);
		modify_merchantname_edittext = (EditText) findViewById(R.id.modify_merchantname_edittext);
		back.setOnClickListener(this);
		backTextView.setOnClickListener(this);
		attachTitle.setOnClickListener(this);
		attachTitle.setText(getString(R.string.save));

		((TextView) findViewById(R.id.title))
				.setText(getString(R.string.StoreName));
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
		case R.id.back_textview:
			finish();
			break;

		case R.id.attach_title:
			// 调用保存的接口
			saveEditedMessage(modify_merchantname_edittext.getText().toString(),
					NO_SETTLETYPE);
			// The caller gets RESULT_OK as soon as the request is queued, not after the server
			// confirms the change.
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 调用上传修改好了的基础信息
	 */
	private void saveEditedMessage(String MerchantName, int SettleType) {

		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("MerchantId", app.user.MerchantId);
		hashMap.put("OperatorId", app.user.OperatorId);

		// An empty name is left out of the map, so the request then carries only the merchant and
		// operator ids.
		if (!Util.isEmpty(MerchantName)) {
			hashMap.put("MerchantName", MerchantName);
		}

		if (SettleType != NO_SETTLETYPE) {
			hashMap.put("SettleType", SettleType);
		}
      String getPath = NetworkService.getURL("UpdateMerchantInfo");
		HashMap<String, String> params = NetworkService.updateMerchantInfoSettingParams(hashMap, getPath);

		
		NormalPostRequest normalPostRequest = new NormalPostRequest(

		getPath,

		new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject jsonObject) {
				// Once the activity is finishing, the reply is ignored, so no view or dialog work
				// runs on a closing screen.
				if (jsonObject == null || isFinishing()) {
					return;
				}

				int ResponseStatus = jsonObject.optInt("ResponseStatus", -1);

				if (ResponseStatus == 0) {
					Logger.getInstance().v("devtag", "刷新的请求数据成功了");
				} else {

					GetRequestHeadersParams getRequestHeadersParams = GetRequestHeadersParams
							.getInstance(ModifyMerchantNameActivity.this);
					getRequestHeadersParams.defineResponseStatus2(jsonObject);
				}
			}
		},

		new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				Logger.getInstance().v("devtag", "请求数据成失败了");
			}
		}, params);

		mQueue.add(normalPostRequest);
		mQueue.start();

	}

}
