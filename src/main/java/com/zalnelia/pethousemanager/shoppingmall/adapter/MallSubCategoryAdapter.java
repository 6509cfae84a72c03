/*
 * Shows the subcategories of one parent category as image-and-name tiles and opens the goods list
 * when a tile is tapped. An entry with ProductCategoryId -1 is drawn as a fixed whole-category
 * picture with no text, and tapping it opens the list with an empty second id. Other tiles load
 * their image with Glide. The adapter registers itself as its own item click listener.
 */
package com.zalnelia.pethousemanager.shoppingmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.entity.MallCategory;
import com.zalnelia.pethousemanager.shoppingmall.goods.activity.MallGoodsListActivity;
import com.bumptech.glide.Glide;

public class MallSubCategoryAdapter extends RecyclerViewBaseAdapter<MallCategory, MallSubCategoryAdapter.ViewHolder>
    implements RecyclerViewBaseAdapter.OnItemClickListener<MallCategory> {


  private MallCategory category;

  public MallSubCategoryAdapter(MallCategory category) {
    this.category = category;
    setOnItemClickListener(this);
  }

  /**
   * Captured when a holder is created and used later by onItemClick to start the activity, so a
   * click relies on a holder having been created first.
   */
  private Context context;

  @Override protected ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
    context = parent.getContext();
    return new ViewHolder(View.inflate(parent.getContext(), R.layout.item_mall_subcategory, null));
  }

  @Override protected void onBindDataViewHolder(ViewHolder holder, MallCategory item, int position) {
    holder.bind(item, context);
  }

  @Override public void onItemClick(View view, MallCategory item, int position) {
    // The -1 entry maps to an empty subcategory id. For example, parent 12 with entry -1 opens the
    // list with ids "12" and "".
    String second = item.ProductCategoryId == -1 ? "" : String.valueOf(item.ProductCategoryId);
    Intent pageIntent = MallGoodsListActivity.getPageIntent(context, String.valueOf(category.ProductCategoryId), second);
    context.startActivity(pageIntent);
  }

  public static class ViewHolder extends SimpleViewHolder {

    ImageView ivGoodType;
    TextView tvGoodType;

    public ViewHolder(View view) {
      super(view);
      ivGoodType = view.findViewById(R.id.iv_good_type);
      tvGoodType = view.findViewById(R.id.tv_good_type);
    }

    public void bind(MallCategory item, Context context) {
      if(item.ProductCategoryId == -1){
        ivGoodType.setImageResource(R.mipmap.pic_whole);
        tvGoodType.setText("");
        return;
      }
      Glide.with(context).load(item.ProductCategoryImageUrl).placeholder(R.drawable.list_default).into(ivGoodType);
      tvGoodType.setText(item.ProductCategoryName);
    }
  }
}
