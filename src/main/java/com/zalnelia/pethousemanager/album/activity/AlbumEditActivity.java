/*
 * Full-screen editor for one album media entry, passed in as either a MediaItem or a MediaBean;
 * isBean records which one. It shows the image over a blurred copy of itself and highlights a
 * category from the entry's group id. Choosing a category opens AlbumEditTitleActivity, and the
 * edited entry comes back through onActivityResult. Save and delete both finish with RESULT_OK,
 * the entry and a boolean flag; cancel and back ask for confirmation and then finish without
 * setting a result.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.album.entity.MediaBean;
import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.wingjay.blurimageviewlib.FastBlurUtil;

import java.io.Serializable;

public class AlbumEditActivity extends Activity {

  /**
   * Extra key for the media entry, used for the incoming intent, for the request to
   * AlbumEditTitleActivity, and for every result.
   */
  public static final String SELECTED_MEDIA_ITEM = "SELECTED_MEDIA_ITEM";
  /**
   * Boolean result extra: true means save, false means delete.
   */
  public static final String SELECTED_MEDIA_ITEM_SAVE_OR_DELETE = "SELECTED_MEDIA_ITEM_SAVE";
  /**
   * Request code that ties onActivityResult back to the category screen started in
   * onCategoryClick.
   */
  public static final int TITLE_REQUEST_CODE = 1001;
  @BindView(R.id.album_edit_title)
  TextView albumEditTitle;
  @BindView(R.id.album_edit_footer)
  RelativeLayout albumEditFooter;
  @BindView(R.id.edit_delete)
  ImageView editDelete;
  @BindView(R.id.edit_image)
  ImageView editImage;
  @BindView(R.id.album_edit_header)
  RelativeLayout albumEditHeader;
  @BindView(R.id.edit_save)
  TextView editSave;
  @BindView(R.id.edit_cancel)
  TextView editCancel;
  @BindView(R.id.blur_view)
  ImageView blurView;
  @BindView(R.id.category_model)
  TextView categoryModel;
  @BindView(R.id.category_env)
  TextView categoryEnv;
  @BindView(R.id.category_price)
  TextView categoryPrice;


  /**
   * Selects which of mediaBean or mediaItem every method reads and writes; only one of them is
   * set.
   */
  private boolean isBean;
  private MediaBean mediaBean;
  private MediaItem mediaItem;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_album_edit);
    ButterKnife.bind(this);

    // Anything that is not a MediaItem is cast to MediaBean. A missing extra is null, which sets
    // isBean with a null mediaBean, so initView returns early.
    Serializable serializable = getIntent().getSerializableExtra(SELECTED_MEDIA_ITEM);

    if (serializable instanceof MediaItem) {
      isBean = false;
      mediaItem = (MediaItem) serializable;
    } else {
      isBean = true;
      mediaBean = (MediaBean) serializable;
    }
    initView();
  }

  void initView() {
    // Nothing was passed, so the image, title and category stay empty.
    if (mediaBean == null && mediaItem == null) {
      return;
    }

    // A video bean shows its thumbnail and an image bean shows its URL; a MediaItem always uses
    // its path.
    String path = isBean ? (mediaBean.isVideo() ? mediaBean.getMediaThumb() : mediaBean.getMediaUrl()) : mediaItem.path;
    int groupId = 0;
    if (isBean) {
      albumEditTitle.setText(mediaBean.getMediaTitle());
      groupId = mediaBean.getGroupId();
      // Only beans get this center-cropped load; the bitmap request below also sets editImage when
      // it completes.
      Glide.with(this).load(path).centerCrop().into(editImage);
    } else {
      // A blank title falls back to a prompt asking the user to choose an image category.
      if (StringUtil.isBlank(mediaItem.title)) {
        albumEditTitle.setText("请选择图片分类");
      } else {
        albumEditTitle.setText(mediaItem.title);
      }
      groupId = mediaItem.getGroupId();
    }
    // The load is requested at the image's original size (Glide's SIZE_ORIGINAL is
    // Integer.MIN_VALUE). The listener does the displaying: it puts the bitmap on editImage and
    // blurs it into blurView. Returning false leaves Glide's normal handling in place.
    Glide.with(this).asBitmap().load(path).listener(new RequestListener<Bitmap>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Bitmap> target,
                                    boolean isFirstResource) {
          return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model,
                                       Target<Bitmap> target, DataSource dataSource,
                                       boolean isFirstResource) {
          editImage.setImageBitmap(resource);
          setBlur(blurView, resource);
          return false;
        }
      }
    ).into(Integer.MIN_VALUE, Integer.MIN_VALUE);
    // Group 1 highlights environment, 2 model and 3 price; any other value, including the default
    // 0, highlights nothing.
    switch (groupId) {
      case 1:
        categoryEnv.setSelected(true);
        break;
      case 2:
        categoryModel.setSelected(true);
        break;
      case 3:
        categoryPrice.setSelected(true);
        break;
    }
    hideStatusBar();
  }

  /**
   * Shrinks the bitmap 100 times in each direction before a radius-8 blur, which keeps the blur
   * cheap. For example, 1080×1920 becomes 10×19. A side under 100 px becomes 0, createScaledBitmap
   * throws, and the catch leaves blurView unchanged.
   */
  public static void setBlur(ImageView blurView, Bitmap resource) {
    if (resource != null && resource.getWidth() > 0 && resource.getHeight() > 0) {
      try {
        Bitmap src = Bitmap.createScaledBitmap(resource, resource.getWidth() / 100, resource.getHeight() / 100, false);
        blurView.setImageBitmap(FastBlurUtil.doBlur(src, 8, true));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * FLAG_FULLSCREEN hides the status bar for this window.
   */
  private void hideStatusBar() {
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
      WindowManager.LayoutParams.FLAG_FULLSCREEN);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Other request codes, and a cancelled category screen, leave the current selection alone.
    if (requestCode == TITLE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      // Deselects all three categories first, so only the one returned is highlighted.
      clearCategory();
      if (isBean) {
        // Replaces the held entry with the returned one, which carries the new title and the
        // cateViewId set in onCategoryClick.
        mediaBean = (MediaBean) data.getSerializableExtra(SELECTED_MEDIA_ITEM);
        albumEditTitle.setText(mediaBean.getMediaTitle());
        findViewById(mediaBean.cateViewId).setSelected(true);
      } else {
        mediaItem = (MediaItem) data.getSerializableExtra(SELECTED_MEDIA_ITEM);
        albumEditTitle.setText(mediaItem.title);
        findViewById(mediaItem.cateViewId).setSelected(true);
      }
    }
  }

  @OnClick({R.id.category_model, R.id.category_env, R.id.category_price})
  public void onCategoryClick(TextView view) {
    Intent intent = new Intent(this, AlbumEditTitleActivity.class);
    if (isBean) {
      mediaBean.cateViewId = view.getId();
      intent.putExtra(SELECTED_MEDIA_ITEM, mediaBean);
    } else {
      mediaItem.cateViewId = view.getId();
      intent.putExtra(SELECTED_MEDIA_ITEM, mediaItem);
    }
    startActivityForResult(intent, TITLE_REQUEST_CODE);
  }

  /**
   * Back goes through the same confirmation as the cancel button instead of closing at once.
   */
  @Override
  public void onBackPressed() {
    alertCancel();
  }

  @OnClick(R.id.edit_cancel)
  public void onCancelClick(View v) {
    alertCancel();
  }

  /**
   * Confirming calls finish without setResult, so the caller receives RESULT_CANCELED and the
   * entry is left unchanged.
   */
  private void alertCancel() {
    BqAlertDialog dialog = BqAlertDialog.create(this);
    dialog.setRightButtonClicklistener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    dialog.setContent("是否放弃本次编辑");
    dialog.show();
  }

  /**
   * Delete asks for confirmation first, then returns the entry with the flag set to false.
   */
  @OnClick(R.id.edit_delete)
  public void onDeleteClick(View v) {
    com.zalnelia.pethousemanager.widget.BqAlertDialog dialog = com.zalnelia.pethousemanager.widget.BqAlertDialog.create(this);
    dialog.setRightButtonClicklistener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        saveAndFinish(false);
      }
    });
    dialog.setContent("是否要删除该图片");
    dialog.show();
  }

  /**
   * Save returns at once with the flag set to true, without a confirmation.
   */
  @OnClick(R.id.edit_save)
  public void onSaveClick(View v) {
    saveAndFinish(true);
  }

  /**
   * Save and delete both report RESULT_OK, so the caller must read the boolean extra to tell them
   * apart.
   */
  public void saveAndFinish(boolean save) {
    Intent intent = new Intent();
    if (isBean) {
      intent.putExtra(SELECTED_MEDIA_ITEM, mediaBean);
    } else {
      intent.putExtra(SELECTED_MEDIA_ITEM, mediaItem);
    }
    intent.putExtra(SELECTED_MEDIA_ITEM_SAVE_OR_DELETE, save);
    setResult(RESULT_OK, intent);
    finish();
  }


  /**
   * Must list every category view; any id missing here would stay highlighted next to a new
   * choice.
   */
  private void clearCategory() {
    int[] viewIds = {R.id.category_env, R.id.category_model, R.id.category_price};
    for (int id : viewIds) {
      findViewById(id).setSelected(false);
    }
  }
}
