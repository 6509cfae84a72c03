package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.widget.SimpleGridView;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;

import java.util.List;

/**
 * Grid of navigation items, each an image above a title. Subclasses say where an item's image and
 * title come from and what a tap on it does.
 */
public abstract class NavigationView<T> extends SimpleGridView {
    private int maxColumn = 4;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes effect at the next bind.
     */
    public void setMaxColumn(int maxColumn) {
        this.maxColumn = maxColumn;
    }

    /**
     * Rebuilds the grid from items; a null list gives an empty grid.
     */
    public void bind(final List<T> items) {
        setAdapter(new SimpleGridView.Adapter() {
            @Override
            public View getView(Context context, int position) {
                View convertView = View.inflate(context, R.layout.navigation_view_item, null);
                ImageView image = ViewUtil.findViewById(convertView, android.R.id.icon);
                TextView title = ViewUtil.findViewById(convertView, android.R.id.title);

                T item = items.get(position);
                Util.LoadImg(context, getNavigationItemImage(item), image);
                title.setText(getNavigationItemTitle(item));
                return convertView;
            }

            @Override
            public int getMaxColumn() {
                return maxColumn;
            }

            @Override
            public int getCount() {
                return ListUtil.sizeOf(items);
            }
        });

        setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                onNavigationItemClick(items.get(position), position);
            }
        });
    }

    protected abstract String getNavigationItemImage(T item);

    protected abstract String getNavigationItemTitle(T item);

    protected abstract void onNavigationItemClick(T item, int position);
}
