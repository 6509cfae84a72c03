package com.zalnelia.pethousemanager.util;

import android.os.Environment;

import java.io.File;

/**
 * Where the app keeps its temporary files.
 */
public class FileDataHelper {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * relativePath, such as "/zalnelia_merchant/images/temp", under external storage when it is
     * mounted; otherwise under java.io.tmpdir, which Android points at the app's cache folder.
     * The folder is not created here.
     */
    public static String getFilePath(String relativePath) {
        File root = hasSdcard() ? Environment.getExternalStorageDirectory()
                : new File(System.getProperty("java.io.tmpdir"));
        return root.getPath() + relativePath;
    }
}
