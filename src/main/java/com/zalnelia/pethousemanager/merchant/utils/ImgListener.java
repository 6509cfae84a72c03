/*
 * Callbacks from ImageUtil: the prepared bitmap first, then the stored upload key.
 */
package com.zalnelia.pethousemanager.merchant.utils;

import android.graphics.Bitmap;

public interface ImgListener {
    void success(Bitmap bitmap);
    void upload(String key);
}
