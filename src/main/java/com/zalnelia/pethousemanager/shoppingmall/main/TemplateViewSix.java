/*
 * Shows one full-width tappable image filled from the first mall action of a list. Each
 * constructor runs initView, which inflates the layout, adds it sized from the screen width, then
 * binds iv1 from it. setData needs that binding and sets the image and its click handler, which
 * opens the action through ActionManager.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallAction;
import com.zalnelia.pethousemanager.util.Util;
import com.bumptech.glide.Glide;

import java.util.List;

public class TemplateViewSix extends LinearLayout {


    @BindView(R.id.iv_1)
    ImageView iv1;

    public TemplateViewSix(Context context) {
        super(context);
        initView();
    }

    public TemplateViewSix(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TemplateViewSix(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.mall_template_view_six, null);
        // Requires an Activity context, otherwise the cast throws.
        int screenWidth = Util.getScreenWidth((Activity) getContext());
        // Height is 200/640 of the width; a 720 px screen gives 720 * 200 / 640 = 225.
        int height = screenWidth * 200 / 640;
        LayoutParams params = new LayoutParams(screenWidth, height);
        params.topMargin = 15;
        addView(view, params);

        ButterKnife.bind(this, this);
    }

    public void setData(List<MallAction> actions) {
        // A null or empty list leaves the image and its listener unchanged; actions after the
        // first are ignored.
        if (actions == null || actions.size() < 1) return;
        final MallAction one = actions.get(0);

        Glide.with(getContext()).load(one.image == null ? "" : one.image.file).into(iv1);

        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), one.android);
            }
        });
    }
}
