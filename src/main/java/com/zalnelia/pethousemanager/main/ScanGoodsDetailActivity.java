/*
 * Shows one scanned goods item and lets the user edit it, check it or sell it. The item comes in
 * through the launching Intent as a GoodsDetailObject. On every resume its details are fetched
 * again from the server by GoodsId. The parsed reply is stored in newDetailObject and drawn by
 * initView(GoodsDetailObject). The check, sale and edit actions build what they pass on from
 * newDetailObject, so they carry real data only after a fetch has succeeded. A fetched item whose
 * UpStatus equals SOLD_OUT raises a prompt that offers to open the editor.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.GoodsDetailObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

public class ScanGoodsDetailActivity extends BaseActivity implements View.OnClickListener
{
    private ImageView back;
    Goods goods;
    GoodsDetailObject detailObject;
    private TextView backTextView;
    private TextView category;
    private TextView tvSale;
    private TextView norms;
    private TextView advance;
    private TextView barNum;
    private TextView stoke_num;
    private TextView stoke_waring_num;
    private TextView price, vip_price;
    private TextView check;
    private TextView editor;
    private ImageView goods_icon;
     private TextView goods_name;
     private TextView brand;
     private LinearLayout isweight_container;
     private ImageView support_vip_icon;
     private ImageView support_discount_icon;
    /**
     * Both dialogs are built lazily and reused. They are set back to null when closed from their
     * notice view, so the next call rebuilds them.
     */
    Dialog mDialog = null;
    Dialog vipDialog = null;
    private ImageView warningImg;
    private ImageView warningImg2;
    private DisplayMetrics dm;//获取手机分辨率
    private int screenWidth;
    /**
     * Assigned in initView(), which onCreate runs before onResume reads app.user, so that order
     * must be kept.
     */
    BaseApplication app;
    Dialog loadingDialog;
    /**
     * Server copy from the last successful GetGoodsDetail reply, and null until one arrives. The
     * Intent copy in detailObject is used only for its GoodsId.
     */
    GoodsDetailObject newDetailObject;
    private AlertView exitAlertView;
    private TextView tv_shelf_life; //保质期
    private TextView tv_production_date;//生产日期
    /**
     * UpStatus value that makes the response handler call AlertShow.
     */
    private final static int SOLD_OUT=2;
    /**
     * Read from the "is_multiple" extra and false when absent. Only when it is true is the sale
     * button made visible.
     */
    private boolean isMultiple;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);

        // Without extras, detailObject stays null, so onResume never fetches and the labels keep
        // their layout defaults.
        if (getIntent()!=null&&getIntent().getExtras()!=null)
        {
            Bundle b = getIntent().getExtras();
            goods= (Goods) b.getSerializable("goods");
            detailObject = (GoodsDetailObject) b.getSerializable("goodsDetails");
            isMultiple = b.getBoolean("is_multiple",false);
        }


      initView();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the editor, so edited values are
        // reloaded and shown.
        if(detailObject!=null){
            getGoodsDetail(app.user.VetMerchantId,app.user.MerchantId,detailObject.GoodsId);
        }
    }

    private void initView()
    {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        app = getApp();
        // Created once here and reused by every fetch.
        loadingDialog = createLoadingDialog(false,ScanGoodsDetailActivity.this,"");
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        tvSale = (TextView) findViewById(R.id.tv_sale);
        tvSale.setOnClickListener(this);
        // Only ever shown here. Its hidden state must come from the layout.
        if (isMultiple){
            tvSale.setVisibility(View.VISIBLE);
        }
        goods_icon=(ImageView)findViewById(R.id.goods_icon);
        goods_name=(TextView)findViewById(R.id.goods_name);
        brand=(TextView)findViewById(R.id.brand);
        category = (TextView) findViewById(R.id.category);
        norms = (TextView) findViewById(R.id.norms);
        advance = (TextView) findViewById(R.id.advance);
        vip_price = (TextView) findViewById(R.id.vip_price);
        price = (TextView) findViewById(R.id.price);
        barNum = (TextView) findViewById(R.id.bar_num);
        stoke_num = (TextView) findViewById(R.id.stoke_num);
        check = (TextView) findViewById(R.id.check);
        check.setOnClickListener(this);
        isweight_container=(LinearLayout)findViewById(R.id.isweight_container);
        support_vip_icon=(ImageView)findViewById(R.id.support_vip_icon);
        support_discount_icon=(ImageView)findViewById(R.id.support_discount_icon);
        warningImg= (ImageView) findViewById(R.id.warning_img);
        warningImg.setOnClickListener(this);
        warningImg2= (ImageView) findViewById(R.id.warning_icon);
        warningImg2.setOnClickListener(this);
        stoke_waring_num=(TextView)findViewById(R.id.stoke_waring_num);
        editor = (TextView) findViewById(R.id.editor);
        editor.setOnClickListener(this);
        tv_shelf_life= (TextView) findViewById(R.id.shelf_life);
        tv_production_date = (TextView) findViewById(R.id.production_date);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
            case R.id.back_textview:

                finish();
                break;
            case R.id.check:
                goodsModule_checking();
                Intent ii=new Intent();
                // getNewGoodsObject builds a fresh Goods on each call. Before any fetch succeeds,
                // it is a Goods with default fields.
                ii.putExtra("goodsitem",getNewGoodsObject());
                ii.putExtra("clean_file",true);
                ii.setClass(this, CheckGoodsActivity.class);
                startActivity(ii);
                break;
            case R.id.warning_icon:
                vipDiscountDialog();
                break;
            case R.id.warning_img:
                warningDialog();
                break;
            case R.id.editor:
                goodsModule_editGoods();
                editorGoods();
                break;
            case R.id.tv_sale:
                Intent i2=new Intent();
                i2.putExtra("goods", getNewGoodsObject());
                i2.setClass(this, CheckoutCounterActivity.class);
                startActivity(i2);
                // Closing this screen after opening checkout means Back skips past it.
                finish();
                break;
        }
    }
    /**
     * Copies the fetched fields into a new Goods. GoodsId comes from detailObject, which onResume
     * needs non-null to fetch at all. GoodsPrice is assigned twice, and the later plain assignment
     * is the one kept.
     */
    private  Goods getNewGoodsObject(){
        Goods goods=new Goods();
        if (newDetailObject!=null){
            goods.GoodsStock=newDetailObject.GoodsStock;
            goods.GoodsPrice= (float) newDetailObject.GoodsSalePrice;
            goods.GoodsId = detailObject.GoodsId;
            goods.GoodsImg=newDetailObject.GoodsImg;
            goods.GoodsTitle=newDetailObject.GoodsTitle;
            goods.subCategoryId=newDetailObject.GoodsSubCategoryId;
            goods.SupportDiscount=newDetailObject.SupportDiscount;
            goods.SupportVip=newDetailObject.SupportVip;
            goods.VipPrice=newDetailObject.GoodsVipPrice;
            goods.GoodsPrice=newDetailObject.GoodsSalePrice;
            goods.subCategoryId=newDetailObject.GoodsSubCategoryId;
            goods.GoodsBrand=newDetailObject.GoodsBrand;
        }
        return goods;
    }

    private void editorGoods() {
        Intent intent=new Intent();
        intent.setClass(this, GoodsEditorActivity.class);
        Bundle b=new Bundle();
        // The id comes from the Intent copy. The "goods" entry is newDetailObject, which is null
        // if no fetch has succeeded yet, for example when the edit button is tapped before the
        // reply arrives.
        b.putInt("goods_id", detailObject.GoodsId);
        b.putSerializable("goods",newDetailObject);
        intent.putExtras(b);
        startActivity(intent);
    }

    void setGoodsIconScale()
     {
         // Width fills the parent and height is the screen width in pixels. On a 1080-pixel-wide
         // screen the image box becomes 1080 by 1080, a square.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         params.height = screenWidth;
         goods_icon.setLayoutParams(params);
     }
    private void initView(GoodsDetailObject d)
    {
        if (d!=null)
        {
            setGoodsIconScale();
            Util.LoadImg(ScanGoodsDetailActivity.this, d.GoodsImg, goods_icon);
            goods_name.setText(d.GoodsTitle);
            String goodsbrand=d.GoodsBrand;
            brand.setText(getString(R.string.brand,goodsbrand));
           // A category name that is null, empty or the literal text "null" hides the row.
           // Otherwise the row shows "first > second", built from the category and subcategory
           // names.
           if (d.GoodsCategoryName!=null&&d.GoodsCategoryName.length()!=0&&!d.GoodsCategoryName.equalsIgnoreCase("null")){
               category.setText(getString(R.string.category,d.GoodsCategoryName+" > "+d. GoodsSubCategoryName));
           }else category.setVisibility(View.GONE);
            norms.setText(getString(R.string.norms,d.GoodsSpec));
            // A NaN buy price hides the buy-price row instead of printing NaN.
            if (!(Double.isNaN(d.GoodsBuyPrice)))
            {
               advance.setText(getString(R.string.buy_price, d.GoodsBuyPrice));
            }else advance.setVisibility(View.GONE);
            if (d.SupportVip==1){
                vip_price.setVisibility(View.VISIBLE);
                vip_price.setText(getString(R.string.vip_price,d.GoodsVipPrice));
            }else {
                vip_price.setVisibility(View.GONE);
            }

             price.setText(getString(R.string.price, d.GoodsSalePrice));
            barNum.setText(d.GoodsCode);
            // Stock and warning stock go through Html.fromHtml, so the stock_count string resource
            // can carry markup.
            stoke_num.setText(Html.fromHtml(getString(R.string.stock_count, d.GoodsStock)));
            stoke_waring_num.setText(Html.fromHtml(getString(R.string.stock_count,d.GoodsWarningStock)));
            support_vip_icon.setImageResource(d.SupportVip==1 ? R.drawable.support_icon:R.drawable.no_support_icon);
            support_discount_icon.setImageResource(d.SupportDiscount==1? R.drawable.support_icon:R.drawable.no_support_icon);
            tv_shelf_life.setText(Html.fromHtml(getString(R.string.date, d.DurabilityPeriod)));
            // parseDate calls split on its argument, so ProductionDate must not be null here.
            tv_production_date.setText(parseDate(d.ProductionDate));


            if (d.IsWeighing==1){
                isweight_container.setVisibility(View.VISIBLE);
            }else {
                isweight_container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Splits on "-" and, when there are at least three parts, joins the first three with 年, 月 and
     * 日. For example, "a-b-c" becomes "a年b月c日". Any text with fewer than two dashes is returned
     * unchanged.
     */
    private String parseDate(String str)
    {
        String retDate = "";
        String[] dates = str.split("-");
        if(dates.length > 2)
        {
            retDate = dates[0] + "年" + dates[1]
                    + "月" + dates[2] + "日";
        }
        else
        {
            retDate = str;
        }

        return retDate;
    }

    private void warningDialog()
    {
        View localView = LayoutInflater.from(this).inflate(R.layout.warning_dialog, null);
        // A new layout is inflated on each call but becomes the dialog's content only when the
        // dialog is created.
        if (mDialog == null)
        {
            mDialog = new Dialog(this, R.style.AlertDialog);
            mDialog.setContentView(localView);
            // Back cannot close it, so the notice view's handler is the way out.
            mDialog.setCancelable(false);
        }
        TextView notice=(TextView)localView.findViewById(R.id.notice);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mDialog = null;
            }
        });
        if (!mDialog.isShowing())
            mDialog.show();
    }

    private void vipDiscountDialog()
    {
        View localView = LayoutInflater.from(this).inflate(R.layout.vip_discount_dialog,null);
        // Same life cycle as warningDialog: built once, not cancelable, and cleared when its
        // notice view is tapped.
        if (vipDialog ==null)
        {
          vipDialog= new Dialog(this, R.style.AlertDialog);
            vipDialog.setContentView(localView);
            vipDialog.setCancelable(false);
        }
        TextView notice=(TextView)localView.findViewById(R.id.notice);
        notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vipDialog.dismiss();
                vipDialog = null;
            }
        });
        if (!vipDialog.isShowing())
            vipDialog.show();
    }


    private void getGoodsDetail(int VetId,int MerchantId,int goodsId) {
        // Guard against calling show on a loading dialog that is already up when fetches overlap.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
        HashMap<String, Object> p = new HashMap<String, Object>();
        p.put("VetMerchantId",VetId);
        p.put("MerchantId",MerchantId);
        p.put("GoodsId",goodsId);
        // The token travels in the map given to getGoodsDetailParams. NormalPostRequest sends the
        // result as the POST form fields and also copies its Sign and token entries into the
        // headers.
        p.put("Auth-Token", getApp().user.Token);
        String url = NetworkService.getURL("GetGoodsDetail");
        // getInstance is called before getGoodsDetailParams, so the service exists before the
        // params are built.
        NetworkService.getInstance(this);
        HashMap<String, String> requestParams = NetworkService.getGoodsDetailParams(p, url);
        NormalPostRequest normalPostRequest = new NormalPostRequest(url, new Response.Listener<JSONObject>()
        {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before any other check, so the spinner closes even for a null reply or
                // a finishing screen.
                loadingDialog.dismiss();
                if (response!=null){
                    // Stops a late reply from touching the views of an activity that is already
                    // finishing.
                    if(isFinishing()){
                        return;
                    }
                    // A reply without ResponseStatus reads as -1 and goes to the error handler
                    // below.
                    int status = response.optInt("ResponseStatus", -1);
                    if (status == 0) {
                        // Replaces the previous server copy, so the actions always use the latest
                        // successful reply.
                        newDetailObject = GoodsDetailObject.jsonToSelf(response.optJSONObject("ResponseData"));
                        initView(newDetailObject);
                        // The alert is shown only after the labels are filled, so the item stays
                        // visible behind it.
                        if (newDetailObject.UpStatus==SOLD_OUT){
                            AlertShow();
                        }
                    }else {
                        GetRequestHeadersParams.getInstance(ScanGoodsDetailActivity.this).defineResponseStatus2(response);
                    }
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showNetError(volleyError);
                loadingDialog.dismiss();
            }


        }, requestParams);

        // The request is added and then the queue is started.
        mQueue.add(normalPostRequest);
        mQueue.start();
    }
    public void AlertShow(){
        // Built once and reused, so every resume that finds the item off the shelf shows the same
        // alert again.
        if (exitAlertView == null) {
            exitAlertView = new AlertView("商品未上架", "未上架的商品不可销售(编辑补充分类、售价后商品将自动上架)", getString(R.string.cancel), new String[]{getString(R.string.edit)}, null,
                    this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    switch (position) {
                        // Position 0 opens the editor. Any other position does nothing beyond the
                        // alert's own closing.
                        case 0:
                           editorGoods();
                            break;
                        default:
                            break;
                    }
                }
            }).setCancelable(true);
        }
        exitAlertView.show();
    }

}
