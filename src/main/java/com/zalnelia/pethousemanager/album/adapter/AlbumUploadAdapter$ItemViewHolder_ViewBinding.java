/*
 * Connects an AlbumUploadAdapter.ItemViewHolder's thumbnail, title and videoPlay fields to
 * children of its item view, and releases them on unbind. The ids are those of the
 * album_store_item layout that this holder inflates. Each lookup fails if a view is missing or has
 * the wrong class.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumUploadAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AlbumUploadAdapter.ItemViewHolder target;

  public AlbumUploadAdapter$ItemViewHolder_ViewBinding(AlbumUploadAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.store_item_thumbnail, "field 'thumbnail'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.store_item_title, "field 'title'", TextView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumUploadAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw.
    this.target = null;

    target.thumbnail = null;
    target.title = null;
    target.videoPlay = null;
  }
}
