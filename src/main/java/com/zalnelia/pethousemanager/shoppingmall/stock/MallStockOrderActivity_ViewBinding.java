/*
 * Links MallStockOrderActivity's view fields to the views found under a root view, and sends
 * clicks on four of them to target.onClick. The constructor looks up each id. Butter Knife's Utils
 * throws if a required view is missing or has the wrong type, so a layout without any of these ids
 * fails at bind time. The four clickable views are kept so that unbind can detach their listeners.
 * unbind clears the activity's fields, and it may run only once.
 */
package com.zalnelia.pethousemanager.shoppingmall.stock;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.xiaoneng.xnchatui.R;

public class MallStockOrderActivity_ViewBinding implements Unbinder {
  private MallStockOrderActivity target;

  private View backClick;
  private View tvRightClick;
  private View ivAllClick;
  private View btCloseClick;

  public MallStockOrderActivity_ViewBinding(MallStockOrderActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MallStockOrderActivity_ViewBinding(final MallStockOrderActivity target, View source) {
    this.target = target;

    View view;
    // The description string only goes into the exception message if the lookup fails.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // Kept in this binding rather than read back from target, because unbind nulls target.back
    // before it removes the listener.
    backClick = view;
    // Butter Knife's debouncing listener drops a tap that arrives while an earlier one is still
    // being handled, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Has no click handler, so only the typed lookup is needed and no reference is kept.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.iv_all, "field 'ivAll' and method 'onClick'");
    target.ivAll = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.iv_all, "field 'ivAll'", ImageView.class);
    ivAllClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_num, "field 'tvNum'", TextView.class);
    // The view is bound as a Button. castView throws if the layout uses another view type for this
    // id.
    view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.bt_close, "field 'btClose' and method 'onClick'");
    target.btClose = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.bt_close, "field 'btClose'", Button.class);
    btCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound as the app's own MallStockOrderListView type, so a plain view under this id fails the
    // cast.
    target.vList = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.v_list, "field 'vList'", MallStockOrderListView.class);
    target.tvMinMoney = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_min_money, "field 'tvMinMoney'", TextView.class);
    target.tvMoreMoney = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.tv_more_money, "field 'tvMoreMoney'", TextView.class);
    target.llPrompt = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.ll_prompt, "field 'llPrompt'", LinearLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
  }

  @Override
  public void unbind() {
    MallStockOrderActivity target = this.target;
    // Only the first call gets past this check. Nulling the target on the next line makes every
    // later call throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivAll = null;
    target.tvTotal = null;
    target.tvTotalPrice = null;
    target.tvNum = null;
    target.btClose = null;
    target.vList = null;
    target.tvMinMoney = null;
    target.tvMoreMoney = null;
    target.llPrompt = null;
    target.loadingView = null;

    // The listeners are removed through the stored views, because the activity's fields were
    // already cleared above. This drops the anonymous listeners that hold the target.
    backClick.setOnClickListener(null);
    backClick = null;
    tvRightClick.setOnClickListener(null);
    tvRightClick = null;
    ivAllClick.setOnClickListener(null);
    ivAllClick = null;
    btCloseClick.setOnClickListener(null);
    btCloseClick = null;
  }
}
