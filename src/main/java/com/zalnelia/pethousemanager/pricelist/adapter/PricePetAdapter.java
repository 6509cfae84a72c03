package com.zalnelia.pethousemanager.pricelist.adapter;

import android.content.Context;

import com.zalnelia.pethousemanager.pricelist.data.PriceCateData;

import java.util.List;

/**
 * Pet kinds a price list applies to; each picked one shows checked. The rows are those of
 * PriceCategoryAdapter: a tap reports the row position through ItemListener.
 */
public class PricePetAdapter extends PriceCategoryAdapter {

    public PricePetAdapter(Context mContext, List<PriceCateData> datas, ItemListener itemListener) {
        super(mContext, datas, itemListener);
    }
}
