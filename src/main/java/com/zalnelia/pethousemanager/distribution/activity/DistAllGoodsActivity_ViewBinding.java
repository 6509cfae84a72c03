/*
 * Binds the views of DistAllGoodsActivity's layout to that activity's fields and connects six
 * clickable views to its handler methods, following Butter Knife's Unbinder pattern. The
 * constructor looks up each id under a root view and casts the result to the field's declared
 * type. A missing view, or a view of the wrong type, fails at once with the quoted description.
 * Views that carry a click handler are also kept in this binding's own fields, so unbind can
 * detach their listeners later. unbind may run only once: it nulls the activity's view fields,
 * removes the listeners, and throws if called again.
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

public class DistAllGoodsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private DistAllGoodsActivity target;

    /**
     * Each view7f field holds one clicked view only so that unbind can remove its listener. The
     * three menu views all share onMenuClick.
     */
    private View view7f0900c5;

    private View view7f090763;

    private View view7f090521;

    private View view7f090517;

    private View view7f090515;

    private View view7f090199;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window. The layout must already be set, or the required lookups fail.
     */
    public DistAllGoodsActivity_ViewBinding(DistAllGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is assigned before any lookup, and the anonymous listeners capture the final
     * parameter. Each Utils call fails with its quoted field and method description when the id is
     * absent or the view has the wrong class.
     */
    public DistAllGoodsActivity_ViewBinding(final DistAllGoodsActivity target, View source) {
        this.target = target;

        View view;
        // back is resolved through the imported R class, while every later id uses the fully
        // qualified main module R. Both classes must name ids that exist in the inflated layout.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onBackClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view7f0900c5 = view;
        // DebouncingOnClickListener ignores further clicks until it resets on the next main-thread
        // pass, so a double tap within one frame calls onBackClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick(p0);
            }
        });
        target.searchEdit = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_edit, "field 'searchEdit'", EditText.class);
        target.searchGoods = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_goods, "field 'searchGoods'", EditText.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.search_cancel, "field 'searchCancel' and method 'onSearchCancel'");
        target.searchCancel = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.search_cancel, "field 'searchCancel'", TextView.class);
        view7f090763 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCancel(p0);
            }
        });
        target.searchHeader = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_header, "field 'searchHeader'", LinearLayout.class);
        target.distGoodsOrder = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_order, "field 'distGoodsOrder'", TextView.class);
        // menuOrder, menuCategory and menuBrand all forward to onMenuClick with the clicked view.
        // That method therefore has to tell them apart, for example by the view's id.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.menu_order, "field 'menuOrder' and method 'onMenuClick'");
        target.menuOrder = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.menu_order, "field 'menuOrder'", RelativeLayout.class);
        view7f090521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        target.distGoodsCategory = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_category, "field 'distGoodsCategory'", TextView.class);
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.menu_category, "field 'menuCategory' and method 'onMenuClick'");
        target.menuCategory = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.menu_category, "field 'menuCategory'", RelativeLayout.class);
        view7f090517 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        target.distGoodsBrand = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_brand, "field 'distGoodsBrand'", TextView.class);
        // distMyGoodsBrandLine stays a plain View, so no cast check is made and any view class
        // with that id is accepted.
        target.distMyGoodsBrandLine = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.dist_my_goods_brand_line, "field 'distMyGoodsBrandLine'");
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.menu_brand, "field 'menuBrand' and method 'onMenuClick'");
        target.menuBrand = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.menu_brand, "field 'menuBrand'", RelativeLayout.class);
        view7f090515 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMenuClick(p0);
            }
        });
        target.distGoodsRecycler = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.dist_goods_recycler, "field 'distGoodsRecycler'", PullToRefreshRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
        target.menuOrderRecycler = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_order_recycler, "field 'menuOrderRecycler'", RecyclerView.class);
        target.menuCategoryRecyclerLeft = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_category_recycler_left, "field 'menuCategoryRecyclerLeft'", RecyclerView.class);
        target.menuCategoryRecyclerRight = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_category_recycler_right, "field 'menuCategoryRecyclerRight'", RecyclerView.class);
        target.menuCategoryLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_category_layout, "field 'menuCategoryLayout'", LinearLayout.class);
        target.menuBrandRecycler = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.menu_brand_recycler, "field 'menuBrandRecycler'", RecyclerView.class);
        // clearHistory is both stored on the activity and given a listener calling
        // onClearSearchHistory, so it needs the same cleanup in unbind as the back and menu views.
        view = Utils.findRequiredView(source, com.zalnelia.pethousemanager.main.R.id.clear_history, "field 'clearHistory' and method 'onClearSearchHistory'");
        target.clearHistory = Utils.castView(view, com.zalnelia.pethousemanager.main.R.id.clear_history, "field 'clearHistory'", ImageView.class);
        view7f090199 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearSearchHistory(p0);
            }
        });
        target.historyLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.history_layout, "field 'historyLayout'", RelativeLayout.class);
        target.goodsHistory = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.goods_history, "field 'goodsHistory'", SearchKeyWordLayout.class);
        target.searchHistoryLayout = Utils.findRequiredViewAsType(source, com.zalnelia.pethousemanager.main.R.id.search_history_layout, "field 'searchHistoryLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        DistAllGoodsActivity target = this.target;
        // The target is read and cleared before anything else, so a repeated unbind throws instead
        // of writing into an activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the activity's references to its views. Any later access
        // to these fields from the activity will see null.
        target.back = null;
        target.searchEdit = null;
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

        // Listeners are removed because each anonymous listener captures the activity. Leaving
        // them on the views would keep the activity reachable through its view tree.
        view7f0900c5.setOnClickListener(null);
        view7f0900c5 = null;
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
