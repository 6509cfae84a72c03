/*
 * Binds the web page screen's WebView, back button, title and share text into the activity's
 * fields. It routes back taps to onClick and share taps to onShareClick through debounced
 * listeners. The ids for back and title come from the chat UI library's R class, and the others
 * come from the app's, matching where the activity's annotations take them. Unbind runs once,
 * nulling fields and detaching both listeners.
 */
package com.zalnelia.pethousemanager.shoppingmall.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class MallHtmlActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a repeated unbind throw.
   */
  private MallHtmlActivity target;

  private View backClickView;

  private View shareClickView;

  /**
   * Searches the decor view, so the activity must have set its content view first.
   */
  public MallHtmlActivity_ViewBinding(MallHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MallHtmlActivity_ViewBinding(final MallHtmlActivity target, View source) {
    this.target = target;

    View view;
    target.vWeb = Utils.findRequiredViewAsType(source, R.id.v_web, "field 'vWeb'", WebView.class);
    // The library-specific back id must be on the layout's back button, or this required lookup
    // throws.
    view = Utils.findRequiredView(source, com.xiaoneng.xnchatui.R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, com.xiaoneng.xnchatui.R.id.back, "field 'back'", ImageView.class);
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onShareClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    shareClickView = view;
    // Debounced like the back listener, so rapid taps show one toast.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClick();
      }
    });
  }

  @Override
  public void unbind() {
    MallHtmlActivity target = this.target;
    // A repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vWeb = null;
    target.back = null;
    target.tvTitle = null;
    target.tvShare = null;

    // Removing both listeners drops their references to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
