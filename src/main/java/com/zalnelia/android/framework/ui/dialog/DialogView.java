/*
 * Holds dialog settings in fields and creates the real Dialog lazily in build, which copies them
 * over once. show builds and then displays. Dismiss and key events are forwarded to listener and
 * keyListener, which are read at event time. Setters other than setCancelable change only the
 * fields, so after the first build they take effect only if the subclass also updates getBv()
 * itself.
 */
package com.zalnelia.android.framework.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public abstract class DialogView {

    protected Context context;
    private int theme;
    private View convertView;
    /**
     * Null until build; isShowing and setCancelListener use it directly, so call them after show
     * or build.
     */
    private Dialog dialog;
    private int animationStyle;

    private int gravity = Gravity.CENTER;
    private boolean canceledOnTouchOutside = true;
    private boolean cancelable = true;

    private int height = WindowManager.LayoutParams.MATCH_PARENT;

    /**
     * Read when the dialog is dismissed or gets a key, so subclasses may set them after build.
     */
    protected OnDismissListener listener;
    protected DialogInterface.OnKeyListener keyListener;

    public Dialog getBv() {
        return dialog;
    }

    public void setBv(Dialog dialog) {
        this.dialog = dialog;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    protected DialogView(Context context, int theme, int layoutId) {
        this.theme = theme;
        this.context = context;
        this.convertView = View.inflate(context, layoutId, null);
    }

    protected DialogView(Context context, int theme, View contentView) {
        this.theme = theme;
        this.context = context;
        this.convertView = contentView;
    }

    public void build() {
        // Runs once; later calls keep the existing dialog and its settings.
        if (dialog == null) {
            // Theme 0 falls back to the platform default dialog theme.
            if (theme == 0)
                dialog = new Dialog(context);
            else
                dialog = new Dialog(context, theme);
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // Must come before setContentView, because Android requires window features to be
            // requested first.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(convertView);
            Window dialogWindow = dialog.getWindow();
            Display d = dialogWindow.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams p = dialogWindow.getAttributes();
            // Width is the full display width in pixels.
            p.width = d.getWidth();
            // MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail this test, so with the default height
            // the window keeps its own height; only 0 or a pixel count such as 600 is applied.
            if (height > -1)
                p.height = height;
            p.gravity = gravity;
            if (animationStyle != 0)
                dialogWindow.setWindowAnimations(animationStyle);
            dialogWindow.setAttributes(p);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (listener != null) listener.onDismiss();
                }
            });
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // With no keyListener this returns false and lets the dialog handle the key
                    // itself, so back still cancels when cancelable.
                    return keyListener != null && keyListener.onKey(d, keyCode, event);
                }
            });
        }
    }
    /**
     * false keeps the dialog open on the back key and on touches outside it. Applies to a dialog
     * already built as well.
     */
    public DialogView setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
        return this;
    }

    public DialogView show() {
        build();
        dialog.show();
        return this;
    }
    public boolean isShowing(){
        return dialog.isShowing();
    }
    public void setGravity(int gravity){
        this.gravity = gravity;
    }
    public void setHeight(int height) {
        this.height = height;
    }

    public void setAnimation(int animationStyle) {
        this.animationStyle = animationStyle;
    }

    public View getView() {
        return this.convertView;
    }

    /**
     * Attaches only to a dialog that build has already created; null is ignored.
     */
    public void setCancelListener(DialogInterface.OnCancelListener cancelListener){
        if(cancelListener!=null){
            dialog.setOnCancelListener(cancelListener);
        }
    }

    public void dismiss(){
        // Before build there is nothing to dismiss, so this is a no-op.
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    /**
     * Callback for dismissal without the DialogInterface argument.
     */
    public interface OnDismissListener {
        void onDismiss();
    }
}
