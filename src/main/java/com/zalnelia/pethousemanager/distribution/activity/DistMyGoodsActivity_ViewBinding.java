/*
 * Looks up every view that DistMyGoodsActivity uses under a root view, stores each one in the
 * activity's fields, and attaches click listeners that forward to the activity's handler methods.
 * The one-argument constructor uses the activity window's decor view as the root, and the
 * two-argument constructor does all the binding. Each clickable view is also kept in a field here,
 * so that unbind can remove its listener later. unbind nulls the activity fields and the
 * listeners, and can run only once. Menu order, menu category and menu brand all forward to the
 * same onMenuClick, so the activity has to tell them apart by the View it receives.
 */
package com.zalnelia.pethousemanager.distribution.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.shoppingmall.search.SearchKeyWordLayout;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;
import com.xiaoneng.xnchatui.R;

public class DistMyGoodsActivity_ViewBinding implements Unbinder
{
    /**
     * The bound activity. It is set by the constructor and cleared by unbind, so a null here means
     * the bindings were already released.
     */
    private DistMyGoodsActivity target;

    /**
     * This field and the six below hold the views that got click listeners, so that unbind can
     * detach those listeners.
     */
    private View view7f0900c5;

    private View view7f09075f;

    private View view7f090763;

    private View view7f090521;

    private View view7f090517;

    private View view7f090515;

    private View view7f090199;

    /**
     * Binds against the decor view, so the activity must already have set its content view;
     * otherwise the required lookups below find nothing.
     */
    public DistMyGoodsActivity_ViewBinding(DistMyGoodsActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * For each clickable view the steps are: look the view up, cast it into the activity field,
     * keep it here, then attach the listener.
     */
    public DistMyGoodsActivity_ViewBinding(final DistMyGoodsActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source, and the description string
        // names the field and method for that error. This id comes from the xnchatui R class,
        // while the others come from the main R class.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0900c5 = view;
        // The debouncing listener drops clicks that arrive again in quick succession, so a fast
        // double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onBackClick(v);
            }
        });
        // The search icon forwards to onSearchClick.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.search, "field 'search' and method 'onSearchClick'");
        target.search = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.search, "field 'search'", ImageView.class);
        view7f09075f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSearchClick(v);
            }
        });
        // Views without a listener are found and cast in one call and are not kept in this class.
        target.normalHeader = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.normal_header, "field 'normalHeader'", RelativeLayout.class);
        target.searchGoods = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_goods, "field 'searchGoods'", EditText.class);
        // The cancel text in the search header forwards to onSearchCancelClick.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.search_cancel, "field 'searchCancel' and method 'onSearchCancelClick'");
        target.searchCancel = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.search_cancel, "field 'searchCancel'", TextView.class);
        view7f090763 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onSearchCancelClick(v);
            }
        });
        target.searchHeader = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_header, "field 'searchHeader'", LinearLayout.class);
        target.distGoodsOrder = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_order, "field 'distGoodsOrder'", TextView.class);
        // The first of three menu headers that share onMenuClick.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.menu_order, "field 'menuOrder' and method 'onMenuClick'");
        target.menuOrder = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.menu_order, "field 'menuOrder'", RelativeLayout.class);
        view7f090521 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onMenuClick(v);
            }
        });
        target.distGoodsCategory = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_category, "field 'distGoodsCategory'", TextView.class);
        // Same handler as menuOrder.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.menu_category, "field 'menuCategory' and method 'onMenuClick'");
        target.menuCategory = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.menu_category, "field 'menuCategory'", RelativeLayout.class);
        view7f090517 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onMenuClick(v);
            }
        });
        target.distGoodsBrand = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_brand, "field 'distGoodsBrand'", TextView.class);
        // Kept as a plain View with no cast, because only its visibility or position is needed
        // through the field.
        target.distMyGoodsBrandLine = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.dist_my_goods_brand_line, "field 'distMyGoodsBrandLine'");
        // The third view that calls onMenuClick.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.menu_brand, "field 'menuBrand' and method 'onMenuClick'");
        target.menuBrand = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.menu_brand, "field 'menuBrand'", RelativeLayout.class);
        view7f090515 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onMenuClick(v);
            }
        });
        // The main goods list, a pull-to-refresh wrapper, followed by the recyclers that the three
        // drop-down menus use.
        target.distGoodsRecycler = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_recycler, "field 'distGoodsRecycler'", PullToRefreshRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
        target.menuOrderRecycler = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_order_recycler, "field 'menuOrderRecycler'", RecyclerView.class);
        target.menuCategoryRecyclerLeft = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_category_recycler_left, "field 'menuCategoryRecyclerLeft'", RecyclerView.class);
        target.menuCategoryRecyclerRight = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_category_recycler_right, "field 'menuCategoryRecyclerRight'", RecyclerView.class);
        target.menuCategoryLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_category_layout, "field 'menuCategoryLayout'", LinearLayout.class);
        target.menuBrandRecycler = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_brand_recycler, "field 'menuBrandRecycler'", RecyclerView.class);
        // The clear-history icon forwards to onClearSearchHistory.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.clear_history, "field 'clearHistory' and method 'onClearSearchHistory'");
        target.clearHistory = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.clear_history, "field 'clearHistory'", ImageView.class);
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClearSearchHistory(v);
            }
        });
        target.historyLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
        target.goodsHistory = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.goods_history, "field 'goodsHistory'", SearchKeyWordLayout.class);
        target.searchHistoryLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    }

    /**
     * Releases the bindings so the activity's views and listeners are no longer referenced from
     * here or from the views.
     */
    @Override
    public void unbind()
    {
        DistMyGoodsActivity target = this.target;
        // A second call finds the target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so the check above catches any later call.
        this.target = null;

        // The activity fields are nulled in the same order they were bound.
        target.back = null;
        target.search = null;
        target.normalHeader = null;
        target.searchGoods = null;
        target.searchCancel = null;
        target.searchHeader = null;
        target.distGoodsOrder = null;
        target.menuOrder = null;
        target.distGoodsCategory = null;
        target.menuCategory = null;
        target.distGoodsBrand = null;
        target.distMyGoodsBrandLine = null;
        target.menuBrand = null;
        target.distGoodsRecycler = null;
        target.loadingView = null;
        target.menuOrderRecycler = null;
        target.menuCategoryRecyclerLeft = null;
        target.menuCategoryRecyclerRight = null;
        target.menuCategoryLayout = null;
        target.menuBrandRecycler = null;
        target.clearHistory = null;
        target.historyLayout = null;
        target.goodsHistory = null;
        target.searchHistoryLayout = null;

        // Each listener is removed before its field is nulled, so the view no longer holds a
        // callback into the activity.
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
        view7f09075f.setOnClickListener(null);
        view7f09075f = null;
        view7f090763.setOnClickListener(null);
        view7f090763 = null;
        view7f090521.setOnClickListener(null);
        view7f090521 = null;
        view7f090517.setOnClickListener(null);
        view7f090517 = null;
        view7f090515.setOnClickListener(null);
        view7f090515 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
    }
}
