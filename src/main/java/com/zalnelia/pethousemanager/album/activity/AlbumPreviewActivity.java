package com.zalnelia.pethousemanager.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.album.entity.MediaItem;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen preview of the gallery's photos, started by AlbumGalleryActivity.previewMediaItems
 * with the clicked item, the current selection and the album's items around it. The box in the
 * footer selects or deselects the photo on screen; done returns the selection under
 * SELECTED_MEDIA_LIST with RESULT_OK, back and cancel return nothing, so the gallery keeps its
 * selection.
 */
public class AlbumPreviewActivity extends Activity {
    /**
     * The same cap as the gallery grid.
     */
    private static final int MAX_SELECTED = 9;

    @BindView(R.id.album_preview_viewpager)
    ViewPager albumPreviewViewPager;
    @BindView(R.id.gallery_num_hint)
    TextView galleryNumHint;
    @BindView(R.id.gallery_next)
    LinearLayout galleryNext;
    @BindView(R.id.album_preview_header)
    RelativeLayout albumPreviewHeader;
    @BindView(R.id.album_preview_select)
    CheckBox albumPreviewSelect;
    @BindView(R.id.album_preview_footer)
    RelativeLayout albumPreviewFooter;

    private MediaItem curMediaItem;
    private ArrayList<MediaItem> selectedMediaList;
    private List<MediaItem> albumMediaList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_preview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        curMediaItem = (MediaItem) intent.getSerializableExtra(AlbumGalleryActivity.CLICKED_MEDIA_ITEM);
        // A copy, so changes made here reach the gallery only through the result of done.
        List<MediaItem> selected = (List<MediaItem>) intent.getSerializableExtra(AlbumGalleryActivity.SELECTED_MEDIA_LIST);
        selectedMediaList = selected == null ? new ArrayList<MediaItem>() : new ArrayList<MediaItem>(selected);
        albumMediaList = (List<MediaItem>) intent.getSerializableExtra(AlbumGalleryActivity.ALBUM_MEDIA_LIST);
        if (albumMediaList == null) {
            albumMediaList = new ArrayList<MediaItem>();
        }
        initView();
    }

    void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSelectedNumHint(selectedMediaList.size());
        albumPreviewViewPager.setAdapter(new PreviewPagerAdapter());
        albumPreviewViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The select box always follows the photo on screen.
                curMediaItem = albumMediaList.get(position);
                albumPreviewSelect.setChecked(selectedMediaList.contains(curMediaItem));
            }
        });
        // Items match by path (MediaItem.equals), so the clicked item is found in the passed list.
        int pos = albumMediaList.indexOf(curMediaItem);
        if (pos > 0) {
            albumPreviewViewPager.setCurrentItem(pos, false);
        }
        // Page 0 gets no page-selected callback, so the box is set here as well.
        albumPreviewSelect.setChecked(selectedMediaList.contains(curMediaItem));
        albumPreviewSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectClick();
            }
        });
    }

    /**
     * The click has already toggled the box when this runs.
     */
    private void onSelectClick() {
        if (albumPreviewSelect.isChecked()) {
            if (selectedMediaList.size() >= MAX_SELECTED) {
                albumPreviewSelect.setChecked(false);
                Toast.makeText(this, getString(R.string.album_max_select_hint), Toast.LENGTH_SHORT).show();
                return;
            }
            if (!selectedMediaList.contains(curMediaItem)) {
                selectedMediaList.add(curMediaItem);
            }
        } else {
            selectedMediaList.remove(curMediaItem);
        }
        setSelectedNumHint(selectedMediaList.size());
    }

    private void setSelectedNumHint(int num) {
        // Same as the gallery header: INVISIBLE keeps the layout steady at zero.
        if (num > 0) {
            galleryNumHint.setVisibility(View.VISIBLE);
            galleryNumHint.setText(String.valueOf(num));
        } else
            galleryNumHint.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.gallery_next)
    public void onGalleryNextClick(View view) {
        Intent data = new Intent();
        data.putExtra(AlbumGalleryActivity.SELECTED_MEDIA_LIST, selectedMediaList);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.preview_cancel)
    void onCancelClick() {
        finish();
    }

    private void updateBarState() {
        // The header decides for both bars, so they always switch together.
        if (albumPreviewHeader.getVisibility() == View.VISIBLE) {
            albumPreviewHeader.setVisibility(View.INVISIBLE);
            albumPreviewFooter.setVisibility(View.INVISIBLE);
        } else {
            albumPreviewHeader.setVisibility(View.VISIBLE);
            albumPreviewFooter.setVisibility(View.VISIBLE);
        }
    }

    private class PreviewPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return albumMediaList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = View.inflate(AlbumPreviewActivity.this, R.layout.album_preview_image_item, null);
            PhotoView photoView = view.findViewById(R.id.photo_view);
            // Tapping a photo shows or hides the header and footer.
            photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    updateBarState();
                }
            });
            Glide.with(AlbumPreviewActivity.this)
                    .load(albumMediaList.get(position).path)
                    .placeholder(R.drawable.placehold_small)
                    .into(photoView);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
