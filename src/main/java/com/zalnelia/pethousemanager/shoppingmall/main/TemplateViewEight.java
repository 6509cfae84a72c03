/*
 * Shows a single tappable mall image in a block as wide as the screen and half as tall. The
 * constructors build and size the layout; setData loads the first action's image and makes a tap
 * on it start that action through ActionManager.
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

public class TemplateViewEight extends LinearLayout {
  @BindView(R.id.iv_1)
  ImageView iv1;

  public TemplateViewEight(Context context) {
    super(context);

    initView();
  }

  public TemplateViewEight(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public TemplateViewEight(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  private void initView() {
    View view = View.inflate(getContext(), R.layout.mall_template_view_eight, null);
    // The context must be an Activity, since it is cast to one to read the screen width; another
    // context type throws ClassCastException.
    int screenWidth = Util.getScreenWidth((Activity) getContext());
    // Keeps a 600:300 ratio, multiplying before dividing so the ratio is not truncated early: a
    // 1080 px width gives 300 * 1080 / 600 = 540 px.
    int height = 300 * screenWidth / 600;
    LayoutParams params = new LayoutParams(screenWidth, height);
    params.topMargin = 15;
    addView(view, params);

    // Binding comes after addView because the lookup searches this view's children, which only
    // then include iv1.
    ButterKnife.bind(this, this);
  }

  public void setData(List<MallAction> actions) {
    if (actions == null) return;
    // An empty list leaves the image and listener as they were; entries past the first are
    // ignored.
    if (actions.size() < 1) return;

    final MallAction one = actions.get(0);

    String imageUrl1 = one.image == null ? "" : one.image.file;

    Glide.with(getContext()).load(imageUrl1).into(iv1);
    iv1.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        ActionManager.startAction(getContext(), one.android);
      }
    });
  }
}
