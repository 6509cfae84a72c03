/*
 * Feeds the slider with images that Glide loads from a list of strings. setImages wraps a copy of
 * the list in a provider that reports its size and builds a center-cropped ImageView for each
 * position. Each view uses the configured placeholder drawable, or a default one when none is set.
 */
package com.zalnelia.android.framework.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zalnelia.android.framework.ui.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ImageSlider extends Slider {
    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImages(ArrayList<String> images) {
        // Because of the copy, later changes to the caller's list do not alter what the slider
        // shows; a null list gives a count of 0.
        final ArrayList<String> uris = images == null ? null : new ArrayList<String>(images);
        setSliderProvider(new SliderProvider() {
            @Override
            public int getCount() {
                return uris == null ? 0 : uris.size();
            }

            @Override
            public View getView(Context context, int position, View convertView) {
                // A new view is created on every call, and convertView is not reused.
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // placeHolderId is read when each view is built, so setting it after setImages
                // still applies to views created later.
                if(placeHolderId!=0){
                    Glide.with(context).load(uris.get(position)).placeholder(placeHolderId).into(imageView);
                }else{
                    Glide.with(context).load(uris.get(position)).placeholder(R.drawable.bg_list_default2).into(imageView);
                }
                return imageView;
            }
        });
    }

    /**
     * 0 means no custom placeholder has been set.
     */
    private int placeHolderId;
    private ImageView.ScaleType placeHolderScaleType = ImageView.ScaleType.CENTER_INSIDE;

    public void setPlaceHolderId(int placeHolderId) {
        this.placeHolderId = placeHolderId;
    }

    public void setPlaceHolderId(int placeHolderId, ImageView.ScaleType scaleType) {
        this.placeHolderId = placeHolderId;
        this.placeHolderScaleType = scaleType;
    }
}
