/*
 * Shows a block of five tappable images filled by position from the first five mall actions of a
 * list: action 0 goes to iv1, and so on through action 4 to iv5. Each constructor calls initView,
 * which inflates the layout, adds it at screen width with a height proportional to that width, and
 * binds the five fields. setData depends on that binding. Each image's click handler passes its
 * own action's android value to ActionManager.startAction.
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

public class TemplateViewThree extends LinearLayout {


    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    /**
     * Fields are declared out of numeric order, but each is tied to its own id, so the order here
     * has no effect.
     */
    @BindView(R.id.iv_4)
    ImageView iv4;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.iv_5)
    ImageView iv5;

    public TemplateViewThree(Context context) {
        super(context);
        initView();
    }

    public TemplateViewThree(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TemplateViewThree(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = View.inflate(getContext(), R.layout.mall_template_view_three, null);
        // The context has to be an Activity or this cast fails.
        int screenWidth = Util.getScreenWidth((Activity) getContext());
        // A 640:296 shape; with 1080 px, 1080 * 296 / 640 = 499 (499.5 truncated by integer
        // division).
        int height = screenWidth * 296 / 640;
        LayoutParams params = new LayoutParams(screenWidth, height);
        params.topMargin = 15;
        addView(view, params);

        // Must follow addView, as the five image ids are found inside the inflated child.
        ButterKnife.bind(this, this);
    }

    public void setData(List<MallAction> actions) {
        // A list shorter than five is ignored entirely, so no image is set from a partial list;
        // entries past the fifth are unused.
        if (actions == null || actions.size() < 5) return;
        final MallAction one = actions.get(0);
        final MallAction two = actions.get(1);
        final MallAction three = actions.get(2);
        final MallAction four = actions.get(3);
        final MallAction five = actions.get(4);

        // An action with no image loads an empty string in place of a file.
        Glide.with(getContext()).load(one.image == null ? "" : one.image.file).into(iv1);
        Glide.with(getContext()).load(two.image == null ? "" : two.image.file).into(iv2);
        Glide.with(getContext()).load(three.image == null ? "" : three.image.file).into(iv3);
        Glide.with(getContext()).load(four.image == null ? "" : four.image.file).into(iv4);
        Glide.with(getContext()).load(five.image == null ? "" : five.image.file).into(iv5);

        // Each listener captures its own final action, so a later setData call replaces the
        // listeners rather than altering earlier captures.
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
        iv3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), three.android);
            }
        });
        iv4.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), four.android);
            }
        });
        iv5.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionManager.startAction(getContext(), five.android);
            }
        });

    }
}
