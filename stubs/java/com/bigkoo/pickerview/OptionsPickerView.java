/*
 * Stand-in for the picker-view library's OptionsPickerView (old 2.x API, with the cancel listener
 * of the app's fork): a view, built in code, with a title bar (cancel, title, confirm) over up to
 * three linked wheels (android.widget.NumberPicker). Wheel 1 shows the first list; when linked,
 * wheel 2 shows the second-level list of the item chosen in wheel 1 and wheel 3 the third-level
 * list of the items chosen in wheels 1 and 2. A wheel without items is hidden. Items are shown by
 * their toString(). getRootView() gives the view for the caller to place (e.g. in a bottom
 * sheet); confirm reports the three chosen indices, cancel reports the cancel.
 */
package com.bigkoo.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Calls flow one way, from wheel 1 down to wheel 3: setPicker and setSelectOptions fill wheel 1,
 * then fillWheel2 picks its list from wheel 1's current value and ends by refilling wheel 3 at its
 * first item. The value-change listeners repeat that cascade only while linkage is on; without
 * linkage wheel 2 and wheel 3 always show the first sub-lists. A hidden wheel counts as index 0 in
 * selected(), so confirm reports 0 for it, and fill() clamps any start index into the list's
 * range, so setSelectOptions must follow setPicker.
 */
public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public interface OnOptionsCancelListener {
        void onOptionsCancel();
    }

    private final LinearLayout rootView;
    private final TextView titleView;
    private final NumberPicker wheel1, wheel2, wheel3;

    private ArrayList<T> options1Items;
    private ArrayList<ArrayList<T>> options2Items;
    private ArrayList<ArrayList<ArrayList<T>>> options3Items;
    private boolean linkage;

    private OnOptionsSelectListener onOptionsSelectListener;
    private OnOptionsCancelListener onOptionsCancelListener;

    public OptionsPickerView(Activity context) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = Math.round(12 * density);

        rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        rootView.setBackgroundColor(Color.WHITE);

        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(Color.rgb(240, 240, 240));
        TextView cancel = barButton(context, "取消", pad);
        TextView confirm = barButton(context, "确定", pad);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        RelativeLayout.LayoutParams cancelLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        cancelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        RelativeLayout.LayoutParams confirmLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        confirmLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        RelativeLayout.LayoutParams titleLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(cancel, cancelLp);
        bar.addView(titleView, titleLp);
        bar.addView(confirm, confirmLp);
        rootView.addView(bar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        wheel3 = new NumberPicker(context);
        for (NumberPicker wheel : new NumberPicker[]{wheel1, wheel2, wheel3}) {
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        rootView.addView(wheels, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillWheel2(0);
                }
            }
        });
        wheel2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (linkage) {
                    fillWheel3(0);
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionsCancelListener != null) {
                    onOptionsCancelListener.onOptionsCancel();
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onOptionsSelectListener != null) {
                    onOptionsSelectListener.onOptionsSelect(selected(wheel1), selected(wheel2), selected(wheel3));
                }
            }
        });
    }

    private static TextView barButton(Activity context, String text, int pad) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(Color.rgb(0, 122, 255));
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private static int selected(NumberPicker wheel) {
        return wheel.getVisibility() == View.VISIBLE ? wheel.getValue() : 0;
    }

    /** Shows items on wheel (hidden when there are none) and selects index. */
    private static void fill(NumberPicker wheel, List<?> items, int index) {
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(View.GONE);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(Math.max(0, Math.min(index, labels.length - 1)));
        wheel.setVisibility(View.VISIBLE);
    }

    private void fillWheel2(int index) {
        List<T> items = null;
        if (options2Items != null) {
            int i1 = selected(wheel1);
            items = linkage ? (i1 < options2Items.size() ? options2Items.get(i1) : null)
                    : (options2Items.isEmpty() ? null : options2Items.get(0));
        }
        fill(wheel2, items, index);
        fillWheel3(0);
    }

    private void fillWheel3(int index) {
        List<T> items = null;
        if (options3Items != null) {
            int i1 = linkage ? selected(wheel1) : 0;
            int i2 = linkage ? selected(wheel2) : 0;
            if (i1 < options3Items.size() && options3Items.get(i1) != null && i2 < options3Items.get(i1).size()) {
                items = options3Items.get(i1).get(i2);
            }
        }
        fill(wheel3, items, index);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        this.linkage = linkage;
        fill(wheel1, options1Items, 0);
        fillWheel2(0);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wheel1.setWrapSelectorWheel(cyclic1);
        wheel2.setWrapSelectorWheel(cyclic2);
        wheel3.setWrapSelectorWheel(cyclic3);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(wheel1, options1Items, option1);
        fillWheel2(option2);
        fillWheel3(option3);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        onOptionsSelectListener = listener;
    }

    public void setOnoptionsCancelListener(OnOptionsCancelListener listener) {
        onOptionsCancelListener = listener;
    }

    public View getRootView() {
        return rootView;
    }
}
