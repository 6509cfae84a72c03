/*
 * Binds the camera tile holder's single image view by id, and clears it on unbind, which may run
 * only once.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumGalleryAdapter$ShootViewHolder_ViewBinding implements Unbinder {
  private AlbumGalleryAdapter.ShootViewHolder target;

  public AlbumGalleryAdapter$ShootViewHolder_ViewBinding(AlbumGalleryAdapter.ShootViewHolder target, View source) {
    this.target = target;

    target.galleryShoot = Utils.findRequiredViewAsType(source, R.id.gallery_shoot, "field 'galleryShoot'", ImageView.class);
  }

  @Override
  public void unbind() {
    AlbumGalleryAdapter.ShootViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryShoot = null;
  }
}
