/*
 * Shows the goods found for one code as a list of rows and decides what a tap on a row does.
 * Callers start it through one of two static starters. startActivityNode passes
 * GoodsBarcodeDetailObject items with IS_NODE set to true. startActivityPhp passes
 * GoodsDetailObject items, sets IS_CHECK and waits for a result. onCreate reads the flags, binds
 * the views in initView, and fills the list through initNodeData or initPhpData. IS_MULTIPLE is
 * set only when a starter is called from the zxing CaptureActivity, and then a tap on a row opens
 * the goods detail screen instead of returning a pick.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.GoodsBarcodeDetailObject;
import com.zalnelia.pethousemanager.entities.GoodsDetailObject;
import com.zalnelia.pethousemanager.util.Util;
import com.tallalix.zxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Taps on the back arrow and back text reach onClick on the activity itself. Each goods row gets
 * its own anonymous listener.
 */
public class QueryResultActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    /**
     * tvCode shows the barcode or GoodsCode of the first item only, not one code per row.
     */
    private TextView title,tvCode,backTextView;
    private ArrayList<GoodsDetailObject> mPhpGoods;
    private ArrayList<GoodsBarcodeDetailObject> mNodeGoods;

    private LinearLayout llContainer;
    private String formatPrice,formatBrand;
    private TextView tvIntroduce;
    /**
     * Each flag is false when its extra is missing. isNode picks the list type, and isMultiple and
     * isCheck pick the tap behaviour in PHP mode.
     */
    private boolean isCheck,isNode,isMultiple;

    private static final String PHP_GOODS = "php_goods";
    private static final String NODE_GOODS = "node_goods";

    private static final String IS_CHECK = "is_check";
    private static final String IS_NODE = "is_node";
    private static final String IS_MULTIPLE = "is_multiple";
    /**
     * One extra key carries either list type. IS_NODE tells onCreate which element type to read
     * back.
     */
    private static final String GOODS = "goods";

    /**
     * Started without a result request. In this mode a tap opens GoodsEditorActivity and closes
     * this screen.
     */
    public static void startActivityNode(Activity context, ArrayList<GoodsBarcodeDetailObject> mNodeGoods){
        Intent intent = new Intent(context,QueryResultActivity.class);
        intent.putParcelableArrayListExtra(GOODS, mNodeGoods);
        intent.putExtra(IS_NODE, true);
        // Only the com.tallalix.zxing CaptureActivity counts as the scanner here, so a caller of any
        // other class gets isMultiple false.
        if(context instanceof CaptureActivity){
            intent.putExtra(IS_MULTIPLE, true);
        }
        context.startActivity(intent);
    }
    /**
     * Started for a result. The caller's onActivityResult gets RESULT_OK with a Goods under
     * "goods" when a row is picked in check mode, and RESULT_CANCELED if the user leaves by back.
     */
    public static void startActivityPhp(Activity context, ArrayList<GoodsDetailObject> mPhpGoods, int requestCode){
        Intent intent = new Intent(context,QueryResultActivity.class);
        intent.putParcelableArrayListExtra(GOODS,mPhpGoods);
        intent.putExtra(IS_CHECK, true);
        intent.putExtra(IS_NODE, false);
        if(context instanceof CaptureActivity){
            intent.putExtra(IS_MULTIPLE, true);
        }
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_query_result);
        // Both format strings are read once and applied to every row, each with one argument per
        // row.
        formatPrice = getResources().getString(R.string.price);
        formatBrand = getResources().getString(R.string.brand);
        isCheck = getIntent().getBooleanExtra(IS_CHECK,false);
        isNode = getIntent().getBooleanExtra(IS_NODE,false);
        isMultiple = getIntent().getBooleanExtra(IS_MULTIPLE,false);
        // initView must run before the data methods, because they write into tvCode, llContainer
        // and tvIntroduce.
        initView();
        if(isNode){
            initNodeData();
        }else{
            initPhpData();
        }
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title  = (TextView) findViewById(R.id.title);
        title.setText(R.string.query_result);
        tvCode  = (TextView) findViewById(R.id.tv_code);
        llContainer  = (LinearLayout) findViewById(R.id.ll_container);
        tvIntroduce = (TextView) findViewById(R.id.tv_introduce);

    }

    private void initNodeData() {
        // The items are read back as Parcelable, but a tap passes the same item on as
        // Serializable, so GoodsBarcodeDetailObject has to be both.
        mNodeGoods = getIntent().getParcelableArrayListExtra(GOODS);
        // An empty list adds no rows and shows the no-result text instead.
        if(mNodeGoods.size() > 0){
            tvCode.setText(mNodeGoods.get(0).barcode);
            for (final GoodsBarcodeDetailObject item:mNodeGoods){
                // One goods_sales_item row per item, appended in list order. Three items give
                // three rows under the first item's barcode.
                View view = View.inflate(this,R.layout.goods_sales_item,null);
                TextView name = (TextView) view.findViewById(R.id.goods_name);
                TextView clerk = (TextView) view.findViewById(R.id.tv_clerk);
                TextView price = (TextView) view.findViewById(R.id.goods_price);
                ImageView image = (ImageView) view.findViewById(R.id.goods_icon);
                name.setText(item.name);
                price.setText(String.format(formatPrice,item.price));
                // tv_clerk is reused to show the brand, so it is made visible.
                clerk.setVisibility(View.VISIBLE);
                clerk.setText(String.format(formatBrand, item.brand));
                Util.LoadImg(this,item.image.thumbnail,image);
                llContainer.addView(view);
                // item is a final loop variable, so each row's listener keeps its own item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("isAddGoods", true);
                        intent.putExtra("barcode_goods", (Serializable) item);
                        intent.setClass(QueryResultActivity.this,GoodsEditorActivity.class);
                        startActivity(intent);
                        // This screen finishes once the editor starts, so going back from the
                        // editor skips this list.
                        QueryResultActivity.this.finish();
                    }
                });
            }
        }else{
            tvIntroduce.setText(R.string.no_good_result);
        }
    }
    private void initPhpData() {
        mPhpGoods = getIntent().getParcelableArrayListExtra(GOODS);
        if(mPhpGoods.size() > 0){
            tvCode.setText(mPhpGoods.get(0).GoodsCode);
            for (final GoodsDetailObject item:mPhpGoods){
                View view = View.inflate(this,R.layout.goods_sales_item,null);
                TextView name = (TextView) view.findViewById(R.id.goods_name);
                TextView clerk = (TextView) view.findViewById(R.id.tv_clerk);
                TextView price = (TextView) view.findViewById(R.id.goods_price);
                ImageView image = (ImageView) view.findViewById(R.id.goods_icon);
                name.setText(item.GoodsTitle);
                // The row shows GoodsSalePrice, and a tap copies that same value into
                // Goods.GoodsPrice.
                price.setText(String.format(formatPrice,item.GoodsSalePrice));
                clerk.setVisibility(View.VISIBLE);
                clerk.setText(String.format(formatBrand, item.GoodsBrand));
                Util.LoadImg(this,item.GoodsImg,image);
                llContainer.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only these five fields are copied into the new Goods; every other field
                        // keeps what new Goods() gives it.
                        Goods element = new Goods();
                        element.GoodsImg = item.GoodsImg;
                        element.GoodsBrand=item.GoodsBrand;
                        element.GoodsTitle=item.GoodsTitle;
                        element.GoodsId  = item.GoodsId;
                        element.GoodsPrice = item.GoodsSalePrice;
                        // Opened from the scanner: show the goods detail; otherwise return the pick to the caller
                        if(isMultiple){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods",element);
                            bundle.putBoolean(QueryResultActivity.IS_MULTIPLE,isMultiple);
                            intent.putExtras(bundle);
                            // The target is named by a string, so renaming or moving
                            // GoodsDetailActivity is not caught at compile time. This screen stays
                            // open, so going back from the detail screen returns to this list.
                            intent.setClassName(QueryResultActivity.this,"com.zalnelia.pethousemanager.main.GoodsDetailActivity");
                            startActivity(intent);
                        }else if(isCheck){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods",element);
                            intent.putExtras(bundle);
                            QueryResultActivity.this.setResult(RESULT_OK, intent);
                            QueryResultActivity.this.finish();
                        }
                    }
                });
            }

        }else{
            tvIntroduce.setText(R.string.no_good_result);
        }

    }

    /**
     * Only the two back controls are handled. Both just finish, leaving any result unset.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            default:
                break;
        }
    }
}
