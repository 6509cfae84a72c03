/*
 * Connects AlbumEditTitleActivity's view fields to its layout and routes taps on cancel and save
 * to onCancelClick and onSaveClick. The one-argument constructor searches the activity's decor
 * view. The two-argument one looks up each id in source, fails if a required view is missing or of
 * the wrong type, and keeps the two clickable views so unbind can detach their listeners. unbind
 * nulls the activity's fields and can run only once.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumEditTitleActivity_ViewBinding implements Unbinder {
  private AlbumEditTitleActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View editCancelClickView;

  private View editSaveClickView;

  @UiThread
  public AlbumEditTitleActivity_ViewBinding(AlbumEditTitleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumEditTitleActivity_ViewBinding(final AlbumEditTitleActivity target, View source) {
    this.target = target;

    View view;
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_cancel, "field 'editCancel' and method 'onCancelClick'");
    target.editCancel = Utils.castView(view, R.id.edit_cancel, "field 'editCancel'", TextView.class);
    editCancelClickView = view;
    // DebouncingOnClickListener ignores further taps until a re-enable posted after the current
    // tap has run, so a fast double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_save, "field 'editSave' and method 'onSaveClick'");
    target.editSave = Utils.castView(view, R.id.edit_save, "field 'editSave'", TextView.class);
    editSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    target.albumEditHeader = Utils.findRequiredViewAsType(source, R.id.album_edit_header, "field 'albumEditHeader'", RelativeLayout.class);
    target.albumEditTitle = Utils.findRequiredViewAsType(source, R.id.album_edit_title, "field 'albumEditTitle'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumEditTitleActivity target = this.target;
    // A second call throws here, because target is cleared just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blurView = null;
    target.editCancel = null;
    target.titleImage = null;
    target.editSave = null;
    target.albumEditHeader = null;
    target.albumEditTitle = null;

    // Removing the listeners drops their references to the activity.
    editCancelClickView.setOnClickListener(null);
    editCancelClickView = null;
    editSaveClickView.setOnClickListener(null);
    editSaveClickView = null;
  }
}
