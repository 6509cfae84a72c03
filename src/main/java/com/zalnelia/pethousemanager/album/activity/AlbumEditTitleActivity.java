/*
 * Lets the user type a title of at most 15 characters for one media entry passed in under the
 * "SELECTED_MEDIA_ITEM" extra, which may be either a MediaItem or a MediaBean. isBean records
 * which kind arrived, and every later step branches on it. onCreate reads the extra and calls
 * initView, which loads the entry's image to draw a blurred backdrop, picks a header icon from the
 * group id, caps the text at 15 characters and raises the soft keyboard. Save writes the title
 * into the same object and returns it under the same key as RESULT_OK data, while cancel finishes
 * without a result.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.album.entity.MediaBean;
import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.Serializable;

public class AlbumEditTitleActivity extends Activity {

    @BindView(R.id.blur_view)
    ImageView blurView;
    @BindView(R.id.edit_cancel)
    TextView editCancel;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.edit_save)
    TextView editSave;
    @BindView(R.id.album_edit_header)
    RelativeLayout albumEditHeader;
    @BindView(R.id.album_edit_title)
    EditText albumEditTitle;

    /**
     * Fetched in onCreate and used by both click handlers to close the keyboard before finishing.
     */
    private InputMethodManager imm;
    /**
     * Tells which of the two entry fields below holds the edited object; onCreate sets it before
     * either field is read.
     */
    private boolean isBean;
    private MediaBean mediaBean;
    private MediaItem mediaItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_edit_title);
        ButterKnife.bind(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Serializable serializableExtra = getIntent().getSerializableExtra("SELECTED_MEDIA_ITEM");
        if (serializableExtra instanceof MediaItem) {
            isBean = false;
            mediaItem = (MediaItem) serializableExtra;
        } else {
            // A missing extra also falls through here and leaves mediaBean null, which initView
            // and onSaveClick check for.
            isBean = true;
            mediaBean = (MediaBean) serializableExtra;
        }
        initView();
    }

    void initView() {

        if (null == mediaBean && null == mediaItem) return;

        int groupId;
        String path;

        if (isBean) {
            groupId = mediaBean.getGroupId();
            // For videos the thumbnail is loaded instead of the media URL, so the blur works from
            // a still image.
            if (mediaBean.isVideo())
                path = mediaBean.getMediaThumb();
            else path = mediaBean.getMediaUrl();
        } else {
            groupId = mediaItem.getGroupId();
            path = mediaItem.path;
        }

        // Integer.MIN_VALUE is Glide's original-size marker, and no view is the target: the bitmap
        // is used only in the listener, which hands it to AlbumEditActivity.setBlur. A failed load
        // leaves the backdrop as the layout draws it.
        Glide.with(this).asBitmap().load(path).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                AlbumEditActivity.setBlur(blurView, resource);
                return false;
            }
        }).into(Integer.MIN_VALUE, Integer.MIN_VALUE);

        // Group ids 1 to 3 choose the header drawable; any other value keeps whatever image the
        // layout sets.
        switch (groupId) {

            case 1:
                titleImage.setImageResource(R.drawable.album_edit_env_selector);
                break;
            case 2:
                titleImage.setImageResource(R.drawable.album_edit_model_selector);
                break;
            case 3:
                titleImage.setImageResource(R.drawable.album_edit_price_selector);
                break;
        }

        albumEditTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Anything past 15 characters is cut off; for example, pasting 20 characters keeps
                // the first 15 and shows a toast. The delete fires this watcher again, but the
                // length is then 15, so it does not loop.
                if (editable.length() > 15) {
                    editable.delete(15, editable.length());
                    Toast.makeText(AlbumEditTitleActivity.this, "标题最多为15字", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Asks for the keyboard to be shown when the window gains focus, so typing can start at
        // once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        hideStatusBar();
    }


    @OnClick(R.id.edit_cancel)
    void onCancelClick(View view) {
        // Closes the keyboard first; no result is set, so the caller receives RESULT_CANCELED.
        imm.hideSoftInputFromWindow(albumEditTitle.getWindowToken(), 0);
        finish();
    }

    @OnClick(R.id.edit_save)
    void onSaveClick(View view) {
        imm.hideSoftInputFromWindow(albumEditTitle.getWindowToken(), 0);
        // With no entry there is nothing to update, so it finishes without a result.
        if (null == mediaBean && null == mediaItem) {
            finish();
            return;
        }
        Intent intent = new Intent();
        String str = albumEditTitle.getText().toString();
        // Applies the same 15-character cap as the text watcher before the title is stored.
        if (str.length() > 15)
            str = str.substring(0, 15);

        // The edited object goes back under the key it arrived with, so the caller reads it the
        // same way it sent it.
        if (isBean) {
            mediaBean.setMediaTitle(str);
            intent.putExtra("SELECTED_MEDIA_ITEM", mediaBean);
        } else {
            mediaItem.title = str;
            intent.putExtra("SELECTED_MEDIA_ITEM", mediaItem);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void hideStatusBar() {
        // Sets the fullscreen window flag, which hides the status bar while the title is edited.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
