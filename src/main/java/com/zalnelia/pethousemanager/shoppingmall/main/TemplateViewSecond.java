/*
 * Shows two tappable mall images in a short full-width strip. Construction inflates the layout,
 * sets its size from the screen width and binds iv1 and iv2. setData loads the first two actions'
 * images and makes each tap start its own action through ActionManager.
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

public class TemplateViewSecond extends LinearLayout {
  @BindView(R.id.iv_1)
  ImageView iv1;
  @BindView(R.id.iv_2)
  ImageView iv2;

  public TemplateViewSecond(Context context) {
    super(context);

    initView();
  }

  public TemplateViewSecond(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public TemplateViewSecond(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  private void initView() {
    View view = View.inflate(getContext(), R.layout.mall_template_view_two, null);
    // Requires an Activity context, since the context is cast to one to read the screen width.
    int screenWidth = Util.getScreenWidth((Activity) getContext());
    // The 640:140 ratio makes this the shortest block of these templates: a 720 px width yields
    // 140 * 720 / 640 = 157.5, so 157 px.
    int height = 140 * screenWidth / 640;
    LayoutParams params = new LayoutParams(screenWidth, height);
    params.topMargin = 15;
    addView(view, params);

    ButterKnife.bind(this, this);
  }

  public void setData(List<MallAction> actions) {
    if (actions == null) return;
    // A null list or fewer than two actions returns without loading anything; later actions are
    // ignored.
    if (actions.size() < 2) return;

    final MallAction one = actions.get(0);
    final MallAction two = actions.get(1);

    String imageUrl1 = one.image == null ? "" : one.image.file;
    String imageUrl2 = two.image == null ? "" : two.image.file;

    Glide.with(getContext()).load(imageUrl1).into(iv1);
    Glide.with(getContext()).load(imageUrl2).into(iv2);

    // Each listener captures its own action, so each image starts the action whose image it shows.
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
