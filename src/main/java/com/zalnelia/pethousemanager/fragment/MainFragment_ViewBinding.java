/*
 * Binds MainFragment's view fields to views found by id in the inflated layout, and later clears
 * them. The constructor looks up each of the fourteen fields with findRequiredViewAsType, which
 * fails on a missing view or a wrong type and names the quoted field in its message. unbind nulls
 * the same fields and the stored target.
 */
package com.zalnelia.pethousemanager.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.widget.MainPagePullRefreshRecyclerView;

public class MainFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    private MainFragment target;

    public MainFragment_ViewBinding(MainFragment target, View source) {
        this.target = target;

        target.floatView = Utils.findRequiredViewAsType(source, R.id.float_layout, "field 'floatView'", CardView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
        target.containerRecycleView = Utils.findRequiredViewAsType(source, R.id.data_view_main, "field 'containerRecycleView'", MainPagePullRefreshRecyclerView.class);
        target.verifycode = Utils.findRequiredViewAsType(source, R.id.verifycode, "field 'verifycode'", LinearLayout.class);
        target.scancode = Utils.findRequiredViewAsType(source, R.id.scancode, "field 'scancode'", LinearLayout.class);
        target.cash = Utils.findRequiredViewAsType(source, R.id.cash, "field 'cash'", LinearLayout.class);
        target.disturbution = Utils.findRequiredViewAsType(source, R.id.disturbution, "field 'disturbution'", LinearLayout.class);
        target.iv_verifycode_small = Utils.findRequiredViewAsType(source, R.id.iv_verifycode_small, "field 'iv_verifycode_small'", ImageView.class);
        target.iv_scancode_small = Utils.findRequiredViewAsType(source, R.id.iv_scancode_small, "field 'iv_scancode_small'", ImageView.class);
        target.iv_cash_small = Utils.findRequiredViewAsType(source, R.id.iv_cash_small, "field 'iv_cash_small'", ImageView.class);
        target.iv_disturbution_small = Utils.findRequiredViewAsType(source, R.id.iv_disturbution_small, "field 'iv_disturbution_small'", ImageView.class);
        target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
        // Uses the chat UI library's R id, matching the @BindView on the field.
        target.message = Utils.findRequiredViewAsType(source, com.xiaoneng.xnchatui.R.id.message, "field 'message'", ImageView.class);
        target.tvUsername_big = Utils.findRequiredViewAsType(source, R.id.tv_scrolling_header, "field 'tvUsername_big'", TextView.class);
    }

    @Override
    public void unbind() {
        MainFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later unbind hits the check above.
        this.target = null;

        // After this, code in MainFragment that reads these fields sees null, and the views can be
        // collected.
        target.floatView = null;
        target.toolbar = null;
        target.containerRecycleView = null;
        target.verifycode = null;
        target.scancode = null;
        target.cash = null;
        target.disturbution = null;
        target.iv_verifycode_small = null;
        target.iv_scancode_small = null;
        target.iv_cash_small = null;
        target.iv_disturbution_small = null;
        target.redDot = null;
        target.message = null;
        target.tvUsername_big = null;
    }
}
