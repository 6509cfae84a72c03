/*
 * Connects an AlbumStoreAdapter.ItemViewHolder's four view fields to children of the holder's item
 * view, and releases them later. The constructor looks up each child by id with
 * findRequiredViewAsType, which fails if a view is missing or has the wrong class. unbind then
 * nulls every field and may run only once.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumStoreAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AlbumStoreAdapter.ItemViewHolder target;

  public AlbumStoreAdapter$ItemViewHolder_ViewBinding(AlbumStoreAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    target.storeItemThumbnail = Utils.findRequiredViewAsType(source, R.id.store_item_thumbnail, "field 'storeItemThumbnail'", ImageView.class);
    target.storeItemTitle = Utils.findRequiredViewAsType(source, R.id.store_item_title, "field 'storeItemTitle'", TextView.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
    target.storeItemTitleLayout = Utils.findRequiredViewAsType(source, R.id.store_item_title_layout, "field 'storeItemTitleLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumStoreAdapter.ItemViewHolder target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeItemThumbnail = null;
    target.storeItemTitle = null;
    target.videoPlay = null;
    target.storeItemTitleLayout = null;
  }
}
