/*
 * Shows the device's images and videos as a grid, with an inner adapter that lists albums built
 * from image folders. The first tile of the grid opens the camera, and the other tiles can be
 * previewed or checked. Construction queries the media store, merges images and videos newest
 * first, groups images by parent folder name and selects the all-media album. Album rows then
 * switch curAlbumMediaList through updateSelectedAlbum. Selection lives in selectedMediaList,
 * which both holder types share; it is capped at nine and mirrored in each item's selected flag.
 * The IAlbumGallery passed in must also be an Activity, because it is cast for resources, the
 * content resolver and toasts.
 */
package com.zalnelia.pethousemanager.album.adapter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.album.activity.IAlbumGallery;
import com.zalnelia.pethousemanager.album.entity.AlbumItem;
import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.album.entity.VideoItem;
import com.zalnelia.pethousemanager.album.util.OutRectItemHelper;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AlbumGalleryAdapter extends RecyclerView.Adapter {
    /**
     * Title of the album holding all merged media, images and videos alike, and also its key in
     * mediaItemsMap.
     */
    private static final String allPhotoTitle = "相册胶卷";
    private ArrayList<AlbumItem> albumList = new ArrayList<AlbumItem>();
    private IAlbumGallery albumGallery;
    /**
     * Maps a parent folder name to that folder's images, plus the all-media list under
     * allPhotoTitle. curAlbumMediaList is taken from this map, so inserting into it also changes
     * the mapped list.
     */
    private HashMap<String, ArrayList<MediaItem>> mediaItemsMap = new HashMap<String, ArrayList<MediaItem>>();
    /**
     * Selected items in selection order. notifyWithSelectedItems replaces this list with the
     * caller's own list object.
     */
    private ArrayList<MediaItem> selectedMediaList = new ArrayList<MediaItem>();
    /**
     * Images only, set by getMediaItems. It is the preview list while the all-media album is
     * shown, so that album's videos are not passed to the preview.
     */
    private ArrayList<MediaItem> allImagesList;
    /**
     * Backs the grid. Position p shows element p - 1 because position 0 is the camera tile.
     */
    private ArrayList<MediaItem> curAlbumMediaList;

    public AlbumGalleryAdapter(IAlbumGallery albumGallery) {
        this.albumGallery = albumGallery;
        init();
    }

    /**
     * Adopts the given list as the selection and recomputes the selected flag of each item in the
     * current album by an equals-based lookup. Items that appear only in other albums keep their
     * old flags.
     */
    public void notifyWithSelectedItems(ArrayList<MediaItem> selectMedias) {
        selectedMediaList = selectMedias;
        for (MediaItem mediaItem : curAlbumMediaList) {
            boolean selected = selectedMediaList.indexOf(mediaItem) >= 0;
            if (selected) {
                mediaItem.selected = true;
            } else {
                mediaItem.selected = false;
            }
        }
        notifyDataSetChanged();
    }

    public ArrayList<MediaItem> getSelectedMediaList(){
        return  selectedMediaList;
    }

    /**
     * A freshly taken photo always goes to the front of the current album. While fewer than nine
     * items are selected it also goes to the front of the selection; at nine it is shown
     * unselected and a toast appears instead.
     */
    public void addTakePhotoItem(MediaItem mediaItem) {
        if (selectedMediaList.size() < 9) {
            mediaItem.selected = true;
            selectedMediaList.add(0, mediaItem);
            albumGallery.setSelectedCount(selectedMediaList.size());
        }else {
            Toast.makeText((Activity) albumGallery, "已选中9个图片", Toast.LENGTH_SHORT).show();
        }
        curAlbumMediaList.add(0, mediaItem);
        notifyDataSetChanged();
    }

    private void init() {
        initAlbumPhotos();
        // Offsets are recomputed for each tile from a three-column helper. The top gets the item
        // spacing, while left and right depend on the tile's layout position, so each column gets
        // its own side margins.
        albumGallery.setItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                OutRectItemHelper outRectItemHelper = getOutRectItemHelper();
                outRect.top = (int) outRectItemHelper.getItemSpacing();
                outRect.left = outRectItemHelper.getItemOutLeft(position);
                outRect.right = outRectItemHelper.getItemOutRight(position);
            }
        });
        // initAlbumPhotos always puts the all-media album at index 0, so the grid opens on all
        // media.
        updateSelectedAlbum(albumList.get(0));
    }

    private void initAlbumPhotos() {
        ArrayList<MediaItem> allMediaItems = getMediaItems();
        // Albums are keyed by the parent directory's name alone, so same-named folders in
        // different places fall into one album.
        for (MediaItem mediaItem : allMediaItems) {
            File imageFile = new File(mediaItem.path);
            String parentDirName = imageFile.getParentFile().getName();
            // The parent name is read before videos are skipped. As a result, folder albums hold
            // images only and videos appear only in the all-media album.
            if (mediaItem instanceof VideoItem)
                continue;
            if (mediaItemsMap.containsKey(parentDirName)) {
                ArrayList<MediaItem> mediaItemArrayList = mediaItemsMap.get(parentDirName);
                mediaItemArrayList.add(mediaItem);
            } else {
                ArrayList<MediaItem> mediaItemArrayList = new ArrayList<MediaItem>();
                mediaItemArrayList.add(mediaItem);
                mediaItemsMap.put(parentDirName, mediaItemArrayList);
            }
        }
        // Folder albums are added in HashMap iteration order, which is unspecified.
        for (Map.Entry<String, ArrayList<MediaItem>> entry : mediaItemsMap.entrySet()) {
            AlbumItem albumItem = new AlbumItem();
            ArrayList<MediaItem> mediaItems = entry.getValue();
            albumItem.title = entry.getKey();
            albumItem.size = mediaItems.size();
            // Each folder list keeps the merged newest-first order, so the cover is the folder's
            // newest image.
            albumItem.path = mediaItems.get(0).path;
            albumList.add(albumItem);
        }
        // Put into the map only after the folder loop, so the all-media list is not turned into a
        // folder album of its own.
        mediaItemsMap.put(allPhotoTitle, allMediaItems);
        AlbumItem allPhotoItem = new AlbumItem();
        allPhotoItem.title = allPhotoTitle;
        allPhotoItem.size = allMediaItems.size();
        // the gallery may be empty, then the album has no cover
        allPhotoItem.path = allMediaItems.isEmpty() ? null : allMediaItems.get(0).path;
        // Placed at index 0 so the album list, and init's default choice, start with all media.
        albumList.add(0, allPhotoItem);
    }

    /**
     * The title is always pushed to the gallery. The grid scrolls to the top and redraws only when
     * a different list object is chosen, so tapping the current album again keeps the scroll
     * position.
     */
    private void updateSelectedAlbum(AlbumItem albumItem) {
        ArrayList<MediaItem> mediaItems = mediaItemsMap.get(albumItem.title);
        albumGallery.setAlbumTitle(albumItem.title);
        if (mediaItems != curAlbumMediaList) {
            curAlbumMediaList = mediaItems;
            albumGallery.getPhotoRecycler().scrollToPosition(0);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (curAlbumMediaList != null) {
            // One extra slot for the camera tile. Before an album is chosen, only that tile
            // exists.
            return curAlbumMediaList.size() + 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE.SHOOT.ordinal();
        } else {
            return VIEW_TYPE.MEDIA.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_TYPE.SHOOT.ordinal()) {
            View shootView = View.inflate(parent.getContext(), R.layout.album_gallery_shoot, null);
            viewHolder = new ShootViewHolder(shootView);
        } else {
            View galleryItem = View.inflate(parent.getContext(), R.layout.album_gallery_item, null);
            viewHolder = new MediaViewHolder(galleryItem);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The camera tile needs no binding. Media tiles are offset by one, so position 1 shows
        // element 0.
        if (getItemViewType(position) == VIEW_TYPE.MEDIA.ordinal()) {
            MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
            MediaItem mediaItem = curAlbumMediaList.get(position - 1);
            mediaViewHolder.refresh(mediaItem);
        }
    }

    /**
     * Drops the gallery reference. Click handlers, the item decoration and getOutRectItemHelper
     * all dereference albumGallery, so they depend on it not having been cleared.
     */
    public void onDestroy() {
        albumGallery = null;
    }

    /**
     * A new helper is built on each call, with three columns and the margin_5 dimension as both
     * spacing arguments. Tile sizes and decoration offsets come from it.
     */
    private OutRectItemHelper getOutRectItemHelper() {
        int margin = (int) ((Activity) albumGallery).getResources().getDimension(R.dimen.margin_5);
        return new OutRectItemHelper(((Context) albumGallery), 3, margin, margin);
    }

    private enum VIEW_TYPE {
        SHOOT,
        MEDIA
    }

    class ShootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_shoot)
        ImageView galleryShoot;

        private ShootViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The camera tile is forced to a square one column wide so it lines up with the media
            // tiles.
            int width = getOutRectItemHelper().getItemWidth();
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
            view.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    albumGallery.onTakePhotoClick();
                }
            });
        }

    }

    public class AlbumGalleryAlbumsAdapter extends RecyclerView.Adapter<AlbumGalleryAlbumsAdapter.AlbumViewHolder> {
        @Override
        public int getItemCount() {
            // Rows come straight from albumList, which holds all media first and then one entry
            // per image folder.
            return albumList.size();
        }

        @Override
        public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View albumView = View.inflate(parent.getContext(), R.layout.album_gallery_album_item, null);
            return new AlbumViewHolder(albumView);
        }

        @Override
        public void onBindViewHolder(AlbumViewHolder holder, int position) {
            AlbumItem albumItem = albumList.get(position);
            holder.refresh(albumItem);
        }

        class AlbumViewHolder extends RecyclerView.ViewHolder {
            private AlbumItem item;
            @BindView(R.id.album_photo)
            ImageView albumPhoto;
            @BindView(R.id.album_title)
            TextView albumTitle;
            @BindView(R.id.album_number)
            TextView albumNumber;

            private AlbumViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // item is the album last bound by refresh, so a tap switches the grid to
                        // whatever album this recycled row currently shows.
                        updateSelectedAlbum(item);
                    }
                });
            }

            private void refresh(AlbumItem albumItem) {
                Glide.with(albumPhoto.getContext())
                        .load(albumItem.path)
                        .centerCrop()
                        .placeholder(R.drawable.placehold_small)
                        .into(albumPhoto);
                albumTitle.setText(albumItem.title);
                // Shows the album's item count as it stood when the albums were built, followed by
                // a unit suffix.
                albumNumber.setText(String.format("%d张", albumItem.size));
                item = albumItem;
            }
        }
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.thumbnail)
        ImageView thumbnail;
        @BindView(R.id.select_media)
        CheckBox selectMedia;
        @BindView(R.id.video_mask)
        View videoMask;
        @BindView(R.id.photo_image_frame)
        FrameLayout photoImageFrame;
        @BindView(R.id.video_play)
        ImageView videoPlay;
        @BindView(R.id.video_time)
        TextView videoTime;
        MediaItem item;

        private MediaViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A video opens only while nothing is selected, so videos never join a photo
                    // selection. The duration is in milliseconds and truncated to seconds: 10999
                    // ms gives 10 and is accepted, while 11000 ms gives 11 and shows a toast.
                    if (item instanceof VideoItem) {
                        if(selectedMediaList.size() == 0){

                            if(((VideoItem)item).duration/1000 <= 10){
                                albumGallery.onVideoClick((VideoItem) item);
                            }else{
                                Toast.makeText(view.getContext(),"视频时长不得超过10秒",Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        // The lists are compared by reference. In the all-media album the preview
                        // gets the images-only list, because that album also holds videos.
                        if (curAlbumMediaList == mediaItemsMap.get(allPhotoTitle)) {
                            albumGallery.previewMediaItems(item, selectedMediaList, allImagesList);
                        } else {
                            albumGallery.previewMediaItems(item, selectedMediaList, curAlbumMediaList);
                        }
                    }
                }
            });
            // The image frame, not the root view, is sized to a square one column wide.
            int width = getOutRectItemHelper().getItemWidth();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
            photoImageFrame.setLayoutParams(params);
        }

        void refresh(MediaItem mediaItem) {
            Glide.with(thumbnail.getContext())
                    .load(mediaItem.path)
                    .centerCrop()
                    .placeholder(R.drawable.placehold_small)
                    .into(thumbnail);
            if (mediaItem instanceof VideoItem) {
                selectMedia.setVisibility(View.INVISIBLE);
                videoPlay.setVisibility(View.VISIBLE);
                videoTime.setVisibility(View.VISIBLE);
                // Converts milliseconds to m'ss. For example, 75000 ms gives 75 s, or 1 min 15 s,
                // shown as 1'15. 65000 ms takes the zero-padded branch and shows 1'05.
                int time = ((VideoItem) mediaItem).duration / 1000;
                int min = time / 60;
                int secend = time % 60;
                String timeString = null;
                if (secend <= 9) {
                    timeString = String.format("%d'0%d", min, secend);
                } else {
                    timeString = String.format("%d'%d", min, secend);
                }
                videoTime.setText(timeString);
                // Video tiles are masked while anything is selected, matching the click handler,
                // which ignores videos in that state.
                if(selectedMediaList.size()>0){
                    videoMask.setVisibility(View.VISIBLE);
                }else{
                    videoMask.setVisibility(View.INVISIBLE);
                }
            } else {
                selectMedia.setVisibility(View.VISIBLE);
                videoMask.setVisibility(View.INVISIBLE);
                videoTime.setVisibility(View.INVISIBLE);
                videoPlay.setVisibility(View.INVISIBLE);
            }
            // Holders are reused across items, so the checkbox state is always reset from the
            // item's flag.
            selectMedia.setChecked(mediaItem.selected);
            item = mediaItem;
        }

        @OnClick(R.id.select_media)
        void onChecked(CheckBox checkBox) {
            // The checkbox has already toggled itself when the click arrives, so isChecked is the
            // requested new state.
            boolean checked = checkBox.isChecked();
            if (checked) {
                // With nine already selected, the toggle is undone and a hint is shown; the
                // selection and the item's flag stay unchanged.
                if (selectedMediaList.size() >= 9) {
                    selectMedia.setChecked(false);
                    Context context = checkBox.getContext();
                    Toast.makeText(context, context.getResources().getString(R.string.album_max_select_hint), Toast.LENGTH_SHORT).show();
                    return;
                }
                // contains guards against adding the same item twice. Going from zero to one
                // selected redraws every tile so video masks appear, and dropping back to zero
                // below hides them again.
                if (!selectedMediaList.contains(item)) {
                    selectedMediaList.add(item);
                    if (selectedMediaList.size() == 1) {
                        notifyDataSetChanged();
                    }
                }
            } else {
                selectedMediaList.remove(item);
                if (selectedMediaList.size() == 0) {
                    notifyDataSetChanged();
                }
            }
            // The flag is set here, before the pending redraw rebinds tiles, so rebound tiles read
            // the new state.
            albumGallery.setSelectedCount(selectedMediaList.size());
            item.selected = checked;
            selectMedia.setChecked(checked);
        }

    }

    /**
     * Images are limited to three MIME types, while videos have no type filter. Both queries sort
     * newest first by date_modified.
     */
    private ArrayList<MediaItem> getMediaItems() {
        ArrayList<MediaItem> imageList = new ArrayList<MediaItem>();
        ArrayList<MediaItem> videoList = new ArrayList<MediaItem>();
        // Requires the gallery to be an Activity in order to get the content resolver.
        ContentResolver resolver = ((Activity) albumGallery).getContentResolver();

        String[] onlysearch =
                {"image/jpeg", "image/png","image/jpg"};
        Cursor imgCursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=? ",
                onlysearch, "date_modified desc");

        // moveToFirst returns false on an empty result, so no rows are read. The cursor is still
        // closed below.
        if (imgCursor != null && imgCursor.moveToFirst()) {
            do {
                int dataColumnIndex = imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                int modifiedColumnIndex = imgCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED);
                String path = imgCursor.getString(dataColumnIndex);
                // date_modified is read as a long and narrowed to int for MediaItem.modified, the
                // field that mergeMediaList compares.
                int modified = (int) imgCursor.getLong(modifiedColumnIndex);
                MediaItem mediaItem = new MediaItem();
                mediaItem.path = path;
                mediaItem.modified = modified;
                mediaItem.selected = false;
                imageList.add(mediaItem);
            } while (imgCursor.moveToNext());
        }
        if (imgCursor != null) {
            imgCursor.close();
        }

        // Saved before the merge so previews can use a list without videos.
        allImagesList = imageList;

        Cursor videoCursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, "date_modified desc");
        if (videoCursor != null && videoCursor.moveToFirst()) {
            do {
                int dataColumnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                int durationIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                int sizeIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                int modifiedColumnIndex = videoCursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED);
                String path = videoCursor.getString(dataColumnIndex);
                // Duration is read in milliseconds, the unit the tile label and the ten-second
                // limit divide by 1000.
                int duration = videoCursor.getInt(durationIndex);
                int size = (int) videoCursor.getLong(sizeIndex);
                int modified = (int) videoCursor.getLong(modifiedColumnIndex);
                VideoItem mediaItem = new VideoItem();
                mediaItem.size = size;
                mediaItem.duration = duration;
                mediaItem.path = path;
                mediaItem.modified = modified;
                mediaItem.selected = false;
                videoList.add(mediaItem);
            } while (videoCursor.moveToNext());
        }
        if (videoCursor != null) {
            videoCursor.close();
        }
        return mergeMediaList(imageList, videoList);
    }

    /**
     * Merges two lists by modified, larger first. The result is in descending order only if both
     * inputs already are, which the queries ensure by sorting on date_modified.
     */
    private ArrayList<MediaItem> mergeMediaList(ArrayList<? extends MediaItem> imageList, ArrayList<? extends MediaItem> videoList) {
        ArrayList<MediaItem> mediaItems = new ArrayList<MediaItem>();
        int i = 0, j = 0;

        while (i < imageList.size() && j < videoList.size()) {
            MediaItem imageItem = imageList.get(i);
            MediaItem videoItem = videoList.get(j);
            // The comparison is strict, so on equal modified values the video goes first. For
            // example, images [30, 10] and videos [20, 10] give 30, 20, then the video's 10, then
            // the image's 10.
            if (imageItem.modified > videoItem.modified) {
                i++;
                mediaItems.add(imageItem);
            } else {
                j++;
                mediaItems.add(videoItem);
            }

        }
        // The main loop stops once either list runs out, so at most one of these two tails still
        // has items, and it is appended unchanged.
        if (i < imageList.size()) {
            for (; i < imageList.size(); i++) {
                MediaItem imageItem = imageList.get(i);
                mediaItems.add(imageItem);
            }
        }

        if (j < videoList.size()) {
            for (; j < videoList.size(); j++) {
                mediaItems.add(videoList.get(j));
            }
        }

        return mediaItems;
    }

}
