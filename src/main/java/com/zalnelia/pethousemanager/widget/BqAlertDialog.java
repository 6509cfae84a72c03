/*
 * Confirmation dialog built on DialogView with a title, a content area and two buttons. A create
 * factory inflates the layout and wires both buttons so that a tap first runs the matching stored
 * listener, if any, and then dismisses the dialog. Callers then chain setters to fill the title,
 * content and button texts and to set listeners, each setter returning the same dialog. Because
 * the button handlers read the listener fields at tap time, listeners may be set after create. The
 * two factories differ only in whether cancel-on-outside-touch is set explicitly.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.dialog.DialogView;
import com.zalnelia.pethousemanager.main.R;

import java.util.Iterator;
import java.util.Map;

public class BqAlertDialog extends DialogView {

    /**
     * Sets cancel-on-outside-touch from the flag; the button wiring, animation and centering match
     * the one-argument factory.
     */
    public static BqAlertDialog create(final Context mContext, boolean CanceledOnTouchOutside) {
        final BqAlertDialog alertDialog = new BqAlertDialog(mContext, R.style.DialogThemeDefalut, R.layout.dialog_alert_ok_cancel);
        alertDialog.setCanceledOnTouchOutside(CanceledOnTouchOutside);
        View btn_cancel = alertDialog.getView().findViewById(R.id.tv_cancel);
        View btn_ok = alertDialog.getView().findViewById(R.id.tv_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, and dismiss happens even when no listener is
                // set, so every tap on either button closes the dialog.
                if (alertDialog.leftClicklistener != null) alertDialog.leftClicklistener.onClick(v);
                alertDialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.rightClicklistener != null) alertDialog.rightClicklistener.onClick(v);
                alertDialog.dismiss();
            }
        });
        alertDialog.setAnimation(R.style.CenterFadeAnim);
        alertDialog.setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Never calls setCanceledOnTouchOutside, so outside-touch behavior is left at whatever
     * DialogView and the theme give.
     */
    public static BqAlertDialog create(final Context mContext) {
        final BqAlertDialog alertDialog = new BqAlertDialog(mContext, R.style.DialogThemeDefalut, R.layout.dialog_alert_ok_cancel);
        View btn_cancel = alertDialog.getView().findViewById(R.id.tv_cancel);
        View btn_ok = alertDialog.getView().findViewById(R.id.tv_ok);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.leftClicklistener != null) alertDialog.leftClicklistener.onClick(v);
                alertDialog.dismiss();
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog.rightClicklistener != null) alertDialog.rightClicklistener.onClick(v);
                alertDialog.dismiss();
            }

        });
        alertDialog.setAnimation(R.style.CenterFadeAnim);
        alertDialog.setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * Left maps to tv_cancel and right to tv_ok; while null, a tap on that button only dismisses.
     */
    private View.OnClickListener leftClicklistener;
    private View.OnClickListener rightClicklistener;

    /**
     * Package-private, so code outside this package gets instances through create, which is where
     * the buttons are wired.
     */
    BqAlertDialog(Context context, int style, int layoutId) {
        super(context, style, layoutId);
    }

    /**
     * Forces the title view visible before setting the text, so calling either overload is what
     * shows a title.
     */
    public BqAlertDialog setTitle(String title) {
        TextView tv_title = (TextView) getView().findViewById(R.id.tv_title);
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

    /**
     * Switches from plain content to a list: the content view becomes INVISIBLE, still keeping its
     * space, and one row per map entry is appended to promotion_list_layout, with the key in
     * tv_name and the value in tv_title, in the map's iteration order. A two-entry map adds two
     * rows, and a second call appends more rows instead of replacing them. A null key or value
     * throws on toString.
     */
    public BqAlertDialog setContents(Map<String, String> map) {
        getView().findViewById(R.id.content).setVisibility(View.INVISIBLE);
        getView().findViewById(R.id.promotion_list_layout).setVisibility(View.VISIBLE);
        Iterator iter = map.entrySet().iterator();
        LinearLayout layout = (LinearLayout) getView().findViewById((R.id.promotion_list_layout));
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Object key = entry.getKey();
            Object val = entry.getValue();
            // Inflated with no parent, so the row root's own layout size attributes are dropped
            // and the LinearLayout supplies default params in addView.
            View mView = View.inflate(context, R.layout.alertdialog_content_item, null);
            TextView tv_name = (TextView) mView.findViewById(R.id.tv_name);
            tv_name.setText(key.toString());
            TextView tv_title = (TextView) mView.findViewById(R.id.tv_title);
            tv_title.setText(val.toString());
            layout.addView(mView);
        }
        return this;
    }

    /**
     * Each call appends a new centered 15sp text view to the content container, so two calls show
     * two stacked texts; the int overload does the same with a string resource.
     */
    public BqAlertDialog setContent(String content) {
        TextView tv_content = new TextView(context);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_content.setTextColor(context.getResources().getColor(R.color.ui_color_444));
        tv_content.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_content.setLayoutParams(layoutParams);
        tv_content.setText(content);
        ViewGroup viewGroup = (ViewGroup) getView().findViewById(R.id.content);
        viewGroup.addView(tv_content);
        return this;
    }

    public BqAlertDialog setContent(int content) {
        TextView tv_content = new TextView(context);
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv_content.setTextColor(context.getResources().getColor(R.color.ui_color_444));
        tv_content.setGravity(Gravity.CENTER);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_content.setLayoutParams(layoutParams);
        tv_content.setText(content);
        ViewGroup viewGroup = (ViewGroup) getView().findViewById(R.id.content);
        viewGroup.addView(tv_content);
        return this;
    }

    /**
     * The given view must not already have a parent, or addView throws IllegalStateException; it
     * is appended after any content added earlier.
     */
    public BqAlertDialog setContent(View view) {
        ViewGroup viewGroup = (ViewGroup) getView().findViewById(R.id.content);
        viewGroup.addView(view);
        return this;
    }

    public BqAlertDialog setLeftButtonTitle(String title) {
        ((TextView) getView().findViewById(R.id.tv_cancel)).setText(title);
        return this;
    }

    public BqAlertDialog setLeftButtonTitle(int title) {
        ((TextView) getView().findViewById(R.id.tv_cancel)).setText(title);
        return this;
    }

    public BqAlertDialog setRightButtonTitle(String title) {
        ((TextView) getView().findViewById(R.id.tv_ok)).setText(title);
        return this;
    }

    public BqAlertDialog setRightButtonTitle(int title) {
        ((TextView) getView().findViewById(R.id.tv_ok)).setText(title);
        return this;
    }

    /**
     * Hides the confirm button and the divider view named line, leaving only the left button,
     * which still dismisses on tap.
     */
    public BqAlertDialog setRightButtonGone() {
        getView().findViewById(R.id.tv_ok).setVisibility(View.GONE);
        getView().findViewById(R.id.line).setVisibility(View.GONE);
        return this;
    }

    public BqAlertDialog setLeftButtonClicklistener(View.OnClickListener clicklistener) {
        this.leftClicklistener = clicklistener;
        return this;
    }

    public BqAlertDialog setRightButtonClicklistener(View.OnClickListener clicklistener) {
        this.rightClicklistener = clicklistener;
        return this;
    }

    /**
     * Stores the listener in the field inherited from DialogView and returns this so it can be
     * chained like the other setters.
     */
    public BqAlertDialog setOnDismissListener(DialogView.OnDismissListener l) {
        this.listener = l;
        return this;
    }

    /**
     * Sets the inherited keyListener field, returning this for chaining after create.
     */
    public BqAlertDialog setOnBackEventListener(DialogInterface.OnKeyListener l) {
        this.keyListener = l;
        return this;
    }
}
