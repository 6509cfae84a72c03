/*
 * Shows the media chosen for upload in a three-column grid, lets each item be edited or removed,
 * and sends the chosen set to the album. The upload is a chain of callbacks. onUploadMedia
 * snapshots the adapter's items and fills params. postQiniuItems then fetches a token and stores
 * one item's bytes with the Qiniu manager, and either moves on to the next index or calls
 * postItems. postItems posts the collected keys to the server. The success and failure callbacks
 * end in loadingEnd, which clears isUploading and hides the dialog.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.album.adapter.AlbumUploadAdapter;
import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.album.entity.VideoItem;
import com.zalnelia.pethousemanager.album.param.AlbumUploadMediaParams;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IAlbumUpload, and the grid adapter receives this activity in its constructor.
 */
public class AlbumUploadActivity extends BaseActivity implements IAlbumUpload {

    /**
     * Extra key used both to send an item to AlbumEditActivity and to read the edited item back in
     * onActivityResult.
     */
    public static final String SELECTED_MEDIA_ITEM = "SELECTED_MEDIA_ITEM";

    /**
     * Request code for the edit screen; onActivityResult ignores results for any other code.
     */
    public static final int EDIT_REQUEST_CODE = 1001;

    final String TAG = getClass().getSimpleName();

    @BindView(R.id.upload_back)
    ImageView uploadBack;
    @BindView(R.id.upload_media)
    TextView uploadMedia;
    @BindView(R.id.upload_recycler)
    RecyclerView uploadRecycler;
    private AlbumUploadAdapter uploadPhotosAdapter;
    /**
     * Loading dialog shown while the upload chain runs and dismissed in loadingEnd.
     */
    private Dialog dialog;
    /**
     * the item that user select, used to display in upload page
     */
    List<MediaItem> selectedItemList;
    /**
     * True when the screen was opened with a video; it fixes the media type and is passed to the
     * adapter.
     */
    private boolean isVideo = false;
    /**
     * Set when an upload starts and cleared in loadingEnd; taps on upload while it is true are
     * ignored.
     */
    private boolean isUploading = false;

    /**
     * Collects media keys, thumbnail and metadata across the asynchronous uploads; rebuilt at the
     * start of each upload so keys from an earlier attempt are not sent again.
     */
    private AlbumUploadMediaParams params = new AlbumUploadMediaParams();

    /**
     * Snapshot of the adapter's items taken when upload starts; postQiniuItems indexes into it, so
     * it must be set before the first call.
     */
    private List<MediaItem> items = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_upload);
        ButterKnife.bind(this);

        // A video extra takes precedence: when present the list holds just that one item and the
        // media list extra is not read.
        VideoItem videoItem = (VideoItem)getIntent().getSerializableExtra("SELECTED_VIDEO_ITEM");
        if(videoItem != null){
            isVideo = true;
            selectedItemList = new ArrayList<>();
            selectedItemList.add(videoItem);
        } else {
            // Otherwise the list comes from the gallery; it is null if the extra is absent.
            selectedItemList = (List<MediaItem>)getIntent().getSerializableExtra("SELECTED_MEDIA_LIST");
        }
        // initView needs selectedItemList and isVideo, so it must run after both are set.
        initView();

        // The App Indexing client is created here and connected in onStart.
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

    }

    void initView(){
        dialog = createLoadingDialog(false, this, "");
        uploadRecycler.setLayoutManager(new GridLayoutManager(this,3));
        uploadPhotosAdapter = new AlbumUploadAdapter(this, selectedItemList, isVideo);
        uploadRecycler.setAdapter(uploadPhotosAdapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        switch (requestCode){
            case EDIT_REQUEST_CODE:
                if(resultCode == RESULT_OK){
                    MediaItem mediaItem = (MediaItem) data.getSerializableExtra(SELECTED_MEDIA_ITEM);
                    // Only a successful edit changes the grid, and this flag chooses between
                    // replacing the item with the edited copy and removing it; the flag is
                    // unboxed, so the edit screen has to send it.
                    Boolean isSave = (Boolean) data.getSerializableExtra("SELECTED_MEDIA_ITEM_SAVE");
                    if(isSave){
                        uploadPhotosAdapter.updateItem(mediaItem);
                    } else {
                        uploadPhotosAdapter.deleteItem(mediaItem);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The adapter is released before the superclass teardown.
        uploadPhotosAdapter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onEditMediaItem(MediaItem item) {
        Intent intent = new Intent(this, AlbumEditActivity.class);
        // The edited item comes back through onActivityResult under the same key.
        intent.putExtra(SELECTED_MEDIA_ITEM,item);
        startActivityForResult(intent, EDIT_REQUEST_CODE);
    }
    @OnClick(R.id.upload_back)
    public void onCancel(){
        finish();
    }
    @OnClick(R.id.upload_media)
    public void onUploadMedia(){

        items = uploadPhotosAdapter.getItems();
        // Ignore taps while an upload is running or when the grid is empty.
        if (isUploading || items == null || items.size() == 0)
            return;
        isUploading = true;
        params = new AlbumUploadMediaParams();
        dialog.show();
        // Both ids come from the user held by the application object.
        params.setBusinessId(getApp().user.VetMerchantId);
        params.setUploadUser(getApp().user.MerchantId);
        // Media type is 2 for the video flow and 1 for photos.
        if(isVideo){
            params.setMediaType(2);
        } else {
            params.setMediaType(1);
        }

        // Starts the chain at the first item; the rest run from upload callbacks.
        postQiniuItems(0);
    }

    /**
     * An image is scaled down only when it is wider than 960 px and also holds more than 300 *
     * 1024 = 307200 bytes of decoded pixels.
     */
    public final static int MAX_IMAGE_WIDTH = 960;
    public final static int MAX_IMAGE_SIZE = 300 * 1024;
    /**
     * Uploads the item at index, which must be within items, and requests a fresh token for it.
     * Photos go one at a time: the callback for index i starts i + 1, and after the last one
     * postItems sends everything. A video uploads its file, then a JPEG thumbnail, then calls
     * postItems without advancing the index.
     */
    public void postQiniuItems(final int index){

        final MediaItem item = items.get(index);

        getApp().getQiniuToken(new BaseApplication.QiniuTokenListener() {
            @Override
            public void getQiniuToken(String token) {
                // Without a token nothing can be stored, so the upload stops here with the failure
                // message.
                if (StringUtil.isBlank(token)) {
                    loadingError();
                    return;
                }

                if (item instanceof VideoItem) {
                    // The video file is sent from its path; the key in the response replaces
                    // item.uri and is recorded in params before the thumbnail is made.
                    getApp().getQiniuManager().put(item.path, null, token, new UpCompletionHandler() {
                                @Override
                                public void complete(String key, ResponseInfo info, JSONObject response) {
                                    if (info.isOK()) {
                                        try {
                                            String videoKey = response.getString("key");
                                            item.uri = videoKey;
                                            params.addMediaInfo(item);
                                            // 第一个PATH是路径，第二个参数 是缩略图的大小
                                            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(item.path, MediaStore.Images.Thumbnails.MINI_KIND);

                                            // A missing thumbnail fails the upload even though the
                                            // video file was already stored.
                                            if (bitmap != null) {
                                                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                                // The thumbnail bytes are uploaded with the same
                                                // token as the video.
                                                getApp().getQiniuManager().put(baos.toByteArray(), null, token, new UpCompletionHandler() {
                                                            @Override
                                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                                if (!info.isOK()) {
                                                                    loadingError();
                                                                    return;
                                                                }
                                                                try {
                                                                    String thubKey = response.getString("key");
                                                                    params.setMediaThumb(thubKey);
                                                                    // The cast holds because this branch is reached only
                                                                    // when item is a VideoItem.
                                                                    params.setMediaTime(((VideoItem) item).duration);
                                                                    postItems();
                                                                } catch (JSONException e) {
                                                                    loadingError();
                                                                    e.printStackTrace();
                                                                }
                                                            }
                                                        }
                                                        , null);
                                                // toByteArray has already copied the bytes, and
                                                // closing a ByteArrayOutputStream has no effect, so
                                                // this does not touch the pending upload.
                                                baos.close();
                                            } else {
                                                loadingError();
                                            }
                                        } catch (JSONException | IOException e) {
                                            loadingError();
                                            e.printStackTrace();
                                        }

                                    } else {
                                        loadingError();
                                    }
                                }

                            }
                            , null);
                } else {
                    // The photo is fully decoded into memory; a file that cannot be decoded fails
                    // the upload.
                    Bitmap bitmap = BitmapFactory.decodeFile(item.path);
                    if(bitmap == null){
                        loadingError();
                        return ;
                    }
                    if(bitmap.getByteCount() > MAX_IMAGE_SIZE && bitmap.getWidth() > MAX_IMAGE_WIDTH){

                        // Example: a 1920 x 1080 bitmap decoded as ARGB_8888 holds 8294400 bytes,
                        // so scaleRate = 960 / 1920 = 0.5 and the result is 960 x 540. An 800 px
                        // wide image is never scaled, however many bytes it holds.
                        float scaleRate = (float)MAX_IMAGE_WIDTH / bitmap.getWidth();

                        Matrix matrix = new Matrix();
                        matrix.setScale(scaleRate,scaleRate);
                        // createBitmap applies the scale matrix with filtering and returns a
                        // resized copy, which replaces the reference.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,true);

                    }
                    try {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // Quality 100 means the file size is reduced only by the scaling above,
                        // not by the JPEG quality level.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                        getApp().getQiniuManager().put(baos.toByteArray(), null, token, new UpCompletionHandler() {
                                    @Override
                                    public void complete(String key, ResponseInfo info, JSONObject response) {
                                        if (info.isOK()) {
                                            try {
                                                String imageKey = response.getString("key");
                                                item.uri = imageKey;
                                                params.addMediaInfo(item);
                                                // Each callback starts the next item, so items are
                                                // uploaded strictly in order and params gets their
                                                // keys in that same order.
                                                if(index < items.size() - 1){
                                                    postQiniuItems(index + 1);
                                                } else {
                                                    postItems();
                                                }
                                            } catch (JSONException e) {
                                                loadingError();
                                                e.printStackTrace();
                                            }

                                        } else {
                                            loadingError();
                                        }
                                    }

                                }
                                , null);
                        baos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void postItems(){

        // params.build() turns the collected media info into the request fields.
        final HashMap<String, String> requestParams = NetworkService.getPostMallPhotosParams(params.build());
        NetworkRequestImpl.getInstance(this).getCreateMallPhotos(requestParams, new ResultCallBackListener() {
            @Override
            public void success(Object data) {
                // On success the store screen is opened with REFRESH_DATA so it reloads, then the
                // dialog is closed with the success message.
                Intent intent = new Intent(AlbumUploadActivity.this, AlbumStoreActivity.class);
                intent.putExtra("REFRESH_DATA",true);
                startActivity(intent);
                loadingSuccess();
            }

            @Override
            public void fail(String errorMsg) {
                loadingError();
            }
        }, ApiUrl.getCreateMallPhotoUrl(requestParams));
    }
    @Override
    public void onAddMediaItem(List<MediaItem> selectedItemList) {
        // Opens the gallery with the activity's selectedItemList under the same extra key that
        // onCreate reads.
        Intent intent = new Intent(this, AlbumGalleryActivity.class);
        intent.putExtra("SELECTED_MEDIA_LIST",(Serializable) this.selectedItemList);
        startActivity(intent);
    }
    @Override
    public void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        uploadRecycler.addItemDecoration(itemDecoration);
    }

    private void loadingSuccess(){
        loadingEnd("上传成功");
    }

    private void loadingError(){
        loadingEnd("上传失败");
    }

    /**
     * Clears isUploading so upload can be tried again, hides the dialog and shows the message as a
     * short toast.
     */
    private void loadingEnd(String msg){
        isUploading = false;
        dialog.dismiss();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Client for the App Indexing API.
     */
    private GoogleApiClient client;

    /**
     * Describes this page as a completed view action for the App Indexing API; a new object is
     * built on each call.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("AlbumUpload Page")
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

        // The client is connected before the view is reported, and onStop ends the view before
        // disconnecting.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();

        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
