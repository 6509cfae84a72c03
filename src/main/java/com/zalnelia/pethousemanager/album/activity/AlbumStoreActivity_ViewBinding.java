/*
 * Puts AlbumStoreActivity's header, four category tabs, grid and loading view into its fields,
 * sends five clickable views to its handlers, and undoes this once in unbind. Each required lookup
 * fails if the id is missing under the root view or if a typed view has the wrong class. The four
 * tab layouts all call onCategoryClick with the clicked view, and the activity tells them apart by
 * id. The fields named with numbers keep the clickable views so that unbind can remove their
 * listeners.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.main.R;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

public class AlbumStoreActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which makes a second unbind call throw.
     */
    private AlbumStoreActivity target;

    /**
     * view2131298308 holds store_cancel, view2131298801 holds upload_media, view2131296928 holds
     * env_layout, view2131297624 holds model_layout, view2131297852 holds price_layout and
     * view2131296407 holds all_layout.
     */
    private View view2131298308;

    private View view2131298801;

    private View view2131296928;

    private View view2131297624;

    private View view2131297852;

    private View view2131296407;

    public AlbumStoreActivity_ViewBinding(AlbumStoreActivity target) {
        // Uses the activity window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AlbumStoreActivity_ViewBinding(final AlbumStoreActivity target, View source) {
        this.target = target;

        View view;
        // Each clickable view is found once, then cast into its field and given its listener.
        view = Utils.findRequiredView(source, R.id.store_cancel, "field 'storeCancel' and method 'onBackClick'");
        target.storeCancel = Utils.castView(view, R.id.store_cancel, "field 'storeCancel'", ImageView.class);
        view2131298308 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onBackClick takes no arguments, so the clicked view is not passed on.
                target.onBackClick();
            }
        });
        target.galleryTitle = Utils.findRequiredViewAsType(source, R.id.gallery_title, "field 'galleryTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.upload_media, "field 'uploadMedia' and method 'onUploadClick'");
        target.uploadMedia = Utils.castView(view, R.id.upload_media, "field 'uploadMedia'", TextView.class);
        view2131298801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // onUploadClick receives the clicked view, though it opens the gallery whatever
                // view is passed.
                target.onUploadClick(p0);
            }
        });
        target.envTv = Utils.findRequiredViewAsType(source, R.id.env_tv, "field 'envTv'", TextView.class);
        // The line views are bound as plain View, so no type is checked for them.
        target.envLine = Utils.findRequiredView(source, R.id.env_line, "field 'envLine'");
        view = Utils.findRequiredView(source, R.id.env_layout, "field 'envLayout' and method 'onCategoryClick'");
        target.envLayout = Utils.castView(view, R.id.env_layout, "field 'envLayout'", RelativeLayout.class);
        view2131296928 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four tabs pass the clicked view, so onCategoryClick can pick the group from
                // its id.
                target.onCategoryClick(p0);
            }
        });
        target.modelText = Utils.findRequiredViewAsType(source, R.id.model_text, "field 'modelText'", TextView.class);
        target.modelLine = Utils.findRequiredView(source, R.id.model_line, "field 'modelLine'");
        view = Utils.findRequiredView(source, R.id.model_layout, "field 'modelLayout' and method 'onCategoryClick'");
        target.modelLayout = Utils.castView(view, R.id.model_layout, "field 'modelLayout'", RelativeLayout.class);
        view2131297624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryClick(p0);
            }
        });
        target.priceText = Utils.findRequiredViewAsType(source, R.id.price_text, "field 'priceText'", TextView.class);
        target.priceLine = Utils.findRequiredView(source, R.id.price_line, "field 'priceLine'");
        view = Utils.findRequiredView(source, R.id.price_layout, "field 'priceLayout' and method 'onCategoryClick'");
        target.priceLayout = Utils.castView(view, R.id.price_layout, "field 'priceLayout'", RelativeLayout.class);
        view2131297852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryClick(p0);
            }
        });
        target.allText = Utils.findRequiredViewAsType(source, R.id.all_text, "field 'allText'", TextView.class);
        target.allLine = Utils.findRequiredView(source, R.id.all_line, "field 'allLine'");
        view = Utils.findRequiredView(source, R.id.all_layout, "field 'allLayout' and method 'onCategoryClick'");
        target.allLayout = Utils.castView(view, R.id.all_layout, "field 'allLayout'", RelativeLayout.class);
        view2131296407 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCategoryClick(p0);
            }
        });
        // The recycler and loading view are bound as fields only, with no click handling.
        target.albumStoreRecycler = Utils.findRequiredViewAsType(source, R.id.album_store_recycler, "field 'albumStoreRecycler'", PullToRefreshRecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", DefaultLoadingView.class);
    }

    @Override
    public void unbind() {
        AlbumStoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so they no longer point to this layout after unbind.
        target.storeCancel = null;
        target.galleryTitle = null;
        target.uploadMedia = null;
        target.envTv = null;
        target.envLine = null;
        target.envLayout = null;
        target.modelText = null;
        target.modelLine = null;
        target.modelLayout = null;
        target.priceText = null;
        target.priceLine = null;
        target.priceLayout = null;
        target.allText = null;
        target.allLine = null;
        target.allLayout = null;
        target.albumStoreRecycler = null;
        target.loadingView = null;

        // Removing each listener stops the view from holding the activity through the anonymous
        // listener.
        view2131298308.setOnClickListener(null);
        view2131298308 = null;
        view2131298801.setOnClickListener(null);
        view2131298801 = null;
        view2131296928.setOnClickListener(null);
        view2131296928 = null;
        view2131297624.setOnClickListener(null);
        view2131297624 = null;
        view2131297852.setOnClickListener(null);
        view2131297852 = null;
        view2131296407.setOnClickListener(null);
        view2131296407 = null;
    }
}
