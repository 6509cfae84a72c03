/*
 * Runs a two-thread scan loop for the universal scanner. The handler itself lives on the main
 * looper and receives results, while a "decode" HandlerThread owns the FrameDecoder and decodes
 * each frame the camera sends it. Frames are requested one at a time, so at most one is in flight.
 * A failed decode asks for the next frame, and a read clears the decoding flag and goes to the
 * activity. quitSynchronously must run before the camera is closed, because it stops the preview
 * and drops queued results.
 */
package com.allavan.compzxing.utils;

import android.os.Handler;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.allavan.compzxing.activity.CaptureActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.tallalix.zxing.camera.CameraManager;
import com.tallalix.zxing.decode.DecodeFormatManager;
import com.tallalix.zxing.decode.FrameDecoder;
import com.zalnelia.pethousemanager.main.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Drives the universal scanner: starts the preview, has each preview frame decoded on a thread of
 * its own inside the activity's crop rectangle, asks for the next frame until a code is read, and
 * hands the code to CaptureActivity.handleDecode. The decode mode picks the formats: 0x100 bar
 * codes, 0x200 QR codes, 0x300 both (AZTEC and PDF_417 always).
 */
public class CaptureActivityHandler extends Handler {

	/**
	 * The modes are compared as whole values, not as bit masks, so any other value, such as 0,
	 * decodes only AZTEC and PDF_417.
	 */
	private static final int BARCODE_MODE = 0x00000100;
	private static final int QRCODE_MODE = 0x00000200;
	private static final int ALL_MODE = 0x00000300;

	private final CaptureActivity activity;
	private final CameraManager cameraManager;
	private final HandlerThread decodeThread;
	private final Handler decodeHandler;
	/**
	 * True from a frame request until a code is read, so a restart_preview message that arrives
	 * mid-scan does not start a second chain of frame requests.
	 */
	private boolean decoding;

	public CaptureActivityHandler(CaptureActivity activity, CameraManager cameraManager, int decodeMode) {
		// Tied to the main looper so that results reach the activity on the UI thread, whichever
		// thread builds the handler.
		super(Looper.getMainLooper());
		this.activity = activity;
		this.cameraManager = cameraManager;

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		Collection<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		formats.addAll(EnumSet.of(BarcodeFormat.AZTEC, BarcodeFormat.PDF_417));
		if (decodeMode == BARCODE_MODE || decodeMode == ALL_MODE) {
			formats.addAll(DecodeFormatManager.getBarCodeFormats());
		}
		if (decodeMode == QRCODE_MODE || decodeMode == ALL_MODE) {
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
					// Runs on the decode thread, and the crop rectangle is read for each frame, so
					// a later change by the activity applies to the next frame.
					Result result = decoder.decode((byte[]) message.obj, message.arg1, message.arg2,
							CaptureActivityHandler.this.activity.getCropRect());
					if (result != null) {
						Message.obtain(CaptureActivityHandler.this, R.id.decode_succeeded, result).sendToTarget();
					} else {
						Message.obtain(CaptureActivityHandler.this, R.id.decode_failed).sendToTarget();
					}
				}
			}
		};
		cameraManager.startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			decoding = false;
			activity.handleDecode((Result) message.obj, new Bundle());
		} else if (message.what == R.id.decode_failed) {
			// A failure leaves decoding true and asks straight for another frame, which keeps the
			// chain going until a read.
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	/** Asks for a frame to decode, unless one is being decoded already. */
	public void restartPreviewAndDecode() {
		if (!decoding) {
			decoding = true;
			cameraManager.startPreview();
			cameraManager.requestPreviewFrame(decodeHandler, R.id.decode);
		}
	}

	public void quitSynchronously() {
		cameraManager.stopPreview();
		// The preview is stopped first so no new frame reaches the decode thread while it quits,
		// and the join waits at most half a second.
		decodeThread.quit();
		try {
			decodeThread.join(500L);
		} catch (InterruptedException e) {
			// continue
		}
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
		removeMessages(R.id.restart_preview);
	}
}
