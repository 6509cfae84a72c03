/*
 * Shows the camera preview under a scan frame and turns the first code read inside that frame into
 * a result. onResume makes a fresh CameraManager and either opens the camera at once, if the
 * surface already exists, or waits for surfaceCreated. initCamera then opens the driver, computes
 * the crop rectangle and starts a CaptureHandler, which passes frames through a decode thread
 * until handleDecode runs. onPause undoes this in reverse order, quitting the handler before it
 * closes the driver. The crop rectangle is written on the main thread and read by the decode
 * thread for every frame.
 */
package com.tallalix.zxing.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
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

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.decode.DecodeFormatManager;
import com.tallalix.zxing.decode.FrameDecoder;
import com.tallalix.zxing.utils.BeepManager;
import com.tallalix.zxing.utils.InactivityTimer;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫码取结果：相机预览中识别条形码或二维码。带 "tag" 启动（商品编辑、盘点、出入库、验证）时，
 * 把识别结果放在 "result" 里返回给调用者；不带时打开 ResultActivity 显示结果。
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

	private static final String TAG = CaptureActivity.class.getSimpleName();

	private SurfaceView scanPreview;
	private RelativeLayout scanContainer;
	private RelativeLayout scanCropView;
	private ImageView scanLine;
	/**
	 * The crop rectangle in portrait camera pixels, set by initCrop before the first frame is
	 * requested.
	 */
	private Rect mCropRect;
	/**
	 * Non-null when the caller started this screen for a result, and in handleDecode it decides
	 * whether to reply or to open ResultActivity.
	 */
	private String tag;

	private CaptureHandler handler;
	/**
	 * Kept across pauses, so onResume knows whether surfaceCreated is still to come or the camera
	 * can open now.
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
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);

		scanPreview = (SurfaceView) findViewById(R.id.capture_preview);
		scanContainer = (RelativeLayout) findViewById(R.id.capture_container);
		scanCropView = (RelativeLayout) findViewById(R.id.capture_crop_view);
		scanLine = (ImageView) findViewById(R.id.capture_scan_line);
		((TextView) findViewById(R.id.title)).setText("扫一扫");
		findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		inactivityTimer = new InactivityTimer(this);
		beepManager = new BeepManager(this);

		// Moves the scan line from the top of its parent to 90% of the way down, restarting every
		// 4.5 seconds.
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
				Animation.RELATIVE_TO_PARENT, 0.9f);
		animation.setDuration(4500);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setRepeatMode(Animation.RESTART);
		scanLine.startAnimation(animation);
		tag = getIntent().getStringExtra("tag");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new manager on each resume, because onPause closed the previous one's driver.
		cameraManager = new CameraManager(getApplication());
		// Cleared so that initCamera builds a new CaptureHandler for the new manager.
		handler = null;
		if (isHasSurface) {
			initCamera(scanPreview.getHolder());
		} else {
			scanPreview.getHolder().addCallback(this);
		}
		inactivityTimer.onResume();
	}

	@Override
	protected void onPause() {
		if (handler != null) {
			// Must come before closeDriver, because it stops the preview and ends the decode
			// thread while the camera is still open.
			handler.quitSynchronously();
			handler = null;
		}
		inactivityTimer.onPause();
		beepManager.close();
		cameraManager.closeDriver();
		// With a live surface the callback stays registered, so surfaceDestroyed can still clear
		// isHasSurface later.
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
		if (holder == null) {
			Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
		}
		// Stops a second surfaceCreated from opening the camera twice.
		if (!isHasSurface) {
			isHasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isHasSurface = false;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * A code has been read: beep, then hand the text (and the crop size) back to the caller, or
	 * show it when nobody asked for a result.
	 */
	public void handleDecode(Result rawResult, Bundle bundle) {
		inactivityTimer.onActivity();
		beepManager.playBeepSoundAndVibrate();
		// The crop size is returned with the text, in camera pixels, for example 750 by 750 in the
		// initCrop example.
		bundle.putInt("width", mCropRect.width());
		bundle.putInt("height", mCropRect.height());
		bundle.putString("result", rawResult.getText());
		if (tag != null) {
			setResult(RESULT_OK, new Intent().putExtras(bundle));
		} else {
			startActivity(new Intent(this, ResultActivity.class).putExtras(bundle));
		}
		// Finishes in both cases, so one screen returns at most one result.
		finish();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		if (surfaceHolder == null) {
			throw new IllegalStateException("No SurfaceHolder provided");
		}
		// A late surfaceCreated after onResume has already opened the camera is ignored.
		if (cameraManager.isOpen()) {
			Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
			return;
		}
		try {
			cameraManager.openDriver(surfaceHolder);
			// The crop rectangle must exist before the handler starts, because the handler's
			// constructor asks for the first frame at once.
			initCrop();
			if (handler == null) {
				handler = new CaptureHandler();
			}
		} catch (IOException ioe) {
			Log.w(TAG, ioe);
			displayFrameworkBugMessageAndExit();
		} catch (RuntimeException e) {
			Log.w(TAG, "Unexpected error initializing camera", e);
			displayFrameworkBugMessageAndExit();
		}
	}

	/**
	 * Any failure to open or set up the camera ends the screen once the user dismisses the dialog,
	 * by its button or by back.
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

	/** The scan frame's place in the preview, in the camera's (portrait-turned) pixels. */
	private void initCrop() {
		// The camera resolution is landscape, so its x and y are swapped to match the portrait
		// preview.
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
		// Multiplying before dividing keeps integer precision. Example: a 1920x1080 camera gives
		// 1080 wide by 1920 high, and a 720x1280 container with a 500x500 frame at (110, 300)
		// gives x = 110*1080/720 = 165, y = 300*1920/1280 = 450, width 750 and height 750, so
		// Rect(165, 450, 915, 1200).
		int x = (location[0] - container[0]) * cameraWidth / containerWidth;
		int y = (location[1] - container[1]) * cameraHeight / containerHeight;
		int width = scanCropView.getWidth() * cameraWidth / containerWidth;
		int height = scanCropView.getHeight() * cameraHeight / containerHeight;
		mCropRect = new Rect(x, y, width + x, height + y);
	}

	/**
	 * Runs the preview and asks the camera for frames one at a time; each frame is decoded on a
	 * thread of its own and the next one is asked for until a code is read.
	 */
	private final class CaptureHandler extends Handler {
		private final HandlerThread decodeThread;
		private final Handler decodeHandler;

		CaptureHandler() {
			// On the main looper, so handleDecode runs on the UI thread.
			super(Looper.getMainLooper());
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			Collection<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
			// Both one-dimensional bar codes and QR codes are tried on every frame.
			formats.addAll(DecodeFormatManager.getBarCodeFormats());
			formats.addAll(DecodeFormatManager.getQrCodeFormats());
			hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
			final FrameDecoder decoder = new FrameDecoder(hints);
			decodeThread = new HandlerThread("decode");
			decodeThread.start();
			decodeHandler = new Handler(decodeThread.getLooper()) {
				@Override
				public void handleMessage(Message message) {
					if (message.what == R.id.decode) {
						// Runs on the decode thread and reads the activity's crop rectangle for
						// this frame.
						Result result = decoder.decode((byte[]) message.obj, message.arg1, message.arg2, mCropRect);
						if (result != null) {
							Message.obtain(CaptureHandler.this, R.id.decode_succeeded, result).sendToTarget();
						} else {
							Message.obtain(CaptureHandler.this, R.id.decode_failed).sendToTarget();
						}
					}
				}
			};
			cameraManager.startPreview();
			// Only one frame is requested here, and each later frame is requested only after the
			// previous one failed.
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
		}

		@Override
		public void handleMessage(Message message) {
			if (message.what == R.id.decode_succeeded) {
				handleDecode((Result) message.obj, new Bundle());
			} else if (message.what == R.id.decode_failed) {
				cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
			}
		}

		/**
		 * Pending results are dropped so that no handleDecode runs after a pause, and the join
		 * waits at most half a second for the decode thread.
		 */
		void quitSynchronously() {
			cameraManager.stopPreview();
			decodeThread.quit();
			try {
				decodeThread.join(500L);
			} catch (InterruptedException e) {
				// continue
			}
			removeMessages(R.id.decode_succeeded);
			removeMessages(R.id.decode_failed);
		}
	}
}
