/*
 * A horizontal row with a title label, an optional extra label and an editable text field,
 * inflated from item_edit_view and set up from XML attributes in the constructor. The constructor
 * passes each styled attribute through the same setters callers can use later, so XML and code
 * configuration take one path. getValue reads the field's current text back as a String.
 */
package com.zalnelia.pethousemanager.merchant.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.StringUtils;

public class ItemWithEditView extends LinearLayout {
    private EditText etValue;
    private TextView tvTitle;
    private TextView tvExtra;

    public ItemWithEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Centres the inflated children vertically so the title and the field line up in the row.
        setGravity(Gravity.CENTER_VERTICAL);
        // Inflating with this as the root attaches the layout's children directly to this view, so
        // the findViewById calls below only work after this line.
        inflate(context, R.layout.item_edit_view, this);

        tvExtra = (TextView) findViewById(R.id.tv_extra);
        // The title uses the platform id android.R.id.title, so item_edit_view must declare that
        // id rather than an app id.
        tvTitle = (TextView) findViewById(android.R.id.title);
        etValue = (EditText) findViewById(R.id.et_value);

        // Without attributes no setter runs, and every child keeps the state its layout gives it.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemWithEditView);

            setTitle(array.getText(R.styleable.ItemWithEditView_itemTitle));
            setExtraTitle(array.getText(R.styleable.ItemWithEditView_extraTitle));
            setValueHint(array.getText(R.styleable.ItemWithEditView_valueHint));
            // Falls back to the common_text colour when itemTitleColor is not set.
            setTitleColor(array.getColor(R.styleable.ItemWithEditView_itemTitleColor, getResources().getColor(R.color.common_text)));
            // -1 marks an unset maxLength; setMaxLength returns early on it and adds no filter.
            setMaxLength(array.getInteger(R.styleable.ItemWithEditView_maxLength, -1));
            setEditable(array.getBoolean(R.styleable.ItemWithEditView_editable, true));

            // Recycling releases the TypedArray, so it must come after every read above.
            array.recycle();
        }
    }

    private void setEditable(boolean b) {
        etValue.setEnabled(b);
    }

    /**
     * Replaces every filter on the field with one LengthFilter; for example, maxLength 11 stops
     * input at 11 characters, while -1 leaves the layout's filters as they are.
     */
    private void setMaxLength(int maxLenth) {
        if (maxLenth == -1)
            return;
        InputFilter[] filters = new InputFilter[]{new InputFilter.LengthFilter(maxLenth)};
        etValue.setFilters(filters);
    }

    public void setExtraTitle(CharSequence text) {
        tvExtra.setText(text);
        // This only ever makes the label visible; nothing here hides it again when empty text is
        // passed later.
        if (!StringUtils.isEmpty(String.valueOf(text)))
            tvExtra.setVisibility(View.VISIBLE);
    }

    /**
     * Only the characters in digits can be typed; for example, "0123456789" allows digits only.
     * This replaces any key listener the field already had.
     */
    public void setKeyListener(String digits) {
        etValue.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    public void setValueHint(CharSequence text) {
        etValue.setHint(text);
    }

    public void setTitle(CharSequence text) {
        tvTitle.setText(text);
    }

    public void setTitleColor(int color) {
        tvTitle.setTextColor(color);
    }

    public void setValue(CharSequence value) {
        etValue.setText(value);
    }

    public String getValue() {
        return etValue.getText().toString();
    }

}
