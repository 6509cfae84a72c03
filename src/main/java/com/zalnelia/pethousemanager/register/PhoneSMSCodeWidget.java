/*
 * Lets a user type a phone number, request an SMS code for it and then have the server check a
 * typed code, all inside one vertical layout. Tapping the fetch button checks the number's format
 * and posts a send request. On success the button is disabled, and a timer ticks a shared
 * countdown down once a second until the button is enabled again. A text watcher on both fields
 * tells a FillListener whether both hold text. validateSMSCode posts the typed phone and code and
 * runs its callback only on a zero status; both requests go through the hosting context cast to
 * BaseActivity, so the widget must sit in such an activity.
 */
package com.zalnelia.pethousemanager.register;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.Validator;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class PhoneSMSCodeWidget extends LinearLayout {

	@BindView(R.id.edit_phone_number)
	EditText editPhoneNumber;
	@BindView(R.id.edit_sms_code)
	EditText editSmsCode;
	@BindView(R.id.btn_fetch_code)
	TextView btnFetchCode;

	@BindView(R.id.title_phone)
	TextView titlePhone;
	@BindView(R.id.title_code)
	TextView titleCode;

	/**
	 * Seconds the fetch button stays disabled after a code is sent. The first tick comes one
	 * second after the start and each tick subtracts one, so the button is restored on the 120th
	 * tick, about two minutes later.
	 */
	private final static int COUNT_DOWN = 120;
	/**
	 * countDown and timer are static, so every instance shares one count and one timer, and
	 * CountDownTask reads and updates them from the timer's thread.
	 */
	private static int countDown;
	private static Timer timer;

	private FillListener mFillListener;
	private Context context;
	/**
	 * Chooses the type passed to sendAuthCode; it stays 0 unless setCodeType is called, and 0 is
	 * sent as type 6.
	 */
	private int codeType;

	public PhoneSMSCodeWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		this.context = context;
		inflate(context, R.layout.phone_sms_code_widget, this);
		// Binding runs after the inflate so the ids resolve; the widget is both the target and the
		// view that is searched.
		ButterKnife.bind(this, this);
	}

	public void setFillListener(FillListener listener) {
		mFillListener = listener;
		// Watchers are attached only here, so no fill state is reported until a listener has been
		// set.
		editPhoneNumber.addTextChangedListener(new MyWatch());
		editSmsCode.addTextChangedListener(new MyWatch());
	}

	public void hideTitle() {
		titlePhone.setVisibility(GONE);
		titleCode.setVisibility(GONE);
	}

	public String getPhoneNumber() {
		return editPhoneNumber.getText().toString().trim();
	}

	public String getSMSCode() {
		return editSmsCode.getText().toString().trim();
	}

	@OnClick(R.id.btn_fetch_code)
	void fetchSMSCode() {
		String phone = editPhoneNumber.getText().toString().trim();
		// The number is checked locally first, so an invalid one shows a toast and sends no
		// request.
		if (!Validator.isMobile(phone)) {
			ToastUtil.toast(getContext(), R.string.is_not_mobile);
			return;
		}
		sendAuthCode(phone);
	}

	private void startCountDown() {
		// While disabled, the button cannot trigger another send until stopCountDown enables it
		// again.
		btnFetchCode.setEnabled(false);
		btnFetchCode.setTextColor(getResources().getColor(R.color.common_text_gray));
		countDown = COUNT_DOWN;
		btnFetchCode.setText(String.format("%s (%ds)", getResources().getString(R.string.fetch_sms_code_again), countDown));
		// The countdown is shared, so an earlier widget's timer stops here rather than tick it too.
		if (timer != null) timer.cancel();
		timer = new Timer();
		// The first tick comes after one second, then one every second; the task holds the widget
		// through a weak reference, so the timer thread does not keep the widget alive.
		timer.schedule(new CountDownTask(PhoneSMSCodeWidget.this), 1000, 1000);
	}

	private void stopCountDown() {
		btnFetchCode.setEnabled(true);
		btnFetchCode.setTextColor(getResources().getColor(R.color.colorPrimary));
		btnFetchCode.setText(R.string.fetch_sms_code);
	}

	public void setPhone(String phone) {
		// An empty string leaves the field editable, so passing one undoes a preset number.
		editPhoneNumber.setText(phone);

		// A preset phone number cannot be edited
		editPhoneNumber.setEnabled(!StringUtil.isNotEmpty(phone));


	}

	public void setCodeType(int codeType) {
		this.codeType = codeType;
	}

	public int getCodeType() {
		return codeType;
	}

	public interface FillListener {
		void isFilled(boolean isFilled);
	}

	/**
	 * Runs on the timer's own thread, so each change to a view is posted to the UI thread through
	 * TaskUtil.
	 */
	private static class CountDownTask extends TimerTask {

		WeakReference<PhoneSMSCodeWidget> viewRef;

		public CountDownTask(PhoneSMSCodeWidget view) {
			viewRef = new WeakReference<>(view);
		}

		@Override
		public void run() {
			// Stop ticking once the widget has been collected
			if (viewRef.get() == null) {
				if (timer != null) {
					timer.cancel();
					timer = null;
				}
				return;
			}
			final PhoneSMSCodeWidget widget = viewRef.get();
			// Example: after a start at 120, the first tick leaves 119, shown as "(119s)"; the
			// tick that reaches 0 cancels the timer and restores the button.
			countDown--;
			if (countDown <= 0) {
				if (timer != null) {
					timer.cancel();
					timer = null;
					TaskUtil.postOnUiThread(new Runnable() {
						@Override
						public void run() {
							widget.stopCountDown();
						}
					});
				}
			} else {
				// The posted runnable reads countDown when it runs, not when it was posted.
				TaskUtil.postOnUiThread(new Runnable() {
					@Override
					public void run() {
						widget.btnFetchCode.setText(String.format("%s (%ds)", widget.getResources().getString(R.string.fetch_sms_code_again), countDown));
					}
				});
			}
		}
	}

	/**
	 * Runs after every edit of either field and reports whether both are non-empty; with no
	 * listener set it reports nothing.
	 */
	public class MyWatch implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable s) {
			String phone = editPhoneNumber.getText().toString();
			String code = editSmsCode.getText().toString();
			boolean isFilled = StringUtil.isNotEmpty(phone) && StringUtil.isNotEmpty(code);
			if (mFillListener != null) {
				mFillListener.isFilled(isFilled);
			}
		}
	}

	/**
	 * Asks the server whether the typed code is the one sent to the typed phone, and runs onValid
	 * only if it is; otherwise the server's message is shown.
	 */
	public void validateSMSCode(final Runnable onValid) {
		NetworkService.getInstance(context);
		String api = NetworkService.getNewUrl("ValidateAuthCode");
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("Telephone", getPhoneNumber());
		// Both values are read again from the fields, trimmed, at the moment of the call.
		params.put("AuthCode", getSMSCode());
		((BaseActivity) context).mQueue.add(new NormalPostRequest(api, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				// A null response or a finishing activity ends the call here, so onValid never
				// runs for a closing screen.
				if (response == null || ((BaseActivity) context).isFinishing()) {
					return;
				}
				// A missing ResponseStatus defaults to -1 and counts as a failure; only 0 runs
				// onValid.
				if (response.optInt("ResponseStatus", -1) == 0) {
					onValid.run();
				} else {
					((BaseActivity) context).ShowToast(response.optString("ResponseMsg"));
				}
			}
		}, new Response.ErrorListener() {

			// Network errors go to the activity's showNetError, and onValid does not run.
			@Override
			public void onErrorResponse(VolleyError error) {
				((BaseActivity) context).showNetError(error);
			}
		}, NetworkService.getInstance(context).getValidateAuthCodeParams(params, api)));
		((BaseActivity) context).mQueue.start();
	}

	private void sendAuthCode(String telephone) {
		NetworkService.getInstance(context);
		String api = NetworkService.getNewUrl("SendAuthCode");

		// Code types other than 1 and 10 are sent as type 6
		HashMap<String, String> params;
		if (codeType!=1 && codeType!=10) {
			// Example: with codeType 101, as RegisterActivity sets it, the request carries 6.
			params = NetworkService.getInstance(context).SendAuthCode(telephone, 6, api);
		} else {
			params = NetworkService.getInstance(context).SendAuthCode(telephone, codeType, api);
		}
		((BaseActivity) context).mQueue.add(new NormalPostRequest(api, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				if (response == null) {
					return;
				}
				if (((BaseActivity) context).isFinishing()) {
					return;
				}
				// On status 0 the countdown starts; any other status shows the server's message
				// and leaves the button enabled.
				if (response.optInt("ResponseStatus", -1) == 0) {
					// 发送成功
					TaskUtil.postOnUiThread(new Runnable() {
						@Override
						public void run() {
							startCountDown();
						}
					});
				} else {
					((BaseActivity) context).ShowToast(response.optString("ResponseMsg"));
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		}, params));
		((BaseActivity) context).mQueue.start();
	}
}
