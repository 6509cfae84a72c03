/*
 * Looks up the banner row's carousel and placeholder image inside the item view and stores them in
 * the holder's fields; unbind clears both. Each lookup throws, naming the field, if the id is
 * missing from the layout or the view is not of the expected class.
 */
package com.zalnelia.pethousemanager.distribution.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnelia.pethousemanager.main.R;

public class DistMallAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private DistMallAdapter.BannerViewHolder target;

  public DistMallAdapter$BannerViewHolder_ViewBinding(DistMallAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.placeholder = Utils.findRequiredViewAsType(source, R.id.placeholder, "field 'placeholder'", ImageView.class);
  }

  @Override
  public void unbind() {
    DistMallAdapter.BannerViewHolder target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.convenientBanner = null;
    target.placeholder = null;
  }
}
