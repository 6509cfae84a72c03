/*
 * Shows the device's media in a three-column grid driven by AlbumGalleryAdapter, which is given
 * this activity and reports back through the IAlbumGallery methods for album titles, selection
 * counts, previews, video taps and camera requests. An album picker in a popup is bound to the
 * same adapter through its inner AlbumGalleryAlbumsAdapter. Preview, upload and the camera are
 * started for a result. onActivityResult, or onNewIntent on a relaunch, pushes the returned
 * selection back into the adapter and the count badge. New photos are saved under IMG_PATH on
 * external storage and registered with MediaStore before they are added to the grid.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.album.adapter.AlbumGalleryAdapter;
import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.album.entity.VideoItem;
import com.zalnelia.pethousemanager.distribution.widget.SimpleDividerItemDecoration;
import com.zalnelia.pethousemanager.main.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class AlbumGalleryActivity extends Activity implements IAlbumGallery {
    public final static String CLICKED_MEDIA_ITEM = "CLICKED_MEDIA_ITEM";
    public final static String SELECTED_MEDIA_LIST = "SELECTED_MEDIA_LIST";
    public final static String ALBUM_MEDIA_LIST = "ALBUM_MEDIA_LIST";
    public final static String SELECTED_VIDEO_ITEM = "SELECTED_VIDEO_ITEM";
    /**
     * These request codes tell onActivityResult which of the started screens is reporting back.
     */
    public static final int PREVIEW_REQUEST_CODE = 1000;
    public static final int UPLOAD_REQUEST_CODE = 1001;
    public static final int TAKE_PHOTO_CODE = 1002;

    /**
     * Folder for camera photos; getImagePath creates it when it is needed.
     */
    public static final String IMG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pethousemanager/";
    /**
     * File name from the latest camera request, set in onTakePhotoClick and read when
     * TAKE_PHOTO_CODE returns. Because it is static, it keeps its value across activity instances.
     */
    private static String IMG_TITLE;

    @Override
    protected void onNewIntent(Intent intent) {
        // A relaunch that carries SELECTED_MEDIA_LIST resyncs the badge and the adapter; an intent
        // without that extra changes nothing.
        ArrayList<MediaItem> selectedMediaItems = (ArrayList<MediaItem>) intent.getSerializableExtra("SELECTED_MEDIA_LIST");
        if (selectedMediaItems != null) {
            setSelectedNumHint(selectedMediaItems.size());
            galleryPhotosAdapter.notifyWithSelectedItems(selectedMediaItems);
        }
    }

    @BindView(R.id.gallery_cancel) TextView galleryCancel;
    @BindView(R.id.gallery_title) TextView galleryTitle;
    @BindView(R.id.gallery_num_hint) TextView galleryNumHint;
    @BindView(R.id.gallery_next) LinearLayout galleryNext;
    @BindView(R.id.gallery_photos_recycler) RecyclerView galleryPhotosRecycler;
    /**
     * This id comes from a library's R class rather than the app's; the bar's height is used to
     * position the album popup.
     */
    @BindView(com.yalantis.ucrop.R.id.action_bar) RelativeLayout actionBar;

    private AlbumGalleryAdapter galleryPhotosAdapter;
    private PopupWindow popupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_gallery);
        ButterKnife.bind(this);
        initView();
    }

    void initView() {
        galleryPhotosRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        galleryPhotosAdapter = new AlbumGalleryAdapter(this);
        galleryPhotosRecycler.setAdapter(galleryPhotosAdapter);
        setPopupWindow();
    }

    @Override
    public void onDestroy() {
        // Lets the adapter release its own resources before the activity is destroyed.
        galleryPhotosAdapter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.gallery_title)
    public void onTitleClick(View view) {
        // Drops the popup from the top, offset by the action bar plus the status bar height, so it
        // opens just below the bar instead of covering it.
        popupWindow.showAtLocation(galleryPhotosRecycler, Gravity.TOP, 0, actionBar.getHeight() + getStatusBarHeight());
    }

    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        // Adds rather than replaces, so each call stacks another decoration on the grid.
        galleryPhotosRecycler.addItemDecoration(itemDecoration);
    }

    private void setPopupWindow() {

        // Inflated without a parent because the popup window holds this view.
        View view = getLayoutInflater().inflate(R.layout.album_gallery_album_layout, null);
        RecyclerView albumRecycler = view.findViewById(R.id.gallery_album_recycler);
        albumRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        albumRecycler.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The album list uses an inner adapter of the grid adapter, so it is tied to this same
        // grid adapter instance.
        albumRecycler.setAdapter(galleryPhotosAdapter.new AlbumGalleryAlbumsAdapter());

        // Height is 68% of the screen height; for example, 1920 px gives 1305 after the int cast.
        // The final true makes the popup focusable.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) ((getResources().getDisplayMetrics().heightPixels) * 0.68), true);
        popupWindow.setTouchable(true);
        // Together with the background drawable, this lets a tap outside the popup dismiss it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AlbumPopupStyle);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x4C000000));

    }

    @Override
    public void setAlbumTitle(String title) {
        galleryTitle.setText(title);
        // Closes the album picker once a title is set; the null check covers calls made before
        // setPopupWindow has run.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void setSelectedCount(int count) {
        setSelectedNumHint(count);
    }

    private void setSelectedNumHint(int num) {
        // At zero the badge is made invisible rather than gone, so it still takes up its space in
        // the layout.
        if (num > 0) {
            galleryNumHint.setVisibility(View.VISIBLE);
            galleryNumHint.setText(String.valueOf(num));
        } else
            galleryNumHint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void previewMediaItems(MediaItem clickedItem, List<MediaItem> selectedItems, List<MediaItem> albumItems) {
        Intent intent = new Intent(this, AlbumPreviewActivity.class);
        intent.putExtra(CLICKED_MEDIA_ITEM, clickedItem);
        intent.putExtra(SELECTED_MEDIA_LIST, (Serializable) selectedItems);
        // Only a window of up to 200 items on each side of the clicked one is sent. For example,
        // 1000 items with the click at index 500 send indices 300 to 699, while 100 items with the
        // click at 50 give start 0 and end 100.
        int wholeLength = albumItems.size();
        int clickedIndex = albumItems.indexOf(clickedItem);
        int start = clickedIndex > 200 ? clickedIndex - 200 : 0;
        int end = albumItems.size() - clickedIndex > 200 ? clickedIndex + 200 : wholeLength;
        // Copied into a new ArrayList because a subList view is not Serializable.
        intent.putExtra(ALBUM_MEDIA_LIST, (Serializable) new ArrayList<MediaItem>(albumItems.subList(start, end)));
        startActivityForResult(intent, PREVIEW_REQUEST_CODE);
    }

    @Override
    public void onVideoClick(VideoItem videoItem) {
        // A tapped video goes straight to upload, with no result expected.
        Intent intent = new Intent(this, AlbumUploadActivity.class);
        intent.putExtra(SELECTED_VIDEO_ITEM, videoItem);
        startActivity(intent);
    }

    @Override
    public void onTakePhotoClick() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name comes from the current date and the time in 24-hour form (kk runs 1 to 24). The
        // camera writes its full-size image to that file through EXTRA_OUTPUT.
        IMG_TITLE = DateFormat.format("yyyyMMdd_kkmmss", Calendar.getInstance(Locale.CHINA)) + ".jpg";
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImagePath(IMG_TITLE))));
        startActivityForResult(intent, TAKE_PHOTO_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the selection and the grid stay as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PREVIEW_REQUEST_CODE:
                case UPLOAD_REQUEST_CODE:
                    // Preview and upload both return the current selection under
                    // SELECTED_MEDIA_LIST, and it is pushed into the badge and the adapter.
                    ArrayList<MediaItem> selectedMediaItems = (ArrayList<MediaItem>) data.getSerializableExtra("SELECTED_MEDIA_LIST");
                    setSelectedNumHint(selectedMediaItems.size());
                    galleryPhotosAdapter.notifyWithSelectedItems(selectedMediaItems);
                    break;
                case TAKE_PHOTO_CODE:
                    // IMG_TITLE is blank if no photo has been requested since the class was
                    // loaded.
                    if (!StringUtil.isBlank(IMG_TITLE)) {
                        // Registered with MediaStore before it is added, so apps that query
                        // MediaStore also see the photo.
                        saveInContent(this, IMG_TITLE);
                        galleryPhotosAdapter.addTakePhotoItem(new MediaItem(getImagePath(IMG_TITLE)));
                    }
                    break;
            }
        }
    }

    @OnClick(R.id.gallery_next)
    public void onGalleryNextClick(View view) {
        // Upload needs at least one selected item; otherwise a toast is shown and nothing is
        // started.
        if (galleryPhotosAdapter.getSelectedMediaList().size() > 0) {
            Intent intent = new Intent(this, AlbumUploadActivity.class);
            intent.putExtra(SELECTED_MEDIA_LIST, galleryPhotosAdapter.getSelectedMediaList());
            startActivityForResult(intent, UPLOAD_REQUEST_CODE);
        } else Toast.makeText(this, "请至少选则一个资源", Toast.LENGTH_SHORT).show();
    }

    @Override
    public RecyclerView getPhotoRecycler() {
        return galleryPhotosRecycler;
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension; if the id cannot be resolved, the
        // height is 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @OnClick(R.id.gallery_cancel)
    public void onCancel() {
        finish();
    }

    /**
     * Inserts a MediaStore row whose DATA column points at the saved file, with the current time
     * as the date taken and orientation 0.
     */
    public static void saveInContent(Context context, String filename) {

        String filePath = getImagePath(filename);
        ContentResolver cr = context.getContentResolver();
        ContentValues values = new ContentValues(5);
        // 照片的拍摄时间
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.TITLE, filename);
        values.put(MediaStore.Images.Media.DATA, filePath);
        cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static String getImagePath(String filename) {
        // Makes sure the folder exists before the path is handed to the camera or to MediaStore.
        createIfImgPathNotExist();
        return IMG_PATH + filename;
    }

    public static void createIfImgPathNotExist() {
        File file = new File(IMG_PATH);
        // mkdir creates only this one folder level beneath the external storage root.
        if (!file.exists()) file.mkdir();
    }
}
