/*
 * Shows the details of a scanned product: thumbnail, name, price and brand. They come from a
 * serializable object in the launching intent. onCreate reads the extras first and then fills the
 * views from them. The two click listeners use the fields set there: one closes the screen, and
 * the other passes the same object and the isAddGoods flag on to GoodsEditorActivity.
 */
package com.allavan.compzxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.GoodsBarcodeDetailObject;
import com.zalnelia.pethousemanager.main.GoodsEditorActivity;
import com.zalnelia.pethousemanager.main.R;
import com.bumptech.glide.Glide;

import java.io.Serializable;

public class ShowGoodsInfoActivity extends BaseActivity {
    private TextView infoTitle;                             //显示界面标题文本
    private ImageView infoBack;                             //左上方返回键
    private ImageView goodsIcon;                            //显示扫描获得的商品图标
    private TextView goodsName;                             //显示扫描获得的商品名称
    private TextView goodsPrice;                            //显示扫描获得的商品价格
    private TextView goodsBrand;                            //显示扫描获得的商品品牌
    private TextView addGoods;                              //点击添加新的商品
    private Boolean isAddGoods;                             //是否从商品界面跳转过来
    private GoodsBarcodeDetailObject goodsBarcodeDetail;    //详细的商品信息对象
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_show_goods_info);

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The key "barcode_goods" is the same one used when forwarding at the add button, so the
        // editor gets this object under the key it was sent with here.
        goodsBarcodeDetail = (GoodsBarcodeDetailObject)bundle.getSerializable("barcode_goods");
        // Defaults to false when the caller sets no flag. The value is not used here and is handed
        // to the editor unchanged.
        isAddGoods = intent.getBooleanExtra("isAddGoods",false);

        infoTitle = (TextView) findViewById(R.id.title);
        infoTitle.setText("商品信息");

        goodsIcon = (ImageView) findViewById(R.id.goods_icon);
        // Glide loads the thumbnail asynchronously, and list_default2 is shown until the load
        // completes.
        Glide.with(this)
                .load(goodsBarcodeDetail.image.thumbnail)
                .placeholder(R.drawable.list_default2)
                .into(goodsIcon);

        goodsName = (TextView) findViewById(R.id.goods_name);
        goodsName.setText(goodsBarcodeDetail.name);

        goodsPrice = (TextView) findViewById(R.id.goods_price);
        // Converts price to its text form before display rather than passing the raw value to
        // setText.
        goodsPrice.setText(String.valueOf(goodsBarcodeDetail.price));

        goodsBrand = (TextView) findViewById(R.id.goods_brand);
        goodsBrand.setText(goodsBarcodeDetail.brand);

        infoBack = (ImageView) findViewById(R.id.back);
        infoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        addGoods = (TextView) findViewById(R.id.add_goods);

        addGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent editorIntent = new Intent();
                editorIntent.putExtra("isAddGoods",isAddGoods);
               // The cast picks the Serializable overload of putExtra, which matches the
               // getSerializable read on the receiving side.
               editorIntent.putExtra("barcode_goods",(Serializable) goodsBarcodeDetail);
                editorIntent.setClass(ShowGoodsInfoActivity.this,GoodsEditorActivity.class);
                startActivity(editorIntent);
                // Finishing right after starting the editor takes this screen off the back stack,
                // so leaving the editor returns past it.
                finish();

            }
        });

    }
}
