/*
 * Stand-in for the FlycoDialog library's NormalDialog: a dialog with a title, a content text and
 * one to three buttons (btnNum) labelled by btnText; any button closes it. Style 0 puts the title
 * at the left, style 1 centres title and content.
 */
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The builder methods only store values that onCreate reads once, on the first show(), so they
 * must be called before it. btnNum is clamped to 1 to 3, and btnText replaces the default labels
 * from the left and keeps the rest, so btnText with one label and btnNum(2) shows that label and
 * the default second one.
 */
public class NormalDialog extends Dialog {

    private String title = "";
    private String content = "";
    private int style;
    private int btnNum = 2;
    private String[] btnTexts = {"取消", "确定", "继续"};

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        this.btnNum = Math.max(1, Math.min(3, btnNum));
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        String[] texts = this.btnTexts.clone();
        for (int i = 0; i < btnTexts.length && i < texts.length; i++) {
            texts[i] = btnTexts[i];
        }
        this.btnTexts = texts;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
        int gravity = style == 1 ? Gravity.CENTER : Gravity.START;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, 0);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(gravity);
        root.addView(titleView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setTextColor(Color.DKGRAY);
        contentView.setGravity(gravity);
        contentView.setPadding(0, pad / 2, 0, pad / 2);
        root.addView(contentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < btnNum; i++) {
            TextView button = new TextView(context);
            button.setText(btnTexts[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setTextColor(Color.rgb(0, 122, 255));
            button.setGravity(Gravity.CENTER);
            button.setPadding(0, pad, 0, pad);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
