/*
 * Fills an album row holder's cover image view and its title and count text views by looking each
 * one up by id in the row view and casting it to the expected type. unbind() clears those fields
 * again and may run only once.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumGalleryAdapter$AlbumGalleryAlbumsAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumGalleryAdapter.AlbumGalleryAlbumsAdapter.AlbumViewHolder target;

  public AlbumGalleryAdapter$AlbumGalleryAlbumsAdapter$AlbumViewHolder_ViewBinding(
      AlbumGalleryAdapter.AlbumGalleryAlbumsAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.albumPhoto = Utils.findRequiredViewAsType(source, R.id.album_photo, "field 'albumPhoto'", ImageView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.album_title, "field 'albumTitle'", TextView.class);
    target.albumNumber = Utils.findRequiredViewAsType(source, R.id.album_number, "field 'albumNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    AlbumGalleryAdapter.AlbumGalleryAlbumsAdapter.AlbumViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumPhoto = null;
    target.albumTitle = null;
    target.albumNumber = null;
  }
}
