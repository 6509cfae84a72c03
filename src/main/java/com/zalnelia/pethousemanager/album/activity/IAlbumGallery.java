/*
 * Callbacks a photo gallery screen offers: previewing an item with the selected and full lists,
 * taking a photo, showing the selected count and album title, opening a video, and giving access
 * to the grid and its decorations.
 */
package com.zalnelia.pethousemanager.album.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.album.entity.VideoItem;

import java.util.List;

public interface IAlbumGallery {
    void previewMediaItems(MediaItem item, List<MediaItem> selectedList, List<MediaItem> itemList);
    void onTakePhotoClick();
    void setSelectedCount(int count);
    void onVideoClick(VideoItem item);
    void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);
    void setAlbumTitle(String title);
    RecyclerView getPhotoRecycler();
}
