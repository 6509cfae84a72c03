/*
 * Callbacks for the upload screen, implemented by AlbumUploadActivity: open the editor for an
 * item, open the gallery to add more, and add a grid decoration.
 */
package com.zalnelia.pethousemanager.album.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.album.entity.MediaItem;

import java.util.List;

public interface IAlbumUpload {
    void onEditMediaItem(MediaItem item);
    void onAddMediaItem(List<MediaItem> selectedMediaList);
    void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);
}
