package com.tallalix.zxing.decode;

import android.graphics.Rect;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decodes one camera preview frame with zxing core. The frame comes in the camera's landscape
 * orientation (its luminance plane first, as in NV21); the scanners show it turned to portrait, so
 * it is turned the same way before the crop rectangle, given in portrait coordinates, is read.
 */
public final class FrameDecoder {

	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	public FrameDecoder(Map<DecodeHintType, Object> hints) {
		multiFormatReader.setHints(hints);
	}

	/** The code read inside the crop rectangle (the whole frame when null), or null. */
	public Result decode(byte[] data, int width, int height, Rect crop) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				rotated[x * height + height - y - 1] = data[x + y * width];
			}
		}
		int portraitWidth = height;
		int portraitHeight = width;
		Rect rect = new Rect(0, 0, portraitWidth, portraitHeight);
		if (crop != null && !rect.intersect(crop)) {
			return null;
		}
		if (rect.isEmpty()) {
			return null;
		}
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, portraitWidth,
				portraitHeight, rect.left, rect.top, rect.width(), rect.height(), false);
		try {
			return multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			return null;
		} finally {
			multiFormatReader.reset();
		}
	}
}
