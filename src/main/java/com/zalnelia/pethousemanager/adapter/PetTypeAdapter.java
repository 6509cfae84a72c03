package com.zalnelia.pethousemanager.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.entities.PetTypeObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;

import java.util.List;

/**
 * Breed grid of PetTypeFragment: each cell shows the breed's icon and name. Taps are handled by
 * the grid's item click listener.
 */
public class PetTypeAdapter extends CommonAdapter<PetTypeObject> {

    public PetTypeAdapter(Context context, List<PetTypeObject> datas) {
        super(context, datas, R.layout.pet_type_item);
    }

    @Override
    public void convert(ViewHolder holder, PetTypeObject item) {
        Util.LoadImg(mContext, item.TypeIcon, (ImageView) holder.getView(R.id.pet_icon), R.drawable.pet_default_icon);
        ((TextView) holder.getView(R.id.pet_name)).setText(item.TypeName);
    }
}
