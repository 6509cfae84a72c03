/*
 * Shows centered short toasts through one shared static Toast, and each new toast first cancels
 * the previous one, so rapid calls replace each other rather than queue. The safe variants defer
 * the same call through TaskUtil.postOnUiThread.
 */
package com.zalnelia.android.framework.tools;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    private static final int DURATION = 1;
    private static Toast sToast;

    /**
     * 显示文本内容的Toast
     */
    public static void toast(Context context, CharSequence msg) {
        hide();

        // The application context keeps the static sToast from holding on to the caller's
        // Activity.
        sToast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        sToast.setGravity(Gravity.CENTER, 0, 0);
        sToast.show();
    }

    /**
     * 显示资源对应内容的Toast
     */
    public static void toast(Context context, int resId) {
        toast(context, context.getResources().getText(resId));
    }

    /**
     * 安全的显示文本内容的Toast
     */
    public static void safeToast(final Context context, final CharSequence msg) {
        TaskUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(context, msg);
            }
        });
    }

    /**
     * 安全的显示资源对应内容的Toast
     */
    public static void safeToast(final Context context, final int textResId) {
        // The resource text is resolved inside the posted runnable, not at call time.
        TaskUtil.postOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(context, textResId);
            }
        });
    }

    /**
     * 隐藏当前的toast
     */
    public static void hide() {
        if (sToast != null) {
            sToast.cancel();
            sToast = null;
        }
    }
}
