/*
 * A screen that shows a merchant's number, name, phone and settle type, loaded from
 * GetMerchantDetail. From it the user can open a name-editing screen, bind or unbind the phone,
 * and choose a settle type. initData posts the current MerchantId; on success it parses
 * ResponseData into a MerchantInfoObject and sends it to mHandler, which fills the views and sets
 * isBind from whether the phone is empty. isBind decides whether a tap on the phone row opens the
 * unbind menu or BindAccountActivity. Child screens that return OK, settle-type choices and the
 * loading view's retry all end in refresh, which reruns initData.
 */
package com.zalnelia.pethousemanager.merchantinfosetting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.BindAccountActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class MerchantInfoSettingActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView back;

	private TextView backTextView;

	// 第一个layout
	private TextView merchant_number;

	// 第二个layout
	private RelativeLayout merchant_name_layout;

	private TextView merchant_name;

	// 第三个Layout

	private RelativeLayout merchant_telephone_layout;

	private TextView merchant_telephone;

	// 第四个layout

	private RelativeLayout merchant_computing_mode_layout;

	private TextView merchant_computing_mode;

	private DefaultLoadingView loadingView;

	private BaseApplication app;

	// 单选对话框
	private BottomView mBottomView;

	/**
	 * Starts as true, so until the first load finishes a tap on the phone row opens the unbind
	 * menu.
	 */
	private boolean isBind = true;

	/**
	 * The what code for messages that carry a loaded MerchantInfoObject.
	 */
	private static final int NOTI_REFRESH = 1;

	/**
	 * Request code for child screens; an OK result for it triggers a reload.
	 */
	private static final int NEED_UPDATE_ACTIVITY_MSG = 0x0002;
	/**
	 * Created without a Looper, so the handler is bound to the thread that builds the activity,
	 * and handleMessage updates the views there.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case NOTI_REFRESH:
				Logger.getInstance().v("devtag", "进来处理消息了");
				// obj is set by initData's success branch; that branch passes a null obj only when
				// ResponseData is null, and it does not send a message then.
				MerchantInfoObject merchantInfo = (MerchantInfoObject) msg.obj;
				Logger.getInstance().v("devtag",
						"merchantInfoObject2：" + merchantInfo);
				if (merchantInfo != null) {
					Logger.getInstance().v("devtag", "进到更新界面里面了");
					String merchantNo = merchantInfo.MerchantNo;
					String merchantName = merchantInfo.MerchantName;
					String phone = merchantInfo.Phone;
					int settleType = merchantInfo.SettleType;
					Logger.getInstance().v(
							"devtag",
							"merchantNo :" + merchantNo + "merchantName :"
									+ merchantName + "phone :" + phone
									+ "settleType :" + settleType);
					merchant_number.setText(merchantNo);
					merchant_name.setText(merchantName);
					// An empty phone means unbound: show the bind prompt in the highlight colour
					// and clear isBind, so the next tap opens BindAccountActivity.
					if (!Util.isEmpty(phone)) {
						isBind = true;
						merchant_telephone.setText(phone);
						merchant_telephone.setTextColor(Color
								.parseColor("#6e7074"));
					} else {
						isBind = false;
						merchant_telephone
								.setText(getString(R.string.bind));
						merchant_telephone.setTextColor(Color
								.parseColor("#099dea"));
					}
					// Any settle type other than 1 or 2, including 0 from a missing key, leaves
					// the previous text in place.
					if (settleType == 1) {
						merchant_computing_mode
								.setText(getString(R.string.computingBySettlementPrice));
					} else if (settleType == 2) {
						merchant_computing_mode
								.setText(getString(R.string.computingByMarkedPrice));
					}

				}

				break;
			default:
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchantinfosetting);
		initView();
		// Shows the loading state before the request is queued; the response later hides it or
		// switches it to the empty or error state.
		loadingView.onLoading();
		initData();
	}

	private void initView() {

		app = getApp();

		// 加载转圈圈
		loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
		// Retrying from the error or empty state reruns the whole load.
		loadingView.setDataRetryHandler(new DataRetryHandler() {
			@Override
			public void doDataRetry() {
				refresh();
			}
		});

		TextView titleView = (TextView) findViewById(R.id.title);
		titleView.setText(getString(R.string.StoreSettings));

		back = (ImageView) findViewById(R.id.back);
		backTextView = (TextView) findViewById(R.id.back_textview);

		merchant_name_layout = (RelativeLayout) findViewById(R.id.merchant_name_layout);

		merchant_telephone_layout = (RelativeLayout) findViewById(R.id.merchant_telephone_layout);

		merchant_computing_mode_layout = (RelativeLayout) findViewById(R.id.merchant_computing_mode_layout);

		merchant_number = (TextView) findViewById(R.id.merchant_number);

		merchant_name = (TextView) findViewById(R.id.merchant_name);

		merchant_telephone = (TextView) findViewById(R.id.merchant_telephone);

		merchant_computing_mode = (TextView) findViewById(R.id.merchant_computing_mode);

		back.setOnClickListener(this);

		backTextView.setOnClickListener(this);

		merchant_name_layout.setOnClickListener(this);

		merchant_telephone_layout.setOnClickListener(this);

		merchant_computing_mode_layout.setOnClickListener(this);

	}

	private void initData() {
		Logger.getInstance().v("devtag", "初始化数据，准备请求服务器");
		// A MerchantId of -1 is treated as no merchant: Util.relogin is called and no request is
		// sent.
		if (app.user.MerchantId == -1) {
			Logger.getInstance().v("devtag", "进来判断MerchantId");
			Util.relogin(this);
			return;
		}
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		Logger.getInstance().v("devtag", "提交了参数");
		String url = NetworkService.getURL("GetMerchantDetail");
		HashMap<String, String> map = NetworkService
				.getMerchantInfoSettingParams(params, url);
		NormalPostRequest normalPostRequest = new NormalPostRequest(
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						// Ignores the reply once the activity is finishing, so no views are
						// touched after close.
						if (response == null || isFinishing())
							return;
						// ResponseStatus 0 means success; a missing key defaults to -1 and takes
						// the failure path.
						int status = response.optInt("ResponseStatus", -1);
						if (status == 0) {
							Logger.getInstance().v("devtag", "请求数据成功了");
							JSONObject jObject = response
									.optJSONObject("ResponseData");
							if (jObject != null) {
								Logger.getInstance().v("devtag", "进到里面了");
								MerchantInfoObject merchantInfoObject1 = MerchantInfoObject
										.jsonToSelf(jObject);
								Logger.getInstance().v("devtag",
										"merchantInfoObject1：" + merchantInfoObject1);
								Message message = Message.obtain();
								message.obj = merchantInfoObject1;
								message.what = NOTI_REFRESH;
								// The loading view is hidden first; the fields are filled when the
								// handler processes the message.
								loadingView.setVisibility(View.INVISIBLE);
								mHandler.sendMessage(message);
							} else {
								// A successful status without ResponseData shows the empty state.
								loadingView.setVisibility(View.VISIBLE);
								loadingView.onEmpty();
							}
						} else {
							// A non-zero status is passed to defineResponseStatus2, and the error
							// state with its retry is shown.
							GetRequestHeadersParams.getInstance(
									MerchantInfoSettingActivity.this)
									.defineResponseStatus2(response);
							loadingView.setVisibility(View.VISIBLE);
							loadingView.onError();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						loadingView.setVisibility(View.VISIBLE);
						loadingView.onError();
						Logger.getInstance().v("devtag", "请求数据成失败了");
					}
				}, map);
		// mQueue is the request queue inherited from BaseActivity.
		mQueue.add(normalPostRequest);

	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {

		case R.id.back_textview:
			finish();
			break;
		case R.id.back:
			finish();
			break;
		case R.id.merchant_name_layout:
			intent = new Intent();
			intent.setClass(MerchantInfoSettingActivity.this,
					ModifyMerchantNameActivity.class);
			startActivityForResult(intent, NEED_UPDATE_ACTIVITY_MSG);
			break;
		case R.id.merchant_telephone_layout:
			// isBind comes from the last load or from a successful unbind.
			if (isBind) {
				// 单选对话框 取消绑定
				unbindMerchantPhoneMenu();
			} else {
				intent = new Intent();
				intent.putExtra("merchant_bind", true);
				intent.setClass(MerchantInfoSettingActivity.this,
						BindAccountActivity.class);
				startActivityForResult(intent, NEED_UPDATE_ACTIVITY_MSG);
			}
			break;
		case R.id.merchant_computing_mode_layout:
			// 单选对话框 选择价格类型
			addChoosePriceMenu();
			break;
		}
	}

	// Menu: 选择价格类型
	private void addChoosePriceMenu() {
		// Each call builds a new BottomView and stores it in mBottomView; the listeners dismiss
		// whichever menu was opened last.
		mBottomView = new BottomView(this,
				R.style.BottomViewTheme_Defalut, R.layout.choose_pricestyle_bottom_view);
		mBottomView.setAnimation(R.style.BottomToTopAnim);
		ChoosePriceStyleOnClickListener listener = new ChoosePriceStyleOnClickListener();
		TextView tv1 = (TextView) mBottomView.getView().findViewById(
				R.id.bottom_tv_1);
		TextView tv2 = (TextView) mBottomView.getView().findViewById(
				R.id.bottom_tv_2);
		// tv1 sends settle type 1 and tv2 sends type 2, the same codes the handler displays.
		tv1.setText(getString(R.string.computingBySettlementPrice));
		tv2.setText(getString(R.string.computingByMarkedPrice));
		tv1.setOnClickListener(listener);
		tv2.setOnClickListener(listener);
		mBottomView.showBottomView(true);
	}

	class ChoosePriceStyleOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bottom_tv_1:
				// Sends the update, then reloads from the server instead of setting the text here.
				saveEditedMessage(1);
				refresh();
				mBottomView.dismissBottomView();
				break;
			case R.id.bottom_tv_2:
				saveEditedMessage(2);
				refresh();
				mBottomView.dismissBottomView();
				break;
			}
		}
	}

	// Menu: 解除绑定
	private void unbindMerchantPhoneMenu() {
		// Reuses the add_goods_bottom_view layout and shows only its first option plus cancel.
		mBottomView = new BottomView(this,
				R.style.BottomViewTheme_Defalut, R.layout.add_goods_bottom_view);
		mBottomView.setAnimation(R.style.BottomToTopAnim);
		UnbindMerchantPhoneMenuButtonOnClickListener listener = new UnbindMerchantPhoneMenuButtonOnClickListener();
		TextView tv1 = (TextView) mBottomView.getView().findViewById(
				R.id.bottom_tv_1);
		TextView tv2 = (TextView) mBottomView.getView().findViewById(
				R.id.bottom_tv_2);
		TextView tv3 = (TextView) mBottomView.getView().findViewById(
				R.id.bottom_tv_cancel);
		tv1.setText(R.string.unbind_phone);
		// The second option and its divider are hidden, so bottom_tv_2 cannot be tapped.
		tv2.setVisibility(View.GONE);
		mBottomView.getView().findViewById(R.id.divider1)
				.setVisibility(View.GONE);
		tv1.setOnClickListener(listener);
		tv2.setOnClickListener(listener);
		tv3.setOnClickListener(listener);
		mBottomView.showBottomView(true);
	}

	class UnbindMerchantPhoneMenuButtonOnClickListener implements
			View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bottom_tv_1:
				unbindMerchantPhone();
				mBottomView.dismissBottomView();
				break;
			case R.id.bottom_tv_2:
				break;
			case R.id.bottom_tv_cancel:
				mBottomView.dismissBottomView();
			}
		}
	}

	/**
	 * On success the phone row is switched to the unbound state here without a reload. A failing
	 * status goes to defineResponseStatus2, and network errors are only logged.
	 */
	private void unbindMerchantPhone() {
		final HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		String url = NetworkService.getURL("UnbindMerchantPhone");
		HashMap<String, String> map = NetworkService
				.unbindMerchantPhoneParams(params, url);
		NormalPostRequest normalPostRequest = new NormalPostRequest(
				url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						if (response == null || isFinishing())
							return;
						int status = response.optInt("ResponseStatus", -1);
						if (status == 0) {
							isBind = false;
							merchant_telephone
									.setText(getString(R.string.bind));
							merchant_telephone
									.setTextColor(Color.parseColor("#099dea"));
							Logger.getInstance().v("devtag", "刷新的请求数据成功了");
						} else {
							GetRequestHeadersParams.getInstance(MerchantInfoSettingActivity.this)
									.defineResponseStatus2(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Logger.getInstance().v("devtag", "请求数据成失败了");
					}
				}, map);
		mQueue.add(normalPostRequest);
		// Starts the queue after adding the request.
		mQueue.start();
	}

	/**
	 * Posts MerchantId, OperatorId and the chosen settle type to UpdateMerchantInfo. The result is
	 * only logged or passed to defineResponseStatus2; the caller reloads the screen.
	 */
	private void saveEditedMessage(int settleType) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("MerchantId", app.user.MerchantId);
		params.put("OperatorId", app.user.OperatorId);
		params.put("SettleType", settleType);
		String url = NetworkService.getURL("UpdateMerchantInfo");
		HashMap<String, String> map = NetworkService
				.updateMerchantInfoSettingParams(params, url);
		final NormalPostRequest normalPostRequest = new NormalPostRequest(url,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						int state = response.optInt("ResponseStatus", -1);
						if (state == 0) {
							Logger.getInstance().v("devtag", "刷新的请求数据成功了");
						} else {
							GetRequestHeadersParams.getInstance(MerchantInfoSettingActivity.this)
									.defineResponseStatus2(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Logger.getInstance().v("devtag", "请求数据成失败了");
					}
				}, map);
		mQueue.add(normalPostRequest);
		mQueue.start();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Logger.getInstance().v("devtag",
				"requestCode:" + requestCode + "resultCode:" + resultCode);
		Logger.getInstance().v("devtag", "进入onActivityResult外面");
		// Only results from screens started here with NEED_UPDATE_ACTIVITY_MSG and RESULT_OK cause
		// a reload; a cancelled child screen leaves the screen unchanged.
		if (requestCode == NEED_UPDATE_ACTIVITY_MSG) {
			Logger.getInstance().v("devtag", "进入onActivityResult中间");
			if (resultCode == RESULT_OK) {
				Logger.getInstance().v("devtag", "进入onActivityResult里面");
				refresh();
			}
		}
	}

	/**
	 * Reruns initData without calling onLoading, so the old values stay visible until the reply
	 * arrives.
	 */
	private void refresh() {
		initData();
	}

}
