/*
 * Three-column grid of brand logos with single selection and an optional overflow cell. setBrands
 * installs an adapter that shows at most maxDisplay cells. When there are more brands than that,
 * the last cell shows "..." and opens BrandActivity with the full list instead of selecting a
 * brand. Tapping a brand selects it, and tapping it again clears the selection. While attached,
 * the view listens on EventBus for brand change events; each event moves that brand to the front,
 * rebuilds the grid and selects the brand.
 */
package com.zalnelia.pethousemanager.shoppingmall.goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ViewUtil;
import com.zalnelia.android.framework.ui.widget.RatioImageView;
import com.zalnelia.android.framework.ui.widget.SimpleGridView;
import com.zalnelia.pethousemanager.event.MallGoodsBrandEvent;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.Brand;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.BrandActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BrandGridView extends SimpleGridView {
    ArrayList<Brand> brands;
    /**
     * -1 means no brand is selected; any other value is an index into brands.
     */
    int selectPosition = -1;
    /**
     * Upper bound on the number of cells. MAX_VALUE means there is no overflow cell until
     * setBrands sets a limit.
     */
    int maxDisplay = Integer.MAX_VALUE;
    /**
     * Five dip converted to pixels, used both as the grid padding and as every cell's margin.
     */
    int margin = DensityUtil.dip2px(getContext(), 5);

    public BrandGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(margin, margin, margin, margin);
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int positionInDataSource) {
        // Choosing the current position does nothing, so a repeat call does not touch any view.
        if (positionInDataSource == this.selectPosition) {
            return;
        }

        // The old cell is unselected before the new one is selected. Each call returns early for
        // -1 or for a position that has no child view.
        setViewSelected(this.selectPosition, false);
        setViewSelected(positionInDataSource, true);
        this.selectPosition = positionInDataSource;
    }

    /**
     * Returns null when no brand is selected.
     */
    public Brand getSelectedBrand() {
        if (selectPosition >= 0) {
            return brands.get(selectPosition);
        }
        return null;
    }

    private void setViewSelected(int positionInDataSource, boolean isSelected) {
        if (positionInDataSource < 0) {
            return;
        }
        View view = getGridChild(positionInDataSource);
        if (view == null) {
            return;
        }
        view.setSelected(isSelected);
    }

    public void setBrands(final ArrayList<Brand> brands, final int maxDisplay) {
        this.brands = brands;
        this.maxDisplay = maxDisplay;
        // The selection index is reset to none for the new list.
        selectPosition = -1;

        setAdapter(new SimpleGridView.Adapter() {

            @Override
            public int getCount() {
                // Example: 10 brands with maxDisplay 6 give 6 cells, the sixth being the overflow
                // cell; 4 brands give 4 cells and no overflow cell.
                return Math.min(ListUtil.sizeOf(brands), maxDisplay);
            }

            @Override
            public int getMaxColumn() {
                return 3;
            }

            @Override
            public View getView(Context context, int position) {
                View convertView = View.inflate(context, R.layout.brand_grid_view_item, null);
                final RatioImageView logo = ViewUtil.findViewById(convertView, android.R.id.icon);
                final TextView title = ViewUtil.findViewById(convertView, android.R.id.title);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.bottomMargin = margin;
                layoutParams.topMargin = margin;
                layoutParams.rightMargin = margin;
                layoutParams.leftMargin = margin;
                convertView.setLayoutParams(layoutParams);

                // The overflow cell hides the logo but keeps its space, and shows "..." as the
                // title.
                if (ListUtil.sizeOf(brands) > maxDisplay && position == getCount() - 1) {
                    logo.setVisibility(View.INVISIBLE);

                    title.setVisibility(View.VISIBLE);
                    title.setText("...");

                } else {
                    Brand brand = brands.get(position);
                    Glide.with(context).load(brand.BrandLogo).placeholder(R.drawable.list_default2).into(logo);
                    title.setText(brand.BrandName);

                    // A brand with a blank logo URL shows its name instead, and a brand with a
                    // logo hides its name.
                    logo.setVisibility(StringUtil.isNotBlank(brand.BrandLogo) ? View.VISIBLE : View.INVISIBLE);
                    title.setVisibility(StringUtil.isNotBlank(brand.BrandLogo) ? View.GONE : View.VISIBLE);

                }

                return convertView;
            }

        });

        setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same overflow test as the adapter, with getCount written out. The overflow cell
                // passes the whole brands list to BrandActivity.
                if (ListUtil.sizeOf(brands) > maxDisplay && position == Math.min(ListUtil.sizeOf(brands), maxDisplay) - 1) {
                    getContext().startActivity(BrandActivity.getPageIntent(getContext(), brands));

                } else if (position == selectPosition) {
                    setSelectPosition(-1);

                } else {
                    setSelectPosition(position);

                }
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows attach and detach, so events reach the view only while it is in a
        // window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister( this);
    }

    @Subscribe
    public void onBrandChangeEvent(MallGoodsBrandEvent mallGoodsBrandEvent) {
        // brands must already be set by setBrands. The list is changed in place, so the caller's
        // list changes too. remove relies on Brand equality, and if no match is found the brand is
        // simply added at the front, making the list longer.
        Brand brand = mallGoodsBrandEvent.brand;
        if (brand != null) {
            brands.remove(brand);
            brands.add(0, brand);
            // Rebuilding resets the selection to -1, so index 0 is selected afterwards.
            setBrands(brands, maxDisplay);
            setSelectPosition(0);
        }
    }
}
