/*
 * Verifies a phone number with an SMS code in one of two modes chosen by Intent extras: binding a
 * telephone to the current merchant and operator, or, with findpassword set, checking the code
 * before opening ModifyPasswordActivity. After a successful send, sendAuthCode starts a Timer that
 * counts the shared time field down once a second and posts each value to mHandler2. mHandler2
 * updates the resend label and enables it again at zero. The bind button routes to
 * validateAuthCode or bindAndLogin depending on the mode.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class BindAccountActivity extends BaseActivity implements View.OnClickListener {
	BaseApplication app;
	private EditText phoneEt;
	private EditText authCodeEt;
	private TextView smsSendCodeTv;
	private Timer mTimer;

	private TextView bindTv;

	private TextView titleTv;
	private TextView attachTitleTv;
	
	/**
	 * Set from the findpassword extra. It switches the title and button text, the code type sent
	 * by sendAuthCode and which request the bind button triggers.
	 */
	private boolean isFindPasswrod = false;
	/**
	 * Set from the merchant_bind extra. It changes the SMS code type and adds Type 2 to the bind
	 * request, but findpassword takes precedence in sendAuthCode and onClick when both are set.
	 */
	private boolean isMerchantBind = false;

	/**
	 * Seconds left in the resend countdown. The timer thread writes it, mHandler2 reads it, and
	 * each send resets it to 120.
	 */
	public int time = 120;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bind_account_activity);
		isFindPasswrod = getIntent().getBooleanExtra("findpassword", false);
		isMerchantBind = getIntent().getBooleanExtra("merchant_bind", false);
		initView();
	}

	private void initView() {
		app = getApp();
		titleTv = (TextView) findViewById(R.id.title);
		
		attachTitleTv = (TextView) findViewById(R.id.attach_title);
		bindTv = (TextView) findViewById(R.id.bind);

		attachTitleTv.setText("取消");
		attachTitleTv.setOnClickListener(this);

		smsSendCodeTv = (TextView) findViewById(R.id.sms_send_code);
		smsSendCodeTv.setOnClickListener(this);

		phoneEt = (EditText) findViewById(R.id.phone_edittext);
		authCodeEt = (EditText) findViewById(R.id.verify_code_edittext);

		bindTv.setOnClickListener(this);
		
		if(isFindPasswrod){
			titleTv.setText("忘记密码");
			bindTv.setText("下一步");
		}else{
			titleTv.setText("绑定手机");
		}

	}

	private void sendAuthCode(String phone) {
		if (Util.isEmpty(phone.trim())) {
			ShowToast(getString(R.string.phone_null));
			return;
		}

		smsSendCodeTv.setText(getString(R.string.loading_code));
		// Disabling the label before the request blocks a second send while the first is in
		// flight. The success branch keeps it disabled for the countdown; the failure and error
		// branches enable it again.
		smsSendCodeTv.setEnabled(false);
		time = 120;

		NetworkService.getInstance(this);
		String uri = NetworkService.getNewUrl("SendAuthCode");

		HashMap<String, String> sendAuthCodeParams;
		// The numeric code type depends on the mode: 2 when findpassword is set, 5 when
		// merchant_bind is set, and 1 otherwise.
		if (isFindPasswrod) {
			sendAuthCodeParams = NetworkService.getInstance(this)
					.SendAuthCode(phone, 2, uri);
		} else if(isMerchantBind){
			sendAuthCodeParams = NetworkService.getInstance(this)
					.SendAuthCode(phone, 5, uri);
		} else {
			sendAuthCodeParams = NetworkService.getInstance(this)
					.SendAuthCode(phone, 1, uri);
		}

		mQueue.add(new NormalPostRequest(uri,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response == null || isFinishing()) {
							return;
						}
						if (response.optInt("ResponseStatus", -1) == 0) {
							smsSendCodeTv.setTextColor(getResources().getColor(
									R.color.text_color_a5));
							smsSendCodeTv.setText("120"
									+ getResources().getString(
											R.string.again_code));

							// The first tick fires after 1000 ms, then every 1000 ms after that.
							// time goes from 120 to 119 on the first tick, so the label reads 119
							// one second after showing 120, and it reaches 0 after 120 ticks.
							mTimer = new Timer();
							mTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									// The task runs on the Timer thread, so it only updates the
									// counter and hands the value to mHandler2 instead of touching
									// views.
									Message msg = new Message();
									msg.what = 1;
									time -= 1;
									msg.arg1 = time;
									mHandler2.sendMessage(msg);
								}

							}, 1000, 1000);

						} else {
							smsSendCodeTv.setEnabled(true);
							smsSendCodeTv.setTextColor(getResources().getColor(
									R.color.text_color_09));
							smsSendCodeTv.setText(getResources().getString(
									R.string.get_code));
							ShowToast(response.optString("ResponseMsg"));
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// let the user request the code again
						smsSendCodeTv.setEnabled(true);
						smsSendCodeTv.setText(getResources().getString(
								R.string.get_code));
						showNetError(error);
					}
				}, sendAuthCodeParams));
		mQueue.start();
	}

	/**
	 * The Handler is created while the activity is constructed on the main thread, so its messages
	 * are handled there, where views may be changed.
	 */
	private Handler mHandler2 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (1 == msg.what) {
				// The reset check reads the shared time field, while the number shown comes from
				// msg.arg1, the value captured when the message was sent.
				if (time <= 0) {
					smsSendCodeTv.setTextColor(getResources().getColor(
							R.color.text_color_09));
					smsSendCodeTv.setText(getResources().getString(
							R.string.get_code));
					smsSendCodeTv.setEnabled(true);
					// Cancelling the timer stops further ticks once the countdown reaches zero;
					// the next successful send creates a new Timer.
					mTimer.cancel();
				} else {
					smsSendCodeTv.setTextColor(getResources().getColor(
							R.color.text_color_a5));
					smsSendCodeTv.setText(msg.arg1
							+ getResources().getString(R.string.again_code));
				}
			}

		}

	};

	/**
	 * Binds the entered phone to the current merchant and operator. Both fields must be non-empty
	 * before the request is sent, and no loading dialog is shown.
	 */
	private void bindAndLogin() {
		final String telephone = phoneEt.getText().toString();
		if (Util.isEmpty(telephone)) {
			ShowToast(getString(R.string.phone_null));
			return;
		}

		final String authCode = authCodeEt.getText().toString();
		if (Util.isEmpty(authCode)) {
			ShowToast(getString(R.string.code_null));
			return;
		}

		NetworkService.getInstance(this);
		String uri = NetworkService.getURL("BindTelephone");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("MerchantId", app.user.MerchantId);
		data.put("OperatorId", app.user.OperatorId);
		data.put("Telephone", telephone);
		data.put("AuthCode", authCode);
		if(isMerchantBind){
			data.put("Type", 2);
		}
		HashMap<String, String> bindTelephoneParams = NetworkService
				.getInstance(this).BindTelephone(data, uri);

		mQueue.add(new NormalPostRequest(uri,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response == null || isFinishing()) {
							return;
						}
						if (response.optInt("ResponseStatus", -1) == 0) {
							// The shared app.user is updated in place, so code that reads it
							// afterwards sees the bound phone.
							app.user.IsBindTelephone = 1;
							app.user.Telephone = telephone;
							ShowToast("绑定成功");
							setResult(RESULT_OK);
							finish();
						} else {
							ShowToast(response.optString("ResponseMsg"));
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showNetError(error);
					}
				}, bindTelephoneParams));
		mQueue.start();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bind:
			// In recovery mode this button only validates the code; binding happens only in the
			// other modes.
			if(isFindPasswrod){
				validateAuthCode();
			}else{
				bindAndLogin();
			}

			break;
		case R.id.sms_send_code:
			String phone = phoneEt.getText().toString();
			sendAuthCode(phone);
			break;

		case R.id.attach_title:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends just the phone and code for checking. On success, both values are passed to
	 * ModifyPasswordActivity instead of being kept here.
	 */
	private void validateAuthCode() {
		final String telephone = phoneEt.getText().toString();
		if (Util.isEmpty(telephone)) {
			ShowToast(getString(R.string.phone_null));
			return;
		}

		final String authCode = authCodeEt.getText().toString();
		if (Util.isEmpty(authCode)) {
			ShowToast(getString(R.string.code_null));
			return;
		}

		NetworkService.getInstance(this);
		String uri = NetworkService.getURL("ValidateAuthCode");
		HashMap<String, Object> data = new HashMap<String, Object>();
		data.put("Telephone", telephone);
		data.put("AuthCode", authCode);
		HashMap<String, String> bindTelephoneParams = NetworkService
				.getInstance(this).getValidateAuthCodeParams(data, uri);

		mQueue.add(new NormalPostRequest(uri,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						if (response == null || isFinishing()) {
							return;
						}
						if (response.optInt("ResponseStatus", -1) == 0) {
							jumpModifyPassword(authCode,telephone);
						} else {
							ShowToast(response.optString("ResponseMsg"));
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						showNetError(error);
					}
				}, bindTelephoneParams));
		mQueue.start();
	}

	private void jumpModifyPassword(String authCode, String telephone) {
		Intent intent = new Intent();
		intent.putExtra("authCode", authCode);
		intent.putExtra("telephone", telephone);
		intent.setClass(BindAccountActivity.this, ModifyPasswordActivity.class);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onDestroy() {
		// mTimer stays null if no code was ever sent successfully. Cancelling it and clearing
		// mHandler2's queue keeps countdown ticks from updating views after the activity is
		// destroyed.
		if (mTimer != null) {
			mTimer.cancel();
		}
		mHandler2.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
