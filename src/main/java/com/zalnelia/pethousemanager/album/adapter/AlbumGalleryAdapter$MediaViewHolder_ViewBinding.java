/*
 * Connects a gallery tile holder to its thumbnail, video overlay views, image frame and selection
 * checkbox, each looked up by id in the tile view, and sends checkbox clicks to the holder's
 * onChecked. The constructor does all the lookups and registers the listener. unbind() nulls the
 * fields and removes the listener, and only the first call succeeds.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumGalleryAdapter$MediaViewHolder_ViewBinding implements Unbinder {
  private AlbumGalleryAdapter.MediaViewHolder target;

  /**
   * Kept so that unbind can still reach the checkbox and detach its listener after the holder's
   * field has been nulled.
   */
  private View selectMediaView;

  public AlbumGalleryAdapter$MediaViewHolder_ViewBinding(final AlbumGalleryAdapter.MediaViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.thumbnail = Utils.findRequiredViewAsType(source, R.id.thumbnail, "field 'thumbnail'", ImageView.class);
    target.videoMask = Utils.findRequiredView(source, R.id.video_mask, "field 'videoMask'");
    target.photoImageFrame = Utils.findRequiredViewAsType(source, R.id.photo_image_frame, "field 'photoImageFrame'", FrameLayout.class);
    target.videoPlay = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'videoPlay'", ImageView.class);
    target.videoTime = Utils.findRequiredViewAsType(source, R.id.video_time, "field 'videoTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.select_media, "field 'selectMedia' and method 'onChecked'");
    target.selectMedia = Utils.castView(view, R.id.select_media, "field 'selectMedia'", CheckBox.class);
    selectMediaView = view;
    // A debouncing listener filters rapid repeated taps before they reach onChecked. The clicked
    // view is cast back to CheckBox so it can be passed as the method's argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChecked(Utils.castParam(clickedView, "doClick", 0, "onChecked", 0, CheckBox.class));
      }
    });
  }

  @Override
  public void unbind() {
    AlbumGalleryAdapter.MediaViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumbnail = null;
    target.videoMask = null;
    target.photoImageFrame = null;
    target.videoPlay = null;
    target.videoTime = null;
    target.selectMedia = null;

    // Detaching the listener drops the anonymous listener's captured reference to the holder.
    selectMediaView.setOnClickListener(null);
    selectMediaView = null;
  }
}
