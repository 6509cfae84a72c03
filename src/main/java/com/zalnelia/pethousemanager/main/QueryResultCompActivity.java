/*
 * Lists the goods that match one code and handles a tap on any row, in the same way as
 * QueryResultActivity. Callers choose the flow with startActivityNode or startActivityPhp. The
 * node starter hands over barcode lookup items for the editor flow. The PHP starter hands over
 * catalogue items and expects a picked Goods back. onCreate turns the intent extras into the
 * isCheck, isNode and isMultiple flags and then builds one row per item. Here the scanner caller
 * is recognised as the compzxing CaptureActivity, which sets IS_MULTIPLE.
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
import com.allavan.compzxing.activity.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Same screen as QueryResultActivity, except that the scanner flow is detected through the
 * com.allavan.compzxing CaptureActivity. Keep both classes in step when the row layout or the
 * result contract changes.
 */
public class QueryResultCompActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Back arrow and its label share the activity's onClick.
     */
    private ImageView back;
    /**
     * tvCode shows the code of the first list item and is not updated per row.
     */
    private TextView title,tvCode,backTextView;
    private ArrayList<GoodsDetailObject> mPhpGoods;
    private ArrayList<GoodsBarcodeDetailObject> mNodeGoods;

    private LinearLayout llContainer;
    private String formatPrice,formatBrand;
    private TextView tvIntroduce;
    /**
     * These flags are filled once in onCreate from the extras and read later by the row listeners.
     * A flag whose extra is absent stays false.
     */
    private boolean isCheck,isNode,isMultiple;

    private static final String PHP_GOODS = "php_goods";
    private static final String NODE_GOODS = "node_goods";

    private static final String IS_CHECK = "is_check";
    private static final String IS_NODE = "is_node";
    private static final String IS_MULTIPLE = "is_multiple";
    /**
     * GOODS holds both list types under one key, and IS_NODE decides how it is read back.
     */
    private static final String GOODS = "goods";

    /**
     * Plain startActivity, so in this mode no result ever goes back to the caller.
     */
    public static void startActivityNode(Activity context, ArrayList<GoodsBarcodeDetailObject> mNodeGoods){
        Intent intent = new Intent(context,QueryResultCompActivity.class);
        intent.putParcelableArrayListExtra(GOODS, mNodeGoods);
        intent.putExtra(IS_NODE, true);
        // Only the compzxing CaptureActivity sets IS_MULTIPLE; a caller using the tallalix scanner
        // class gets false.
        if(context instanceof CaptureActivity){
            intent.putExtra(IS_MULTIPLE, true);
        }
        context.startActivity(intent);
    }
    /**
     * IS_CHECK is always true from here. A row tap sends the Goods back with RESULT_OK unless the
     * caller is the compzxing CaptureActivity.
     */
    public static void startActivityPhp(Activity context, ArrayList<GoodsDetailObject> mPhpGoods, int requestCode){
        Intent intent = new Intent(context,QueryResultCompActivity.class);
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
        // Price and brand format strings are loaded once and reused for every row.
        formatPrice = getResources().getString(R.string.price);
        formatBrand = getResources().getString(R.string.brand);
        isCheck = getIntent().getBooleanExtra(IS_CHECK,false);
        isNode = getIntent().getBooleanExtra(IS_NODE,false);
        isMultiple = getIntent().getBooleanExtra(IS_MULTIPLE,false);
        // Views are bound first because both data methods write into them.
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
        // A GoodsBarcodeDetailObject is read as Parcelable here and later cast to Serializable for
        // the editor, so it must implement both.
        mNodeGoods = getIntent().getParcelableArrayListExtra(GOODS);
        // Zero items means no rows, only the no-result message.
        if(mNodeGoods.size() > 0){
            tvCode.setText(mNodeGoods.get(0).barcode);
            for (final GoodsBarcodeDetailObject item:mNodeGoods){
                // Rows are inflated from goods_sales_item and appended in list order. Each row
                // shows name, price, brand and the image's thumbnail.
                View view = View.inflate(this,R.layout.goods_sales_item,null);
                TextView name = (TextView) view.findViewById(R.id.goods_name);
                TextView clerk = (TextView) view.findViewById(R.id.tv_clerk);
                TextView price = (TextView) view.findViewById(R.id.goods_price);
                ImageView image = (ImageView) view.findViewById(R.id.goods_icon);
                name.setText(item.name);
                price.setText(String.format(formatPrice,item.price));
                // The clerk text view is repurposed for the brand line, hence forced visible.
                clerk.setVisibility(View.VISIBLE);
                clerk.setText(String.format(formatBrand, item.brand));
                Util.LoadImg(this,item.image.thumbnail,image);
                llContainer.addView(view);
                // Each listener holds its own final item, so tapping the second row sends the
                // second item.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("isAddGoods", true);
                        // The editor receives the item under "barcode_goods" together with
                        // isAddGoods set to true.
                        intent.putExtra("barcode_goods", (Serializable) item);
                        intent.setClass(QueryResultCompActivity.this,GoodsEditorActivity.class);
                        startActivity(intent);
                        // Finishing here removes this list from the back stack once the editor is
                        // open.
                        QueryResultCompActivity.this.finish();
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
                // GoodsSalePrice is shown and is also what a tap stores as the Goods price.
                price.setText(String.format(formatPrice,item.GoodsSalePrice));
                clerk.setVisibility(View.VISIBLE);
                clerk.setText(String.format(formatBrand, item.GoodsBrand));
                Util.LoadImg(this,item.GoodsImg,image);
                llContainer.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A fresh Goods is built from five fields of the tapped item; no other
                        // field is copied.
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
                            // The flag travels with the goods so the detail screen receives the
                            // same IS_MULTIPLE value. Unlike check mode, this screen is not
                            // finished.
                            bundle.putBoolean(QueryResultCompActivity.IS_MULTIPLE,isMultiple);
                            intent.putExtras(bundle);
                            // Target given as a class literal, so a rename is checked at compile
                            // time.
                            intent.setClass(QueryResultCompActivity.this,GoodsDetailActivity.class);
                            startActivity(intent);
                        }else if(isCheck){
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("goods",element);
                            intent.putExtras(bundle);
                            QueryResultCompActivity.this.setResult(RESULT_OK, intent);
                            QueryResultCompActivity.this.finish();
                        }
                    }
                });
            }

        }else{
            tvIntroduce.setText(R.string.no_good_result);
        }

    }

    /**
     * Only the back controls are handled. Finishing without setResult leaves the caller with
     * RESULT_CANCELED.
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
