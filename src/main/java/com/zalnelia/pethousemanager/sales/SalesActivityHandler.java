/*
 * Runs a one-frame-at-a-time decode loop between the main thread and a private decode thread. The
 * constructor builds the format hints, starts the thread and the preview, and asks for the first
 * frame. Each frame is decoded on the decode thread, and the result comes back as a message to
 * this handler on the main looper. A failed decode asks for the next frame at once. A success
 * pauses the loop until restart_preview arrives, and quitSynchronously stops the preview and the
 * thread.
 */
package com.zalnelia.pethousemanager.sales;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.zalnelia.pethousemanager.fragment.ScanningWayOfSalesFragment;
import com.zalnelia.pethousemanager.main.R;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.decode.DecodeFormatManager;
import com.tallalix.zxing.decode.FrameDecoder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;

/**
 * Runs the checkout scanner's preview: asks the camera for frames one at a time, decodes each on
 * a thread of its own inside the fragment's crop rectangle and hands a read code to the
 * fragment's handleDecode; otherwise asks for the next frame. restart_preview asks again after a
 * code was handled.
 */
public final class SalesActivityHandler extends Handler {

	/**
	 * Bit flags for decodeMode; ALL_MODE is the other two combined, 0x100 | 0x200 = 0x300, so both
	 * tests below pass for it.
	 */
	public static final int BARCODE_MODE = 0x00000100;
	public static final int QRCODE_MODE = 0x00000200;
	public static final int ALL_MODE = 0x00000300;

	private final ScanningWayOfSalesFragment fragment;
	private final CameraManager cameraManager;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;

	public SalesActivityHandler(final ScanningWayOfSalesFragment fragment, CameraManager cameraManager,
			int decodeMode) {
		// Bound to the main looper so that handleDecode and every new frame request run on the UI
		// thread.
		super(Looper.getMainLooper());
		this.fragment = fragment;
		this.cameraManager = cameraManager;
		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		Collection<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		if ((decodeMode & BARCODE_MODE) != 0) {
			formats.addAll(DecodeFormatManager.getBarCodeFormats());
		}
		if ((decodeMode & QRCODE_MODE) != 0) {
			formats.addAll(DecodeFormatManager.getQrCodeFormats());
		}
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		final FrameDecoder decoder = new FrameDecoder(hints);
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper()) {
			@Override
			public void handleMessage(Message message) {
				if (message.what == R.id.decode) {
					Result result = decoder.decode((byte[]) message.obj, message.arg1, message.arg2,
							fragment.getCropRect());
					if (result != null) {
						Message.obtain(SalesActivityHandler.this, R.id.decode_succeeded, result).sendToTarget();
					} else {
						Message.obtain(SalesActivityHandler.this, R.id.decode_failed).sendToTarget();
					}
				}
			}
		};
		cameraManager.startPreview();
		cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.decode_succeeded) {
			// No new frame is requested here; scanning pauses until a restart_preview message
			// comes in.
			fragment.handleDecode((Result) message.obj, new Bundle());
		} else if (message.what == R.id.decode_failed || message.what == R.id.restart_preview) {
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	public void quitSynchronously() {
		// Preview stops first so no new frames are queued. The join waits at most 500 ms, and an
		// interrupt just ends the wait.
		cameraManager.stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		// Results already posted to the main queue are dropped so none reaches the fragment after
		// quitting.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.restart_preview);
	}
}
