/*
 * Fills a three-column grid with MediaBean entries and reports taps back to the host IAlbumStore.
 * During construction the adapter hands the host an item decoration that spaces cells using
 * OutRectItemHelper. dataSetAndNotify or dataAppendAndNotify then supply the items and rebind the
 * whole grid. Each ItemViewHolder makes its thumbnail a square of the helper's item width. Its
 * refresh method shows the title strip, adds the play icon for videos and loads the image with
 * Glide. The host must also be an Activity, because spacing values are read through that cast.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.album.activity.IAlbumStore;
import com.zalnelia.pethousemanager.album.entity.MediaBean;
import com.zalnelia.pethousemanager.album.util.OutRectItemHelper;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class AlbumStoreAdapter extends RecyclerView.Adapter {

    /**
     * Null until dataSetAndNotify runs, and getItemCount reports zero until then.
     */
    private ArrayList<MediaBean> mediaItems;
    private String TAG = getClass().getSimpleName();
    private IAlbumStore albumStore;

    public AlbumStoreAdapter(IAlbumStore albumStore) {
        this.albumStore = albumStore;
        init();
    }

    private void init() {
        albumStore.setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Layout position, not adapter position, is used, so the offsets match the pass
                // being laid out.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                OutRectItemHelper itemHelper = getOutRectItemHelper();
                outRect.top = (int) itemHelper.getMargin();
                outRect.left = itemHelper.getItemOutLeft(position);
                outRect.right = itemHelper.getItemOutRight(position);
            }
        });
    }

    public void dataSetAndNotify(ArrayList<MediaBean> mediaItems) {
        // Keeps the caller's list itself rather than a copy, so later appends also change that
        // list.
        this.mediaItems = mediaItems;
        notifyDataSetChanged();
    }

    public void dataAppendAndNotify(ArrayList<MediaBean> mediaItems) {
        // Adds into the list stored by dataSetAndNotify, so that call must come first. Every cell
        // is rebound, not just the new range.
        this.mediaItems.addAll(mediaItems);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return null == mediaItems ? 0 : mediaItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with no parent drops the layout root's own layout params, and the RecyclerView
        // supplies defaults instead.
        View view = View.inflate(parent.getContext(), R.layout.album_store_item, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).refresh(mediaItems.get(position));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.store_item_thumbnail)
        ImageView storeItemThumbnail;
        @BindView(R.id.store_item_title)
        TextView storeItemTitle;
        @BindView(R.id.video_play)
        ImageView videoPlay;
        @BindView(R.id.store_item_title_layout)
        RelativeLayout storeItemTitleLayout;

        private MediaBean item;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(ItemViewHolder.this, itemView);
            // The helper's item width sets both sides, so each thumbnail is square.
            int size = getOutRectItemHelper().getItemWidth();
            storeItemThumbnail.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    albumStore.previewMediaItems(item, mediaItems);
                }
            });
        }

        void refresh(MediaBean item) {
            // A blank title clears the text and removes the strip's background, so no tinted band
            // shows over the image.
            if (StringUtil.isBlank(item.getMediaTitle())) {
                storeItemTitle.setText("");
                storeItemTitleLayout.setBackgroundResource(0);
            } else {
                storeItemTitle.setText(item.getMediaTitle());
                storeItemTitleLayout.setBackgroundResource(com.zalnelia.petlifehouse.pay.R.color.tran_color2);
            }
            // Videos load their thumbnail and show the play icon. Photos load the media URL
            // itself, and INVISIBLE keeps the icon's space in the layout.
            if (item.isVideo()) {
                videoPlay.setVisibility(View.VISIBLE);

                Glide.with(storeItemThumbnail.getContext()).load(item.getMediaThumb())
                        .placeholder(R.drawable.placehold_small)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(storeItemThumbnail);

            } else {
                videoPlay.setVisibility(View.INVISIBLE);

                Glide.with(storeItemThumbnail.getContext()).load(item.getMediaUrl())
                        .placeholder(R.drawable.placehold_small)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(storeItemThumbnail);

            }

            this.item = item;
        }

    }

    /**
     * A new helper is built on every call, and the decoration calls this for each offset query.
     * Both spacing values come from margin_5, but marginDp is truncated first: a 7.5 px dimension
     * gives itemSpacing 7.5 and marginDp 7.0.
     */
    private OutRectItemHelper getOutRectItemHelper() {
        float itemSpacing = ((Activity) albumStore).getResources().getDimension(R.dimen.margin_5);
        int spanCount = 3;
        float marginDp = (int) ((Activity) albumStore).getResources().getDimension(R.dimen.margin_5);
        return new OutRectItemHelper((Context) albumStore, spanCount, itemSpacing, marginDp);
    }

    /**
     * Call only when the host is going away, because clicks and offset queries that come
     * afterwards read albumStore.
     */
    public void onDestroy() {
        albumStore = null;
    }

}
