/*
 * Shows one product's details fetched from the server and offers selling, editing, stock-checking
 * and two info dialogs for it. onCreate reads the Goods and the is_multiple flag from the intent,
 * binds the loading view and calls initView() to look up widgets. onResume then calls
 * getGoodsDetail on every resume, and a successful response is parsed into detailObject and drawn
 * by initView(GoodsDetailObject). detailObject is shared state read by getNewGoodsObject and
 * editorGoods, so the edit and check actions carry whatever the last successful response held.
 * When the returned UpStatus equals SOLD_OUT, AlertShow offers a shortcut to the editor.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.R;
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

public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Assigned in initView() from getApp(); the retry handler and onResume read app.user, and both
	 * run only after onCreate has called initView().
	 */
	BaseApplication app ;
    /**
     * Comes from the "goods" extra; when the intent has no extras it stays null and onResume sends
     * no request.
     */
    Goods goods;
    /**
     * Read from "is_multiple", defaulting to false; when true, initView() makes the sale button
     * visible.
     */
    private boolean isMultiple;
    
    
    private ImageView back;
    private TextView backTextView;
    private TextView tvSale;

    /**
     * Both dialogs are created lazily and set back to null when their notice view is tapped, so
     * the next open builds a new dialog.
     */
    Dialog mDialog = null;
    Dialog vipDialog = null;
    /**
     * Display width in pixels, used by setGoodsIconScale as the icon height.
     */
    private int screenWidth;
    private ImageView goodsIcon;
    private TextView goodsName;
    private TextView brand;
    private TextView category;
    private TextView norms;
    private TextView advance;
    private TextView vipPrice;
    private TextView price;
    private TextView barNum;
    private TextView stokeNum;
    private TextView check;
    private ImageView warningImg;
    private ImageView warningImg2;
    private TextView stokeWarningNum;
    private TextView editor;
    private TextView shelfLife;
    private TextView productionDate;
    private ImageView supportVipIcon;
    private ImageView supportDiscountIcon;
    private LinearLayout isWeightContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        // Without extras, goods and isMultiple keep their defaults (null and false).
        if (getIntent() != null && getIntent().getExtras() != null)
        {
            Bundle extras = getIntent().getExtras();
            this.goods = (Goods)extras.getSerializable("goods");
            this.isMultiple = extras.getBoolean("is_multiple",false);
        }

        // Retry repeats the same request with the same merchant and goods ids that onResume uses.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadingView.setVisibility(View.VISIBLE);
                getGoodsDetail(app.user.VetMerchantId,app.user.MerchantId,goods.GoodsId) ;
            }
        });
        initView();
    }



    /**
     * Last successfully parsed detail; null until the first response with status 0 arrives.
     */
    GoodsDetailObject detailObject;

    @Override
    protected void onResume()
    {
        super.onResume();
        // Refetching on every resume means returning from the editor or check screens shows the
        // updated values.
        if (goods != null ) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onLoading();
            getGoodsDetail(app.user.VetMerchantId,app.user.MerchantId,goods.GoodsId) ;
        }
    }
    /**
     * Filled by ButterKnife.bind in onCreate through GoodsDetailActivity_ViewBinding, which must
     * happen before setDataRetryHandler is called on it.
     */
    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;
    DisplayMetrics dm;
    private void initView() {
        dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        app = getApp();
        back=(ImageView)findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        tvSale = (TextView)findViewById(R.id.tv_sale);
        tvSale.setOnClickListener(this);
        // The button is only ever made visible here; otherwise it keeps the visibility set in the
        // layout.
        if (isMultiple){
            tvSale.setVisibility(View.VISIBLE);
        }
        goodsIcon=(ImageView)findViewById(R.id.goods_icon);
        goodsName=(TextView)findViewById(R.id.goods_name);
        brand=(TextView)findViewById(R.id.brand);
        category=(TextView)findViewById(R.id.category);
        norms=(TextView)findViewById(R.id.norms);
        advance=(TextView)findViewById(R.id.advance);
        vipPrice=(TextView)findViewById(R.id.vip_price);
        price=(TextView)findViewById(R.id.price);
        barNum=(TextView)findViewById(R.id.bar_num);
        stokeNum=(TextView)findViewById(R.id.stoke_num);
        check=(TextView)findViewById(R.id.check);
        check.setOnClickListener(this);
        isWeightContainer=(LinearLayout)findViewById(R.id.isweight_container);
        supportVipIcon=(ImageView)findViewById(R.id.support_vip_icon);
        supportDiscountIcon=(ImageView)findViewById(R.id.support_discount_icon);
        warningImg=(ImageView)findViewById(R.id.warning_img);
        warningImg.setOnClickListener(this);
        warningImg2=(ImageView)findViewById(R.id.warning_icon);
        warningImg2.setOnClickListener(this);
        stokeWarningNum=(TextView)findViewById(R.id.stoke_waring_num);
        editor=(TextView)findViewById(R.id.editor);
        editor.setOnClickListener(this);
        shelfLife=(TextView)findViewById(R.id.shelf_life);
        productionDate=(TextView)findViewById(R.id.production_date);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            // Hands the original intent goods to checkout and finishes, so this screen is not left
            // under the checkout screen.
            case R.id.tv_sale:
                Intent intent = new Intent();
                intent.putExtra("goods", this.goods);
                intent.setClass(this, CheckoutCounterActivity.class);
                startActivity(intent);
                finish();
                break;
    		case R.id.editor:
    			goodsModule_editGoods();
    			editorGoods();
                break;
    		// The check screen receives a reduced Goods built from the current detail, plus
    		// clean_file set to true.
    		case R.id.check:
    			goodsModule_checking();
    			Intent intent1=new Intent();
    			intent1.putExtra("goodsitem", getNewGoodsObject());
                intent1.putExtra("clean_file",true);
    			intent1.setClass(this, CheckGoodsActivity.class);
    			startActivity(intent1);
    			break;
    		case R.id.warning_img:
    			warningDialog();
                break;
    		case R.id.warning_icon:
    			vipDiscountDialog();
                break;
        }
        
    }
    
    /**
     * Builds a fresh Goods holding the image, title and stock from detailObject and the id from
     * the intent goods; if no detail has loaded yet, the object keeps only default field values.
     * It never returns null.
     */
    private Goods getNewGoodsObject(){
    	Goods goods = new Goods();
    	if(detailObject!= null ){
    		goods.GoodsImg = detailObject.GoodsImg;
    		goods.GoodsTitle = detailObject.GoodsTitle;
    		goods.GoodsStock = detailObject.GoodsStock;
    		goods.GoodsId = this.goods.GoodsId;
    	}
    	return goods;
    }
    
    /**
     * Passes the goods id and the full detailObject (under "goods") to the editor; before the
     * first response detailObject is null.
     */
    private void editorGoods(){
		Intent intent = new Intent();
		intent.setClass(this, GoodsEditorActivity.class);
		Goods goods = getNewGoodsObject();
		if(goods != null){
			Bundle bundle = new Bundle();
			bundle.putInt("goods_id", goods.GoodsId);
			bundle.putSerializable("goods", detailObject);
			intent.putExtras(bundle);
		}
		startActivity(intent);
    }
    /**
     * Makes the icon as tall as the screen is wide while it fills the parent's width, e.g. a 1080
     * px wide screen gives a 1080 px tall icon area.
     */
    void setGoodsIconScale(){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.height = screenWidth;
        goodsIcon.setLayoutParams(params);
    }
    /**
     * Overload that renders a parsed detail; it does nothing for null and hides the loading view
     * once data is present.
     */
    private void initView(GoodsDetailObject detail) {
        if (detail !=  null) {
            setGoodsIconScale();
            loadingView.setVisibility(View.INVISIBLE);
            Util.LoadImg(this, detail.GoodsImg, goodsIcon);
            goodsName.setText(detail.GoodsTitle);
            brand.setText(getString(R.string.brand, detail.GoodsBrand));

            // The category line appears only for a non-empty name that is not the literal text
            // "null" in any case, e.g. "Food" and "Dry" give "Food > Dry".
            if (detail.GoodsCategoryName != null && detail.GoodsCategoryName.length() != 0 && !detail.GoodsCategoryName.equalsIgnoreCase("null")) {
                String coutent =  detail.GoodsCategoryName + " > " + detail.GoodsSubCategoryName;
                category.setText(getString(R.string.category, coutent));
                category.setVisibility(View.VISIBLE);
            } else {
                category.setVisibility(View.GONE);
            }
            norms.setText(getString(R.string.norms,detail.GoodsSpec));
            // A NaN buy price hides the cost line instead of showing NaN.
            if(Double.isNaN(detail.GoodsBuyPrice) == false ){
                advance.setText(getString(R.string.buy_price,detail.GoodsBuyPrice));
                advance.setVisibility(View.VISIBLE);
            }else {
                advance.setVisibility(View.GONE);
            }
            // Only the value 1 counts as VIP support; any other value hides the VIP price and,
            // below, selects the no-support icon.
            if(detail.SupportVip == 1){
                vipPrice.setVisibility(View.VISIBLE);
                vipPrice.setText(getString(R.string.vip_price,detail.GoodsVipPrice));

            }else {
                vipPrice.setVisibility(View.GONE);
            }
            price.setText (getString(R.string.price,detail.GoodsSalePrice));
            barNum.setText(detail.GoodsCode);
            // The stock_count string is passed through Html.fromHtml, so any markup in it is
            // rendered instead of shown as text.
            stokeNum.setText(Html.fromHtml(getString(R.string.stock_count, detail.GoodsStock)));
            stokeWarningNum.setText(Html.fromHtml(getString(R.string.stock_count, detail.GoodsWarningStock)));
            supportVipIcon.setImageResource(detail.SupportVip == 1 ? R.drawable.support_icon : R.drawable.no_support_icon);
            supportDiscountIcon.setImageResource(detail.SupportDiscount == 1 ? R.drawable.support_icon : R.drawable.no_support_icon);
            shelfLife.setText(Html.fromHtml(getString(R.string.date, detail.DurabilityPeriod)));
            productionDate.setText(parseDate(detail.ProductionDate));
            // Only IsWeighing equal to 1 shows the weighing section.
            if(detail.IsWeighing ==1){
                isWeightContainer.setVisibility(View.VISIBLE);
            }else {
                isWeightContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Expects a non-null string and splits it on '-'; with three or more parts, e.g. "12-3-4", it
     * returns "12年3月4日" and drops any parts after the third; with fewer parts the input is
     * returned unchanged.
     */
    private String parseDate(String date) {
        String[]  dates =  date.split("-");
        if (dates.length > 2) {
            return  dates[0] + "年" + dates[1] + "月" + dates[2] + "日";
        }
        return  date;
    }

	/**
	 * A view is inflated on every call but becomes dialog content only when a new dialog is built.
	 * Because the dialog is not cancelable and closes only through the notice view, which also
	 * clears mDialog, each call after a close builds a new dialog around the fresh view.
	 */
	private void warningDialog() {
		View mView = LayoutInflater.from(this).inflate(R.layout.warning_dialog,
				null);
		if (mDialog == null) {
			mDialog = new Dialog(this, R.style.AlertDialog);
			mDialog.setContentView(mView);
			mDialog.setCancelable(false);
		}
		TextView notice = (TextView) mView.findViewById(R.id.notice);
		notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				mDialog = null;
			}
		});
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	/**
	 * Works like warningDialog, using the VIP/discount layout and vipDialog.
	 */
	private void vipDiscountDialog() {
		View mView = LayoutInflater.from(this).inflate(
				R.layout.vip_discount_dialog, null);
		if (vipDialog == null) {
			vipDialog = new Dialog(this, R.style.AlertDialog);
			vipDialog.setContentView(mView);
			vipDialog.setCancelable(false);
		}
		TextView notice = (TextView) mView.findViewById(R.id.notice);
		notice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				vipDialog.dismiss();
				vipDialog = null;
			}
		});
		if (!vipDialog.isShowing()) {
			vipDialog.show();
		}
	}

    /**
     * Sends the ids and auth token as a POST whose headers are derived from the params and URL by
     * NetworkService. Status 0 parses ResponseData into detailObject and renders it; any other
     * status is passed to defineResponseStatus2 and shows the loading view's error state. A
     * network failure shows the error too, and that state's retry calls this method again.
     */
    private void getGoodsDetail(int vetMerchantId, int merchantId, int _goodsId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("VetMerchantId", vetMerchantId);
        params.put("MerchantId", merchantId);
        params.put("GoodsId", _goodsId);
        params.put("Auth-Token", getApp().user.Token);

        String url = NetworkService.getURL("GetGoodsDetail");
        HashMap<String,String> header = NetworkService.getInstance(GoodsDetailActivity.this).getGoodsDetailParams(params, url);
        NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject data) {
                // Responses that arrive after the activity has begun finishing are ignored, so no
                // views are touched.
                if (data == null ||isFinishing())
                    return;
                if (data.optInt("ResponseStatus",-1) == 0) {
                    JSONObject detail = data.optJSONObject("ResponseData");
                    detailObject = GoodsDetailObject.jsonToSelf(detail);
                    initView(detailObject);
                    // The alert is raised after rendering, so the details stay visible behind it.
                    if(detailObject.UpStatus == SOLD_OUT){
                        AlertShow();
                    }
                }else {
                    GetRequestHeadersParams.getInstance(GoodsDetailActivity.this).defineResponseStatus2(data);
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                showNetError(arg0);
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
            }
        },header);
        // The request is added to the queue and start() is called on the queue for every request.
        mQueue.add(request);
        mQueue.start();
    }
    /**
     * Compared only against GoodsDetailObject.UpStatus in the success handler.
     */
    private static final int SOLD_OUT = 2;
    private AlertView exitAlertView;
    /**
     * Builds the alert once and reuses it on later calls. Position 0 is the single entry in the
     * others array (the edit button) and opens the editor; the cancel button is passed separately
     * and triggers no action here.
     */
    public void AlertShow(){
        if(exitAlertView==null) {
            exitAlertView = new AlertView(
                    "商品未上架",
                    "未上架的商品不可销售(编辑补充分类、售价后商品将自动上架)",
                    getString(R.string.cancel), new String[]{
                    getString(R.string.edit)}, null, this, AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    if (position == 0) {
                        editorGoods();
                    }
                }
            }).setCancelable(true);
        }
        exitAlertView.show();
    }

}
