/*
 * Shows a row of two tappable images filled from the first two mall actions of a list. Each
 * constructor calls initView, which inflates the layout, adds it at full screen width with a
 * height proportional to that width, and then binds iv1 and iv2 from the inflated tree. setData
 * relies on those bound fields, so it only works after construction. When tapped, each image opens
 * its own action through ActionManager.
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

public class TemplateViewSeven extends LinearLayout {


    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;

    public TemplateViewSeven(Context context) {
        super(context);
        initView();
    }

    public TemplateViewSeven(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TemplateViewSeven(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.mall_template_view_seven, null);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        int screenWidth = Util.getScreenWidth((Activity) getContext());
        // Keeps a 640:340 shape; for a 1080 px wide screen, 1080 * 340 / 640 = 573 after integer
        // division.
        int height = screenWidth * 340 / 640;
        LayoutParams params = new LayoutParams(screenWidth, height);
        params.topMargin = 15;
        addView(view, params);

        // Binding comes after addView because iv_1 and iv_2 exist only inside the inflated layout.
        ButterKnife.bind(this, this);
    }

    public void setData(List<MallAction> actions) {
        // With a null list or fewer than two actions, the images and click listeners keep their
        // previous state.
        if (actions == null || actions.size() < 2) return;
        final MallAction one = actions.get(0);
        final MallAction two = actions.get(1);

        // An action with no image loads an empty string in place of a file.
        Glide.with(getContext()).load(one.image == null ? "" : one.image.file).into(iv1);
        Glide.with(getContext()).load(two.image == null ? "" : two.image.file).into(iv2);

        iv1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), one.android);
            }
        });

        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), two.android);
            }
        });
    }
}
