/*
 * Drives the picker grid for media about to be uploaded, showing the caller's MediaItem list in
 * three columns. In photo mode an extra add cell follows the items while fewer than nine are
 * picked; in video mode only item cells appear. Tapping an item asks the host IAlbumUpload to edit
 * it, and tapping the add cell asks it to add more. deleteItem and updateItem edit that same list
 * in place. The host must be an Activity, since spacing values are read through that cast.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.album.activity.IAlbumUpload;
import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.album.entity.VideoItem;
import com.zalnelia.pethousemanager.album.util.OutRectItemHelper;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class AlbumUploadAdapter extends RecyclerView.Adapter {

    private String TAG = getClass().getSimpleName();
    private IAlbumUpload albumUpload;
    /**
     * This is the caller's list itself, not a copy. deleteItem, updateItem and getItems all work
     * on it, so every change is visible to the caller.
     */
    private List<MediaItem> mediaItems;
    private boolean isVideo;
    /**
     * Ordinals serve as the int view types, so MEDIA is 0 and ADD is 1.
     */
    private enum VIEW_TYPE {
        MEDIA, ADD
    }

    public AlbumUploadAdapter(IAlbumUpload iAlbumUpload, List<MediaItem> mediaItems, boolean isVideo) {
        this.albumUpload = iAlbumUpload;
        this.mediaItems = mediaItems;
        this.isVideo = isVideo;
        initData();
    }

    public void deleteItem(MediaItem item) {
        // indexOf matches by equals and only the first match is removed; an absent item changes
        // nothing. A full refresh is used because positions shift and the add cell can reappear:
        // removing one of nine photos leaves eight items and nine cells.
        int index = mediaItems.indexOf(item);
        if (index >= 0) {
            mediaItems.remove(index);
            notifyDataSetChanged();
        }
    }

    public void updateItem(MediaItem item) {
        int index = mediaItems.indexOf(item);
        if (index >= 0) {
            // The passed instance replaces the equal element, so later binds and clicks use it,
            // and only that row is rebound.
            mediaItems.set(index, item);
            notifyItemChanged(index);
        }
    }

    public List<MediaItem> getItems() {
        return mediaItems;
    }

    private void initData() {
        albumUpload.setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                OutRectItemHelper itemHelper = getOutRectItemHelper();
                outRect.top = (int) itemHelper.getMargin();
                outRect.left = itemHelper.getItemOutLeft(position);
                outRect.right = itemHelper.getItemOutRight(position);
            }
        });
    }

    // Photo mode shows an extra "add" cell while fewer than 9 items are picked
    @Override
    public int getItemCount() {
        if (isVideo) {
            return null == mediaItems ? 0 : mediaItems.size();
        } else {
            // The extra cell is the add cell: five photos give six cells, while nine photos give
            // exactly nine.
            if (mediaItems.size() < 9) {
                return null == mediaItems ? 1 : mediaItems.size() + 1;
            } else {
                return null == mediaItems ? 0 : mediaItems.size();
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isVideo) {
            return VIEW_TYPE.MEDIA.ordinal();
        } else {
            // This branch must agree with getItemCount. With four photos, positions 0 to 3 are
            // MEDIA, and position 4, equal to the list size, is ADD.
            if (mediaItems.size() < 9) {
                if (position < mediaItems.size()) {
                    return VIEW_TYPE.MEDIA.ordinal();
                } else {
                    return VIEW_TYPE.ADD.ordinal();
                }
            } else {
                return VIEW_TYPE.MEDIA.ordinal();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE.MEDIA.ordinal()) {
            View view = View.inflate(parent.getContext(), com.zalnelia.pethousemanager.main.R.layout.album_store_item, null);
            return new ItemViewHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), com.zalnelia.pethousemanager.main.R.layout.album_upload_add, null);
            return new AddViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell holds no data, so positions at or past the list size never reach
        // mediaItems.get.
        if (getItemViewType(position) == VIEW_TYPE.MEDIA.ordinal()) {
            ((ItemViewHolder) holder).refresh(mediaItems.get(position));
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.zalnelia.pethousemanager.main.R.id.store_item_thumbnail)
        ImageView thumbnail;
        @BindView(com.zalnelia.pethousemanager.main.R.id.store_item_title)
        TextView title;
        @BindView(com.zalnelia.pethousemanager.main.R.id.video_play)
        ImageView videoPlay;

        private MediaItem item;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ItemViewHolder.this, itemView);
            // The helper's item width sets both sides, so the thumbnail is square.
            int size = getOutRectItemHelper().getItemWidth();
            thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the item most recently bound by refresh.
                    albumUpload.onEditMediaItem(item);
                }
            });
        }

        void refresh(MediaItem item) {
            // Only VideoItem instances show the play icon; for all other items GONE removes it
            // from the layout.
            if (item instanceof VideoItem) {
                videoPlay.setVisibility(View.VISIBLE);
            } else {
                videoPlay.setVisibility(View.GONE);
            }
            Glide.with(thumbnail.getContext()).load(item.path).centerCrop()
                    .placeholder(R.drawable.placehold_small).into(thumbnail);
            // A blank title shows a fixed prompt string instead of an empty label.
            if (StringUtil.isBlank(item.title)) {
                title.setText("编辑标题");
            } else {
                title.setText(item.title);
            }

            this.item = item;
        }

    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.zalnelia.pethousemanager.main.R.id.add_photo)
        ImageView addPhoto;

        AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(AddViewHolder.this, itemView);
            int size = getOutRectItemHelper().getItemWidth();
            addPhoto.setLayoutParams(new FrameLayout.LayoutParams(size, size));
            // Only the addPhoto image takes taps here, not the whole cell, and it hands the host
            // the adapter's current list.
            addPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumUpload.onAddMediaItem(mediaItems);
                }
            });
        }

    }

    /**
     * Rebuilt on every call from the margin_5 dimension; marginDp is truncated to whole pixels
     * before being stored as a float.
     */
    private OutRectItemHelper getOutRectItemHelper() {
        float itemSpacing = ((Activity) albumUpload).getResources().getDimension(com.zalnelia.pethousemanager.main.R.dimen.margin_5);
        int spanCount = 3;
        float marginDp = (int) ((Activity) albumUpload).getResources().getDimension(com.zalnelia.pethousemanager.main.R.dimen.margin_5);
        return new OutRectItemHelper((Context) albumUpload, spanCount, itemSpacing, marginDp);
    }

    /**
     * Call only when the host is going away, because later taps and offset queries read
     * albumUpload.
     */
    public void onDestroy() {
        albumUpload = null;
    }

}
