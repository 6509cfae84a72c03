package com.zalnelia.pethousemanager.scan;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.ScanAddGoodActivity;
import com.tallalix.zxing.decode.FrameDecoder;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.Map;

/**
 * Lives on ScanAddGoodDecodeThread: decodes each preview frame it is sent inside the activity's
 * crop rectangle and tells the activity's handler whether a code was read.
 */
public class ScanAddGoodDecodeHandler extends Handler {

	private final ScanAddGoodActivity activity;
	private final FrameDecoder decoder;
	private boolean running = true;

	public ScanAddGoodDecodeHandler(ScanAddGoodActivity activity, Map<DecodeHintType, Object> hints) {
		this.activity = activity;
		this.decoder = new FrameDecoder(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == R.id.decode) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		} else if (message.what == R.id.quit) {
			running = false;
			Looper.myLooper().quit();
		}
	}

	/** The frame is width x height in the camera's landscape orientation. */
	private void decode(byte[] data, int width, int height) {
		Result rawResult = decoder.decode(data, width, height, activity.getCropRect());
		Handler handler = activity.getHandler();
		if (handler == null) {
			return;
		}
		if (rawResult != null) {
			Message message = Message.obtain(handler, R.id.decode_succeeded, rawResult);
			message.setData(new Bundle());
			message.sendToTarget();
		} else {
			Message.obtain(handler, R.id.decode_failed).sendToTarget();
		}
	}
}
