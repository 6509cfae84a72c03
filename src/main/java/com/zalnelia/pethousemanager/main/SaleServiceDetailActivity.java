/*
 * Edits one service line of a sale: its quantity, its discounted unit price or percentage, and the
 * clerk assigned to it, then hands the edited service back to the calling screen. onCreate reads
 * the service and an optional member from the intent, and initValue works out the starting
 * discount. From then on the fields price, discountPrice, discountPercent and serviceNumber hold
 * the shared state that the buttons, the text watcher and updateView change. Each change is shown
 * by posting a message to mHandler, which rewrites the fields and totals. The clerk list is
 * fetched over the network into clerkDatas for a bottom view, and the OK button writes quantity
 * and price into the service and sets the result before finishing.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.adapter.ItemSelectAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.KeyboardLayout;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the click listener for its own buttons and as the item callback of the clerk adapter,
 * so both routes end in onClick or itemClick here.
 */
public class SaleServiceDetailActivity extends BaseActivity implements View.OnClickListener, ItemSelectAdapter.OnItemClick {
    Dialog loadingDialog;
    private ImageView back, addService, deleteService;
    private TextView okBtn, cancelBtn, title, backTextView, serviceName, servicePrice, serviceTotalPrice, serviceTotalPriceTip,
            serviceDiscountTip, clerkName;
    private EditText serviceNum, serviceDiscountPrice, serviceDiscoutPercent;
    private LinearLayout bottom_layout;
    /**
     * Filled from the "service" extra. initView reads its fields directly, so that extra has to be
     * present.
     */
    private ServiceObject data;//获取服务页面数据
    /**
     * screenHeight sizes the popup to half the screen. discountPercent is a whole percentage of
     * the list price, where 100 means no discount, and derived values are truncated rather than
     * rounded.
     */
    private int screenHeight, discountPercent = 100;
    private PopupWindow mClerkPopupWindow;
    View popupWindowView;
    private BottomView promoEventBottomView;
    /**
     * Message codes for mHandler: CHANGE_SERVICE_NUM follows the plus and minus buttons,
     * DISCOUNT_CHANGE follows updateView, and TEXTWATCH_CHANGE follows typing in the quantity
     * field.
     */
    private static final int CHANGE_SERVICE_NUM = 0x01;
    private static final int DISCOUNT_CHANGE = 0x66;
    private static final int TEXTWATCH_CHANGE = 0x02;
    private DecimalFormat df;
    private BaseApplication app;
    /**
     * price is the list unit price and discountPrice is the unit price actually charged. The total
     * shown is always serviceNumber × discountPrice.
     */
    double price = 0, discountPrice = 0;
    int serviceNumber = 0;
    private MemberObject chooseMember;
    private ArrayList<ClerkObject> clerkDatas = new ArrayList<ClerkObject>();
    private ItemSelectAdapter clerkadapter;
    /**
     * True only when a member extra was passed, and it switches initValue to member pricing.
     */
    private boolean isVipPay=false;
    /**
     * Passed as the result code, not a request code, when OK is pressed.
     */
    public static final int SERVICE_DETAIL_MODIFY=105;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_service_detail);
        if(getIntent().getExtras()!=null){
            data=(ServiceObject) getIntent().getExtras().get("service");
            // CHOOSE_MEBER is optional, and its presence alone decides member pricing.
            chooseMember=(MemberObject) getIntent().getExtras().get("CHOOSE_MEBER");
            isVipPay=chooseMember!=null;
        }

        initView();
    }
    private void initView() {
        // Locale.US symbols keep '.' as the decimal separator, so formatted text can be parsed
        // back with Double.parseDouble. With DecimalFormat's default HALF_EVEN rounding, 3.5 shows
        // as "3.50" and 0.125 as "0.12".
        df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
        app = getApp();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText("服务详情");
        addService = (ImageView) findViewById(R.id.add_service);//添加商品
        addService.setOnClickListener(this);
        deleteService = (ImageView) findViewById(R.id.delete_service);//减少商品
        deleteService.setOnClickListener(this);
        serviceName = (TextView) findViewById(R.id.service_name);//服务名字
        serviceName.setText(data.wholeName+"");
        servicePrice=(TextView) findViewById(R.id.service_price);
            servicePrice.setText(df.format(data.Price));
        serviceDiscoutPercent=(EditText) findViewById(R.id.discount_percent);
            serviceNum = (EditText) findViewById(R.id.service_num);//服务数量
        serviceNum.setText(String.valueOf(data.Num));
        serviceNum.setSelection(serviceNum.getText().length());
        serviceNum.addTextChangedListener(new EditTextWatcher(serviceNum));
        serviceDiscountPrice = (EditText) findViewById(R.id.discount_price);
        // This value is always replaced in initValue, because every branch there assigns
        // discountPrice.
        discountPrice=Double.valueOf(serviceDiscountPrice.getText().toString());
        serviceDiscountTip=(TextView)findViewById(R.id.discount_price_tip);
        serviceTotalPrice = (TextView) findViewById(R.id.total_price);//总价
        serviceTotalPriceTip = (TextView) findViewById(R.id.total_price_tip);
        bottom_layout = (LinearLayout) findViewById(R.id.bottom_layout);
        KeyboardLayout mainView = (KeyboardLayout) findViewById(R.id.main_container);
        clerkName=(TextView) findViewById(R.id.clerk_name);
        findViewById(R.id.clerk_layout).setOnClickListener(this);
        // Discount edits take effect only when the keyboard closes, not on each keystroke, so
        // updateView can still tell which discount field has focus.
        mainView.setOnkbdStateListener(new KeyboardLayout.onKybdsChangeListener() {
            @Override
            public void onKeyBoardStateChange(int state) {
                switch (state) {
                    // When the keyboard closes the typed discount is applied and the bottom bar is
                    // shown. While it is open the bar is hidden.
                    case KeyboardLayout.KEYBOARD_STATE_HIDE:
                        updateView();
                        bottom_layout.setVisibility(View.VISIBLE);
                        break;
                    case KeyboardLayout.KEYBOARD_STATE_SHOW:
                        bottom_layout.setVisibility(View.GONE);
                        break;
                }
            }
        });
        cancelBtn = (TextView) findViewById(R.id.cancel);
        cancelBtn.setOnClickListener(this);
        okBtn = (TextView) findViewById(R.id.ok);
        okBtn.setOnClickListener(this);

        clerkName.setText(data.ClerkName);
        // The adapter wraps clerkDatas itself, so refilling that list and notifying the adapter
        // updates any open clerk list.
        clerkadapter=new ItemSelectAdapter(clerkDatas,this,this);
        initValue();
    }

    /**
     * Chooses the starting unit price in this order: a price modified earlier (ModifyPrice > 0),
     * then for members the VIP price, then the member's service discount, and otherwise the list
     * price. For example, Price 100 with SupportDiscount 1 and a member ServiceDiscount of 85
     * gives 0.85 × 100 = 85.00 and a percent of 85.
     */
    void initValue(){

        price=data.Price;
        if(data.ModifyPrice>0){
            discountPrice=data.ModifyPrice;
            // The int cast truncates: ModifyPrice 33.39 on price 100 gives 33. With a price of 0,
            // the double division gives NaN or Infinity, which the cast turns into 0 or
            // Integer.MAX_VALUE.
            discountPercent=(int) (discountPrice/price*100);
        }else {
            if(isVipPay){
                if(data.SupportVip==1){
                    discountPrice=data.VipPrice;
                }else if(data.SupportDiscount==1){
                    // A member ServiceDiscount of 0 keeps the list price.
                    if(chooseMember.ServiceDiscount==0)
                        discountPrice=data.Price;
                    else {
                        // The member discount is used as a whole-number percentage out of 100.
                        int serviceDiscount = Integer.parseInt(Util.subZeroAndDot(String.valueOf(chooseMember.ServiceDiscount)));
                        discountPrice=(serviceDiscount/100.0)*data.Price;
                    }
                }else{
                    discountPrice=data.Price;
                }
            }else{
                discountPrice=data.Price;
            }
            discountPercent=(int) (discountPrice/ price*100);
        }
        // Setting the selection after the text puts the cursor at the end of each field.
        serviceDiscountPrice.setText(df.format(discountPrice));
        serviceDiscoutPercent.setText(String.valueOf(discountPercent));
        serviceDiscountPrice.setSelection(serviceDiscountPrice.getText().length());
        serviceDiscoutPercent.setSelection(serviceDiscoutPercent.getText().length());
        serviceNumber=data.Num;

        // The quantity comes from data.Num, so 3 × 85.00 shows "255.00" with the tip "85.00x3=".
        serviceTotalPrice.setText(df.format(serviceNumber*discountPrice).toString());
        serviceTotalPriceTip.setText(df.format(discountPrice) + "x" + serviceNumber + "=");
        // The percent is shown as a fraction, so 85 becomes "0.85" next to the list price.
        serviceDiscountTip.setText(getString(R.string.compute,price,df.format(discountPercent/100.0)));
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                onBackPressed();
                break;
            case R.id.add_service:
                // The quantity stays between 0 and 999. The handler then writes it into
                // serviceNum, which also fires EditTextWatcher and a second refresh of the totals.
                serviceNumber++;
                if (serviceNumber > 999) {
                    serviceNumber = 999;
                }
                mHandler.sendEmptyMessage(CHANGE_SERVICE_NUM);
                break;
            case R.id.delete_service:
                if (serviceNumber > 0)
                    serviceNumber--;
                else
                    serviceNumber = 0;
                mHandler.sendEmptyMessage(CHANGE_SERVICE_NUM);
                break;
            case R.id.ok:
                // modifyGoodsMsg has to run before finish so the result is set. Back and cancel
                // finish without calling setResult, so the caller then gets RESULT_CANCELED.
                modifyGoodsMsg();
                finish();
                break;
            case R.id.cancel:
                onBackPressed();
                break;
            case R.id.clerk_layout:
                showPromDetailDialog();
                break;
        }
    }
    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }
    /**
     * Overwrites data.Price with the discounted unit price, so the returned object no longer
     * carries the list price. The map key is the service Id as text, so Id 12 gives "12".
     */
    private void modifyGoodsMsg(){//传递改过的数据
           data.Num=serviceNumber;
           data.Price=discountPrice;
        HashMap<String,ServiceObject> serviceMap=new HashMap<String,ServiceObject>();
        serviceMap.put(String.valueOf(data.Id),data);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("servicemap", serviceMap);
        intent.putExtras(bundle);
        setResult(SERVICE_DETAIL_MODIFY, intent);
    }

    /** 总项变化 */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_SERVICE_NUM:
                    // Setting this text triggers EditTextWatcher, which reparses the same number
                    // and posts TEXTWATCH_CHANGE.
                    serviceNum.setText(String.valueOf(serviceNumber));
                    serviceTotalPrice.setText(df.format(serviceNumber*discountPrice));
                    serviceTotalPriceTip.setText(getString(R.string.total_compute,discountPrice,serviceNumber));
                    break;
                case DISCOUNT_CHANGE://折扣改变
                    // Rewrites both discount fields from the values updateView settled on, so the
                    // field that was not edited catches up with the one that was.
                    serviceDiscountPrice.setText(df.format(discountPrice));
                    serviceDiscountPrice.setSelection(serviceDiscountPrice.getEditableText().length());
                    serviceDiscoutPercent.setText(String.valueOf(discountPercent));
                    serviceDiscoutPercent.setSelection(serviceDiscoutPercent.getEditableText().length());
                    serviceDiscountTip.setText(getString(R.string.compute,price,df.format(discountPercent/100.0)));
                    serviceTotalPrice.setText(df.format(serviceNumber*discountPrice));
                    serviceTotalPriceTip.setText(getString(R.string.total_compute,discountPrice,serviceNumber));
                    break;
                case TEXTWATCH_CHANGE:
                    // Updates only the totals. Writing serviceNum here would fire the watcher
                    // again.
                    serviceTotalPriceTip.setText(getString(R.string.total_compute,discountPrice,serviceNumber));
                    serviceTotalPrice.setText(df.format(serviceNumber*discountPrice));
                    break;
            }
        }
    };
    /**
     * Only the focused discount field is taken as input, and the other is derived from it. If
     * neither has focus, nothing changes and the message just redisplays the current values.
     */
    private void updateView() {
        String percentValue=serviceDiscoutPercent.getText().toString().trim();
        String moneyValue=serviceDiscountPrice.getText().toString().trim();
        if (serviceDiscoutPercent.isFocused()) {
            // An empty or non-positive percent becomes 1, so this field never brings the price
            // down to zero.
            if (Util.isEmpty(percentValue)||
                    Integer.parseInt(percentValue)<=0){
                percentValue = "1";
            }
            if(Util.isFloat(percentValue)){
                discountPercent=(int)Float.parseFloat(percentValue);
            }else
                discountPercent=Integer.parseInt(percentValue);


            // Example: 80 percent of 49.99 is 39.992, which HALF_EVEN at two places turns into
            // 39.99.
            discountPrice=BigDecimal.valueOf((discountPercent/100.0)*price).setScale(2, RoundingMode.HALF_EVEN).doubleValue();
            // Caps the unit price at 999999.99 and works the percent out again from the cap, so a
            // price of 1000 gives (int) 99999.999 = 99999.
            if (discountPrice > 999999.99) {
                discountPrice = 999999.99;
                discountPercent=(int)(999999.99/ price*100);
            }

        }
        if (serviceDiscountPrice.isFocused() && !Util.isEmpty(moneyValue)) {
            // The field must hold a number. An empty field keeps the previous price.
            discountPrice=Double.parseDouble(moneyValue);
            if (discountPrice > 999999.99) {
                discountPrice = 999999.99;
            }
            // Example: price 50 with 60 typed gives (int)(60 / 50 × 100) = 120.
            discountPercent=(int)(discountPrice / price *100);
            // The percent is capped at 999. With price 50 and 600 typed, the percent would be
            // 1200, so the price becomes 9.99 × 50 = 499.5, formatted to "499.50" and parsed back.
            if(discountPercent>999){
                double  max=(999 / 100.0)*price;
                discountPercent=999;
                discountPrice= Double.parseDouble(df.format(max));
            }
        }

        mHandler.sendEmptyMessage(DISCOUNT_CHANGE);
    }
    /**
     * Builds the "no clerk" header row. Tapping it clears the clerk (ClerkId -1, empty name) and
     * closes promoEventBottomView, so that bottom view must already exist.
     */
    private View headerView(){
        TextView textView = new TextView(this);
        AbsListView.LayoutParams params=new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,AbsListView.LayoutParams.WRAP_CONTENT);
        int padding= Util.dip2px(this, 10);
        textView.setTextSize(18);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(getResources().getColor(R.color.text_color_59));
        textView.setLayoutParams(params);
        textView.setText("不选择店员");
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data!=null){
                    data.ClerkId=-1;
                    data.ClerkName="";
                    clerkName.setText("");
                }
                promoEventBottomView.dismiss();
            }
        });
        return textView;
    }
    /**
     * Shows the clerk picker as a focusable PopupWindow, half the screen high and anchored at the
     * bottom. The activity window is dimmed to 0.3 alpha until the popup is dismissed.
     */
    private void clerkPopupWindow() {
        popupWindowView = LayoutInflater.from(this).inflate(
                R.layout.code_verify_dialog, null);
        // 获取屏幕宽、高用来设置弹出框的大小
        mClerkPopupWindow = new PopupWindow(popupWindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 2, true);
        ListView listView = (ListView) popupWindowView
                .findViewById(R.id.listview);
        View headerView=headerView();
        listView.addHeaderView(headerView);
        listView.setAdapter(clerkadapter);
        getClerkList();
        clerkadapter.setId(data.ClerkId);
        mClerkPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowBackground(0.3f);
        mClerkPopupWindow.setTouchable(true);
        mClerkPopupWindow.setOutsideTouchable(true);
        // Returns false in every case, so touches go on to the popup's normal handling, where
        // setOutsideTouchable lets an outside tap dismiss it.
        mClerkPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return false;
                }
                return false;
            }
        });
        // Replaces the listener set in headerView, so here the header closes this popup instead of
        // the bottom view.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(data!=null){
                    data.ClerkId=-1;
                    data.ClerkName="";
                    clerkName.setText("");
                }
                mClerkPopupWindow.dismiss();
            }
        });
        // Tapping the popup's root view closes it.
        popupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClerkPopupWindow.dismiss();
            }
        });

        mClerkPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        setWindowBackground(1.0f);
                    }
                });
        mClerkPopupWindow.showAtLocation(getWindow().getDecorView(),Gravity.BOTTOM, 0, 0);

    }

    /**
     * Changes the alpha of the whole activity window, which is how the popup dims what lies behind
     * it.
     */
    private void setWindowBackground(float bg) {
        WindowManager.LayoutParams windowAttributeParams = getWindow()
                .getAttributes();
        // FLAG_KEEP_SCREEN_ON is added to the existing window flags, which are kept.
        windowAttributeParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        windowAttributeParams.alpha = bg;
        getWindow().setAttributes(windowAttributeParams);
    }

    /**
     * Each call inflates a new list and header but reuses clerkadapter, which getClerkList
     * refills. The new BottomView replaces the reference that headerView and itemClick use to
     * dismiss it.
     */
    private void showPromDetailDialog() {
        View contentView = View.inflate(this, R.layout.code_verify_dialog, null);
        initPromDetailDialogLayout((ListView)contentView.findViewById(R.id.listview));
            promoEventBottomView = BottomView.create(this, contentView);
        promoEventBottomView.show();
    }

    private void initPromDetailDialogLayout(ListView listview) {
        // The header is added before setAdapter, an order ListView required before Android 4.4.
        // setId marks the clerk currently on the service.
        listview.addHeaderView(headerView());
        clerkadapter.setId(data.ClerkId);
        listview.setAdapter(clerkadapter);
        getClerkList();
    }
    /**
     * A VetMerchantId of -1 sends the user to LoginActivity and makes no request. Otherwise the
     * merchant ids and token go to NetworkService to build the URL and post parameters, and the
     * reply arrives in mClerkListener.
     */
    private void getClerkList() {
        if (app.user.VetMerchantId == -1) {
            reLoading();
            return;
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        String urlName = NetworkService.getInstance(this).getURL("ClerkList");
        HashMap<String, String> postParams = NetworkService.getInstance(this).getClerkListParams(
                params, urlName);
        NetworkRequestImpl.getInstance(this).getClerkList(postParams, mClerkListener, urlName);
    }

    private void reLoading() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Inside success, data is the JSON reply and hides the service field of the same name. The
     * list is filled only when the activity is not finishing, ResponseStatus is 0 (a missing
     * status reads as -1), and ResponseData and ClerkList both exist. fail leaves the current list
     * as it is.
     */
    ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>() {

        @Override
        public void success(JSONObject data) {
            JSONArray jsonArray = null;
            if (data != null && !isFinishing()) {
                int status = data.optInt("ResponseStatus", -1);
                if (status == 0) {
                    JSONObject jsonData = data.optJSONObject("ResponseData");
                    if (jsonData != null) {
                        jsonArray = jsonData.optJSONArray("ClerkList");
                        if (jsonArray != null) {
                            initClerkArray(jsonArray);
                        }
                    }
                }
            }
        }

        @Override
        public void fail(String reason) {

        }
    };

    /**
     * Clears first, so each reply replaces the list rather than adding to it. Each entry is
     * converted with ClerkObject.jsonToSelf before the adapter is told to redraw.
     */
    private void initClerkArray(JSONArray array) {
        clerkDatas.clear();
        if (array == null || array.length() == 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            ClerkObject mObject=ClerkObject.jsonToSelf(obj);
            clerkDatas.add(mObject);
        }
        clerkadapter.notifyDataSetChanged();
    }

    @Override
    public void itemClick(int position) {
          if(data!=null){
              data.ClerkId=clerkDatas.get(position).ClerkId;
              data.ClerkName=clerkDatas.get(position).ClerkName;
              clerkName.setText(data.ClerkName);
          }
        promoEventBottomView.dismiss();
    }

    /**
     * Keeps serviceNumber in step with typing in the quantity field, and ignores any other
     * EditText it might be attached to.
     */
    class EditTextWatcher implements TextWatcher {

        EditText editText;

        public EditTextWatcher(EditText editText) {
            super();
            this.editText = editText;

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty text leaves serviceNumber unchanged. More than three trimmed characters caps
            // it at 999, so "1234" gives 999, while "42" parses to 42.
            if (!"".equals(s.toString()) && s.toString() != null
                    && editText.equals(serviceNum)) {
                if (s.toString().trim().length() > 3){
                    serviceNumber = 999;
                }
                else{
                    serviceNumber = Integer.parseInt(s.toString());
                }
                mHandler.sendEmptyMessage(TEXTWATCH_CHANGE);
            }
        }
        @Override
        public void afterTextChanged(Editable s) {

        }
    }

}
