/*
 * Callbacks an album store screen offers: previewing a stored media item within a selection and
 * adding a decoration to its grid.
 */
package com.zalnelia.pethousemanager.album.activity;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnelia.pethousemanager.album.entity.MediaBean;

import java.util.List;

public interface IAlbumStore {

    void previewMediaItems(MediaBean item, List<MediaBean> selectList);
    void setItemDecoration(RecyclerView.ItemDecoration itemDecoration);
}
