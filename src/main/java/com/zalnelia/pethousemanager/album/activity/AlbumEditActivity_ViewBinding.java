/*
 * Connects an AlbumEditActivity to its layout. The constructor finds each required view in source,
 * stores it in the activity's field, and attaches click listeners that call onCancelClick,
 * onSaveClick, onDeleteClick or onCategoryClick. Each clickable view is also kept in a private
 * field here so unbind can remove its listener later. The layout must contain all eleven ids; a
 * missing one makes the lookup fail with a message naming the field and method.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumEditActivity_ViewBinding implements Unbinder {
  private AlbumEditActivity target;

  private View cancelClickView;

  private View saveClickView;

  private View deleteClickView;

  private View categoryModelClickView;

  private View categoryEnvClickView;

  private View categoryPriceClickView;

  /**
   * Searches from the window's decor view, so setContentView must have run before this binding is
   * created.
   */
  public AlbumEditActivity_ViewBinding(AlbumEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AlbumEditActivity_ViewBinding(final AlbumEditActivity target, View source) {
    this.target = target;

    View view;
    target.blurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'blurView'", ImageView.class);
    // Looked up once as a plain View so the same reference can be cast for the field and given the
    // click listener. The description string only appears in the error message if the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.edit_cancel, "field 'editCancel' and method 'onCancelClick'");
    target.editCancel = Utils.castView(view, R.id.edit_cancel, "field 'editCancel'", TextView.class);
    cancelClickView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled. A quick double tap therefore does not open two dialogs or finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_save, "field 'editSave' and method 'onSaveClick'");
    target.editSave = Utils.castView(view, R.id.edit_save, "field 'editSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClick(p0);
      }
    });
    target.albumEditHeader = Utils.findRequiredViewAsType(source, R.id.album_edit_header, "field 'albumEditHeader'", RelativeLayout.class);
    target.editImage = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'editImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_delete, "field 'editDelete' and method 'onDeleteClick'");
    target.editDelete = Utils.castView(view, R.id.edit_delete, "field 'editDelete'", ImageView.class);
    deleteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick(p0);
      }
    });
    target.albumEditFooter = Utils.findRequiredViewAsType(source, R.id.album_edit_footer, "field 'albumEditFooter'", RelativeLayout.class);
    target.albumEditTitle = Utils.findRequiredViewAsType(source, R.id.album_edit_title, "field 'albumEditTitle'", TextView.class);
    // All three category views call the same handler; the clicked view tells the activity which
    // category was chosen.
    view = Utils.findRequiredView(source, R.id.category_model, "field 'categoryModel' and method 'onCategoryClick'");
    target.categoryModel = Utils.castView(view, R.id.category_model, "field 'categoryModel'", TextView.class);
    categoryModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the TextView that onCategoryClick expects, and
        // fails with a message naming both methods if it is some other type.
        target.onCategoryClick(Utils.castParam(p0, "doClick", 0, "onCategoryClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.category_env, "field 'categoryEnv' and method 'onCategoryClick'");
    target.categoryEnv = Utils.castView(view, R.id.category_env, "field 'categoryEnv'", TextView.class);
    categoryEnvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick(Utils.castParam(p0, "doClick", 0, "onCategoryClick", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.category_price, "field 'categoryPrice' and method 'onCategoryClick'");
    target.categoryPrice = Utils.castView(view, R.id.category_price, "field 'categoryPrice'", TextView.class);
    categoryPriceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClick(Utils.castParam(p0, "doClick", 0, "onCategoryClick", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    AlbumEditActivity target = this.target;
    // A second call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so even a partly finished unbind counts as done.
    this.target = null;

    // Nulling the activity's fields drops its references to views it should no longer use.
    target.blurView = null;
    target.editCancel = null;
    target.editSave = null;
    target.albumEditHeader = null;
    target.editImage = null;
    target.editDelete = null;
    target.albumEditFooter = null;
    target.albumEditTitle = null;
    target.categoryModel = null;
    target.categoryEnv = null;
    target.categoryPrice = null;

    // Removing each listener releases the anonymous listener, which holds the activity, from the
    // view. Each field is then nulled so this binding keeps no views either.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    deleteClickView.setOnClickListener(null);
    deleteClickView = null;
    categoryModelClickView.setOnClickListener(null);
    categoryModelClickView = null;
    categoryEnvClickView.setOnClickListener(null);
    categoryEnvClickView = null;
    categoryPriceClickView.setOnClickListener(null);
    categoryPriceClickView = null;
  }
}
