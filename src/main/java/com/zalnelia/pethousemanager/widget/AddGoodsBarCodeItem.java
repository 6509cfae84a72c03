/*
 * Row view for entering one goods barcode: it inflates a layout holding an input field, a scan
 * button and a delete button, and forwards both button taps to a single listener together with the
 * row itself. Callers write into the field with setBarCode, read it back with getContent, and can
 * hide the delete button with hideDelete.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.pethousemanager.main.R;

public class AddGoodsBarCodeItem extends RelativeLayout {
    private EditText mBarCodeInput;
    private Button mScanIv;
    private Button mDeleteIv;
    private boolean hideDelete;
    private OnAddGoodsBarCodeListener mListener;

    public AddGoodsBarCodeItem(Context context) {
        this(context, null);
    }

    public AddGoodsBarCodeItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here: the layout is inflated into this view, then the view's own layout
     * params are set to full width and a fixed 55dp height before the children are looked up.
     */
    public AddGoodsBarCodeItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_add_bar_code_item, this, true);
        ViewGroup.LayoutParams layout = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 55));
        setLayoutParams(layout);
        initView();
    }

    private void initView() {
        mBarCodeInput = findViewById(R.id.et_bar_code_input);
        mScanIv = findViewById(R.id.scan_bar_code);
        mDeleteIv = findViewById(R.id.delete_bar_code_item);
        // The hideDelete field is still false during construction, so the delete button always
        // starts visible and only hideDelete() changes it afterwards.
        mDeleteIv.setVisibility(hideDelete ? GONE : VISIBLE);
        mScanIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before setListener is called do nothing.
                if (mListener != null) {
                    mListener.onScan(AddGoodsBarCodeItem.this);
                }

            }
        });
        mDeleteIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDelete(AddGoodsBarCodeItem.this);
                }

            }
        });
    }

    /**
     * Stores the flag and updates the delete button's visibility right away.
     */
    public void hideDelete(boolean hide) {
        hideDelete = hide;
        if (mDeleteIv != null) {
            mDeleteIv.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setBarCode(String barCode) {
        if (mBarCodeInput != null) {
            mBarCodeInput.setText(barCode);
        }
    }

    public void setListener(OnAddGoodsBarCodeListener listener) {
        mListener = listener;
    }

    /**
     * Returns whatever the field currently holds, typed by the user or set by setBarCode, which
     * may be an empty string.
     */
    public String getContent() {
        return mBarCodeInput.getText().toString();
    }

    /**
     * Both callbacks receive the row itself, so one listener can serve many rows, for example
     * removing the given item on delete or writing a scan result back with setBarCode.
     */
    public interface OnAddGoodsBarCodeListener {
        void onDelete(AddGoodsBarCodeItem item);
        void onScan(AddGoodsBarCodeItem item);
    }
}
