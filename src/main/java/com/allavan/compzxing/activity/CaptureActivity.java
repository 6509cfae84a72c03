/*
 * Runs the camera scan screen and sends each decoded code either into checkout payment or into a
 * lookup of goods, members, services, orders or tickets. onResume builds a CameraManager and opens
 * it once the preview surface exists, and initCamera then creates the decoding handler and the
 * crop rectangle. handleDecode receives each result and picks a flow from the intent's mode and
 * the code's shape. Lookups are network calls whose callbacks open result screens. Checkout runs
 * member lookup, then statisticPrice, then SettleAccount, whose callback stores the new orderId
 * and calls settleAccountsByCode to pay. That chain shares code, orderId, shouldPay, mloading and
 * handler.
 */
package com.allavan.compzxing.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.distribution.activity.DistComHelpActivity;
import com.zalnelia.pethousemanager.entities.GetTicketDetail;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.GoodsBarcodeDetailObject;
import com.zalnelia.pethousemanager.entities.GoodsDetailObject;
import com.zalnelia.pethousemanager.entities.GoodsServiceObject;
import com.zalnelia.pethousemanager.entities.MemberDetailAndCashPriceObject;
import com.zalnelia.pethousemanager.entities.MemberDetailObject;
import com.zalnelia.pethousemanager.entities.ServiceDetailObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.main.CheckGoodsActivity;
import com.zalnelia.pethousemanager.main.CodeVerifyRecordActivity;
import com.zalnelia.pethousemanager.main.GoodsEditorActivity;
import com.zalnelia.pethousemanager.main.MainActivity;
import com.zalnelia.pethousemanager.main.QueryResultCompActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.ScanGoodsDetailActivity;
import com.zalnelia.pethousemanager.main.ServiceInformationActivity;
import com.zalnelia.pethousemanager.main.VerifyServiceActivity;
import com.zalnelia.pethousemanager.membermanager.MemberDetailActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.android.framework.ui.dialog.DialogView;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.allavan.compzxing.utils.BeepManager;
import com.allavan.compzxing.utils.CaptureActivityHandler;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.utils.InactivityTimer;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码页面：识别商品、会员、服务和凭证码，结账时用扫到的码完成支付。
 */
public final class CaptureActivity extends BaseActivity implements
		SurfaceHolder.Callback {
	/**
	 * Extra key set only by getScanAllIntent; onCreate copies it into isSynthesize.
	 */
	private static final String IS_SYNTHESIZE = "is_synthesize";// 是否是综合扫码

	private static final String TAG = CaptureActivity.class.getSimpleName();

	private SurfaceView scanPreview = null;
	private RelativeLayout scanContainer;
	private RelativeLayout scanCropView;
	private ImageView scanLine;
	/**
	 * Built by initCrop after the camera opens and null until then; handleDecode reads its width
	 * and height into the result bundle, and getCropRect hands it out.
	 */
	private Rect mCropRect = null;
	/**
	 * Value of the caller's "tag" extra; handleDecode compares it with EDITOR_TAG and CHECK_TAG to
	 * choose result code 1 or 2.
	 */
	private String tag="";

	/**
	 * Created in initCamera and set to null in onResume and in onPause after quitSynchronously;
	 * payment callbacks call restartPreviewAndDecode on it to resume scanning after a failure or
	 * cancel.
	 */
	private CaptureActivityHandler handler;
	/**
	 * True from surfaceCreated until surfaceDestroyed, so onResume can open the camera at once
	 * when the surface outlived a pause, and otherwise waits for the callback.
	 */
	private boolean isHasSurface = false;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private CameraManager cameraManager;

	private static final String EDITOR_TAG = "editor_tag";
	private static final String CHECK_TAG = "check_tag";
	private static final String ORDER_ID = "order_id";
	private static final String ORDER_PRICE = "order_price";
	/**
	 * When the extra is true, handleDecode switches to payment mode and onCreate shows the bottom
	 * price bar.
	 */
	private static final String IS_CLEARING = "is_clearing";

	/**
	 * Starts as the caller's order id; settleAccountsCallBackListener replaces it with the OrderId
	 * returned by SettleAccounts before paying with the scanned code.
	 */
	private String orderId;
	/**
	 * Order total from the caller; tvPrice falls back to it on resume, on cancel and on payment
	 * failure.
	 */
	private double totalPrice;
	private boolean isClearing;
	private boolean isSynthesize;

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	/**
	 * Goods parsed from GetGoodsDetailByCode; getGoodsDetailByCode appends to it and
	 * startSelectPhpActivity clears it after handing the items on.
	 */
	private ArrayList<GoodsDetailObject> mGoodsPhp = new ArrayList<GoodsDetailObject>();
	/**
	 * Replaced by a new list on each barcode response and cleared by startSelectNodeActivity.
	 */
	private ArrayList<GoodsBarcodeDetailObject> mGoodsNode = new ArrayList<GoodsBarcodeDetailObject>();
	/**
	 * Rebuilt by initJsonArray for each order-code lookup and passed to VerifyServiceActivity.
	 */
	private ArrayList<GoodsServiceObject> mGoodsService = new ArrayList<GoodsServiceObject>();

	/**
	 * Built once in onCreate and reused: shown while a member lookup or settlement is pending,
	 * dismissed on each outcome and again in onResume.
	 */
	private Dialog mloading = null;

	private TextView attachtitle;
	/**
	 * Text of the latest decode. Async callbacks read this field, not their own argument, so a
	 * newer scan changes what a pending callback settles or reports.
	 */
	private String code;
	/**
	 * Two decimals with half-up rounding; for example 12.346 prints as "12.35" and 3 as "3.00".
	 */
	private DecimalFormat df;
	private LinearLayout llBottom;
	private TextView tvPrice;
	/**
	 * Set to true by the confirm button of the member price dialog; the dismiss listener reads it
	 * to pick which price stays on screen.
	 */
	private boolean bIsConfirm;

	/**
	 * Builds the checkout-mode intent. In this mode handleDecode calls equals on the "PaymentType"
	 * extra read by initDataFromIntent, so the caller must add that extra as well.
	 */
	public static Intent getCaptureIntent(Context context, double price,
			String orderId, boolean isClearing) {
		Intent intent = new Intent(context, CaptureActivity.class);
		intent.putExtra(ORDER_ID, orderId);
		intent.putExtra(ORDER_PRICE, price);
		intent.putExtra(IS_CLEARING, isClearing);
		return intent;
	}
	/**
	 * 综合扫码
	 */
	public static Intent getScanAllIntent(Context context) {
		Intent intent = new Intent(context, CaptureActivity.class);
		intent.putExtra(IS_SYNTHESIZE, true);
		return intent;
	}

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		df=new DecimalFormat("#0.00");
		df.setRoundingMode(RoundingMode.HALF_UP);
		// Keeps the display awake while the preview runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_comp_scan);

		Intent intent = getIntent();
		orderId = intent.getStringExtra(ORDER_ID);
		totalPrice = intent.getDoubleExtra(ORDER_PRICE, 0);
		isClearing = intent.getBooleanExtra(IS_CLEARING, false);
		isSynthesize=intent.getBooleanExtra(IS_SYNTHESIZE,false);


		scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
		scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
		scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		// The price bar appears only in checkout mode and starts with the order total.
		if (isClearing) {
			tvPrice.setText(df.format(totalPrice) + "");
			llBottom.setVisibility(View.VISIBLE);
		}

		// The timer and beep manager live as long as the activity: onPause pauses or closes them
		// and onDestroy shuts the timer down.
		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		mloading = createLoadingDialog(false, CaptureActivity.this, "");

		// The scan line slides from the top of its parent to 90% of the parent's height over 4.5
		// seconds, then jumps back and repeats forever.
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);
		tag = getIntent().getStringExtra("tag");
		
		initView();
		initDataFromIntent(getIntent());
	}
	
	private String paymentType;
	private boolean isChoiceMember;
	private int memberID;
	private double shouldPay;
	private HashMap<String, Goods> saleGoodsMap;
	private HashMap<String, ServiceObject> saleServicesMap;

	/**
	 * Reads the checkout extras; memberID is -1 when none is given. The two maps are read from
	 * getIntent() rather than the argument, which is the same intent when called from onCreate. A
	 * missing map becomes an empty one so SettleAccount and statisticPrice can iterate without
	 * null checks.
	 */
	private void initDataFromIntent(Intent intent) {
		paymentType = intent.getStringExtra("PaymentType");//支付方式
		isChoiceMember = intent.getBooleanExtra("isChooseMember", false);//是否选择会员
		memberID = intent.getIntExtra("memberID",-1);//会员id
		saleGoodsMap = (HashMap<String, Goods>) getIntent()//商品列表
				.getSerializableExtra("SALE_GOODS_MAP");
		if (saleGoodsMap == null) {
			saleGoodsMap = new HashMap<String, Goods>();
		}
		saleServicesMap = (HashMap<String, ServiceObject>) getIntent()//服务列表
				.getSerializableExtra("SERVICE_GOODS_MAP");
		if (saleServicesMap == null) {
			saleServicesMap = new HashMap<String, ServiceObject>();
		}
	}

	
	/**
	 * Sets the title, makes the help button open a fixed help page in DistComHelpActivity through
	 * its "url" extra, and makes the back arrow finish the screen.
	 */
	private void initView(){
		TextView titleBart = (TextView) this.findViewById(R.id.title);
		titleBart.setText("扫一扫");		
		attachtitle=(TextView)findViewById(R.id.attach_title);
		attachtitle.setBackgroundDrawable(getResources().getDrawable(R.drawable.help) );
		attachtitle.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CaptureActivity.this,
						DistComHelpActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("url", "https://m.petstore.example/activity/vet/58d72469a665c31c75117ee2/index.html?source=h5");
				intent.putExtras(bundle);
				startActivity(intent); 	
				
			}});
		ImageView backImageView=(ImageView)findViewById(R.id.back);
		backImageView.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				finish();
				
			}
		
		});
	}
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A new CameraManager on every resume, because onPause closes the driver of the previous
		// one.
		cameraManager = new CameraManager(getApplication());

		// Cleared so initCamera builds a fresh decoding handler for the newly opened camera.
		handler = null;

		if (isHasSurface) {
			initCamera(scanPreview.getHolder());
		} else {
			scanPreview.getHolder().addCallback(this);
		}

		// Hides a loading dialog left showing when another screen was opened from a callback.
		if (mloading.isShowing()) {
			mloading.dismiss();
		}

		// Puts the order total back, discarding any member-discount total shown before the pause.
		tvPrice.setText(df.format(totalPrice) + "");
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		// The decode handler is stopped before closeDriver so no decoding runs on a closed camera.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// The callback is removed only while still waiting for a surface; when a surface exists it
		// stays registered so surfaceDestroyed can clear the flag.
		if (!isHasSurface) {
			scanPreview.getHolder().removeCallback(this);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	/**
	 * The flag makes a repeated callback harmless. A null holder is only logged here, and
	 * initCamera then throws IllegalStateException for it.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (holder == null) {
			Log.e(TAG,
					"*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		if (!isHasSurface) {
			isHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register the callback and wait for a new
		// surface.
		isHasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * Handles one decoded result. It adds crop width, crop height and the text to the bundle, then
	 * either pays (checkout mode) or routes the code to a lookup. Examples: a 13-digit code goes
	 * to goods lookup, 18 digits to member detail, "service42" to service detail, a text starting
	 * with "http" to the text screen flagged as a link, and "abc" to the plain text screen.
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();

		beepManager.playBeepSoundAndVibrate();

		code = rawResult.getText();
		bundle.putInt("width", mCropRect.width());
		bundle.putInt("height", mCropRect.height());
		bundle.putString("result", code);

		// "[0-9]*" with matches() accepts only all-digit strings; the empty string also matches
		// but is handled first.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(code);

		if ("".equals(code)) {

			startShowActivity(false, false, "未查到结果", "");

		} else {
			if (isClearing) { // 结账

				// ONLINE with a chosen member looks the card up to check it against memberID;
				// MEMBERCARD with no chosen member looks it up to price the sale with member
				// discounts. Every other combination pays at once with the scanned code against
				// orderId.
				if (paymentType.equals("ONLINE") && isChoiceMember) {// 在线支付且已选择会员

					GetMemberDetailByQrcode(code, memberDetailCallbackListener);

				} else if (paymentType.equals("MEMBERCARD") && !isChoiceMember) {// 会员卡支付且未选择会员
					GetMemberDetailByQrcode(code, memberDetailCallbackListener);

				} else {
					settleAccountsByCode(code);
				}

			} else {// 扫码

				// Editor and check callers get the bundle as their result, but the activity is not
				// finished here, so the lookup below still runs.
				if (EDITOR_TAG.equals(tag)) {
					setResult(1,
							new Intent(CaptureActivity.this,
									GoodsEditorActivity.class)
									.putExtras(bundle));
				} else if (CHECK_TAG.equals(tag)) {
					setResult(2,
							new Intent(CaptureActivity.this,
									CheckGoodsActivity.class).putExtras(bundle));
				}
				
				// Digit strings are routed by length only: 19 to the order lookup, 18 to member,
				// 15 to ticket, 13 or fewer to goods. Lengths 14, 16, 17 and over 19 show the
				// not-found screen.
				if (m.matches()) {
					if (code.length() == 19) {
						scan_vet_order();
						serviceInfoCode(code);

					} else if (code.length() == 18) {
						scan_member();
						getMemberDetailByCode(code);

					} else if (code.length() == 15) {
						scan_vet_code();
						virifyCode(code);

					} else if(code.length()<=13){
						getGoodsDetailByCode(code);

					}else {

						startShowActivity(false, true, code, "未查到结果");

					}
				} else if (code.length() > 7
						&& code.substring(0, 7).equals("service")) {

					getServiceDetailByCode(code);

				} else if (code.length() > 4 && code.substring(0, 4).equals("http")) {
					// 网址
					startShowActivity(true, false, code, "");

				} else {
					// 跳转界面
					startShowActivity(false, false, code, "");

				}

			}
		}

	}

	/**
	 * Looks up a 19-digit code with GetOrderInfoByCode. Status 0 with a ResponseData array opens
	 * VerifyServiceActivity with the parsed items and the code; status 0 without the array does
	 * nothing. Any other status shows the not-found screen, and a network failure only shows a
	 * toast.
	 */
	private void serviceInfoCode(String serviceCode) {
		BaseApplication application = (BaseApplication) getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", application.user.VetMerchantId);
		params.put("MerchantId", application.user.MerchantId);
		params.put("OperatorId", application.user.OperatorId);
		params.put("Code", serviceCode);
		params.put("Auth-Token", application.user.Token);

		String baseUrl = NetworkService.getApi3VersionUrl("GetOrderInfoByCode");

		NetworkService.getInstance(this);
		HashMap<String, String> map = NetworkService.getVirifyParams(params,
				baseUrl);

		NetworkRequestImpl.getInstance(this).getScannerCode(map,
				new com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject>() {
					@Override
					public void success(JSONObject data) {
						// Responses that arrive after the activity started finishing are ignored,
						// so no screen opens from a closing activity.
						if (data != null && !isFinishing()) {
							if (data.optInt("ResponseStatus", -1) == 0) {
								JSONArray responseData = data
										.optJSONArray("ResponseData");
								if (null != responseData) {
									initJsonArray(responseData);

									startActivity(VerifyServiceActivity
											.getVerifyServiceIntent(
													CaptureActivity.this,
													mGoodsService).putExtra(
													"serviceCode", serviceCode));
								}
							} else {
								startShowActivity(false, true, code, "服务信息未查到");
							}
						}
					}

					@Override
					public void fail(String strMsg) {
						ShowToast("网络异常");
					}
				}, baseUrl);
	}

	/**
	 * Clears first so items from an earlier scan are not kept, then converts each array element in
	 * order.
	 */
	private void initJsonArray(JSONArray array) {
		mGoodsService.clear();
		for (int i = 0; i < array.length(); i++) {
			GoodsServiceObject goodsObj = GoodsServiceObject
					.jsonToSelf(array.optJSONObject(i));
			mGoodsService.add(goodsObj);
		}
	}

	/**
	 * run marks the text as a link, noinfo marks a not-found result and qrinfo is the message
	 * shown in that case.
	 */
	private void startShowActivity(Boolean run, Boolean noinfo, String result,
			String qrinfo) {
		Intent intent = new Intent(this, ShowTextActivity.class);
		intent.putExtra("text", result);
		intent.putExtra("url", run);// 是否是网址
		intent.putExtra("qrinfo", qrinfo);// 未查到时的提示内容
		intent.putExtra("noinfo", noinfo);

		startActivity(intent);

	}

	/**
	 * Looks up an 18-digit member code on the same GetMemberDetailByQrcode endpoint as checkout,
	 * but with its own callback that only opens MemberDetailActivity for the returned MemberId. An
	 * empty code gets a toast and no request.
	 */
	private void getMemberDetailByCode(String code) {
		BaseApplication application = (BaseApplication) getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", application.user.VetMerchantId);
		params.put("MerchantId", application.user.MerchantId);
		params.put("OperatorId", application.user.OperatorId);
		params.put("Auth-Token", application.user.Token);
		if (!TextUtils.isEmpty(code)) {
			params.put("Code", code);
			String baseUrl = NetworkService.getVersionUrl(
					"GetMemberDetailByQrcode", "2_0");
			HashMap<String, String> map = NetworkService
					.getSettleMemberAccountsParams(params, baseUrl);

			NetworkRequestImpl.getInstance(this).getScannerCode(map,
					new com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject>() {

						@Override
						public void success(JSONObject json) {
							if (json != null && !isFinishing()) {
								if (json.optInt("ResponseStatus", -1) == 0) {
									JSONObject responseData = json
											.optJSONObject("ResponseData");
									if (null != responseData) {
										MemberDetailObject memberDetail = MemberDetailObject
												.jsonToSelf(responseData);
										Intent intent = new Intent();
										intent.setClass(CaptureActivity.this,
												MemberDetailActivity.class);
										intent.putExtra("memberId",
												memberDetail.MemberId);
										startActivity(intent);
									}
								} else {
									startShowActivity(false, true, CaptureActivity.this.code,
											"会员信息未查到");
								}
							}
						}

						@Override
						public void fail(String strMsg) {
							ShowToast("网络异常");
						}
					}, baseUrl);
		} else {
			Toast.makeText(this, "二维码不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Looks up a 15-digit ticket code; spaces are removed only from the value sent, while the
	 * overload receives the code as scanned together with the parsed detail.
	 */
	private void virifyCode(String code) {
		BaseApplication application = (BaseApplication) getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", application.user.VetMerchantId);
		params.put("MerchantId", application.user.MerchantId);
		params.put("OperatorId", application.user.OperatorId);
		params.put("TicketCode", code.replace(" ", ""));
		params.put("Auth-Token", application.user.Token);

		String baseUrl = NetworkService.getURL("GetTicketDetail");

		NetworkService.getInstance(this);
		HashMap<String, String> map = NetworkService.getVirifyParams(params,
				baseUrl);

		NetworkRequestImpl.getInstance(this).getScannerCode(map,
				new com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject>() {
					@Override
					public void success(JSONObject data) {
						if (data != null && !isFinishing()) {
							if (data.optInt("ResponseStatus", -1) == 0) {
								if (data.optJSONObject("ResponseData") != null) {
									GetTicketDetail detail = GetTicketDetail
											.jsonToSelf(data
													.optJSONObject("ResponseData"));
									virifyCode(code, detail);
								}
							} else {
								startShowActivity(false, true, CaptureActivity.this.code, "凭证码未查到");
							}
						}
					}

					@Override
					public void fail(String strMsg) {
						ShowToast("网络异常");
					}
				}, baseUrl);

	}

	/**
	 * Barcode fallback used by getGoodsDetailByCode. It sends a GET to the barcode path plus code
	 * plus "/goods", signing the parameters over that URI path. Status 0 replaces mGoodsNode with
	 * the parsed entries and skips null elements. A single entry with an empty name counts as not
	 * found. Otherwise startSelectNodeActivity runs, which also covers an empty result.
	 */
	private void GetGoodsDetailByBarcodeAn(String code) {
		HashMap<String, Object> map = new HashMap<String, Object>();

		BaseApplication application = (BaseApplication) getApplication();
		map.put("VetMerchantId", application.user.VetMerchantId);
		map.put("MerchantId", application.user.MerchantId);
		map.put("Auth-Token", getApp().user.Token);
		if (!TextUtils.isEmpty(code)) {
			map.put("barcode", code);
			String url = NewNetworkService.barcode + code + "/goods";
			String path = Util.getUriPath(url);
			final HashMap<String, String> params = NetworkService.getMessagesHomeParams(
					map, path);

			String reqUrl = NewNetworkService.getGoodsDetailByBarcodeUrl(
					NewNetworkService.barcode + code + "/goods", params);

			mQueue.add(new NormalPostRequest(Request.Method.GET, reqUrl,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject json) {
							if (json.optInt("ResponseStatus", -1) == 0) {
								mGoodsNode = new ArrayList<GoodsBarcodeDetailObject>();
								JSONArray array = json.optJSONArray("ResponseData");
								if (array != null) {
									for (int i = 0; i < array.length(); i++) {
										GoodsBarcodeDetailObject details = null;
										JSONObject goodsJson = array
												.optJSONObject(i);
										if (goodsJson != null) {
											details = GoodsBarcodeDetailObject
													.jsonToSelf(goodsJson);
											mGoodsNode.add(details);
										}
									}
								}
								if (mGoodsNode.size() == 1
										&& "".equals(mGoodsNode.get(0).name)) {// 唯一结果名称为空也视为未查到
									startShowActivity(false, true, CaptureActivity.this.code,
											"商品信息未查到");
								} else {
									startSelectNodeActivity();
								}
							} else {
								startShowActivity(false, true, CaptureActivity.this.code,
										"商品信息未查到");
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							showNetError(error);
						}
					}, params));
		} else {
			ShowToast("二维码不能为空");
		}

	}

	/**
	 * Opens the ticket verification record screen; both extras are added only when the code is not
	 * null.
	 */
	private void virifyCode(String code, GetTicketDetail detail) {
		Intent intent = new Intent();
		intent.setClass(CaptureActivity.this, CodeVerifyRecordActivity.class);

		if (code != null) {
			intent.putExtra("ticketCode", code);
			intent.putExtra("ticketDetailObj", detail);
		}

		startActivity(intent);
	}

	/**
	 * First lookup for codes of up to 13 digits, a signed POST to GetGoodsDetailByCode. Status 0
	 * with an array parses each element, skips those that throw, and hands mGoodsPhp to
	 * startSelectPhpActivity. A missing array or a non-zero status falls back to
	 * GetGoodsDetailByBarcodeAn. A network error only shows the error and does not fall back.
	 */
	private void getGoodsDetailByCode(final String code) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		BaseApplication application = (BaseApplication) getApplication();
		map.put("VetMerchantId", application.user.VetMerchantId);
		map.put("MerchantId", application.user.MerchantId);
		map.put("Auth-Token", application.user.Token);
		map.put("OperatorId", application.user.OperatorId);
		if (!TextUtils.isEmpty(code)) {
			map.put("Code", code);
			String url = NetworkService.getVersionUrl("GetGoodsDetailByCode",
					"2_0");
			String path = Util.getUriPath(url);
			NetworkService.getInstance(this);
			final HashMap<String, String> params = NetworkService
					.getScanCodeParams(map, path);

			mQueue.add(new NormalPostRequest(Request.Method.POST, url,
					new Response.Listener<JSONObject>() {

						@Override
						public void onResponse(JSONObject json) {
							if (json.optInt("ResponseStatus", -1) == 0) {
								JSONArray array = json
										.optJSONArray("ResponseData");
								// 防止数组为null 解析为JAVABEAN崩溃
								if (array != null) {
									GoodsDetailObject detail = null;

									for (int i = 0; i < array.length(); i++) {
										try {
											detail = GoodsDetailObject
													.jsonToSelf(array
															.getJSONObject(i));
											// Items are appended, not replaced; the list starts
											// empty only because startSelectPhpActivity clears it
											// after each hand-off.
											mGoodsPhp.add(detail);
										} catch (JSONException e) {
											e.printStackTrace();
										}
									}

									startSelectPhpActivity();
								} else {// 请求成功，数据为空
									GetGoodsDetailByBarcodeAn(code);
								}

							} else {// 请求返回失败
								GetGoodsDetailByBarcodeAn(code);
							}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {

							showNetError(error);
						}
					}, params));

		} else {
			Toast.makeText(this, "二维码不能为空", Toast.LENGTH_SHORT).show();
		}

	}

	/*
	 * 启动商品详情或商品选择 Activity
	 */
	private void startSelectPhpActivity() {

		// One item opens its detail screen and more than one opens the selection list with request
		// code 7. Zero items open nothing. The list is cleared after each hand-off so the next
		// scan starts empty.
		if (mGoodsPhp.size() == 1) {
			Intent intent = new Intent();
			intent.putExtra("isAddGoods", true);
			intent.putExtra("goodsDetails", (Serializable) mGoodsPhp.get(0));
			intent.putExtra("is_multiple",true);
			intent.setClass(CaptureActivity.this, ScanGoodsDetailActivity.class);
			startActivity(intent);
			mGoodsPhp.clear();
		}
		if (mGoodsPhp.size() > 1) {
			QueryResultCompActivity.startActivityPhp(this, mGoodsPhp, 7);
			mGoodsPhp.clear();
		}
	}

	/*
	 * 启动选择node Activity
	 */
	private void startSelectNodeActivity() {

		// One entry opens ShowGoodsInfoActivity. Any other count, zero included, opens the
		// selection list; the list is cleared afterwards.
		if (mGoodsNode.size() == 1) {
			Intent intent = new Intent();
			intent.putExtra("isAddGoods", true);
			intent.putExtra("barcode_goods", (Serializable) mGoodsNode.get(0));
			intent.setClass(CaptureActivity.this,
					ShowGoodsInfoActivity.class);
			startActivity(intent);
			mGoodsNode.clear();
		} else {
			QueryResultCompActivity.startActivityNode(this, mGoodsNode);
			mGoodsNode.clear();
		}

	}

	/**
	 * Looks up a "service"-prefixed code with GetServiceDetailByCode and opens
	 * ServiceInformationActivity with the parsed detail. A non-zero status shows the not-found
	 * screen.
	 */
	private void getServiceDetailByCode(String code) {
		BaseApplication application = (BaseApplication) getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", application.user.VetMerchantId);
		params.put("MerchantId", application.user.MerchantId);
		params.put("Auth-Token", application.user.Token);
		params.put("OperatorId", application.user.OperatorId);
		if (!TextUtils.isEmpty(code)) {
			params.put("Code", code);
			String baseUrl = NetworkService.getURL("GetServiceDetailByCode");
			HashMap<String, String> map = NetworkService
					.getServiceScanCodeParams(params, baseUrl);

			NetworkRequestImpl.getInstance(this).getScannerCode(map,
					new com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject>() {

						@Override
						public void success(JSONObject json) {
							if (json != null && !isFinishing()) {
								if (json.optInt("ResponseStatus", -1) == 0) {
									JSONObject responseData = json
											.optJSONObject("ResponseData");
									if (null != responseData) {
										ServiceDetailObject serviceDetail = ServiceDetailObject
												.jsonToSelf(responseData);
										ServiceInformationActivity.startActivity(
												CaptureActivity.this,
												serviceDetail);
									}
								} else {
									startShowActivity(false, true, CaptureActivity.this.code,
											"服务信息未查到");
								}
							}
						}

						@Override
						public void fail(String strMsg) {
							ShowToast("网络异常");
						}
					}, baseUrl);
		} else {
			Toast.makeText(this, "二维码不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Checkout member lookup. The loading dialog is shown before the request and the response goes
	 * to the listener passed in, memberDetailCallbackListener from handleDecode. An empty code
	 * gets only a toast and does not show the dialog.
	 */
	private void GetMemberDetailByQrcode(String qrCode,
			ResultCallBackListener memberDetailCallBackListener) {

		HashMap<String, Object> params = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(qrCode)) {

			params.put("Code", qrCode);

			if (!mloading.isShowing())
				mloading.show();

			BaseApplication application = (BaseApplication) getApplication();
			params.put("VetMerchantId", application.user.VetMerchantId);
			params.put("MerchantId", application.user.MerchantId);
			params.put("OperatorId", application.user.OperatorId);
			params.put("Auth-Token", application.user.Token);

			String baseUrl = NetworkService.getVersionUrl(
					"GetMemberDetailByQrcode", "2_0");

			final HashMap<String, String> map = NetworkService
					.getSettleMemberAccountsParams(params, baseUrl);
			NetworkRequestImpl.getInstance(this).getScannerCode(map,
					memberDetailCallBackListener, baseUrl);
		} else {
			Toast.makeText(this, "二维码不能为空", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Creates the order for the cart, then hands off to settleAccountsCallBackListener, which pays
	 * with the scanned code. GoodsList is built as text with single-quoted keys and parsed by
	 * org.json. Goods use GoodsType 0 and services 1. GoodsSubPrice is the VIP price, the
	 * discounted price or the full price. Example: SupportDiscount, SubPrice 50, discount 80 gives
	 * 40.0.
	 */
	private void SettleAccount(final int memberId, String paymentType,
			double price, double vipGoodsDiscount, double vipServiceDiscount) // 结账上传
	{
		// A discount of 0 means no discount, as on the settle screen.
		if (vipGoodsDiscount == 0) vipGoodsDiscount = 100;
		if (vipServiceDiscount == 0) vipServiceDiscount = 100;

		StringBuilder stringBuffer = new StringBuilder();
		// 拼接商品和服务列表的 JSON 数组
		stringBuffer.append("[");
		 // Goods entries get a trailing comma except the last, and the first service gets a
		 // leading comma when goods exist. Two goods and one service give "[{g1},{g2},{s1}]"; an
		 // empty cart gives "[]".
		 if (saleGoodsMap.size() > 0) {
			 String itemStr="";
			 Iterator<Entry<String, Goods>> mapIterator = saleGoodsMap.entrySet()
						.iterator();
			 while(mapIterator.hasNext()){
				 Goods model=mapIterator.next().getValue();
			 
				 itemStr="{'GoodsId':"
							+ model.GoodsId
							+ ","
							+ "'GoodsSalePrice':"
							+ model.GoodsPrice
							+ ",";
					if (model.SupportVip == 1) {// 会员价
						itemStr=itemStr+"'GoodsSubPrice':" + model.VipPrice + ",";
					} else if (model.SupportDiscount == 1) {// 会员折扣
						// The discount is a percentage: SubPrice times discount divided by 100.
						itemStr=itemStr+"'GoodsSubPrice':" + (model.SubPrice * vipGoodsDiscount)
								/ 100 + ",";
					} else {// 原价
						itemStr=itemStr+"'GoodsSubPrice':" + model.GoodsPrice + ",";
					}
					itemStr=itemStr+"'GoodsType':" + 0 + "," + "'GoodsNumber':"
							+ model.GoodsNumDouble + "}";
				 if(mapIterator.hasNext())
					 itemStr=itemStr+",";
				 
				 stringBuffer.append(itemStr);
			 }
		 }

		if (saleServicesMap.size() > 0) {
			Iterator<Entry<String, ServiceObject>> mapServiceIterator = saleServicesMap
					.entrySet().iterator();
			int serviceItemPosition = 0;
			while (mapServiceIterator.hasNext()) {
				String serviceItemStr="{";
				serviceItemPosition++;
				// 商品和服务同时存在时，用逗号隔开
				if (serviceItemPosition==1&&saleGoodsMap.size() > 0) {
					serviceItemStr=",{";
				}
				ServiceObject model = mapServiceIterator.next().getValue();
				
				serviceItemStr=serviceItemStr+"'GoodsId':"+model.Id+","+ "'GoodsSalePrice':" + model.Price + ",";
				if (model.SupportVip == 1) {// 会员价
					serviceItemStr=serviceItemStr + "'GoodsSubPrice':" + model.VipPrice + ",";
				} else if (model.SupportDiscount == 1) {// 会员折扣
					serviceItemStr=serviceItemStr +  "'GoodsSubPrice':" + model.SubPrice * vipServiceDiscount / 100
							+ ",";
				} else {// 原价
					serviceItemStr=serviceItemStr +  "'GoodsSubPrice':" + model.Price + ",";
				}
				
				serviceItemStr=serviceItemStr+ "'GoodsType':1," + "'GoodsNumber':" + model.Num + "}";
				if(mapServiceIterator.hasNext())
					serviceItemStr=serviceItemStr+",";
				
				stringBuffer.append(serviceItemStr);

			}

		}
		stringBuffer.append("]");

		// If parsing throws, array stays null and that null is what goes into GoodsList.
		JSONArray array = null;
		try {
			array = new JSONArray(stringBuffer.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BaseApplication application = (BaseApplication) getApplication();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("VetMerchantId", application.user.VetMerchantId);
		params.put("MerchantId", application.user.MerchantId);
		params.put("OperatorId", application.user.OperatorId);
		params.put("Auth-Token", application.user.Token);
		// TotalPrice is the price argument; the member dialog passes shouldPay from
		// statisticPrice.
		params.put("TotalPrice", price);
		params.put("PaymentType", paymentType);
		params.put("MemberId", memberId);
		params.put("GoodsList", array);

		String baseUrl = NetworkService.getVersionUrl("SettleAccounts", "2_0");
		HashMap<String, String> map = NetworkService
				.getSettleMemberAccountsParams(params, baseUrl);

		NetworkRequestImpl.getInstance(this).getScannerCode(map,
				settleAccountsCallBackListener, baseUrl);

	}

	/**
	 * Recomputes shouldPay from zero, using member prices where an item allows them. Each line
	 * adds the VIP price, the discounted price or the full price, times the quantity. Example:
	 * goods at 20 × 2 with 90 gives 36, plus a service VipPrice 30 × 1, so shouldPay is 66.
	 * Callers read shouldPay afterwards for the dialog, SettleAccount and the success toast.
	 */
	private void statisticPrice(double vipGoodsDiscount,
			double vipServiceDiscount) {
		// A discount of 0 means no discount, as on the settle screen.
		if (vipGoodsDiscount == 0) vipGoodsDiscount = 100;
		if (vipServiceDiscount == 0) vipServiceDiscount = 100;
		double cash = 0;// 单项金额
		shouldPay = 0;

		Set<Entry<String, Goods>> entrySetG = saleGoodsMap.entrySet();
		for (Entry<String, Goods> entryScanner : entrySetG) {
			Goods model = entryScanner.getValue();
			if (model.SupportVip == 1) {// 会员价
				cash = model.VipPrice * model.GoodsNumDouble;
				shouldPay += cash;
			} else if (model.SupportDiscount == 1) {// 会员折扣
				cash = (model.GoodsPrice * model.GoodsNumDouble * vipGoodsDiscount)
						/ 100;
				shouldPay += cash;
			} else {// 原价
				cash = model.GoodsPrice * model.GoodsNumDouble;
				shouldPay += cash;
			}

		}
		
		Set<Entry<String, ServiceObject>> entrySet = saleServicesMap
				.entrySet();
		for (Entry<String, ServiceObject> entryScanner : entrySet) {

			ServiceObject model = entryScanner.getValue();
			if (model.SupportVip == 1) {// 会员价
				cash =  model.VipPrice * model.Num;
				shouldPay += cash;
			} else if (model.SupportDiscount == 1) {// 会员折扣
				cash = (model.Price * model.Num * vipServiceDiscount)
						/ 100;
				shouldPay += cash;
			} else {// 原价
				cash = model.Price * model.Num;
				shouldPay += cash;
			}
			
		}

	}

	/**
	 * Pays with the scanned code against orderId through OnlineCardSettleAccounts; each call gets
	 * its own ResultCallBackListener. An empty code skips the request, dismisses loading, shows a
	 * toast and restarts decoding.
	 */
	private void settleAccountsByCode(String code) {
		if (!TextUtils.isEmpty(code)) {
			BaseApplication application = (BaseApplication) getApplication();
			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("VetMerchantId", application.user.VetMerchantId);
			params.put("MerchantId", application.user.MerchantId);
			params.put("OperatorId", application.user.OperatorId);
			params.put("Auth-Token", application.user.Token);
			params.put("OrderId", orderId);
			params.put("Code", code);

			String baseUrl = NetworkService.getVersionUrl("OnlineCardSettleAccounts", "2_0");
			HashMap<String, String> map = NetworkService
					.getSettleMemberAccountsParams(params, baseUrl);

			NetworkRequestImpl.getInstance(this).getScannerCode(map,
					new ResultCallBackListener(), baseUrl);
		} else {
			if (mloading.isShowing())
				mloading.dismiss();
			Toast.makeText(this, "二维码不能为空", Toast.LENGTH_SHORT).show();
			handler.restartPreviewAndDecode();
		}
	}

	/**
	 * Handles the SettleAccounts reply. Status 0 takes the new OrderId and pays with the scanned
	 * code. Any other status or a network failure dismisses loading, restarts decoding and reports
	 * the problem.
	 */
	private ResultCallBackListener settleAccountsCallBackListener = new ResultCallBackListener() {

		@Override
		public void success(JSONObject json) {

			if (json.optInt("ResponseStatus", -1) == 0) {
				JSONObject ResponseData = json.optJSONObject("ResponseData");
				if (ResponseData != null) {
					// The OrderId is read as an int and turned to text, 0 if the key is absent,
					// for example 1234 becomes "1234". Without ResponseData the old orderId is
					// kept.
					orderId = String.valueOf(ResponseData.optInt("OrderId", 0));
				}
				settleAccountsByCode(code);
			} else {
				if (mloading.isShowing()) {
					mloading.dismiss();
				}
				handler.restartPreviewAndDecode();
				showRespMsg(json);
			}
		}

		@Override
		public void fail(String strMsg) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			handler.restartPreviewAndDecode();
			ShowToast("网络异常");
		}
	};

	/**
	 * Handles the final payment reply. Success shows the amount from shouldPay and opens
	 * MainActivity. A non-zero status shows ResponseMsg, puts the order total back and restarts
	 * decoding.
	 */
	class ResultCallBackListener implements com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener<JSONObject>

	{

		@Override
		public void success(JSONObject json) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}

			if (json != null && !isFinishing()) {
				if (json.optInt("ResponseStatus", -1) == 0) {
					Toast.makeText(
							CaptureActivity.this,
							"销售完成入账" + df.format(shouldPay)+ "元", Toast.LENGTH_SHORT)
							.show();
					Intent intent = new Intent();
					intent.setClass(CaptureActivity.this, MainActivity.class);
					startActivity(intent);

				} else {
					if (mloading.isShowing()) {
						mloading.dismiss();
					}
					Toast.makeText(CaptureActivity.this, json.optString("ResponseMsg"), Toast.LENGTH_SHORT).show();
					tvPrice.setText(df.format(totalPrice)+"");
					handler.restartPreviewAndDecode();
				}
			}
		}

		@Override
		public void fail(String strMsg) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			Toast.makeText(CaptureActivity.this,strMsg, Toast.LENGTH_SHORT).show();
			// The handler is null after onPause, so a failure that arrives later skips the
			// restart.
			if (handler != null) {
				handler.restartPreviewAndDecode();
			}

		}
	}

	/**
	 * Handles the checkout member lookup, with the same two cases as handleDecode. ONLINE with a
	 * chosen member: a different card shows a toast and restarts scanning, and the same card
	 * prices the cart and pays with the code; nothing happens when memberID is -1. MEMBERCARD with
	 * no chosen member: prices the cart and asks for confirmation in a dialog.
	 */
	private ResultCallBackListener memberDetailCallbackListener = new ResultCallBackListener() {

		@Override
		public void success(JSONObject json) {
			if (json != null && !isFinishing()) {
				if (json.optInt("ResponseStatus", -1) == 0) {
					JSONObject responseData = json.optJSONObject("ResponseData");
					if (null != responseData) {
						final MemberDetailObject memberDetail = MemberDetailObject
								.jsonToSelf(responseData);
						if (paymentType.equals("ONLINE") && isChoiceMember) {// 在线支付且已选择会员
							if (memberID != -1) {// 选择了会员
								if (memberDetail.MemberId != memberID) {
									ToastUtil.toast(CaptureActivity.this,
											"扫描会员卡与已选择会员不一致");
									if (mloading.isShowing()) {
										mloading.dismiss();
									}
									handler.restartPreviewAndDecode();
									return;
								} else {
									statisticPrice(memberDetail.Discount,
											memberDetail.ServiceDiscount);// 获取总计
									settleAccountsByCode(code);
								}
							}
						} else if (paymentType.equals("MEMBERCARD")
								&& !isChoiceMember) {// 会员卡支付且未选择会员
							statisticPrice(memberDetail.Discount,
									memberDetail.ServiceDiscount);// 获取总计

							// The dialog lists member details alongside the order total and the
							// member-priced total, so the two amounts can be compared before
							// paying.
							MemberDetailAndCashPriceObject  priceObject=new MemberDetailAndCashPriceObject(
									memberDetail, totalPrice, shouldPay);
							if(isClearing){
								tvPrice.setText(df.format(shouldPay)+ "");
								llBottom.setVisibility(View.VISIBLE);
							}
							
							BqAlertDialog
									.create(CaptureActivity.this,
											false)
									.setContents(MemberDetailAndCashPriceObject.selfToLinkedHashMap(priceObject))
									.setRightButtonClicklistener(
											new OnClickListener() {
												@Override
												public void onClick(View v) {
													if (!mloading.isShowing())
														mloading.show();
													bIsConfirm=true;
													// Confirming creates the order through SettleAccount
													// as an ONLINE payment for shouldPay.
													SettleAccount(
															memberDetail.MemberId,
															"ONLINE", shouldPay,
															memberDetail.Discount,
															memberDetail.ServiceDiscount);

												}
											})
									.setLeftButtonClicklistener(
											new OnClickListener() {
												// Cancelling puts back the order total and resumes
												// decoding for another scan.
												@Override
												public void onClick(View v) {
													if (mloading.isShowing())
														mloading.dismiss();
													
													tvPrice.setText(df.format(totalPrice)+"");
													handler.restartPreviewAndDecode();

												}
											}).setOnDismissListener(new DialogView.OnDismissListener(){

												// On dismiss in checkout mode, a confirmed sale
												// keeps the member total on screen; otherwise the
												// order total comes back and loading is hidden.
												@Override
												public void onDismiss() {
													if(isClearing){
														
														if(bIsConfirm){
														tvPrice.setText(df.format(shouldPay)+ "");
														}else{
														tvPrice.setText(df.format(totalPrice)+"");
														if (mloading.isShowing())mloading.dismiss();
														}
														llBottom.setVisibility(View.VISIBLE);
													}
												}}).setOnBackEventListener(new DialogInterface.OnKeyListener(){

														@Override
														public boolean onKey(DialogInterface dialog,int keyCode, KeyEvent event) {
															// Returning false leaves the back key to the
															// dialog's own handling after the price and loading
															// are reset.
															if (keyCode == KeyEvent.KEYCODE_BACK ) 
															{
															tvPrice.setText(df.format(totalPrice)+"");
															if (mloading.isShowing())mloading.dismiss();
															}
															return false;
														}}).show();
						}
					}
				} else {
					// Any non-zero status shows the member not-found screen with the scanned code.
					startShowActivity(false, true, code, "会员信息未查到");
				}
			}
		}

		@Override
		public void fail(String strMsg) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			handler.restartPreviewAndDecode();
			ShowToast("网络异常");
		}
	};

	/**
	 * Opens the camera on the given surface, builds the decoding handler once and then computes
	 * the crop rectangle, which needs the camera resolution. A second call while open logs and
	 * returns. IOException or RuntimeException ends in the error dialog that finishes the
	 * activity.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		if (cameraManager.isOpen()) {
			Log.w(TAG,
					"initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// Creating the handler starts the preview, which can also
			// throw a RuntimeException.
			if (handler == null) {
				handler = new CaptureActivityHandler(this, cameraManager,
						768);
			}
			initCrop();
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}

	/**
	 * Both the OK button and cancelling the dialog finish the activity, since scanning cannot go
	 * on without a camera.
	 */
	private void displayFrameworkBugMessageAndExit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		builder.setMessage("相机打开出错，请重试");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				finish();
			}
		});
		builder.show();
	}

	/**
	 * Posts a restart_preview message to the decoding handler after the delay; without a handler
	 * it does nothing.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (handler != null) {
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	public Rect getCropRect() {
		return mCropRect;
	}

	/**
	 * 初始化截取的矩形区域
	 */
	private void initCrop() {
		// Width comes from the resolution's y and height from its x, treating the camera
		// resolution as landscape against the portrait layout.
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;

		/** 获取布局中扫描框的位置信息 */
		int[] location = new int[2];
		scanCropView.getLocationInWindow(location);

		int cropLeft = location[0];
		// The window location includes the status bar, so its height is subtracted to measure the
		// top from the content below it.
		int cropTop = location[1] - getStatusBarHeight();

		int cropWidth = scanCropView.getWidth();
		int cropHeight = scanCropView.getHeight();

		/** 获取布局容器的宽高 */
		int containerWidth = scanContainer.getWidth();
		int containerHeight = scanContainer.getHeight();

		/** 计算最终截取的矩形的左上角顶点x坐标 */
		int x = cropLeft * cameraWidth / containerWidth;
		/** 计算最终截取的矩形的左上角顶点y坐标 */
		int y = cropTop * cameraHeight / containerHeight;

		/** 计算最终截取的矩形的宽度 */
		int width = cropWidth * cameraWidth / containerWidth;
		/** 计算最终截取的矩形的高度 */
		int height = cropHeight * cameraHeight / containerHeight;

		/** 生成最终的截取的矩形 */
		mCropRect = new Rect(x, y, width + x, height + y);
	}
	
	/**
	 * 获取状态栏高度
	 */
	private int getStatusBarHeight() {
		// Reads the status bar height resource id by reflection on the platform's internal dimen
		// class. Any failure returns 0, so the crop top is then left unadjusted.
		Class<?> c;
		int statusBarHeight = 0;
		try {
			c = Class.forName("com.android.internal.R$dimen");
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = Integer.parseInt(field.get(o).toString());
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}
}
