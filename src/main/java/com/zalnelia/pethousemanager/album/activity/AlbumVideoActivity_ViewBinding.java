/*
 * Finds video_view in the activity layout and assigns it to AlbumVideoActivity.videoView; unbind
 * clears that field and throws if called a second time.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class AlbumVideoActivity_ViewBinding implements Unbinder {
  private AlbumVideoActivity target;

  public AlbumVideoActivity_ViewBinding(AlbumVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumVideoActivity_ViewBinding(AlbumVideoActivity target, View source) {
    this.target = target;

    // Fails with the given description when the layout has no video_view of type
    // SimpleExoPlayerView.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", SimpleExoPlayerView.class);
  }

  @Override
  public void unbind() {
    AlbumVideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
  }
}
