package com.zalnelia.android.framework.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.zalnelia.android.framework.ui.R;

public class BottomView extends DialogView {
    public BottomView(Context context, int theme, int layoutId) {
        super(context, theme, layoutId);
    }

    public BottomView(Context context, int theme, View convertView) {
        super(context, theme, convertView);
    }

    /**
     * Shows the sheet at the bottom of the screen. canceledOnTouchOutside decides whether a tap
     * outside it closes it.
     */
    public void showBottomView(boolean canceledOnTouchOutside) {
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        setGravity(Gravity.BOTTOM);
        // Settings reach a dialog only when it is built; one built by an earlier show gets the
        // touch setting directly.
        if (getBv() != null) getBv().setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
    }

    public void dismissBottomView() {
        dismiss();
    }

    /**
     * Anchored to the bottom with a bottom-to-top animation.
     */
    public static BottomView create(Context context, View convertView) {
        BottomView dialog = new BottomView(context, R.style.DialogThemeDefalut, convertView);
        dialog.setAnimation(R.style.BottomToTopAnim);
        dialog.setGravity(Gravity.BOTTOM);
        return dialog;
    }

    /**
     * Gravity is left at the DialogView default, CENTER.
     */
    public static BottomView create(Context context, int layoutId) {
        BottomView dialog = new BottomView(context, R.style.DialogThemeDefalut, layoutId);
        dialog.setAnimation(R.style.BottomToTopAnim);
        return dialog;
    }
}
