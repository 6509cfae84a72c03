/*
 * Puts the album preview screen's views into AlbumPreviewActivity's fields, sends two clicks to
 * its handlers, and undoes both in unbind. The two-argument constructor looks up each view by id
 * under the given root view. It fails if an id is missing or a view has the wrong type. The
 * one-argument constructor uses the activity window's decor view as that root. The clickable views
 * are kept in fields so that unbind can detach their listeners, and unbind may run only once.
 */
package com.zalnelia.pethousemanager.album.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnelia.pethousemanager.main.R;

public class AlbumPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as cleared.
     */
    private AlbumPreviewActivity target;

    /**
     * Keeps the gallery_next view so unbind can remove its click listener.
     */
    private View view2131297013;

    /**
     * Keeps the preview_cancel view so unbind can remove its click listener.
     */
    private View view2131297846;

    public AlbumPreviewActivity_ViewBinding(AlbumPreviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AlbumPreviewActivity_ViewBinding(final AlbumPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.albumPreviewViewPager = Utils.findRequiredViewAsType(source, R.id.album_preview_viewpager, "field 'albumPreviewViewPager'", ViewPager.class);
        target.galleryNumHint = Utils.findRequiredViewAsType(source, R.id.gallery_num_hint, "field 'galleryNumHint'", TextView.class);
        // gallery_next is looked up once and used twice: it is cast into the galleryNext field and
        // also gets the click listener.
        view = Utils.findRequiredView(source, R.id.gallery_next, "field 'galleryNext' and method 'onGalleryNextClick'");
        target.galleryNext = Utils.castView(view, R.id.gallery_next, "field 'galleryNext'", LinearLayout.class);
        view2131297013 = view;
        // The debouncing listener drops a repeat click that arrives before the earlier click has
        // been handled, then passes the clicked view to onGalleryNextClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGalleryNextClick(p0);
            }
        });
        target.albumPreviewHeader = Utils.findRequiredViewAsType(source, R.id.album_preview_header, "field 'albumPreviewHeader'", RelativeLayout.class);
        target.albumPreviewSelect = Utils.findRequiredViewAsType(source, R.id.album_preview_select, "field 'albumPreviewSelect'", CheckBox.class);
        target.albumPreviewFooter = Utils.findRequiredViewAsType(source, R.id.album_preview_footer, "field 'albumPreviewFooter'", RelativeLayout.class);
        // preview_cancel is bound only for its click, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.preview_cancel, "method 'onCancelClick'");
        view2131297846 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();
            }
        });
    }

    @Override
    public void unbind() {
        AlbumPreviewActivity target = this.target;
        // A second unbind call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumPreviewViewPager = null;
        target.galleryNumHint = null;
        target.galleryNext = null;
        target.albumPreviewHeader = null;
        target.albumPreviewSelect = null;
        target.albumPreviewFooter = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listeners.
        view2131297013.setOnClickListener(null);
        view2131297013 = null;
        view2131297846.setOnClickListener(null);
        view2131297846 = null;
    }
}
