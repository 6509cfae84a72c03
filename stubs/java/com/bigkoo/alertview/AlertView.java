/*
 * Stand-in for the AlertView library's AlertView: a dialog (android.app.AlertDialog with a plain
 * view) with an optional title and message and one button per entry: cancel (position -1), then
 * the destructive entries and the other entries, numbered from 0 in that order. Any button closes
 * the dialog and reports its position to the OnItemClickListener; closing it with back or an
 * outside tap (when cancelable) reports nothing. Alert style lays up to two buttons side by side
 * with cancel on the left; ActionSheet style, or more buttons, stacks them with cancel last.
 */
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        ActionSheet, Alert
    }

    private final AlertDialog dialog;
    private final OnItemClickListener onItemClickListener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(16 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        if (msg != null) {
            TextView msgView = new TextView(context);
            msgView.setText(msg);
            msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            msgView.setTextColor(Color.DKGRAY);
            msgView.setGravity(Gravity.CENTER);
            msgView.setPadding(0, pad / 2, 0, pad / 2);
            root.addView(msgView);
        }

        List<String> entries = new ArrayList<>();
        if (destructive != null) {
            entries.addAll(Arrays.asList(destructive));
        }
        int destructiveCount = entries.size();
        if (others != null) {
            entries.addAll(Arrays.asList(others));
        }
        int buttonCount = entries.size() + (cancel != null ? 1 : 0);
        boolean sideBySide = style == Style.Alert && buttonCount <= 2;

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(sideBySide ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        root.addView(buttons);
        if (cancel != null && sideBySide) {
            addButton(buttons, cancel, -1, Color.DKGRAY, sideBySide);
        }
        for (int i = 0; i < entries.size(); i++) {
            addButton(buttons, entries.get(i), i, i < destructiveCount ? Color.RED : Color.rgb(0, 122, 255), sideBySide);
        }
        if (cancel != null && !sideBySide) {
            addButton(buttons, cancel, -1, Color.DKGRAY, sideBySide);
        }

        dialog = new AlertDialog.Builder(context).setView(root).create();
    }

    private void addButton(LinearLayout parent, String text, final int position, int color, boolean sideBySide) {
        Button button = new Button(parent.getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(AlertView.this, position);
                }
            }
        });
        LinearLayout.LayoutParams lp = sideBySide
                ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
                : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parent.addView(button, lp);
    }

    public AlertView setCancelable(boolean isCancelable) {
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
