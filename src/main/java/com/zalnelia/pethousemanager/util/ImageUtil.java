package com.zalnelia.pethousemanager.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Image helpers.
 */
public class ImageUtil {
    /** Neither side of a compressed image is longer than this many pixels. */
    public static final int MAX_SIDE = 1280;

    /**
     * Shrinks a picked or photographed image before upload: it is encoded as JPEG and decoded
     * again at the largest power-of-two reduction that brings both sides down to MAX_SIDE. A
     * smaller image keeps its size. Null gives null.
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] data = out.toByteArray();

        int sampleSize = 1;
        while (image.getWidth() / sampleSize > MAX_SIDE || image.getHeight() / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Keeps the original when the encoded bytes cannot be decoded.
        return bitmap != null ? bitmap : image;
    }
}
