/*
 * Shows four tappable mall images in one block as wide as the screen, with its height scaled from
 * that width. Each constructor inflates and sizes the layout, adds it to this view and then binds
 * iv1 to iv4. setData loads the first four actions' images and wires each image's tap to start its
 * matching action through ActionManager.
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

public class TemplateViewOne extends LinearLayout {
  @BindView(R.id.iv_1)
  ImageView iv1;
  @BindView(R.id.iv_2)
  ImageView iv2;
  @BindView(R.id.iv_3)
  ImageView iv3;
  @BindView(R.id.iv_4)
  ImageView iv4;

  public TemplateViewOne(Context context) {
    super(context);

    initView();
  }

  public TemplateViewOne(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public TemplateViewOne(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  private void initView() {
    View view = View.inflate(getContext(), R.layout.mall_template_view_one, null);
    // Casting the context means this view can only be built with an Activity context.
    int screenWidth = Util.getScreenWidth((Activity) getContext());
    // Keeps a 640:300 ratio; a 720 px width gives 300 * 720 / 640 = 337.5, truncated to 337 px.
    int height = 300 * screenWidth / 640;
    LayoutParams params = new LayoutParams(screenWidth, height);
    // Leaves a fixed 15 px above the block, whatever the screen density.
    params.topMargin = 15;
    addView(view, params);

    // Must follow addView so that iv_1 to iv_4 are found under this view.
    ButterKnife.bind(this, this);
  }

  public void setData(List<MallAction> actions) {
    if (actions == null) return;
    // Fewer than four actions leaves the block as it was; further entries are unused.
    if (actions.size() < 4) return;

    final MallAction one = actions.get(0);
    final MallAction two = actions.get(1);
    final MallAction three = actions.get(2);
    final MallAction four = actions.get(3);

    String imageUrl1 = one.image == null ? "" : one.image.file;
    String imageUrl2 = two.image == null ? "" : two.image.file;
    String imageUrl3 = three.image == null ? "" : three.image.file;
    String imageUrl4 = four.image == null ? "" : four.image.file;

    Glide.with(getContext()).load(imageUrl1).into(iv1);
    Glide.with(getContext()).load(imageUrl2).into(iv2);
    Glide.with(getContext()).load(imageUrl3).into(iv3);
    Glide.with(getContext()).load(imageUrl4).into(iv4);

    // Each click passes the captured action's android field to ActionManager with this view's
    // context.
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
  }
}
