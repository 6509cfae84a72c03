/*
 * Runs a background thread with its own Looper that hosts a ScanAddGoodDecodeHandler, configured
 * with the barcode formats picked by a scan mode. The constructor builds the format hints, and
 * run() prepares the Looper, creates the handler and then releases a latch. getHandler() blocks on
 * that latch, so the thread must be started before getHandler() is called, or the caller waits
 * indefinitely.
 */
package com.zalnelia.pethousemanager.scan;

import android.os.Handler;
import android.os.Looper;

import com.zalnelia.pethousemanager.main.ScanAddGoodActivity;
import com.tallalix.zxing.decode.DecodeFormatManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * This thread does all the heavy lifting of decoding the images.
 */
public class ScanAddGoodDecodeThread extends Thread {

	public static final String BARCODE_BITMAP = "barcode_bitmap";
	public static final int BARCODE_MODE = 0x00000100;
	public static final int QRCODE_MODE = 0x00000200;
	/**
	 * ALL_MODE equals BARCODE_MODE | QRCODE_MODE, but the switch below compares exact values, so
	 * it is matched as its own case.
	 */
	public static final int ALL_MODE = 0x00000300;

	private final ScanAddGoodActivity activity;
	private final Map<DecodeHintType, Object> hints;
	private Handler handler;
	private final CountDownLatch handlerInitLatch;

	public ScanAddGoodDecodeThread(ScanAddGoodActivity activity, int scanMode) {

		this.activity = activity;
		handlerInitLatch = new CountDownLatch(1);

		hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		//添加可以解析的编码类型
		Collection<BarcodeFormat> decodeFormats = new ArrayList<BarcodeFormat>();

		//AZTEC 和 PDF_417 始终支持，其余类型按扫描模式添加
		decodeFormats.addAll(EnumSet.of(BarcodeFormat.AZTEC));
		decodeFormats.addAll(EnumSet.of(BarcodeFormat.PDF_417));
		// A mode value matching no case adds nothing here, leaving only AZTEC and PDF_417.
		switch (scanMode) {
			case BARCODE_MODE:
				decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
				break;
			case QRCODE_MODE:
				decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
				break;
			case ALL_MODE:
				decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
				decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
				break;
		}

		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
	}

	public Handler getHandler() {
		try {
			// If the wait is interrupted, this returns whatever handler holds, which is null when
			// run() has not created it yet.
			handlerInitLatch.await();
		} catch (InterruptedException ie) {
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new ScanAddGoodDecodeHandler(activity, hints);
		// The latch is released only after the handler is assigned, so waiting callers see it;
		// Looper.loop() then keeps this thread serving messages.
		handlerInitLatch.countDown();
		Looper.loop();
	}

}
