/*
 * Shows one mall navigation entry as an icon with a title: every constructor inflates the layout
 * into this view and binds ivIcon and tvTitle, after which setData fills them from a
 * MallNavigation.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.pethousemanager.shoppingmall.entity.MallNavigation;
import com.bumptech.glide.Glide;
import com.xiaoneng.xnchatui.R;

public class NavigationView extends LinearLayout {
  @BindView(R.id.iv_icon)
  ImageView ivIcon;
  @BindView(R.id.tv_title)
  TextView tvTitle;

  public NavigationView(Context context) {
    super(context);

    initView();
  }

  public NavigationView(Context context, AttributeSet attrs) {
    super(context, attrs);

    initView();
  }

  public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  private void initView() {
    // Inflating with this as root attaches the layout here, so the bind that follows can find both
    // child views.
    View.inflate(getContext(), com.zalnelia.pethousemanager.main.R.layout.mall_navigation_view, this);
    ButterKnife.bind(this, this);
  }

  public void setData(MallNavigation navigation) {
    tvTitle.setText(navigation.title);

    // A missing image falls back to an empty string rather than passing null to Glide.
    String imageUrl = navigation.image == null ? "" : navigation.image.file;
    // The title is already set at this point; only the icon load is skipped when the hosting
    // Activity is finishing.
    if (getContext() instanceof Activity && ((Activity) getContext()).isFinishing()) return;
    Glide.with(getContext()).load(imageUrl).into(ivIcon);
  }
}
