/*
 * Shows three tappable mall images in a full-width block whose height tracks the screen width.
 * Construction inflates the layout, sizes it from the screen width, attaches it and binds iv1 to
 * iv3, in that order. setData then loads the first three actions' images and routes each tap to
 * ActionManager with that image's action.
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

public class TemplateViewFour extends LinearLayout {
  @BindView(R.id.iv_1)
  ImageView iv1;
  @BindView(R.id.iv_2)
  ImageView iv2;
  @BindView(R.id.iv_3)
  ImageView iv3;

  public TemplateViewFour(Context context) {
    super(context);

    initView();
  }

  public TemplateViewFour(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public TemplateViewFour(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  private void initView() {
    View view = View.inflate(getContext(), R.layout.mall_template_view_four, null);
    // Needs an Activity context for the cast; any other context throws ClassCastException.
    int screenWidth = Util.getScreenWidth((Activity) getContext());
    // Uses a 640:296 ratio: for a 720 px screen, 296 * 720 / 640 = 333 px, and integer division
    // drops any fraction.
    int height = 296 * screenWidth / 640;
    LayoutParams params = new LayoutParams(screenWidth, height);
    params.topMargin = 15;
    addView(view, params);

    // Runs after addView, because before that the bound image views are not yet among this view's
    // children.
    ButterKnife.bind(this, this);
  }

  public void setData(List<MallAction> actions) {
    if (actions == null) return;
    // With fewer than three actions nothing is loaded and no listener is set; actions beyond the
    // third are ignored.
    if (actions.size() < 3) return;

    final MallAction one = actions.get(0);
    final MallAction two = actions.get(1);
    final MallAction three = actions.get(2);

    // A null image gives an empty URL instead of null.
    String imageUrl1 = one.image == null ? "" : one.image.file;
    String imageUrl2 = two.image == null ? "" : two.image.file;
    String imageUrl3 = three.image == null ? "" : three.image.file;

    Glide.with(getContext()).load(imageUrl1).into(iv1);
    Glide.with(getContext()).load(imageUrl2).into(iv2);
    Glide.with(getContext()).load(imageUrl3).into(iv3);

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
  }
}
