/*
 * Stand-in for the flow-layout library's TagView: the frame TagFlowLayout puts around each view
 * its TagAdapter makes; getTagView() gives that view back.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TagView extends FrameLayout {

    public TagView(Context context) {
        super(context);
    }

    public View getTagView() {
        return getChildAt(0);
    }
}
