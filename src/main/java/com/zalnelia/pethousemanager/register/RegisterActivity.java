/*
 * Registration screen: the user enters a phone number and an SMS code in PhoneSMSCodeWidget and
 * must keep the agreement box checked. register checks the agreement, the number's format and the
 * code locally, then the widget asks the server to confirm the code. On success the password
 * screen is opened for a result, carrying the phone and the code. When that screen returns
 * RESULT_OK this activity also finishes with RESULT_OK, and back, whether on screen or from the
 * system, leads to GuideActivity.
 */
package com.zalnelia.pethousemanager.register;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.GuideActivity;
import com.zalnelia.pethousemanager.main.ModifyPasswordActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.Validator;

public class RegisterActivity extends BaseActivity implements PhoneSMSCodeWidget.FillListener {

	/**
	 * Marks the password screen's result in onActivityResult.
	 */
	private static final int REQUEST_CODE = 1;

	@BindView(R.id.phone_sms_code_widget)
	PhoneSMSCodeWidget phoneSmsCodeWidget;
	@BindView(R.id.btn_register)
	Button btnRegister;
	@BindView(R.id.agree)
	ImageView agree;
	@BindView(R.id.download_pet_app)
	TextView downloadPetApp;
	/**
	 * Starts true to match a checked box; setAgree flips it and swaps the image.
	 */
	private boolean isAgree = true;

	private String phoneNumber;
	private String smsCode;

	public static Intent getIntent(Context context) {
		return new Intent(context, RegisterActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(R.string.register);
		setContentView(R.layout.register_activity);
		ButterKnife.bind(this);

		// 101 is neither 1 nor 10, so the widget sends its code requests as type 6.
		phoneSmsCodeWidget.setCodeType(101);
		// Set after binding, since this attaches watchers to the widget's fields.
		phoneSmsCodeWidget.setFillListener(this);
	}

	@OnClick(R.id.btn_register)
	void register() {
		// The checks run in order and stop at the first failure with a toast: agreement, then
		// mobile format, then a blank code.
		if (!isAgree) {
			ToastUtil.toast(getApplicationContext(), R.string.read_agree);
			return;
		}
		phoneNumber = phoneSmsCodeWidget.getPhoneNumber();
		if (!Validator.isMobile(phoneNumber)) {
			ToastUtil.toast(getApplicationContext(), R.string.enter_mobile);
			return;
		}
		smsCode = phoneSmsCodeWidget.getSMSCode();
		if (StringUtil.isBlank(smsCode)) {
			ToastUtil.toast(getApplicationContext(), R.string.enter_code);
			return;
		}
		validateAuthCode(phoneNumber, smsCode);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other result, such as a cancel, keeps this screen open.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	@OnClick(R.id.policy)
	public void onClick() {
		String url = "http://vet.example/MobileApi/GetRegAgreement";
		String zalneliaUrl = String.format("boqii://h5?URL=%s&TITLE=%s", Uri.encode(url), "服务协议");
	}

	@Override
	public void isFilled(boolean isFilled) {
		btnRegister.setEnabled(isFilled);
		// The register button is enabled only while both widget fields hold text.
		btnRegister.setTextColor(ContextCompat.getColor(this, isFilled ? R.color.common_text_white : R.color.text_disable));
	}

	@OnClick(R.id.back)
	public void back() {
		Intent intent = new Intent();
		intent.setClass(RegisterActivity.this, GuideActivity.class);
		startActivity(intent);
		// Finishing after starting the guide screen takes this screen off the back stack.
		finish();
	}

	@OnClick(R.id.agree)
	public void setAgree() {
		isAgree = !isAgree;
		agree.setImageResource((isAgree ? R.mipmap.check_sel : R.mipmap.check_nor));
	}

	/**
	 * 验证验证码
	 */
	private void validateAuthCode(final String telephone, final String authCode) {
		// An empty phone or code shows its own message and sends no request.
		if (Util.isEmpty(telephone)) {
			ShowToast(getString(R.string.phone_null));
			return;
		}

		if (Util.isEmpty(authCode)) {
			ShowToast(getString(R.string.code_null));
			return;
		}

		// The widget posts the phone and code that it holds, which register() read from it.
		phoneSmsCodeWidget.validateSMSCode(new Runnable() {
			@Override
			public void run() {
				jumpSetPassword(authCode, telephone);
			}
		});
	}

	private void jumpSetPassword(String authCode, String telephone) {
		Intent intent = new Intent();
		// Passes the confirmed code and phone to the password screen, with isRegister set to true.
		intent.putExtra("authCode", authCode);
		intent.putExtra("telephone", telephone);
		intent.putExtra("isRegister", true);
		intent.setClass(this, ModifyPasswordActivity.class);
		startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void onBackPressed() {
		back();
	}


	@OnClick(R.id.download_pet_app)
	public void onViewClicked() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.zalnelia.petlifehouse"));
		startActivity(intent);

	}
}
