/*
 * Connects an AlbumUploadAdapter.AddViewHolder's addPhoto field to the ImageView with id
 * add_photo, and releases it on unbind. The lookup fails if that view is missing or is not an
 * ImageView.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumUploadAdapter$AddViewHolder_ViewBinding implements Unbinder {
  private AlbumUploadAdapter.AddViewHolder target;

  public AlbumUploadAdapter$AddViewHolder_ViewBinding(AlbumUploadAdapter.AddViewHolder target,
      View source) {
    this.target = target;

    target.addPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'addPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumUploadAdapter.AddViewHolder target = this.target;
    // Unbinding twice throws, since the cleared target marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addPhoto = null;
  }
}
