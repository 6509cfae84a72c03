/*
 * Scans a barcode with the camera, then looks the code up in the goods catalogue. onResume makes a
 * CameraManager and opens the camera either at once or, if no surface exists yet, in
 * surfaceCreated. initCamera opens the driver, computes the crop rectangle and creates
 * ScanAddGoodHandler, which starts the decode thread and preview and requests frames. A decoded
 * code goes to handleDecode and then getGoodsDetailByBarcode. That lookup opens the next page and
 * finishes, or restarts the preview after an error. onPause stops the handler before closing the
 * camera.
 */
package com.zalnelia.pethousemanager.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.zxing.Result;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.utils.BeepManager;
import com.tallalix.zxing.utils.InactivityTimer;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.GoodsBarcodeDetailObject;
import com.zalnelia.pethousemanager.scan.ScanAddGoodDecodeThread;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;

/**
 * 扫码添加商品：扫描商品条码，在商品库中查到商品时显示商品信息（可一键添加），
 * 查不到时进入手动添加商品页面。
 */
public class ScanAddGoodActivity extends BaseActivity implements SurfaceHolder.Callback {

	/**
	 * Log tag used for camera and surface messages.
	 */
	private static final String TAG = ScanAddGoodActivity.class.getSimpleName();

	private SurfaceView scanPreview;
	private RelativeLayout scanContainer;
	private RelativeLayout scanCropView;
	private ImageView scanLine;
	/**
	 * Set by initCrop each time the camera opens; getCropRect hands it out.
	 */
	private Rect mCropRect;

	/**
	 * Null whenever the camera is not running. restartPreviewAfterDelay checks this, so restarts
	 * requested while paused are dropped.
	 */
	private ScanAddGoodHandler handler;
	/**
	 * Kept across pauses because the surface can outlive them. onResume uses it to choose between
	 * opening the camera now and waiting for the callback.
	 */
	private boolean isHasSurface = false;
	private InactivityTimer inactivityTimer;
	private BeepManager beepManager;
	private CameraManager cameraManager;

	public Handler getHandler() {
		return handler;
	}

	public CameraManager getCameraManager() {
		return cameraManager;
	}

	public Rect getCropRect() {
		return mCropRect;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while the user aims at a code.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);

		scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
		scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
		scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		((TextView) findViewById(R.id.title)).setText("扫码添加");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		// The scan line slides from the top to 90% of its parent's height over 4.5 seconds, then
		// jumps back and repeats.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new CameraManager is made on each resume, since onPause closes the previous one's
		// driver.
		cameraManager = new CameraManager(getApplication());
		handler = null;
		if (isHasSurface) {
			initCamera(scanPreview.getHolder());
		} else {
			// Without a surface, surfaceCreated opens the camera later.
			scanPreview.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		// The handler is stopped first, so no frame is requested from a camera that is being
		// closed.
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// With a surface, the callback stays registered so surfaceDestroyed can still clear the
		// flag.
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

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A null holder is only logged here; initCamera then throws IllegalStateException for it.
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Only the first creation opens the camera; later duplicate callbacks do nothing.
		if (!isHasSurface) {
			isHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next resume waits for a new surface.
		isHasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/** A code has been read: beep and look it up in the goods catalogue. */
	public void handleDecode(Result rawResult, Bundle bundle) {
		// Resets the inactivity timer on each decoded code.
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		getGoodsDetailByBarcode(rawResult.getText());
	}

	/**
	 * v1:barcode/<code>/goods. A named result opens its information page, from which it is added;
	 * no result opens the empty add form.
	 */
	private void getGoodsDetailByBarcode(final String code) {
		// An empty code shows a toast and scans again immediately.
		if (TextUtils.isEmpty(code)) {
			ShowToast("条码不能为空");
			restartPreviewAfterDelay(0L);
			return;
		}
		BaseApplication application = getApp();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("VetMerchantId", application.user.VetMerchantId);
		map.put("MerchantId", application.user.MerchantId);
		map.put("Auth-Token", application.user.Token);
		map.put("barcode", code);
		// The code appears in the URL path and is also sent as the barcode parameter.
		String url = NewNetworkService.barcode + code + "/goods";
		// The parameters are built with only the path part of the URL.
		HashMap<String, String> params = NetworkService.getMessagesHomeParams(map, Util.getUriPath(url));
		String reqUrl = NewNetworkService.getGoodsDetailByBarcodeUrl(url, params);
		mQueue.add(new NormalPostRequest(Request.Method.GET, reqUrl, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				if (isFinishing()) {
					return;
				}
				GoodsBarcodeDetailObject goods = null;
				// Any non-zero status or empty array leaves goods null, which leads to the manual
				// add form.
				if (json.optInt("ResponseStatus", -1) == 0) {
					JSONArray array = json.optJSONArray("ResponseData");
					if (array != null && array.length() > 0) {
						goods = GoodsBarcodeDetailObject.jsonToSelf(array.optJSONObject(0));
					}
				}
				// A match without a name counts as not found.
				if (goods != null && !TextUtils.isEmpty(goods.name)) {
					GoodsInformationActivity.startActivity(ScanAddGoodActivity.this, goods);
				} else {
					ShowToast("商品信息未查到，请手动添加");
					Intent intent = new Intent(ScanAddGoodActivity.this, GoodsEditorActivity.class);
					intent.putExtra("isAddGoods", true);
					startActivity(intent);
				}
				// Both branches close the scanner, so each scan leads to one lookup.
				finish();
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				showNetError(error);
				// After a network error, scanning resumes in two seconds.
				restartPreviewAfterDelay(2000L);
			}
		}, params));
		mQueue.start();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// A second call while the camera is open returns early and keeps the existing handler.
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			initCrop();
			// The handler is made only after openDriver succeeds, because its constructor starts
			// the preview.
			if (handler == null) {
				handler = new ScanAddGoodHandler();
			}
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}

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
		// Both the button and cancelling the dialog finish the activity.
		builder.show();
	}

	public void restartPreviewAfterDelay(long delayMS) {
		if (handler != null) {
			// handleMessage handles this as restart_preview, which requests a new frame.
			handler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
		}
	}

	/** The scan frame's place in the preview, in the camera's (portrait-turned) pixels. */
	private void initCrop() {
		// Width and height are swapped, mapping the camera's landscape resolution onto the
		// portrait screen.
		int cameraWidth = cameraManager.getCameraResolution().y;
		int cameraHeight = cameraManager.getCameraResolution().x;
		int containerWidth = scanContainer.getWidth();
		int containerHeight = scanContainer.getHeight();
		if (containerWidth == 0 || containerHeight == 0) {
			// Not laid out yet: read the whole frame.
			mCropRect = new Rect(0, 0, cameraWidth, cameraHeight);
			return;
		}
		int[] location = new int[2];
		scanCropView.getLocationInWindow(location);
		int[] container = new int[2];
		scanContainer.getLocationInWindow(container);
		// Window offsets are scaled from view pixels to camera pixels. An offset of 100 in a
		// 1080px container with a camera width of 720 gives 100 * 720 / 1080 = 66, since integer
		// division drops the fraction.
		int x = (location[0] - container[0]) * cameraWidth / containerWidth;
		int y = (location[1] - container[1]) * cameraHeight / containerHeight;
		int width = scanCropView.getWidth() * cameraWidth / containerWidth;
		int height = scanCropView.getHeight() * cameraHeight / containerHeight;
		mCropRect = new Rect(x, y, width + x, height + y);
	}

	/**
	 * Runs the preview and hands frames, one at a time, to ScanAddGoodDecodeThread until a bar
	 * code is read.
	 */
	private final class ScanAddGoodHandler extends Handler {
		private final ScanAddGoodDecodeThread decodeThread;
		/**
		 * True while a frame is out for decoding. restartPreviewAndDecode requests a frame only
		 * when this is false, and only a success clears it.
		 */
		private boolean decoding;

		ScanAddGoodHandler() {
			// Bound to the main looper, so handleMessage and handleDecode run on the UI thread.
			super(Looper.getMainLooper());
			decodeThread = new ScanAddGoodDecodeThread(ScanAddGoodActivity.this,
					ScanAddGoodDecodeThread.BARCODE_MODE);
			// The decode thread starts before the first frame request, so its handler exists to
			// receive frames.
			decodeThread.start();
			cameraManager.startPreview();
			restartPreviewAndDecode();
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == R.id.restart_preview) {
				restartPreviewAndDecode();
			} else if (message.what == R.id.decode_succeeded) {
				decoding = false;
				handleDecode((Result) message.obj, message.getData());
			} else if (message.what == R.id.decode_failed) {
				// A failed frame requests the next one directly; decoding stays true.
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			}
		}

		void restartPreviewAndDecode() {
			if (!decoding) {
				decoding = true;
				cameraManager.requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			}
		}

		void quitSynchronously() {
			cameraManager.stopPreview();
			// The quit message goes to the decode thread, which is then given up to 500ms to end.
			Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
				// continue
			}
			// Results still queued are dropped, so none reach handleDecode after a pause.
			removeMessages(R.id.decode_succeeded);
			removeMessages(R.id.decode_failed);
		}
	}
}
