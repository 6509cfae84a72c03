/*
 * Connects AlbumGalleryActivity's view fields to its layout and sends taps on cancel, title and
 * next to onCancel, onTitleClick and onGalleryNextClick. The constructor looks up each view in
 * source and fails on a missing or mistyped view. It keeps the three clickable views so unbind can
 * take their listeners off later. unbind clears the activity's six fields and those listeners and
 * can run only once.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumGalleryActivity_ViewBinding implements Unbinder {
  private AlbumGalleryActivity target;

  private View galleryCancelClickView;

  private View galleryTitleClickView;

  private View galleryNextClickView;

  @UiThread
  public AlbumGalleryActivity_ViewBinding(AlbumGalleryActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumGalleryActivity_ViewBinding(final AlbumGalleryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gallery_cancel, "field 'galleryCancel' and method 'onCancel'");
    target.galleryCancel = Utils.castView(view, R.id.gallery_cancel, "field 'galleryCancel'", TextView.class);
    galleryCancelClickView = view;
    // onCancel takes no view, so the tapped view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.gallery_title, "field 'galleryTitle' and method 'onTitleClick'");
    target.galleryTitle = Utils.castView(view, R.id.gallery_title, "field 'galleryTitle'", TextView.class);
    galleryTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClick(p0);
      }
    });
    target.galleryNumHint = Utils.findRequiredViewAsType(source, R.id.gallery_num_hint, "field 'galleryNumHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gallery_next, "field 'galleryNext' and method 'onGalleryNextClick'");
    target.galleryNext = Utils.castView(view, R.id.gallery_next, "field 'galleryNext'", LinearLayout.class);
    galleryNextClickView = view;
    // Debounced like the other buttons, so a quick double tap does not open two upload screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryNextClick(p0);
      }
    });
    target.galleryPhotosRecycler = Utils.findRequiredViewAsType(source, R.id.gallery_photos_recycler, "field 'galleryPhotosRecycler'", RecyclerView.class);
    // actionBar is found with an id from a library's R class, so the layout must contain a view
    // with that id.
    target.actionBar = Utils.findRequiredViewAsType(source, com.yalantis.ucrop.R.id.action_bar, "field 'actionBar'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumGalleryActivity target = this.target;
    // Throws on a second call, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryCancel = null;
    target.galleryTitle = null;
    target.galleryNumHint = null;
    target.galleryNext = null;
    target.galleryPhotosRecycler = null;
    target.actionBar = null;

    // Detaching the listeners stops them from reaching the released activity.
    galleryCancelClickView.setOnClickListener(null);
    galleryCancelClickView = null;
    galleryTitleClickView.setOnClickListener(null);
    galleryTitleClickView = null;
    galleryNextClickView.setOnClickListener(null);
    galleryNextClickView = null;
  }
}
