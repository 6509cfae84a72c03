/*
 * Centered alert dialog built on the dialog_alert_ok_cancel layout, with an optional title, a
 * content area, a left (cancel) button and a right (ok) button. create wires both buttons to run
 * the stored listener and then dismiss, and it applies the fade animation and center gravity. The
 * setters change views of the already inflated layout and return this for chaining. Because
 * listeners are read at click time, they can be set before or after show.
 */
package com.zalnelia.android.framework.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.R;

public class BqAlertDialog extends DialogView {

    /**
     * Read on each click; null means the button only dismisses.
     */
    private OnClickListener leftclicklistener;
    private OnClickListener rightclicklistener;

    public static BqAlertDialog create(Context context) {
        // The DialogView constructor inflates the layout here, so the buttons exist before any
        // Dialog is built.
        final BqAlertDialog bqdialog = new BqAlertDialog(context, R.style.DialogThemeDefalut, R.layout.dialog_alert_ok_cancel);
        View tv_cancel = bqdialog.getView().findViewById(R.id.tv_cancel);
        View tv_ok = bqdialog.getView().findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener listener = bqdialog.leftclicklistener;
                if (listener != null) listener.onClick(v);
                // Dismiss runs after the listener, even when none is set, so every tap closes the
                // dialog.
                bqdialog.dismiss();
            }

        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                OnClickListener listener = bqdialog.rightclicklistener;
                if (listener != null) listener.onClick(v);
                bqdialog.dismiss();
            }

        });
        bqdialog.setAnimation(R.style.CenterFadeAnim);
        bqdialog.setGravity(Gravity.CENTER);
        return bqdialog;
    }

    /**
     * Package-private, so callers outside this package go through create.
     */
    BqAlertDialog(Context context, int theme, int layoutId) {
        super(context, theme, layoutId);
    }

    public BqAlertDialog setTitle(String title) {
        TextView tv_title = (TextView) getView().findViewById(R.id.tv_title);
        // Forces the title view visible, whatever visibility the layout gave it.
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public BqAlertDialog setTitle(int title) {
        TextView tv_title = (TextView) getView().findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        return this;
    }

    public BqAlertDialog setContent(String content) {
        // Each call appends a new 16sp centered TextView to the content container, so calling it
        // twice shows both texts.
        TextView tvcontent = new TextView(context);
        tvcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvcontent.setGravity(Gravity.CENTER);
        tvcontent.setTextColor(Color.parseColor("#444444"));
        tvcontent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvcontent.setText(content);

        ViewGroup viewgroup = (ViewGroup) getView().findViewById(R.id.content);
        viewgroup.setVisibility(View.VISIBLE);
        viewgroup.addView(tvcontent);
        return this;
    }

    public BqAlertDialog setContent(int content) {
        TextView tvcontent = new TextView(context);
        tvcontent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tvcontent.setGravity(Gravity.CENTER);
        tvcontent.setTextColor(getView().getContext().getResources()
                .getColor(R.color.ui_color_444));
        tvcontent.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvcontent.setText(content);

        ViewGroup viewgroup = (ViewGroup) getView().findViewById(R.id.content);
        viewgroup.setVisibility(View.VISIBLE);
        viewgroup.addView(tvcontent);
        return this;
    }

    public BqAlertDialog setContent(View content) {
        // Adds the view with its own layout params and leaves the container's visibility
        // unchanged, unlike the text overloads.
        ViewGroup viewgroup = (ViewGroup) getView().findViewById(R.id.content);
        viewgroup.addView(content);
        return this;
    }

    public BqAlertDialog setLeftButtonTitle(String title) {
        TextView tv_cancel = (TextView) getView().findViewById(R.id.tv_cancel);
        tv_cancel.setText(title);
        return this;
    }

    public BqAlertDialog setLeftButtonTitle(int title) {
        TextView tv_cancel = (TextView) getView().findViewById(R.id.tv_cancel);
        tv_cancel.setText(title);
        return this;
    }

    public BqAlertDialog setRightButtonTitle(String title) {
        TextView tv_ok = (TextView) getView().findViewById(R.id.tv_ok);
        tv_ok.setText(title);
        return this;
    }

    public BqAlertDialog setRightButtonTitle(int title) {
        TextView tv_ok = (TextView) getView().findViewById(R.id.tv_ok);
        tv_ok.setText(title);
        return this;
    }

    /**
     * Hides the ok button together with the view whose id is line, leaving the cancel button
     * alone.
     */
    public BqAlertDialog setRightButtonGone() {
        getView().findViewById(R.id.tv_ok).setVisibility(View.GONE);
        getView().findViewById(R.id.line).setVisibility(View.GONE);
        return this;
    }

    /**
     * This listener runs before the automatic dismiss on the left (tv_cancel) button.
     */
    public BqAlertDialog setLeftButtonClicklistener(OnClickListener listener) {
        leftclicklistener = listener;
        return this;
    }

    /**
     * Same for the right (tv_ok) button.
     */
    public BqAlertDialog setRightButtonClicklistener(OnClickListener listener) {
        rightclicklistener = listener;
        return this;
    }
}
