/*
 * Lets a user create a new goods record or edit an existing one, then posts the collected fields
 * to the AddOrEditGoods endpoint. onCreate builds the views through initView(), then fills them
 * either from a GoodsDetailObject (editing) or from a GoodsBarcodeDetailObject (a scan result).
 * The scan path also looks up the merchant's brands and may offer to add a missing one. Pickers
 * for channel, brand, category, barcode and photo run as child activities, and onActivityResult
 * writes their results into shared fields such as GoodsChannelId, GoodsBrandId and
 * GoodsSubCategoryId. A chosen photo goes through camera or gallery, then UCrop, then compression
 * and upload, which stores the returned URL in GoodsImg. saveGoodsMsg() validates the form and
 * hands every value to its overload, which sends the request and closes the screen on success.
 */
package com.zalnelia.pethousemanager.main;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.BrandObject;
import com.zalnelia.pethousemanager.entities.ChannelObject;
import com.zalnelia.pethousemanager.entities.GoodsBarcodeDetailObject;
import com.zalnelia.pethousemanager.entities.GoodsDetailObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.FileDataHelper;
import com.zalnelia.pethousemanager.util.HttpManager;
import com.zalnelia.pethousemanager.util.ImageUtil;
import com.zalnelia.pethousemanager.util.KeyboardUtil;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.AddGoodsBarCodeItem;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.tallalix.zxing.activity.CaptureActivity;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * 商品编辑
 */
@RuntimePermissions
public class GoodsEditorActivity extends BaseActivity implements View.OnClickListener,
        AddGoodsBarCodeItem.OnAddGoodsBarCodeListener {
    /**
     * Row containers for the form. Most are registered as click targets in initView(), so tapping
     * anywhere on a row reaches onClick. memberPriceContainer is only shown or hidden as member
     * support is toggled.
     */
    private RelativeLayout goodsNumContainer, goodsNameContainer, channelContainer, categoryContainer, brandContainer,
            normsContainer, barLineContainer, stokeContainer, warningLineContainer, productionDateContainer,
            priceContainer, purcasePriceCotainer, memberPriceContainer, goodsNumContainer2;
    /**
     * norms, buyPrice and purchasePrice each get an EdittextTextWatcher that limits input to two
     * decimals. stoke is editable only when adding goods. purchasePrice is the field sent as the
     * sale price.
     */
    private EditText goodsNumEditor, norms, barNum, stoke, warningLine, buyPrice, memberPrice,
            purchasePrice, shelfDate;
    private ImageView back, warningIcon;
    private TextView backTextView, save, mainTitle, channelText, goodsBrandText, editIcon, goodsName, channel, category,
            brand, productionDate, scanBtn; // 添加扫码按钮

    /**
     * Toggle images that mirror the three flags below. Each tap in onClick flips its flag and
     * swaps between R.drawable.on and R.drawable.off.
     */
    private ImageView supportMember, discount, weighingGoods;

    /**
     * Sent as 1 or 0 in SupportVip, SupportDiscount and IsWeighing. isWeighingGoods also decides
     * whether the stock count may have decimals when saving.
     */
    private boolean isSupportMember = false, isSupportDiscount = false, isWeighingGoods = false;

    private LinearLayout barCodeContainer; // 条形码容器

    /**
     * The scanner returns its code under the "result" extra, and that code is written into
     * whichever barcode row last called onScan.
     */
    private static final int SCAN_REQUESTCODE = 100;
    private static final int CHANNEL_REQUESTCODE = 101;  //渠道
    private static final int BRAND_REQUESTCODE = 102; //品牌
    private static final int CATEGORY_REQUEST = 103; //分类
    private ImageView goodsIcon;//商品头像
    private DecimalFormat decimalFormat;
    /**
     * Raw production date sent to the server. The date picker writes it as year-month-day with
     * unpadded month and day, so a day 7 in March ends in "-3-7". In edit mode it holds the
     * server's own string, so an untouched date is sent back unchanged.
     */
    private String ProductionDate; //生产日期
    private GoodsDetailObject detailObject;
    private GoodsBarcodeDetailObject goodsBarcodeDetail;// 扫码得到的商品信息
    // 商品的线上图片路径
    private String GoodsImg = "";
    /**
     * Set only by a CHANNEL_REQUESTCODE result. initView(GoodsDetailObject) shows the channel name
     * but leaves this id at -1.
     */
    private int GoodsChannelId = -1;// 商品的渠道Id
    /**
     * Filled only by the category picker. While it is -1, the save request leaves out
     * GoodsCategoryId.
     */
    private int GoodsCategoryId = -1; // 商品的分类Id
    /**
     * saveGoodsMsg() refuses to save while this is -1. In edit mode it is seeded from the detail
     * object; otherwise it comes from the category picker.
     */
    private int GoodsSubCategoryId = -1; // 商品的子分类Id
    /**
     * Brand id as a string. It is set from the brand picker, from a matching entry in
     * getBrandList, or from the addBrand response. An empty value blocks saving only in add mode.
     */
    private String GoodsBrandId = ""; // 商品的品牌Id
    /**
     * Sent as GoodsId only when greater than 0. getInt returns 0 when the "goods_id" extra is
     * absent, so that case builds a request without an id.
     */
    private int goodsId = -1; // 商品Id 商品编辑接口用到
    private LayoutInflater mInflater; // 视图管理器
    /**
     * Measured in initView() before setGoodsIconScale() reads it. This makes the image box as tall
     * as the screen is wide.
     */
    private int screenWidth;
    BaseApplication app;
    private HttpManager mHttpManager;
    boolean isAddGoods = false; // 是否是添加商品
    /**
     * Rebuilt on every selectPict() call; the picture buttons dismiss it.
     */
    private BottomView mBottomView;
    /**
     * Destination file created by imageStyle(). The camera writes its photo here, and UCrop also
     * writes its cropped output to this same uri.
     */
    private Uri imageUri;
    Uri goodsImageUri;
    Bitmap icon;

    /**
     * Counts confirmations of the purchase-price dialog. Tapping the purchase price row in edit
     * mode opens that dialog only while this is 0. The focus listener opens it regardless of the
     * count.
     */
    private int warningCount = 0;
    /**
     * Created in initView() before any request can run. onDestroy sets it to null, and the save
     * and upload callbacks check for null before dismissing it.
     */
    Dialog loadingDialog = null;

    /**
     * Cleared when the fetched brand list holds the scanned brand name. If it stays true,
     * addBrandDialog() is shown.
     */
    private boolean isNeedAddBrand = true; // 是否需要添加品牌
    private Dialog brandDialog;  //新品牌提示框

    /**
     * Barcode rows in the same order as the children of barCodeContainer. The first row is created
     * in initView(). The 5 is only an initial capacity, not a limit on rows.
     */
    private List<AddGoodsBarCodeItem> barCodeItems = new ArrayList<AddGoodsBarCodeItem>(5);
    private AddGoodsBarCodeItem scanItem; // 这是触发扫码的按钮
    /**
     * One-based index into the unit list shown in onClick, sent as UnitId. The default 1 is the
     * first entry, 件.
     */
    private int unit = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView() must run before either fill method. It looks up every view and creates the
        // first barcode row that initViewByBarcode and initView(model) write into.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_editor);
        app = getApp();
        isAddGoods = getIntent().getBooleanExtra("isAddGoods", false);
        initView();
        detailObject = (GoodsDetailObject) getIntent().getExtras().getSerializable("goods");
        goodsBarcodeDetail = (GoodsBarcodeDetailObject) getIntent().getExtras().getSerializable("barcode_goods");
        goodsId = Integer.valueOf(getIntent().getExtras().getInt("goods_id"));
        if(detailObject != null){
            initView(detailObject);
        }

        // The scan path seeds GoodsImg with the thumbnail URL. A save then sends that image unless
        // a newly uploaded photo replaces it.
        if (goodsBarcodeDetail != null) {
            initViewByBarcode(goodsBarcodeDetail);
            GoodsImg = goodsBarcodeDetail.image.thumbnail;
            getBrandList(); // 获取品牌列表
        }
    }

    /**
     * Fetches the merchant's brands and compares each Name with the scanned brand using exact
     * equals. On a match it takes that brand's id and shows the name. If nothing matched, it
     * offers to create the brand. A non-zero ResponseStatus is passed to defineResponseStatus2.
     */
    private void getBrandList(){
        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("VetMerchantId", getApp().user.VetMerchantId);
        localHashMap.put("MerchantId", getApp().user.MerchantId);
        localHashMap.put("Auth-Token", getApp().user.Token);

        String url = NetworkService.getURL("GetBrandList");
        // NetworkService builds the string map that NormalPostRequest sends, from the user fields
        // and the url.
        HashMap<String, String> map = NetworkService.getInstance(this).getBrandList(localHashMap, url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                loadingDialog.dismiss();
                if (jsonObject == null || isFinishing()) {
                    return;
                }
                if (jsonObject.optInt("ResponseStatus", -1) == 0) {
                    JSONObject responsedata = jsonObject.optJSONObject("ResponseData");
                    if (responsedata != null) {
                        JSONArray arr = responsedata.optJSONArray("BrandList");
                        // Every entry is compared. If several names match, the id of the last one
                        // is kept.
                        for (int i=0; i<arr.length(); i++) {
                            BrandObject obj = BrandObject.jsonToSelf(arr.optJSONObject(i));
                            if (obj.Name.equals(goodsBarcodeDetail.brand)) {
                                isNeedAddBrand = false;
                                GoodsBrandId = obj.Id+"";
                                brand.setText(goodsBarcodeDetail.brand);
                            }
                        }

                        if (isNeedAddBrand) {
                            addBrandDialog();
                        }
                    }
                } else {
                    GetRequestHeadersParams.getInstance(GoodsEditorActivity.this)
                            .defineResponseStatus2(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                showNetError(volleyError);
            }
        }, map));
        mQueue.start();
    }

    /**
     * Opens a non-cancelable dialog whose title formats the scanned brand into add_brand_title.
     * Cancel leaves GoodsBrandId empty, so a save in add mode stops at "请选择品牌". Confirm calls
     * addBrand() and then closes the dialog.
     */
    private void addBrandDialog() {
        brandDialog = new Dialog(this, R.style.BindPhoneDialog);
        brandDialog.setCancelable(false);
        brandDialog.setContentView(R.layout.common_dialog);
        TextView dialog_title = (TextView) brandDialog.findViewById(R.id.dialog_title);
        dialog_title.setText(String.format(getResources().getString(R.string.add_brand_title), goodsBarcodeDetail.brand));
        TextView dialog_cancle = (TextView) brandDialog.findViewById(R.id.dialog_cancle);
        dialog_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                brandDialog.dismiss();
            }
        });

        TextView dialog_enter = (TextView) brandDialog.findViewById(R.id.dialog_enter);
        dialog_enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBrand();
                brandDialog.dismiss();
            }
        });
        brandDialog.show();
    }

    /**
     * Creates the scanned brand on the server. On status 0 it stores the returned BrandId as a
     * string and shows the brand name.
     */
    private void addBrand() {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        String url2 = NetworkService.getURL("AddBrand");
        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("VetMerchantId", getApp().user.VetMerchantId);
        localHashMap.put("MerchantId", getApp().user.MerchantId);
        localHashMap.put("OperatorId", getApp().user.OperatorId);
        localHashMap.put("Auth-Token", getApp().user.Token);
        localHashMap.put("Brand", goodsBarcodeDetail.brand);
        HashMap<String, String> map2 = NetworkService.getInstance(this).getAddBrandParams(localHashMap, url2);
        mQueue.add(new NormalPostRequest(url2, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonobject) {
                loadingDialog.dismiss();
                if (jsonobject != null && !isFinishing()) {
                    if (jsonobject.optInt("ResponseStatus", -1) == 0) {
                            JSONObject responsedata = jsonobject.optJSONObject("ResponseData");
                            if (responsedata != null) {
                                // optInt returns 0 when BrandId is absent, which would give "0"
                                // here.
                                GoodsBrandId = responsedata.optInt("BrandId")+"";
                                brand.setText(goodsBarcodeDetail.brand); // 设置品牌
                            }
                        } else {
                            GetRequestHeadersParams.getInstance(GoodsEditorActivity.this)
                                    .defineResponseStatus2(jsonobject);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError paramVolleyError) {
                showNetError(paramVolleyError);
                loadingDialog.dismiss();
            }
        }, map2));
        mQueue.start();
    }

    /**
     * The image view loads image.file, while onCreate sends image.thumbnail as GoodsImg. The
     * scanned code goes into the first barcode row. A NaN price is skipped, so the sale price
     * field stays blank.
     */
    private void initViewByBarcode(GoodsBarcodeDetailObject model) {
        Util.LoadImg(this, model.image.file, goodsIcon);
        goodsName.setText(model.name);
        barCodeItems.get(0).setBarCode(model.barcode);
        if (!Double.isNaN(model.price))
            purchasePrice.setText(model.price + "");
    }

    private void initView() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        // Creates helpers and dialogs, binds every view and its listeners, and sets add or edit
        // mode.
        decimalFormat = new DecimalFormat(".00");
        // Created here, before any network call, because getBrandList, addBrand and the save and
        // upload paths all use it.
        loadingDialog = createLoadingDialog(false, this, "");
        mHttpManager = new HttpManager(this);
        mInflater = LayoutInflater.from(this);
        mainTitle = (TextView) findViewById(R.id.main_title);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        save = (TextView) findViewById(R.id.save);
        save.setOnClickListener(this);
        goodsNumContainer = (RelativeLayout) findViewById(R.id.goods_num_container);
        goodsNumEditor = (EditText) goodsNumContainer.findViewById(R.id.goods_num_editor);// 商品编码
        goodsNumContainer2 = (RelativeLayout) findViewById(R.id.goods_num_container2);
        goodsIcon = (ImageView) findViewById(R.id.goods_icon);
        setGoodsIconScale();
        editIcon = (TextView) findViewById(R.id.edit_icon);
        editIcon.setOnClickListener(this);
        goodsName = (TextView) findViewById(R.id.goods_name);
        channel = (TextView) findViewById(R.id.channel);
        category = (TextView) findViewById(R.id.category);
        brand = (TextView) findViewById(R.id.brand);
        norms = (EditText) findViewById(R.id.norms); // 商品规格
        norms.addTextChangedListener(new EdittextTextWatcher(norms));
        barNum = (EditText) findViewById(R.id.bar_num); // 条形码
        stoke = (EditText) findViewById(R.id.stoke_num);// 库存数量
        warningLine = (EditText) findViewById(R.id.warning_line);// 警戒线
        buyPrice = (EditText) findViewById(R.id.price);
        buyPrice.setOnFocusChangeListener(new EdittextFocusListener());
        buyPrice.addTextChangedListener(new EdittextTextWatcher(buyPrice));
        purchasePrice = (EditText) findViewById(R.id.purchase_price);// 零售价
        purchasePrice.addTextChangedListener(new EdittextTextWatcher(purchasePrice));
        goodsNameContainer = (RelativeLayout) findViewById(R.id.goods_name_container);
        goodsNameContainer.setOnClickListener(this);
        channelContainer = (RelativeLayout) findViewById(R.id.channel_container);
        channelContainer.setOnClickListener(this);
        categoryContainer = (RelativeLayout) findViewById(R.id.category_container);
        categoryContainer.setOnClickListener(this);
        brandContainer = (RelativeLayout) findViewById(R.id.brand_container);
        brandContainer.setOnClickListener(this);
        normsContainer = (RelativeLayout) findViewById(R.id.norms_container);
        normsContainer.setOnClickListener(this);
        findViewById(R.id.purchase_price_unit).setOnClickListener(this);

        barLineContainer = (RelativeLayout) findViewById(R.id.bar_line_container);
        barLineContainer.setOnClickListener(this);
        stokeContainer = (RelativeLayout) findViewById(R.id.stoke_container);
        stokeContainer.setOnClickListener(this);
        warningLineContainer = (RelativeLayout) findViewById(R.id.warning_line_container);
        warningLineContainer.setOnClickListener(this);
        warningIcon = (ImageView) findViewById(R.id.info_icon3);
        warningIcon.setOnClickListener(this);
        priceContainer = (RelativeLayout) findViewById(R.id.price_container);
        priceContainer.setOnClickListener(this);
        purcasePriceCotainer = (RelativeLayout) findViewById(R.id.purchase_price_container);
        purcasePriceCotainer.setOnClickListener(this);
        channelText = (TextView) findViewById(R.id.channel_text);
        goodsBrandText = (TextView) findViewById(R.id.brand_text);

        scanBtn = (TextView) findViewById(R.id.scan_btn);
        scanBtn.setOnClickListener(this);
        // Edit mode hides the goods number row and locks the stock field. The goods number is sent
        // only for new goods, and stock changes are not made from this screen.
        if (isAddGoods) {
            mainTitle.setText("添加商品");
            stoke.setEnabled(true);
        } else {
            mainTitle.setText("编辑商品");
            goodsNumContainer.setVisibility(View.GONE);
            stoke.setEnabled(false);
        }
        // 是否支持会员和会员价
        supportMember = (ImageView) findViewById(R.id.support_menber);
        supportMember.setOnClickListener(this);
        memberPriceContainer = (RelativeLayout) findViewById(R.id.member_price_container);
        memberPrice = (EditText) findViewById(R.id.member_price);
        // 是否支持折扣
        discount = (ImageView) findViewById(R.id.support_discount);
        discount.setOnClickListener(this);
        // 是否称重商品
        weighingGoods = (ImageView) findViewById(R.id.weighing_goods);
        weighingGoods.setOnClickListener(this);
        // 生产日期
        productionDate = (TextView) findViewById(R.id.production_date);
        productionDate.setOnClickListener(this);
        productionDateContainer = (RelativeLayout) findViewById(R.id.production_date_container);
        productionDateContainer.setOnClickListener(this);
        shelfDate = (EditText) findViewById(R.id.shelf_life);

        // The first row starts with its delete control hidden, so the form begins with one barcode
        // row that cannot be removed.
        barCodeContainer = (LinearLayout) findViewById(R.id.add_goods_bar_container);
        AddGoodsBarCodeItem item = new AddGoodsBarCodeItem(this);
        item.setListener(this);
        item.hideDelete(true);
        barCodeContainer.addView(item);
        barCodeItems.add(item);

        // Shown only when adding. In onClick this button adds another barcode row rather than
        // starting a scan.
        scanBtn.setVisibility(isAddGoods ? View.VISIBLE : View.GONE);
    }

    /**
     * Copies a server record into the views and flags. Only the sub-category id is copied into the
     * id fields; the category, brand and channel ids stay at their defaults unless the user picks
     * them again.
     */
    private void initView(GoodsDetailObject model) {
        GoodsSubCategoryId = model.GoodsSubCategoryId;
        Util.LoadImg(this, model.GoodsImg, goodsIcon);
        goodsName.setText(model.GoodsTitle);
        channel.setText(model.GoodsChannel);
        category.setText(model.GoodsCategoryName+" > "+model.GoodsSubCategoryName);
        brand.setText(model.GoodsBrand);
        norms.setText(model.GoodsSpec);
        barCodeItems.get(0).setBarCode(model.GoodsCode);
        stoke.setText(model.GoodsStock+"");
        warningLine.setText(model.GoodsWarningStock+"");
        // A NaN price means the record has none, so the field is left blank rather than showing
        // "NaN".
        if (!Double.isNaN(model.GoodsBuyPrice))
            buyPrice.setText(model.GoodsBuyPrice+"");
        if (!Double.isNaN(model.GoodsSalePrice))
            purchasePrice.setText(model.GoodsSalePrice+"");
        if (!Double.isNaN(model.GoodsVipPrice))
            memberPrice.setText(String.valueOf(model.GoodsVipPrice));
        productionDate.setText(parseDate(model.ProductionDate));
        ProductionDate = model.ProductionDate;
        shelfDate.setText(model.DurabilityPeriod);
        // Only the value 1 turns a flag on; any other value counts as off.
        isSupportMember = model.SupportVip == 1;
        isSupportDiscount = model.SupportDiscount == 1;
        isWeighingGoods = model.IsWeighing == 1;

        if (isSupportMember)
            supportMember.setImageResource(R.drawable.on);
        else
            supportMember.setImageResource(R.drawable.off);
        if (!isSupportMember) {
            memberPriceContainer.setVisibility(View.GONE);
        } else {
            memberPriceContainer.setVisibility(View.VISIBLE);
        }

        if (isSupportDiscount)
            discount.setImageResource(R.drawable.on);
        else
            discount.setImageResource(R.drawable.off);

        if (isWeighingGoods)
            weighingGoods.setImageResource(R.drawable.on);
        else
            weighingGoods.setImageResource(R.drawable.off);
    }

    /**
     * Splits on "-". With three or more parts it renders the first three as a年b月c日, so "a-b-c"
     * becomes "a年b月c日". With fewer parts the input is returned unchanged.
     */
    private String parseDate(String date) {
        StringBuilder bBuilder = new StringBuilder();
        String[] str = date.split("-");
        if (str.length > 2) {
            bBuilder.append(str[0]).append("年").append(str[1]).append("月")
                    .append(str[2]).append("日");
            return bBuilder.toString();
        } else
            return date;
    }

    /**
     * Uses match-parent width with a height equal to screenWidth, which makes the goods image
     * square on a full-width screen.
     */
    void setGoodsIconScale() {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.height = screenWidth;
        goodsIcon.setLayoutParams(lp);
    }

    /**
     * Shared by warningDialog() and modifyPurchasePrice(). Each close handler sets it back to
     * null, so the next call builds a new dialog with its own layout.
     */
    Dialog mDialog = null;

    /**
     * Shows a non-cancelable explanation of the warning line. It closes only through the notice
     * view.
     */
    private void warningDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.warning_dialog, null);
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.AlertDialog);
            mDialog.setContentView(view);
            mDialog.setCancelable(false);
        }
        TextView notice = (TextView) view.findViewById(R.id.notice);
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

    /**
     * Handles the photo bottom sheet. bottom_tv_2 starts the camera, bottom_tv_3 the gallery, and
     * cancel only closes the sheet. Each choice dismisses the sheet.
     */
    class PictButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bottom_tv_2:
                    getImageFromCamera();
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_3:
                    getImageFromGallery();
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                KeyboardUtil.hideKeyboard(getWindow().getDecorView());
                break;
            // Channel and brand both open GoodsProviderActivity. The "tag" extra selects the list
            // ("1" or "2"), and the row label is passed as the title.
            case R.id.channel_container:
                goodsModule_addChannel();
                /* 添加渠道 */
                Intent in2 = new Intent();
                in2.putExtra("title", channelText.getText().toString().trim());
                in2.putExtra("tag", "1");
                in2.setClass(GoodsEditorActivity.this, GoodsProviderActivity.class);
                startActivityForResult(in2, CHANNEL_REQUESTCODE);
                break;
            case R.id.brand_container:
                goodsModule_addBrand();
                Intent in3 = new Intent();
                in3.setClass(GoodsEditorActivity.this, GoodsProviderActivity.class);
                in3.putExtra("tag", "2");
                in3.putExtra("title", goodsBrandText.getText().toString().trim());
                startActivityForResult(in3, BRAND_REQUESTCODE);
                break;
            case R.id.category_container:
                Intent in4 = new Intent();
                in4.setClass(GoodsEditorActivity.this, GoodsCategoryChoice.class);
                // Passes the current sub-category id, under the key "goodsId", to the category
                // picker in editor mode.
                in4.putExtra("isEditor", true);
                in4.putExtra("goodsId", GoodsSubCategoryId);
                startActivityForResult(in4, CATEGORY_REQUEST);
                break;
            case R.id.edit_icon:// 编辑头像
                // The generated dispatcher checks CAMERA and WRITE_EXTERNAL_STORAGE and runs
                // selectPict only when both are granted.
                GoodsEditorActivityPermissionsDispatcher.selectPictWithPermissionCheck(this);
                break;
            case R.id.save:
                saveGoodsMsg();
                break;
            case R.id.info_icon3:
                warningDialog();
                break;
            case R.id.production_date:
            case R.id.production_date_container:
                showDatePickerDialog();
                break;
            case R.id.support_menber:
                isSupportMember = !isSupportMember;
                if (isSupportMember) {
                    supportMember.setImageResource(R.drawable.on);
                    memberPriceContainer.setVisibility(View.VISIBLE);
                } else {
                    supportMember.setImageResource(R.drawable.off);
                    memberPriceContainer.setVisibility(View.GONE);
                }
                break;
            case R.id.support_discount:
                isSupportDiscount = !isSupportDiscount;
                if (isSupportDiscount) {
                    discount.setImageResource(R.drawable.on);
                } else {
                    discount.setImageResource(R.drawable.off);
                }
                break;
            case R.id.weighing_goods:
                isWeighingGoods = !isWeighingGoods;
                if (isWeighingGoods) {
                    weighingGoods.setImageResource(R.drawable.on);
                } else {
                    weighingGoods.setImageResource(R.drawable.off);
                }
                break;
            // In add mode the buy price field is focused at once. In edit mode the user must first
            // confirm through modifyPurchasePrice, and the row repeats that prompt only until it
            // has been confirmed once.
            case R.id.purchase_price_container:  //采购价
                if (isAddGoods) {
                    buyPrice.setFocusable(true);
                    buyPrice.setFocusableInTouchMode(true);
                    buyPrice.requestFocus();
                    buyPrice.requestFocusFromTouch();
                    showInputMethod();
                } else {
                    if (warningCount == 0) {
                        modifyPurchasePrice();
                    }
                }
                break;
            case R.id.purchase_price_unit:  //单位选择
                // which is zero-based, while unit is one-based. Picking 袋 (index 1) stores unit 2
                // and shows 袋 in goods_unit.
                final String[] items = new String[] {"件", "袋", "包", "条", "块", "罐",
                        "瓶", "个", "箱", "盒", "支", "张" };
                AlertDialog.Builder listDialog = new AlertDialog.Builder(GoodsEditorActivity.this);
                listDialog.setTitle("列表对话框");
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        unit = which + 1; // 选中单位
                        ((TextView) findViewById(R.id.goods_unit)).setText(items[which]);
                    }
                });
                listDialog.create().show();
                break;
            case R.id.scan_btn:
                addBarCodeItem();
                break;
        }
    }

    /**
     * Appends a row to both the list and the container. The first row's delete control is shown
     * once there is more than one row.
     */
    private void addBarCodeItem() {
        AddGoodsBarCodeItem item = new AddGoodsBarCodeItem(this);
        barCodeItems.add(item);
        barCodeContainer.addView(item);
        item.setListener(this);

        if (barCodeItems.size() == 1) {
            AddGoodsBarCodeItem item1 = barCodeItems.get(0);
            if (item1 != null) {
                item1.hideDelete(true);
            }
        } else {
            AddGoodsBarCodeItem item1 = barCodeItems.get(0);
            if (item1 != null) {
                item1.hideDelete(false);
            }
        }
    }

    @Override
    public void onScan(AddGoodsBarCodeItem item) {
        this.scanItem = item;
        toScan();
    }

    @Override
    public void onDelete(AddGoodsBarCodeItem item) {
        if (barCodeItems != null && barCodeItems.size() != 0) {
            barCodeItems.remove(item);
            barCodeContainer.removeView(item);
            if (barCodeItems.size() == 1) {
                AddGoodsBarCodeItem item1 = barCodeItems.get(0);
                if (item1 != null) {
                    item1.hideDelete(true);
                }
            } else {
                AddGoodsBarCodeItem item1 = barCodeItems.get(0);
                if (item1 != null) {
                    item1.hideDelete(false);
                }
            }
        }
    }

    /**
     * Opens the scanner with tag "editor_tag" and waits for the code under SCAN_REQUESTCODE.
     */
    private void toScan() {
        goodsModule_qrCode();
        Intent in = new Intent();
        /* 条形码 */
        in.putExtra("tag", "editor_tag");
        in.setClass(GoodsEditorActivity.this, CaptureActivity.class);
        startActivityForResult(in, SCAN_REQUESTCODE);
    }

    /**
     * Joins the non-blank row contents with commas and drops the trailing comma. Rows "123", ""
     * and "456" give "123,456"; when every row is blank it returns "".
     */
    private String getBarCodes() {
        StringBuilder sb = new StringBuilder();
        for (AddGoodsBarCodeItem item : barCodeItems) {
            String content = item.getContent();
            if (StringUtil.isNotBlank(content)) {
                sb.append(content).append(",");
            }
        }

        if (sb.length() > 0) {
            return sb.deleteCharAt(sb.length() - 1).toString();
        }
        return "";
    }


    /**
     * Runs only after both permissions are granted. It builds a bottom sheet with the first option
     * and its divider hidden, leaving camera, gallery and cancel.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void selectPict() {

        mBottomView = new BottomView(GoodsEditorActivity.this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView bottom_tv1 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView bottom_tv2 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView bottom_tv3 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_3);
        TextView bottom_tv_cancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        View divider1 = mBottomView.getView().findViewById(R.id.divider1);

        bottom_tv1.setVisibility(View.GONE);
        divider1.setVisibility(View.GONE);

        bottom_tv2.setText("拍照");
        bottom_tv3.setText("从相册获取");

        PictButtonOnClickListener buttonOnClickListener = new PictButtonOnClickListener();
        bottom_tv2.setOnClickListener(buttonOnClickListener);
        bottom_tv3.setOnClickListener(buttonOnClickListener);
        bottom_tv_cancel.setOnClickListener(buttonOnClickListener);
        mBottomView.showBottomView(true);
    }

    /**
     * Explains why both permissions are needed. The left button cancels the pending request and
     * the right one proceeds with it.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showRationaleExternal(final PermissionRequest request){
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent("图片拍摄及裁剪 , 需要使用到系统拍照, 存储权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shown once the user has blocked the permission prompt. The left button closes this screen;
     * the right opens the app's system settings page so the permissions can be granted there.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void showAskAgain() {
        BqAlertDialog.create(this)
                .setTitle("拍照和存储权限")
                .setContent(String.format(getString(R.string.permissions_askagain),"拍照和存储权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                    }
                })
                .show();

    }

    /**
     * imageStyle() must run first, because it creates imageUri for EXTRA_OUTPUT. The output uri is
     * passed only when FileDataHelper reports an sdcard. The result returns under
     * FLAG_CHOOSE_CAMERA.
     */
    private void getImageFromCamera() {
        imageStyle();
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (FileDataHelper.hasSdcard()) {
            i.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            i.putExtra("return-data", true);
        }
        startActivityForResult(i, FLAG_CHOOSE_CAMERA);
    }

    /**
     * Builds a timestamped .png file name inside the temp images folder, creating the folder if it
     * is missing. It wraps the file with FileProvider; the authority packageName + ".fileProvider"
     * must match a provider declared in the manifest.
     */
    private void imageStyle(){
        final String ImgName = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmsss").format(new Date()) + ".png";
        String path = FileDataHelper.getFilePath("/zalnelia_merchant/images/temp");
        File fileParent = new File(path);
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        File file = new File(path,ImgName);
        imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
    }

    /**
     * imageStyle() is still needed here even though the gallery supplies the source image, because
     * the crop step writes its output into imageUri.
     */
    private void getImageFromGallery() {
        imageStyle();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, FLAG_CHOOSE_IMG);
    }

    private static final int FLAG_CHOOSE_IMG = 17;
    private static final int FLAG_CHOOSE_CAMERA = 18;

    /**
     * Crops to a 1:1 aspect ratio and compresses as JPEG into imageUri. UCrop reports back through
     * onActivityResult with UCrop.REQUEST_CROP.
     */
    private void startCropActivity(Uri uri) {
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);

        UCrop.of(uri, imageUri)
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(GoodsEditorActivity.this);
    }

    /**
     * Null data, as when the picker is cancelled, is ignored without a message. A result with no
     * uri shows a toast instead of cropping.
     */
    private void processCropIMG(final Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                startCropActivity(uri);
            } else {
                ShowToast("图片没有找到哦");
            }
        }
    }

    /**
     * Reads the cropped image, shrinks it with ImageUtil.comp and then Util.compressImage, shows
     * it and uploads it. A null result or null output returns without changing anything.
     */
    private void handleCropResult(Intent result) {
        if (result == null) {
            return;
        }
        goodsImageUri = UCrop.getOutput(result);

        if (null == goodsImageUri) {
            return;
        }

        try {

            icon = MediaStore.Images.Media.getBitmap(this.getContentResolver(), goodsImageUri);
            icon = ImageUtil.comp(icon);
            icon = Util.compressImage(icon);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (icon != null) {
            goodsIcon.setImageBitmap(icon);
            ImageUpload(icon);
        }

    }

    /**
     * Shows UCrop's error message, or 未知错误 when UCrop gives no error.
     */
    private void handleCropError(Intent result) {
        final Throwable cropError = UCrop.getError(result);
        if (cropError != null) {
            ShowToast(cropError.getMessage());
        } else {
            ShowToast("未知错误");
        }
    }

    /**
     * Opens on today's date. DatePicker months are zero-based, so month + 1 is stored; picking
     * March gives month 2 and writes "3".
     */
    private void showDatePickerDialog() {
        Calendar cal = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(
                this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker dp, int year, int month,
                                          int dayOfMonth) {
                        ProductionDate = year
                                + "-"
                                + String.valueOf(month + 1)
                                + "-"
                                + String.valueOf(dayOfMonth);

                        productionDate.setText(parseDate(ProductionDate));
                    }
                }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    /**
     * 判断字符串是否是整数
     */
    private boolean isInteger(String value) {
        // An optional sign followed by zero or more digits, so "-12" matches and "1.5" does not.
        Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$");
        return pattern.matcher(value).matches();
    }

    /**
     * Checks run in this order: sub-category, stock, sale price, then member price, and in add
     * mode also name, goods number and brand. The first failure shows a toast and returns without
     * sending anything.
     */
    private void saveGoodsMsg() {
        int merchantId = getApp().user.MerchantId;
        int OperatorId = getApp().user.OperatorId;
        int vetMerchantId = getApp().user.VetMerchantId;
        String goodsTitle = goodsName.getText().toString().trim();
        String goodsImg = GoodsImg;//线上图片的路径
        int goodsId = this.goodsId;
        String goodsBrandId = GoodsBrandId;  //品牌
        int goodsSubCategoryId = this.GoodsSubCategoryId;
        String goodsCode = getBarCodes();
        String goodsSpec = norms.getText().toString().trim();  //规格
        // Replaces full-width commas with ASCII ones, so "a，b" is sent as "a,b".
        if (StringUtil.isNotBlank(goodsSpec) && goodsSpec.contains("，")) {
            goodsSpec = goodsSpec.replaceAll("，", ",");
        }
        Log.e("saveGoodsMsg", "---GoodsSpec = "+ goodsSpec);
        int SupportVip = isSupportMember ? 1 : 0;
        String goodsVipPrice = memberPrice.getText().toString().trim();
        int SupportDiscount = isSupportDiscount ? 1 : 0;
        int isWeighing = isWeighingGoods ? 1 : 0;
        String productionDate1 = ProductionDate;
        String durabilityPeriod = shelfDate.getText().toString().trim();

        Log.e("saveGoodsMsg", "---barCodes = "+ getBarCodes());
        if (goodsSubCategoryId == -1){
                   ShowToast("请选择商品分类");
            return;
        }
        // A blank stock field counts as 1. Weighed goods accept decimals, so "2.5" passes; other
        // goods must be whole numbers, so "2.5" is rejected.
        float stokeNum;
        String stock = stoke.getText().toString().trim();
        if (!Util.isEmpty(stock)) {
            if (isWeighingGoods) {
                // 称重商品
                if (isInteger(stock) || Util.isFloat(stock)) {
                    stokeNum = Float.parseFloat(stock);
                }else {
                    ShowToast("库存数量必须为数字");
                    return;
                }
            } else {
                if (isInteger(stock)) {
                    stokeNum = Integer.parseInt(stock);
                } else {
                    ShowToast("库存数量必须为整数");
                    return;
                }
            }
        } else {
            stokeNum = 1;
        }

        // A blank or non-numeric warning line falls back to 1.
        int GoodsWarningStock = Util.isEmpty(warningLine.getText().toString().trim())  //预警线
                || !Util.isNumber(warningLine.getText().toString().trim()) ? 1 :
                Integer.parseInt(warningLine.getText().toString().trim());

        if (!Util.isFloat(purchasePrice.getText().toString().trim())) {
            ShowToast("售价格式不正确");
            return;
        }
        float GoodsSalePrice = Float.parseFloat(purchasePrice.getText().toString().trim());
        // A buy price that is not a float becomes -1, which the overload treats as absent and
        // leaves out.
        float costPrice = Util.isFloat(buyPrice.getText().toString().trim()) ? Float.parseFloat(buyPrice.getText().toString().trim()) : -1;

        // Member price is checked only while member support is on. It must then be present and a
        // float.
        if (isSupportMember && Util.isEmpty(goodsVipPrice)) {
            ShowToast("该商品支持会员，请输入会员价");
            return;
        } else if (isSupportMember && !Util.isEmpty(goodsVipPrice) && !Util.isFloat(goodsVipPrice)) {
            ShowToast("会员价只能为数字");
            return;
        }

        if (isAddGoods) {
            if (TextUtils.isEmpty(goodsTitle)) {
                ShowToast("商品名称不能为空");
                return;
            }

            // The goods number is optional, but when given it must pass Util.isNumber.
            String s = goodsNumEditor.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                if (!Util.isNumber(s)) {
                    ShowToast("商品编号只能为数字");
                    return;
                }
            }

            if (Util.isEmpty(goodsBrandId)) {
                ShowToast("请选择品牌");
                return;
            }

            saveGoodsMsg(merchantId, vetMerchantId, OperatorId, goodsId, s, goodsImg,
                    goodsTitle, GoodsCategoryId, goodsSubCategoryId, goodsBrandId,
                    goodsCode, stokeNum, GoodsWarningStock,
                    costPrice, GoodsSalePrice, goodsSpec, SupportVip,
                    goodsVipPrice, SupportDiscount, isWeighing, productionDate1,
                    durabilityPeriod, unit+"");
        } else {
            saveGoodsMsg(merchantId, vetMerchantId, OperatorId, goodsId, "",
                    goodsImg, goodsTitle, GoodsCategoryId, goodsSubCategoryId, goodsBrandId, goodsCode,
                    stokeNum, GoodsWarningStock, costPrice,
                    GoodsSalePrice, goodsSpec, SupportVip, goodsVipPrice,
                    SupportDiscount, isWeighing, productionDate1,
                    durabilityPeriod, unit+"");
        }
    }

    /**
     * 修改采购价弹框
     */
    private void modifyPurchasePrice() {
        // Asks before the buy price is changed. OK counts one confirmation, focuses buyPrice,
        // opens the keyboard and closes the dialog. Cancel only closes it.
        View view = mInflater.inflate(R.layout.modify_purchase_price, null);
        if (mDialog == null) {
            mDialog = new Dialog(this, R.style.AlertDialog);
            mDialog.setContentView(view);
        }
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mDialog = null;
            }
        });
        TextView ok = (TextView) view.findViewById(R.id.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warningCount++;
                buyPrice.setFocusable(true);
                buyPrice.setFocusableInTouchMode(true);
                buyPrice.requestFocus();
                buyPrice.requestFocusFromTouch();
                showInputMethod();  // 显示键盘
                mDialog.dismiss();
                mDialog = null;
            }
        });
        if (!mDialog.isShowing())
            mDialog.show();
    }

    /**
     * Toggles the soft keyboard rather than forcing it open, so it depends on the keyboard being
     * hidden when called.
     */
    private void showInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched on requestCode, the camera's and the crop's only when RESULT_OK. The
        // request code constants must stay distinct from FLAG_CHOOSE_IMG, FLAG_CHOOSE_CAMERA and
        // UCrop.REQUEST_CROP.
        if (requestCode == SCAN_REQUESTCODE) {
            if (data != null && data.getExtras() != null) {
                // The scanned code fills the row recorded by onScan.
                scanItem.setBarCode(data.getExtras().getString("result")); //数据处理
            }
        }else if(requestCode == CHANNEL_REQUESTCODE){
            if(data != null && data.getExtras() != null){
                // The picker returns a Serializable ChannelObject under "result"; its Name is
                // shown and its Id is kept for the save.
                channel.setText(((ChannelObject) data.getExtras().getSerializable("result")).Name);
                GoodsChannelId = ((ChannelObject) data.getExtras().getSerializable("result")).Id;
            }
        }else if(requestCode == BRAND_REQUESTCODE){
            if(data != null && data.getExtras() != null){
                brand.setText(((BrandObject) data.getExtras().getSerializable("result")).Name);
                GoodsBrandId = ((BrandObject) data.getExtras().getSerializable("result")).Id+"";
            }
        }
        else if (requestCode == CATEGORY_REQUEST) {
            if (data != null && data.getExtras() != null) {
                category.setText(data.getExtras().getString("category_name"));
                // getInt without a default returns 0 for a missing key. Only an explicit -1 leaves
                // the stored category ids unchanged.
                int category_id = data.getExtras().getInt("category_id");
                if (category_id != -1) {
                    GoodsCategoryId = data.getExtras().getInt("category_id", -1);
                }
                int sub_category_id = data.getExtras().getInt("sub_category_id");
                if (sub_category_id != -1) {
                    GoodsSubCategoryId = data.getExtras().getInt("sub_category_id", -1);
                }
            }
        } else if (requestCode == FLAG_CHOOSE_CAMERA && resultCode == RESULT_OK) {
            startCropActivity(imageUri);
        } else if (requestCode == FLAG_CHOOSE_IMG) {
            processCropIMG(data);
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
    }

    /**
     * Always sends the ids, token, flags, sub-category, stock and UnitId. Optional fields are
     * added only when they hold a value: not empty, not -1, or above 0 for GoodsId. It posts to
     * the versioned AddOrEditGoods endpoint; status 0 shows 保存成功 and closes the screen.
     */
    private void saveGoodsMsg(int merchantId, int vetMerchantId, int oparatorId, int goodsId,
                              String goodsNo, String goodsImg, String goodsTitle, int goodsCategoryId, int goodsSubCategoryId,
                              String goodsBrandId, String goodsCode, float goodsStock,
                              int goodsWarningStock, float goodsBuyPrice, float goodsSalePrice,
                              String goodsSpec, int supportVip, String vipPrice, int supportDiscount,
                              int isWeighing, String ProductionDate, String durabilityPeriod, String unit) {
        // -1 for the vet merchant id is treated as a logged-out user, so nothing is sent.
        if (vetMerchantId == -1) {
            ShowToast("请登录");
            return;
        }

        HashMap<String, Object> localHashMap = new HashMap<String, Object>();
        localHashMap.put("MerchantId", merchantId);
        localHashMap.put("VetMerchantId", vetMerchantId);
        localHashMap.put("OperatorId", oparatorId);
        localHashMap.put("Auth-Token", getApp().user.Token);
        localHashMap.put("SupportVip", supportVip);  //是否支持会员
        localHashMap.put("SupportDiscount", supportDiscount); //是否支持折扣
        localHashMap.put("GoodsSubCategoryId", goodsSubCategoryId); //商品分类
        localHashMap.put("IsWeighing", isWeighing); //是否称重
        // The caller passes trimmed text, which is never null, so GoodsVipPrice is sent even when
        // empty.
        if (vipPrice != null) {
            localHashMap.put("GoodsVipPrice", vipPrice);
        }
        if (goodsId > 0) {
            localHashMap.put("GoodsId", goodsId);
        }
        if (!Util.isEmpty(goodsImg)) {
            localHashMap.put("GoodsImg", goodsImg);
        }

        if (!Util.isEmpty(goodsTitle)) {
            localHashMap.put("GoodsTitle", goodsTitle);
        }

        if (!Util.isEmpty(goodsNo)) {
            localHashMap.put("GoodsNo", goodsNo);
        }

        if (goodsCategoryId != -1) {
            localHashMap.put("GoodsCategoryId", goodsCategoryId); //商品列表分类
        }

        if (!Util.isEmpty(goodsBrandId)) {
            localHashMap.put("GoodsBrandId", goodsBrandId);
        }

        // -1 means no supplier was picked in this session.
        if (GoodsChannelId != -1) {
            localHashMap.put("GoodsChannelId", GoodsChannelId);
        }

        if (!Util.isEmpty(goodsCode)) {
            localHashMap.put("GoodsCode", goodsCode);
        }
        localHashMap.put("GoodsStock", goodsStock);

        if (goodsWarningStock != -1)
            localHashMap.put("GoodsWarningStock", goodsWarningStock);

        // -1 is the marker the caller uses for a missing buy price.
        if (goodsBuyPrice != -1.0F)
            localHashMap.put("GoodsBuyPrice", goodsBuyPrice);

        if (goodsSalePrice != -1.0F)
            localHashMap.put("GoodsSalePrice", goodsSalePrice);

        if (!TextUtils.isEmpty(goodsSpec))
            localHashMap.put("GoodsSpec", goodsSpec);

        if (!Util.isEmpty(ProductionDate))
            localHashMap.put("ProductionDate", ProductionDate);

        if (!Util.isEmpty(durabilityPeriod))
            localHashMap.put("DurabilityPeriod", durabilityPeriod);

        localHashMap.put("UnitId", unit);

        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        String url = NetworkService.getVersionUrl("AddOrEditGoods", "2_0");
        HashMap<String, String> map = NetworkService.getInstance(this).getEditorGoodsParams(localHashMap,
                url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject jsonobject) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // Skips handling when there is no body or the screen is already closing.
                if (jsonobject == null || isFinishing()) {
                    return;
                }

                if (jsonobject.optInt("ResponseStatus", -1) == 0) {
                    ShowToast("保存成功");
                    finish();
                } else {
                    GetRequestHeadersParams.getInstance(GoodsEditorActivity.this)
                            .defineResponseStatus2(jsonobject);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError paramVolleyError) {
                showNetError(paramVolleyError);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        }, map));
        mQueue.start();
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving its window. Setting it to null makes the
        // null checks in later callbacks skip it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
    }

    /**
     * Uploads the bitmap on a background thread, passing the merchant and operator ids.
     * onPostExecute runs on the main thread and, on status 0, stores ImageUrl in GoodsImg for the
     * next save. Until then GoodsImg keeps its previous value.
     */
    private void ImageUpload(final Bitmap bitmap) {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        mHttpManager.Excute(new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void ...params) {
                return NetworkService.getInstance(GoodsEditorActivity.this).ImageUpload2(
                        GoodsEditorActivity.this, getApp().user.MerchantId + "", getApp().user.OperatorId
                                + "", bitmap);
            }

            @Override
            protected void onPostExecute(String result) {
                if (!Util.isEmpty(result)) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        if (jsonObject.optInt("ResponseStatus", -1) == 0) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            GoodsImg = jsonObject.optJSONObject("ResponseData").optString("ImageUrl",
                                    "");
                        } else {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            ShowToast("上传失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    ShowToast("上传失败");
                }

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results so the generated dispatcher can run selectPict, the rationale or the
        // never-ask handler.
        GoodsEditorActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * In edit mode, every time buyPrice gains focus it shows the purchase price confirmation. The
     * warningCount check used by the row click is not applied here.
     */
    class EdittextFocusListener implements View.OnFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && !isAddGoods) {
                modifyPurchasePrice();
            }
        }
    }

    /**
     * Limits an amount field to two decimals and normalizes leading zeros. Each setText call runs
     * the watcher again, and the second pass leaves the already trimmed text unchanged.
     */
    class EdittextTextWatcher implements TextWatcher {

        EditText editText;

        public EdittextTextWatcher(EditText editText) {
            this.editText = editText;
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The "kg" suffix is removed only for these checks. "1.234kg" becomes "1.234"; the
            // point is at index 1 and there are 3 decimals, so the field is reset to "1.23"
            // without the suffix.
            if (s.toString().endsWith("kg")) {
                s = s.subSequence(0, s.length()-2);
            }
            if(s.toString().contains(".")) {
                if(s.length() - 1 - s.toString().indexOf(".") > 2){
                    s = s.toString().
                            subSequence(0,s.toString().indexOf(".") + 3);
                    editText.setText(s);
                    editText.setSelection(s.length());
                }
            }
            // When the field holds only ".", it becomes "0." with the cursor after the point.
            if(s.toString().trim().substring(0).equals(".")){
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(2);
            }
            // A leading zero not followed by a point cuts the text back to "0", so typing "05"
            // leaves "0", while "0.5" is kept.
            if(s.toString().startsWith("0")
                    && s.toString().trim().length() > 1){
                if(!s.toString().substring(1, 2).equals(".")){
                    editText.setText(s.subSequence(0, 1));
                    editText.setSelection(1);
                    return;
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
