package com.zalnelia.android.framework.ui.viewpager;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Pager adapter over views. Each page's view is made once by getView and kept, so a page that
 * leaves and comes back keeps its state, and getCachedView can reach pages not yet shown.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
    private final SparseArray<View> views = new SparseArray<View>();

    protected abstract View getView(Context context, int position);

    /**
     * The page's view, made now if it was never made.
     */
    public View getCachedView(Context context, int position) {
        View view = views.get(position);
        if (view == null) {
            view = getView(context, position);
            views.put(position, view);
        }
        return view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getCachedView(container.getContext(), position);
        // A view can have one parent only; a page shown again is taken back from wherever it is.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
