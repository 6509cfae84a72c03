/*
 * Holds two fixed format sets for the scanners' decode hints: eleven one-dimensional bar code
 * formats, and QR code on its own.
 */
package com.tallalix.zxing.decode;

import com.google.zxing.BarcodeFormat;

import java.util.Collection;
import java.util.EnumSet;

/** The code formats a scanner decodes: one-dimensional bar codes and QR codes. */
public final class DecodeFormatManager {

	private static final Collection<BarcodeFormat> BAR_CODE_FORMATS = EnumSet.of(BarcodeFormat.UPC_A,
			BarcodeFormat.UPC_E, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.RSS_14,
			BarcodeFormat.RSS_EXPANDED, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
			BarcodeFormat.CODE_128, BarcodeFormat.ITF, BarcodeFormat.CODABAR);
	private static final Collection<BarcodeFormat> QR_CODE_FORMATS = EnumSet.of(BarcodeFormat.QR_CODE);

	private DecodeFormatManager() {
	}

	/**
	 * Returns the shared set itself, and the callers shown only copy it into their own list with
	 * addAll.
	 */
	public static Collection<BarcodeFormat> getBarCodeFormats() {
		return BAR_CODE_FORMATS;
	}

	public static Collection<BarcodeFormat> getQrCodeFormats() {
		return QR_CODE_FORMATS;
	}
}
