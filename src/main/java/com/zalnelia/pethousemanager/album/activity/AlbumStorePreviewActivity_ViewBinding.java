/*
 * Connects AlbumStorePreviewActivity's @BindView fields and @OnClick methods to views found in the
 * layout, and undoes that in unbind. Each required lookup throws when the view is missing or has
 * the wrong type, with a message naming the field. The four clickable views are kept in fields so
 * that unbind can remove their listeners. Each listener forwards to the matching handler.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.album.widget.ViewPagerFixed;
import com.zalnelia.pethousemanager.main.R;

public class AlbumStorePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind. A null value marks the bindings as already released.
   */
  private AlbumStorePreviewActivity target;

  /**
   * view7f090808 and the three fields after it hold the cancel, download, delete and edit views,
   * in that order, so unbind can remove their listeners.
   */
  private View view7f090808;

  private View view7f09080a;

  private View view7f090809;

  private View view7f09080b;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public AlbumStorePreviewActivity_ViewBinding(AlbumStorePreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumStorePreviewActivity_ViewBinding(final AlbumStorePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.albumStorePreviewViewpager = Utils.findRequiredViewAsType(source, R.id.album_store_preview_viewpager, "field 'albumStorePreviewViewpager'", ViewPagerFixed.class);
    // The cancel view is looked up once, assigned to its field with a type check, kept for unbind,
    // and given a click listener. The next three blocks repeat this for download, delete and edit.
    view = Utils.findRequiredView(source, R.id.store_preview_cancel, "field 'storePreviewCancel' and method 'onCancelClick'");
    target.storePreviewCancel = Utils.castView(view, R.id.store_preview_cancel, "field 'storePreviewCancel'", ImageView.class);
    view7f090808 = view;
    // DebouncingOnClickListener ignores a click that follows an earlier one too closely, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_preview_download, "field 'storePreviewDownload' and method 'onDownloadClick'");
    target.storePreviewDownload = Utils.castView(view, R.id.store_preview_download, "field 'storePreviewDownload'", ImageView.class);
    view7f09080a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_preview_delete, "field 'storePreviewDelete' and method 'onDeleteClick'");
    target.storePreviewDelete = Utils.castView(view, R.id.store_preview_delete, "field 'storePreviewDelete'", ImageView.class);
    view7f090809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_preview_edit, "field 'storePreviewEdit' and method 'onEditClick'");
    target.storePreviewEdit = Utils.castView(view, R.id.store_preview_edit, "field 'storePreviewEdit'", ImageView.class);
    view7f09080b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClick();
      }
    });
    target.albumStorePreviewHeader = Utils.findRequiredViewAsType(source, R.id.album_store_preview_header, "field 'albumStorePreviewHeader'", RelativeLayout.class);
    target.storePreviewHint = Utils.findRequiredViewAsType(source, R.id.store_preview_hint, "field 'storePreviewHint'", TextView.class);
    target.storePreviewTime = Utils.findRequiredViewAsType(source, R.id.store_preview_time, "field 'storePreviewTime'", TextView.class);
    target.storePreviewTitle = Utils.findRequiredViewAsType(source, R.id.store_preview_title, "field 'storePreviewTitle'", TextView.class);
    target.albumStorePreviewFooter = Utils.findRequiredViewAsType(source, R.id.album_store_preview_footer, "field 'albumStorePreviewFooter'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumStorePreviewActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.albumStorePreviewViewpager = null;
    target.storePreviewCancel = null;
    target.storePreviewDownload = null;
    target.storePreviewDelete = null;
    target.storePreviewEdit = null;
    target.albumStorePreviewHeader = null;
    target.storePreviewHint = null;
    target.storePreviewTime = null;
    target.storePreviewTitle = null;
    target.albumStorePreviewFooter = null;

    // Listeners are removed before the view references are dropped, so no handler fires into a
    // released target.
    view7f090808.setOnClickListener(null);
    view7f090808 = null;
    view7f09080a.setOnClickListener(null);
    view7f09080a = null;
    view7f090809.setOnClickListener(null);
    view7f090809 = null;
    view7f09080b.setOnClickListener(null);
    view7f09080b = null;
  }
}
