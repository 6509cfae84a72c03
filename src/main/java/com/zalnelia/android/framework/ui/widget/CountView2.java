/*
 * Variant whose count field is an EditText, so the value can be typed as well as stepped. A text
 * watcher parses each edit. A value outside min and max is replaced by the nearest bound and that
 * bound's hint is toasted. A value inside the range is stored and reported to the listener.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.zalnelia.android.framework.tools.NumberUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.R;

public class CountView2 extends CountView {
    public CountView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((EditText) tvCount).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes 1 as the fallback value for text that does not parse.
                int count=NumberUtil.parseInt(s.toString(),1);
                if(count>max){
                    if(maxHint!=null)
                        ToastUtil.toast(getContext(),maxHint);
                    // Setting the text inside afterTextChanged re-enters this watcher with the
                    // bound, which then takes the in-range branch and stores it.
                    tvCount.setText(String.valueOf(max));
                }else if(count<min){
                    if(minHint!=null)
                        ToastUtil.toast(getContext(),minHint);
                    tvCount.setText(String.valueOf(min));
                } else {
                    ((EditText) tvCount).setSelection(s.length());
                    // Assigns the field directly instead of calling updateView, because setting
                    // the text again here would re-enter the watcher.
                    CountView2.this.count = count;
                    if (onCountChangedListener != null)
                        onCountChangedListener.onCountChanged(count);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.count_view2;
    }
}
