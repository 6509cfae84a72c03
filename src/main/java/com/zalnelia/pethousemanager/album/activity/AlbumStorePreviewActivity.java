/*
 * Shows a full-screen, swipeable preview of the media list passed in the launching Intent,
 * starting at the clicked item, with header and footer bars that a tap on any page shows or hides.
 * The page listener keeps curMediaBean pointing at the visible item, and setCurItemHint redraws
 * the title, time, source and the action buttons for it. Download fetches the full-size bitmap
 * with Glide and writes it as a JPEG. Edit opens AlbumEditActivity, and its result leads to an
 * update or a delete request. A successful update or delete sets needRefresh, which changes how
 * closing the screen behaves.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.album.entity.MediaBean;
import com.zalnelia.pethousemanager.album.widget.ViewPagerFixed;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 预览图片
 */

public class AlbumStorePreviewActivity extends Activity {

    private String TAG = getClass().getSimpleName();
    /**
     * The item that the bars describe and that download, edit and delete act on. It starts as the
     * clicked item, follows page changes, and is replaced by the copy returned from the edit
     * screen.
     */
    private MediaBean curMediaBean;
    private List<MediaBean> mediaBeanList;
    /**
     * Matched in onActivityResult to recognise the edit screen's result.
     */
    private static final int EDIT_MEDIA_REQUEST_CODE = 1000;
    private PreviewPagerAdapter adapter;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop, around the app indexing
     * start and end calls.
     */
    private GoogleApiClient client;
    @BindView(R.id.album_store_preview_viewpager)
    ViewPagerFixed albumStorePreviewViewpager;

    @BindView(R.id.store_preview_cancel)
    ImageView storePreviewCancel;
    @BindView(R.id.store_preview_download)
    ImageView storePreviewDownload;
    @BindView(R.id.store_preview_delete)
    ImageView storePreviewDelete;
    @BindView(R.id.store_preview_edit)
    ImageView storePreviewEdit;
    @BindView(R.id.album_store_preview_header)
    RelativeLayout albumStorePreviewHeader;
    @BindView(R.id.store_preview_hint)
    TextView storePreviewHint;
    @BindView(R.id.store_preview_time)
    TextView storePreviewTime;
    @BindView(R.id.store_preview_title)
    TextView storePreviewTitle;
    @BindView(R.id.album_store_preview_footer)
    RelativeLayout albumStorePreviewFooter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_store_preview);
        ButterKnife.bind(this);
        // Both extras are read as Serializable. The list must contain an element equal to the
        // clicked item (List.indexOf uses equals), or initView sets up no pager.
        curMediaBean = (MediaBean) getIntent().getSerializableExtra("CLICKED_MEDIA_ITEM");
        mediaBeanList = (List<MediaBean>) getIntent().getSerializableExtra("MEDIA_LIST");
        initView();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }


    /**
     * The pager gets an adapter only when the list is non-empty and contains curMediaBean.
     * Otherwise no pages are shown and setCurItemHint is not called.
     */
    void initView() {
        hideStatusBar();
        if (mediaBeanList != null && mediaBeanList.size() > 0) {
            int pos = mediaBeanList.indexOf(curMediaBean);
            if (pos >= 0) {
                adapter = new PreviewPagerAdapter();
                albumStorePreviewViewpager.setAdapter(adapter);
                albumStorePreviewViewpager.addOnPageChangeListener(new PreviewChangeListener());
                // The bars for the starting item are filled directly below rather than through a
                // page-change callback.
                albumStorePreviewViewpager.setCurrentItem(pos);
                setCurItemHint();

            }

        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds one page per list entry from album_preview_image_item. The page View itself is the
     * key object, and isViewFromObject compares it by identity.
     */
    private class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mediaBeanList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        /**
         * Page last handled by setPrimaryItem, which can be called again for the same page.
         * Comparing against it keeps the zoom reset to one call per change of page.
         */
        private Object primaryItem;

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // Every page is inflated from album_preview_image_item, so every page has a
            // photo_view. Resetting the scale when a page becomes the current one means a page
            // you return to is no longer zoomed.
            if (object != primaryItem) {
                primaryItem = object;
                PhotoView attacher = ((View) object).findViewById(R.id.photo_view);
                // reset PhotoView
                attacher.setScale(1.0F);
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(AlbumStorePreviewActivity.this, R.layout.album_preview_image_item, null);
            final MediaBean item = mediaBeanList.get(position);
            PhotoView photoView = (PhotoView) view.findViewById(R.id.photo_view);
            // A video page shows its thumbnail with zoom turned off and a play button that opens
            // AlbumVideoActivity with the media URL. A photo page loads the full media URL
            // instead.
            if (item.isVideo()) {
                ImageView videoPlay = (ImageView) view.findViewById(R.id.video_play);
                videoPlay.setVisibility(View.VISIBLE);
                photoView.setZoomable(false);
                videoPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AlbumStorePreviewActivity.this, AlbumVideoActivity.class);
                        intent.putExtra("VIDEO_URL", item.getMediaUrl());
                        startActivity(intent);

                    }
                });
            }
            // Tapping any page toggles both bars through updateBarState.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    updateBarState();
                }
            });
            if (item.isVideo()) {
                Glide.with(AlbumStorePreviewActivity.this)
                        .load(item.getMediaThumb())
                        .placeholder(R.drawable.placehold_big)
                        .into(photoView);

            } else {
                Glide.with(AlbumStorePreviewActivity.this)
                        .load(item.getMediaUrl())
                        .placeholder(R.drawable.placehold_big)
                        .into(photoView);
            }
            // The inflated view is added to the container and returned as the page key, which
            // matches what isViewFromObject and destroyItem expect.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged rebuild every page instead of keeping the
         * existing ones.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }

    private class PreviewChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {


        }

        @Override
        public void onPageSelected(int position) {
            // Moves curMediaBean to the newly visible item before the bars are redrawn.
            curMediaBean = mediaBeanList.get(position);
            setCurItemHint();

        }
    }

    @OnClick(R.id.store_preview_download)
    public void onDownloadClick() {

        // Loads the current item's media URL at original size as a Bitmap. The listener does the
        // saving and returns false, so Glide still hands the bitmap to the target. A failed load
        // shows nothing. For videos the button is INVISIBLE and gets no clicks.
        Glide.with(this).asBitmap().load(curMediaBean.getMediaUrl()).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                try {
                    // The file name is the media title plus ".jpg", so two items with the same
                    // title get the same file name.
                    String fileName = curMediaBean.getMediaTitle() + ".jpg";
                    String path = AlbumGalleryActivity.getImagePath(fileName);
                    // Try-with-resources closes the stream even when compress or flush throws. A
                    // quality of 100 is the highest JPEG setting.
                    try (FileOutputStream out = new FileOutputStream(path)) {
                        resource.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                    }
                    // Runs only after the stream is closed, so the file is complete when
                    // AlbumGalleryActivity.saveInContent receives its name.
                    AlbumGalleryActivity.saveInContent(AlbumStorePreviewActivity.this, fileName);
                    Toast.makeText(AlbumStorePreviewActivity.this, String.format(Locale.CHINA, "保存成功: %s", path), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(AlbumStorePreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                }
                return false;
            }
        }).into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
    }


    @OnClick(R.id.store_preview_edit)
    public void onEditClick() {
        // Passes the current item. The result carries the possibly changed item plus a flag that
        // chooses between save and delete.
        Intent intent = new Intent(AlbumStorePreviewActivity.this, AlbumEditActivity.class);
        intent.putExtra("SELECTED_MEDIA_ITEM", curMediaBean);
        startActivityForResult(intent, EDIT_MEDIA_REQUEST_CODE);

    }

    @OnClick(R.id.store_preview_delete)
    public void onDeleteClick() {

        // Deletion starts only from the dialog's right button.
        BqAlertDialog dialog = BqAlertDialog.create(AlbumStorePreviewActivity.this);
        dialog.setRightButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteItem();
            }
        });
        dialog.setContent("是否要删除该图片");
        dialog.show();

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {

            case AlbumStorePreviewActivity.EDIT_MEDIA_REQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    // The returned item replaces curMediaBean before either request. Update
                    // therefore sends the edited title, and delete uses the returned MediaId.
                    curMediaBean = (MediaBean) data.getSerializableExtra("SELECTED_MEDIA_ITEM");
                    boolean isSave = (Boolean) data.getSerializableExtra("SELECTED_MEDIA_ITEM_SAVE");
                    if (isSave) {
                        updateItem();
                    } else {
                        deleteItem();
                    }
                }
                break;


            default:
                break;
        }
    }

    @OnClick(R.id.store_preview_cancel)
    void onCancelClick() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Sends platform 2 with the item's id, group and title. On success it marks needRefresh and
     * redraws the bars if the item is still found in the list by equals. The list entries
     * themselves are not replaced.
     */
    private void updateItem() {
        if (null == curMediaBean) {
            return;
        }
        HashMap<String, String> paramsTemp = new HashMap<>();
        paramsTemp.put("Platform", String.valueOf(2));
        paramsTemp.put("MediaId", String.valueOf(curMediaBean.getMediaId()));
        paramsTemp.put("GroupId", String.valueOf(curMediaBean.getGroupId()));
        paramsTemp.put("MediaTitle", String.valueOf(curMediaBean.getMediaTitle()));

        HashMap<String, String> params = NetworkService.getUpdateMallPhotoParams(paramsTemp);

        NetworkRequestImpl.getInstance(AlbumStorePreviewActivity.this).getUpdateMallPhotos(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject responseObject) {
                int pos = mediaBeanList.indexOf(curMediaBean);
                if (pos >= 0) {
                    needRefresh = true;
                    setCurItemHint();
                }

            }

            @Override
            public void fail(String err) {
                // On failure the error is only logged and the bars are not redrawn.
                Log.d(TAG, "fail: ");
            }
        }, ApiUrl.getUpdateMallPhotoUrl(params));
    }

    /**
     * Sends only the MediaId. On success it marks needRefresh and leaves through finishActivity.
     * On failure it shows a toast and the screen stays open.
     */
    private void deleteItem() {
        if (curMediaBean == null) {
            return;
        }
        HashMap<String, String> paramsTemp = new HashMap<>();
        paramsTemp.put("MediaId", String.valueOf(curMediaBean.getMediaId()));
        HashMap<String, String> params = NetworkService.getDeleteMallPhotoParams(paramsTemp);

        NetworkRequestImpl.getInstance(AlbumStorePreviewActivity.this).getDeleteMallPhotos(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject responseObject) {
                needRefresh = true;
                finishActivity();
            }

            @Override
            public void fail(String err) {
                Toast.makeText(AlbumStorePreviewActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        }, ApiUrl.getDeleteMallPhotoUrl(params));
    }

    /**
     * Set after a successful update or delete. finishActivity reads it to decide how to leave.
     */
    private boolean needRefresh = false;

    /**
     * When needRefresh is set, this starts AlbumStoreActivity with REFRESH_DATA true instead of
     * calling finish. Otherwise it finishes. Both the back key and the cancel button come here.
     */
    private void finishActivity() {
        if (needRefresh) {
            Intent intent = new Intent(AlbumStorePreviewActivity.this, AlbumStoreActivity.class);
            intent.putExtra("REFRESH_DATA", true);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Describes this screen as a completed view action. It is built anew for each start and end
     * call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("AlbumStorePreview Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();

        client.connect();
        // The same client frames the indexing start here and the end in onStop.
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }

    /**
     * Shows all three action buttons first, so each call starts from the full set. It then hides
     * edit and delete (GONE) for items not uploaded by the merchant, and makes download INVISIBLE
     * for videos. Example: a merchant-uploaded video shows edit and delete but no download. With
     * no current item, the texts are cleared and only download is hidden.
     */
    private void setCurItemHint() {
        storePreviewDownload.setVisibility(View.VISIBLE);
        storePreviewEdit.setVisibility(View.VISIBLE);
        storePreviewDelete.setVisibility(View.VISIBLE);
        if (curMediaBean != null) {
            storePreviewTitle.setText(curMediaBean.getMediaTitle());
            storePreviewTime.setText(curMediaBean.getUploadTime());
            storePreviewHint.setText(curMediaBean.getMediaSource());
            if (!curMediaBean.isMerchantUpload()) {
                storePreviewEdit.setVisibility(View.GONE);
                storePreviewDelete.setVisibility(View.GONE);
            }
            if (curMediaBean.isVideo()) {
                storePreviewDownload.setVisibility(View.INVISIBLE);
            }
        } else {
            storePreviewTitle.setText("");
            storePreviewTime.setText("");
            storePreviewHint.setText("");
            storePreviewDownload.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Header and footer always switch together, based on the header's current visibility.
     */
    private void updateBarState() {
        if (albumStorePreviewHeader.getVisibility() == View.VISIBLE) {
            albumStorePreviewHeader.setVisibility(View.INVISIBLE);
            albumStorePreviewFooter.setVisibility(View.INVISIBLE);
        } else {
            albumStorePreviewHeader.setVisibility(View.VISIBLE);
            albumStorePreviewFooter.setVisibility(View.VISIBLE);
        }
    }

    private void hideStatusBar() {
        // FLAG_FULLSCREEN hides the status bar for this window. It is called from initView, after
        // setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
