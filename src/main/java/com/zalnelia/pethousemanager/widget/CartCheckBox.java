/*
 * Image-based check box whose selected state stands for checked: each click flips that state and
 * then reports the new value to an optional listener.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnelia.pethousemanager.main.R;

public class CartCheckBox extends ImageView {

    OnCheckedChangeListener onCheckedChangeListener;

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(CartCheckBox cartCheckBox, boolean isChecked);
    }

    /**
     * This is the only constructor and it takes an AttributeSet, so code creating the view
     * directly must pass one, possibly null.
     */
    public CartCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setImageResource(R.drawable.common_check_box);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles first and then passes isSelected(), so the listener sees the new value;
                // calling setSelected directly does not notify the listener.
                CartCheckBox.this.setSelected(!isSelected());
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(CartCheckBox.this, isSelected());
                }
            }
        });
    }
}
