/*
 * Binds the upload screen's back button, upload button and grid to AlbumUploadActivity fields.
 * Clicks on the two buttons go through debouncing listeners to onCancel and onUploadMedia. unbind
 * reverses this and can be called only once.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumUploadActivity_ViewBinding implements Unbinder {
  private AlbumUploadActivity target;

  private View uploadBackView;

  private View uploadMediaView;

  public AlbumUploadActivity_ViewBinding(AlbumUploadActivity target) {
    // Binding from the window's decor view covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumUploadActivity_ViewBinding(final AlbumUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.upload_back, "field 'uploadBack' and method 'onCancel'");
    target.uploadBack = Utils.castView(view, R.id.upload_back, "field 'uploadBack'", ImageView.class);
    uploadBackView = view;
    // The debouncing listener drops rapid repeated clicks before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.upload_media, "field 'uploadMedia' and method 'onUploadMedia'");
    target.uploadMedia = Utils.castView(view, R.id.upload_media, "field 'uploadMedia'", TextView.class);
    uploadMediaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUploadMedia();
      }
    });
    target.uploadRecycler = Utils.findRequiredViewAsType(source, R.id.upload_recycler, "field 'uploadRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AlbumUploadActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadBack = null;
    target.uploadMedia = null;
    target.uploadRecycler = null;

    // The listeners are removed so the views no longer hold the activity.
    uploadBackView.setOnClickListener(null);
    uploadBackView = null;
    uploadMediaView.setOnClickListener(null);
    uploadMediaView = null;
  }
}
