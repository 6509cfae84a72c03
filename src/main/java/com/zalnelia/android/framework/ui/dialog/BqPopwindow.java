/*
 * Full-width popup that wraps a caller view in the popwindow_content_view layout, whose cover_view
 * closes the popup when tapped. The content is built once in the constructor; the show methods
 * only pass position and offsets on to PopupWindow.
 */
package com.zalnelia.android.framework.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zalnelia.android.framework.ui.R;

public class BqPopwindow extends PopupWindow{
    public static final int TOP_TO_BOTTOM = 0;
    public static final int LEFT_TO_RIGHT = 1;
    public static final int BOTTOM_TO_TOP = 2;

    public BqPopwindow(Context context, View view) {
        super(context);
        initView(context, view);
    }

    private void initView(Context context, View view){
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.popwindow_content_view, null);
        // 点击遮罩层关闭弹窗
        viewGroup.findViewById(R.id.cover_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dismiss();
            }
        });
        // The caller view is appended after the layout's own children, including cover_view.
        viewGroup.addView(view);

        setContentView(viewGroup);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key input such as back.
        setFocusable(true);
        setTouchable(true);
        // ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void showBqAtLocation(View parent, int x, int y, int gravity,int type){
        showAtLocation(parent,gravity,x,y);
    }

    public void showBqAsDropDown(View anchor, int yOffset){
        // Drop-down with no horizontal offset.
        showBqAsDropDown(anchor,0,yOffset,0);
    }

    public void showBqAsDropDown(View anchor, int xOffset, int yOffset,int type){
        showAsDropDown(anchor,xOffset,yOffset);
    }

}
