/*
 * Lets a shop owner edit the shop's basic information over two pages and save it to the server.
 * onCreate reads a MerchantDetail from the Intent, starts a request for the list of business
 * types, and fills the form from that detail. Taps on the type, opening hours, closed days,
 * parking and Wi-Fi rows open bottom-sheet dialogs that are built on first use; each choice is
 * written to the row text and to merchantDetail or busType. The next button moves from page one to
 * page two and then sends the save request, which reads values back from the rows and
 * merchantDetail, while the back key undoes the page switch. Closed days arrive as a JSON array of
 * day ids, are held as a bare comma list while editing, and are wrapped back in brackets on save.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.data.Label;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.LabelAdapter;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BaseShopInfoActivity extends BaseActivity {


    /**
     * Parking codes as read from getIsPark, written by the parking dialog and sent as the Park
     * parameter; initView shows a label for each of the four.
     */
    private static final int  NO_PARK = 0;
    private static final int  FREE_PARK = 1;
    private static final int  CHARGE_PARK = 2;
    private static final int  OTHER_PARK = 3;

    /**
     * Wi-Fi codes as read from getIsWifi, written by the Wi-Fi dialog and sent as the Wifi
     * parameter; the dialog sets only NO_WIFI and FREE_WIFI, so OTHER_WIFI is shown only when it
     * comes from loaded data.
     */
    private static final int  NO_WIFI = 0;
    private static final int  FREE_WIFI = 1;


    private static final int  OTHER_WIFI = 2;

    /**
     * Sent unchanged as the Step parameter of every save request.
     */
    private static final int STEP_TYPE = 1;


    /**
     * The two form pages; next and onBackPressed always set them to opposite visibilities.
     */
    @BindView(R.id.step_1_container)
    LinearLayout step1InfoContainer;
    @BindView(R.id.step_2_container)
    LinearLayout step2InfoContainer;

    private ProgressBar progressBar;
    private BottomView mBottomView;

    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.iwe_merchant_type)
    SettingItemView iwe_merchant_type;
    @BindView(R.id.open_time)
    SettingItemView openTime;
    @BindView(R.id.close_time)
    SettingItemView close_time;
    /**
     * Created by initTime on the first tap on the opening-time row; its root view becomes the
     * content of selectTimeView.
     */
    private OptionsPickerView pvOptions;
    @BindView(R.id.iwe_merchant_name)
    ItemWithEditView iwe_merchant_name;
    @BindView(R.id.iwe_merchant_contact)
    ItemWithEditView iwe_merchant_contact;
    @BindView(R.id.iwe_merchant_mobile)
    ItemWithEditView iwe_merchant_mobile;
    @BindView(R.id.area)
    ItemWithEditView area;
    @BindView(R.id.wifi)
    SettingItemView wifi;
    @BindView(R.id.parking)
    SettingItemView parking;

    /**
     * Start and end of the opening hours as split from the openTime row just before saving; they
     * keep their earlier values, null at first, when the row text is only "-".
     */
    private String OStrartTime;
    private String OEndTime;
    private BottomView parkView;
    private BottomView wifiView;
    /**
     * Shop data from the launching Intent; the dialogs write wifi, parking, hours and closed days
     * straight into it, and the save request reads NotOrdersTime, IsWifi and IsPark back from it.
     */
    private MerchantDetail merchantDetail;

    /**
     * 1 while the first page shows and 2 on the second; it drives the progress bar, what next does
     * and what the back key does.
     */
    private int currentStep = 1;

    /**
     * Each dialog is created on its first use in onClicked and then kept, so its checked rows and
     * listeners persist between openings.
     */
    private BottomView mCloseTimeView;
    private BottomView selectTimeView;

    /**
     * Indexed by day id in formatNotOpenTime. An id of -1 is shown through index 7.
     */
    private String[] arrayNotOpenTime = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六", "整周营业"};
    /**
     * Day ids parsed from the loaded NotOrdersTime, read once by initTimeView to pre-check rows;
     * taps in the dialog never change it.
     */
    ArrayList<Integer> arrayNotOpenTimeId = new ArrayList<Integer>();
    /**
     * Comma-joined ids built by formatNotOpenTime; as a field it is appended to on each call
     * rather than reset.
     */
    String notOpenTimeIds = "";

    /**
     * Business types from getBusinessType; mAdapter holds this same list, so adding to it and
     * notifying refreshes the dialog.
     */
    private List<Label> mLabels = new ArrayList<>();
    LabelAdapter mAdapter;
    /**
     * Business type id sent as BusType; it stays -1 until a loaded label matches
     * merchantDetail.BusType or the user picks one.
     */
    private int busType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_baseinfo);


        // Binding must come before initView and controlProgressbar, which use the bound views.
        ButterKnife.bind(this);
        merchantDetail = getIntent().getParcelableExtra("merchantDetail");
        initTitlebar();

        // The request starts before initView, and its success handler uses mAdapter, which
        // initView creates.
        getBusinessType();
        initView();
        controlProgressbar(currentStep);

    }


    private void initTitlebar() {
        View.OnClickListener backClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        };
        // Both back controls go through onBackPressed, so on page two they return to page one
        // instead of closing the screen.
        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(backClickListener);
        findViewById(R.id.back_textview).setOnClickListener(backClickListener);
        ((TextView) findViewById(butterknife.R.id.title)).setText("基本信息");
    }


    @OnClick({R.id.iwe_merchant_type,R.id.open_time, R.id.close_time, R.id.next, R.id.parking, R.id.wifi})
    public void onClicked(View view) {

        switch (view.getId()) {
            case R.id.iwe_merchant_type:
                if (mBottomView == null) {
                    mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_select_tag);
                    mBottomView.setAnimation(R.style.BottomToTopAnim);
                    initTagView(mBottomView.getView());
                }
                mBottomView.showBottomView(true);
                break;

            case R.id.open_time:

                if (selectTimeView == null) {
                    // initTime must run first: it creates pvOptions, whose root view is wrapped in
                    // the bottom sheet.
                    initTime();
                    selectTimeView = new BottomView(this, R.style.BottomViewTheme_Defalut, pvOptions.getRootView());
                    selectTimeView.setAnimation(R.style.BottomToTopAnim);
                }
                selectTimeView.showBottomView(true);
                break;

            case R.id.close_time:
                if (mCloseTimeView == null) {
                    mCloseTimeView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_close_time);
                    mCloseTimeView.setAnimation(R.style.BottomToTopAnim);

                    initTimeView(mCloseTimeView.getView());
                }
                mCloseTimeView.showBottomView(true);

                break;

            case R.id.next:

                // On the second page the button saves, and return skips the page switch below.
                if (currentStep == 2) {
                    updateBaseShopInfo();
                    return;
                } else {
                    step1InfoContainer.setVisibility(View.GONE);
                    step2InfoContainer.setVisibility(View.VISIBLE);
                    // Pre-increment so the bar is drawn for the new step, 2.
                    controlProgressbar(++currentStep);
                    next.setText("保存");
                }

                break;

            case R.id.parking:

                if (parkView == null) {
                    parkView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_park);
                    parkView.setAnimation(R.style.BottomToTopAnim);
                    initParkView(parkView.getView());
                }
                parkView.showBottomView(true);

                break;
            case R.id.wifi:

                if (wifiView == null) {
                    wifiView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_wifi);
                    wifiView.setAnimation(R.style.BottomToTopAnim);
                    initWIFIView(wifiView.getView());
                }
                wifiView.showBottomView(true);

                break;
        }
    }

    private void controlProgressbar(int currentItemIndex) {
        progressBar = findViewById(R.id.myProgressBar);

        RelativeLayout infoContainer = findViewById(R.id.info_container);
        int childCount = infoContainer.getChildCount();

        // Progress is the step's share of info_container's children as a percentage; with two
        // children, step 1 gives 1/2*100 = 50 and step 2 gives 100. The float cast keeps the
        // division from truncating to 0.
        float progress = currentItemIndex / (float)childCount*100;

        progressBar.setProgress((int) progress);
    }


    /**
     * Builds the launch Intent under the same "merchantDetail" key that onCreate reads back with
     * getParcelableExtra.
     */
    public static Intent getIntent(Context context, MerchantDetail merchantDetail) {
        return new Intent(context, BaseShopInfoActivity.class).putExtra("merchantDetail", merchantDetail);
    }




    private void initView() {

        // Without shop data the rows keep their layout defaults and mAdapter is not created.
        if(null == merchantDetail){
            return;
        }

        iwe_merchant_name.setValue(merchantDetail.BusName);

        iwe_merchant_contact.setValue(merchantDetail.Name);

        iwe_merchant_mobile.setValue(merchantDetail.Mobile);

        // Start and end are joined with "-", the separator getOpenTimeByWidget splits on when
        // saving; "09:00" and "18:00" read "09:00-18:00", and two empty strings read "-".
        openTime.setValue(merchantDetail.OStartTime + "-" + merchantDetail.OEndTime);

        // Besides returning the day names, formatNotOpenTime rewrites merchantDetail.NotOrdersTime
        // from JSON text to a bare comma list and fills arrayNotOpenTimeId.
        close_time.setValue(formatNotOpenTime(merchantDetail.NotOrdersTime));

        area.setValue(merchantDetail.Area + "");

        // wifi
        switch (merchantDetail.getIsWifi()) {

            // A code outside these three cases leaves the row text as the layout set it.
            case NO_WIFI:
                wifi.setValue("无WIFI");

                break;
            case FREE_WIFI:
                wifi.setValue("免费WIFI");

                break;
            case OTHER_WIFI:
                wifi.setValue("其他");

                break;

            default:
                break;

        }

        // 停车位
        switch (merchantDetail.getIsPark()) {
            // A code outside these four cases leaves the row text as the layout set it.
            case NO_PARK:
                parking.setValue("无停车位");
                break;

            case FREE_PARK:
                parking.setValue("免费停车位");
                break;
            case CHARGE_PARK:
                parking.setValue("收费停车位");
                break;
            case OTHER_PARK:
                parking.setValue("其他");
                break;

            default:
                break;
        }


        // The type dialog's list uses this adapter; a tap stores the label id in busType for
        // saving, shows its name and closes mBottomView, which exists by then because the list
        // lives inside it.
        mAdapter = new LabelAdapter(this, mLabels, new LabelAdapter.ItemListener() {
            @Override
            public void clickItem(final int position) {
                busType = mLabels.get(position).getId();
                iwe_merchant_type.setValue(mLabels.get(position).getName());
                BaseShopInfoActivity.this.mBottomView.dismissBottomView();
            }
        });

    }

    private void initTagView(View view) {
        // Cancel closes the dialog and leaves busType unchanged.
        view.findViewById(com.xiaoneng.xnchatui.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomView.dismissBottomView();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Notifying redraws any labels that getBusinessType has already added to mLabels.
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }
    private void getBusinessType() {

        HashMap<String, String> map = new HashMap<>();
        // The merchant id is sent as both VetMerchantId and BusinessId.
        map.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        map.put("BusinessId", "" + getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        // The raw map is passed through getMallOrderDetailParams, and the resulting Params serve
        // both as the request parameters and to build the URL.
        HashMap<String, String> Params = NetworkService.getMallOrderDetailParams(map);


        NetworkRequestImpl.getInstance(this).getMallAccountOrder(Params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObjectIn) {
                // Nothing is done when the body is null or the activity is finishing, so a closing
                // screen's views are not touched.
                if (jsonObjectIn != null && !BaseShopInfoActivity.this.isFinishing()) {
                    String responseString = jsonObjectIn.toString();
                    // The body is parsed again into a typed ResultEntity whose response data is
                    // the label list.
                    ResultEntity<ArrayList<Label>> resultEntity = (ResultEntity<ArrayList<Label>>) BqJSON.parse(responseString, new TypeReference<ResultEntity<ArrayList<Label>>>() {
                    }.getType());
                    if (resultEntity != null && resultEntity.isSuccess()) {
                        ArrayList<Label> labels = resultEntity.getResponseData();
                        if (labels != null) {
                            mLabels.addAll(labels);
                            mAdapter.notifyDataSetChanged();
                            // Preselects the label whose id equals merchantDetail.BusType; return
                            // stops at the first match, so "请选择" shows only when nothing matches.
                            for (Label item : mLabels){
                                if(item.getId() == merchantDetail.BusType){
                                    busType = item.getId();
                                    iwe_merchant_type.setValue(item.getName());
                                    return;
                                }
                            }
                            iwe_merchant_type.setValue("请选择");


                        }
                    }
                }
            }

            @Override
            public void fail(String message) {
                // On failure no type is chosen, and busType keeps its current value.
                iwe_merchant_type.setValue("请选择");
                ToastUtil.safeToast(BaseShopInfoActivity.this, message);
            }
        }, ApiUrl.getBusinessType(Params));

    }

    /**
     * Three rows are wired: layout1 to NO_PARK, layout2 to FREE_PARK and layout3 to CHARGE_PARK,
     * so OTHER_PARK appears only from loaded data. Each choice updates merchantDetail, which the
     * save reads, and the row text.
     */
    private void initParkView(View view) {
        view.findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                merchantDetail.setIsPark(NO_PARK);
                parking.setValue("无停车位");
                parkView.dismissBottomView();
            }
        });

        view.findViewById(R.id.layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                parking.setValue("免费停车位");
                merchantDetail.setIsPark(FREE_PARK);
                parkView.dismissBottomView();

            }
        });

        view.findViewById(R.id.layout3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantDetail.setIsPark(CHARGE_PARK);
                parking.setValue("收费停车位");
                parkView.dismissBottomView();
            }
        });


    }

    /**
     * Two rows are wired: layout1 to NO_WIFI and layout2 to FREE_WIFI; each updates merchantDetail
     * for the save and the row text.
     */
    private void initWIFIView(View view) {
        view.findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantDetail.setIsWifi(NO_WIFI);
                wifi.setValue("无WIFI");
                wifiView.dismissBottomView();
            }
        });
        view.findViewById(R.id.layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantDetail.setIsWifi(FREE_WIFI);
                wifi.setValue("免费WIFI");
                wifiView.dismissBottomView();
            }
        });


    }

    private void initTime() {

        //选项1
        ArrayList<Label> options1Items = new ArrayList<Label>();

        //选项2
        ArrayList<ArrayList<Label>> options2Items = new ArrayList<ArrayList<Label>>();

        //选项3
        ArrayList<ArrayList<ArrayList<Label>>> options3Items = new ArrayList<ArrayList<ArrayList<Label>>>();
        ArrayList<Label> labels = new ArrayList<>();

        // 06:00 到 23:30，每半小时一项
        int intHour = 6;
        String time = "";
        // Each pass adds one hour's :00 and :30 slots at indices i and i+1, so 18 passes starting
        // at hour 6 give 36 labels with ids 0 to 35: i=0 adds 06:00 and 06:30, and i=34 adds 23:00
        // and 23:30.
        for (int i = 0; i < 36; i += 2, intHour++) {
            time = String.format("%02d", intHour) + ":" + "00";
            labels.add(i, new Label(i, time));
            time = String.format("%02d", intHour) + ":" + "30";
            labels.add(i + 1, new Label(i + 1, time));
        }

        options1Items.addAll(labels);
        // Every start time gets the same one-item middle column "至" and the same full labels list
        // as its end column, so the end list is identical for every start.
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<Label> options2Item = new ArrayList<Label>();
            options2Item.add(new Label(0, "至"));
            options2Items.add(options2Item);

            ArrayList<ArrayList<Label>> options3Child = new ArrayList<ArrayList<Label>>();
            options3Child.add(labels);
            options3Items.add(options3Child);

        }

        pvOptions = new OptionsPickerView(this);

        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("营业时间");
        pvOptions.setCyclic(false, false, false);
        // The wheels open on 06:00, 至, 06:00.
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView
                .OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int option1, int option2, int option3) {


                StringBuilder stringBuilder = new StringBuilder();
                // option1 indexes the 36 start labels; the chosen start goes into merchantDetail
                // and the row text.
                if (ListUtil.isNotEmpty(options1Items) && options1Items.get(option1) != null) {

                    Label text1 = options1Items.get(option1);
                    stringBuilder.append(text1.getName());
                    merchantDetail.setOStartTime(text1.getName());

                }

                // option3 picks from the shared end list; option1 = 6 and option3 = 24 give
                // "09:00" and "18:00", so the row reads "09:00-18:00".
                if (ListUtil.isNotEmpty(options3Items.get(option1)) && ListUtil.isNotEmpty(options3Items.get(option1).get(option2)) && options3Items.get(option1).get(option2).get(option3) != null) {

                    Label text3 = options3Items.get(option1).get(option2).get(option3);

                    stringBuilder.append("-");
                    stringBuilder.append(text3.getName());

                    merchantDetail.setOEndTime(text3.getName());
                }


                // This row text is what getOpenTimeByWidget later splits for the save request.
                openTime.setValue(stringBuilder.toString());
                selectTimeView.dismissBottomView();


            }
        });
        pvOptions.setOnoptionsCancelListener(new OptionsPickerView
                .OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                selectTimeView.dismissBottomView();

            }
        });
    }

    private ArrayList<ImageView> imageViews = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();

    /**
     * One listener serves all eight rows of the closed-days dialog and tells them apart by view
     * id.
     */
    private TimeClickListener timeClickListener = new TimeClickListener();

    /**
     * Position 0 of imageViews and textViews is the whole-week row and positions 1 to 7 are days;
     * a visible check image marks a row as chosen, and that visibility is the only selection state
     * kept.
     */
    public class TimeClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.layout1:

                    // Checking whole week hides and greys rows 1 to 7 and stores "-1"; tapping it
                    // while checked stores an empty list and shows the "每周几休息" prompt.
                    if (!imageViews.get(0).isShown()) {
                        for (int i = 1; i < textViews.size(); i++) {
                            textViews.get(i).setTextColor(Color.parseColor("#878787"));
                            imageViews.get(i).setVisibility(View.INVISIBLE);
                        }

                        imageViews.get(0).setVisibility(View.VISIBLE);

                        close_time.setValue("整周营业");
                        merchantDetail.setNotOrdersTime("-1");


                    } else {
                        imageViews.get(0).setVisibility(View.INVISIBLE);
                        merchantDetail.setNotOrdersTime("");
                        close_time.setValue("每周几休息");

                    }

                    break;


                case R.id.layout2:
                case R.id.layout3:
                case R.id.layout4:
                case R.id.layout5:
                case R.id.layout6:
                case R.id.layout7:
                case R.id.layout8:

                    // Each day row's tag must hold its position 1 to 7 in the lists, because it is
                    // parsed to pick the image and text to toggle.
                    int index = Integer.valueOf(v.getTag().toString());
                    // isShown is read before toggling, so true means this tap unchecks the day.
                    boolean isShown = imageViews.get(index).isShown();

                    /**
                     * 如果选了之后,整周营业id就不显示
                     */
                    imageViews.get(0).setVisibility(View.INVISIBLE);  //默认整周营业不显示

                    // 取消选中则文字显示成灰色，选中则显示成黑色
                    textViews.get(index).setTextColor(isShown ? Color.parseColor("#878787") : (Color.parseColor("#000000")));

                    imageViews.get(index).setVisibility(isShown ? View.INVISIBLE : View.VISIBLE);

                    StringBuilder notOpenTimeId = new StringBuilder();
                    StringBuilder notOpenTimeString = new StringBuilder();

                    // Rebuilds both lists from every checked day in row order, using id i % 7:
                    // rows 1 to 6 give 1 to 6 and row 7 gives 0, so rows 2 and 7 checked give
                    // "2,0".
                    for (int i = 1; i < imageViews.size(); i++) {

                        /**
                         * 勾选上的日期为休息日，上传的日期 id 为下标对7取模的值
                         */

                        if (imageViews.get(i).isShown()) {
                            notOpenTimeId.append(("" + i % 7));
                            notOpenTimeString.append(textViews.get(i).getText().toString());
                            notOpenTimeId.append(",");
                            notOpenTimeString.append(",");
                        }

                    }

                    // Both builders gain an item and a comma together, so both drop one trailing
                    // comma here; with no day checked both stay empty.
                    if (notOpenTimeId.length() > 0) {

                        notOpenTimeId.deleteCharAt(notOpenTimeId.lastIndexOf(","));
                        notOpenTimeString.deleteCharAt(notOpenTimeString.lastIndexOf(","));
                    }


                    // Stored as a bare list, which the save request wraps in brackets.
                    merchantDetail.setNotOrdersTime(notOpenTimeId.toString());

                    // Seven one-digit ids and six commas make 13 characters, as in
                    // "1,2,3,4,5,6,0", so this holds only when all seven days are checked.
                    if (merchantDetail.getNotOrdersTime().length() >= 13) {
                        /**
                         * 如果日期是周日到周六的id都添加了，就是整周营业
                         */
                        close_time.setValue("整周营业");
                    } else {
                        close_time.setValue(notOpenTimeString.toString());
                    }


                    break;

            }
        }
    }

    /**
     * Runs once, since onClicked builds mCloseTimeView only while it is null, so each list gets
     * exactly eight entries. Their order must match the rows: position 0 is the whole-week row and
     * positions 1 to 7 are the days that TimeClickListener indexes.
     */
    private void initTimeView(View view) {

        view.findViewById(com.xiaoneng.xnchatui.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseTimeView.dismissBottomView();
            }
        });

        imageViews.add((ImageView) view.findViewById(R.id.image1));
        imageViews.add((ImageView) view.findViewById(R.id.image2));
        imageViews.add((ImageView) view.findViewById(R.id.image3));
        imageViews.add((ImageView) view.findViewById(R.id.image4));
        imageViews.add((ImageView) view.findViewById(R.id.image5));
        imageViews.add((ImageView) view.findViewById(R.id.image6));
        imageViews.add((ImageView) view.findViewById(R.id.image7));
        imageViews.add((ImageView) view.findViewById(R.id.image8));

        textViews.add((TextView) view.findViewById(R.id.text1));
        textViews.add((TextView) view.findViewById(butterknife.R.id.text2));
        textViews.add((TextView) view.findViewById(R.id.text3));
        textViews.add((TextView) view.findViewById(R.id.text4));
        textViews.add((TextView) view.findViewById(R.id.text5));
        textViews.add((TextView) view.findViewById(R.id.text6));
        textViews.add((TextView) view.findViewById(R.id.text7));
        textViews.add((TextView) view.findViewById(R.id.text8));

        view.findViewById(R.id.layout1).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout2).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout3).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout4).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout5).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout6).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout7).setOnClickListener(timeClickListener);
        view.findViewById(R.id.layout8).setOnClickListener(timeClickListener);


        //初始化时检查图片是否可见


        for (int i = 0; i < arrayNotOpenTimeId.size(); i++) {

            /**
             * 数据为-1时显示下标为0的图标，为0时显示下标为7的图标，否则以数据值作为图标下标
             */
            int id;

            // An id of -1 pre-checks index 0, id 0 pre-checks index 7, and any other id is used
            // directly as the index.
            if (arrayNotOpenTimeId.get(i) == -1) {
                id = 0;
            } else if (arrayNotOpenTimeId.get(i) == 0) {
                id = 7;
            } else {
                id = arrayNotOpenTimeId.get(i);
            }

            // Only the check images are pre-set here; the row texts keep their layout colors.
            ImageView imageWeek = imageViews.get(id);
            imageWeek.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Turns a JSON id array into display text. For example, "[2,3]" shows "周二,周三", sets
     * NotOrdersTime to "2,3" and adds 2 and 3 to arrayNotOpenTimeId.
     */
    private String formatNotOpenTime(String NotOrdersTime) {
        // A null parse result means no closed days, and NotOrdersTime is then left as it was.
        JSONArray jsonArray = JSONArray.parseArray(NotOrdersTime);

        if (jsonArray == null) {
            return "";
        }

        String strArray = "";

        // Each id is kept three ways: as an int for pre-checking in initTimeView, in the comma
        // list that replaces NotOrdersTime, and as a day name, where 0 is 周日 and 1 to 6 are 周一 to
        // 周六.
        for (int i = 0, count = jsonArray.size(); i < count; i++) {
            arrayNotOpenTimeId.add(Integer.valueOf(jsonArray.get(i).toString()));
            notOpenTimeIds += jsonArray.get(i).toString();
            notOpenTimeIds += ",";
            // -1 is shown as index 7, and any other value is used directly as an index into
            // arrayNotOpenTime.
            strArray += arrayNotOpenTime[!jsonArray.get(i).toString().equals("-1") ? Integer.valueOf(jsonArray.get(i).toString()) : 7] + ",";
        }

        // Drops the trailing comma; "2,3," becomes "2,3", and an empty string stays empty.
        if (notOpenTimeIds.length() > 0) {
            notOpenTimeIds = notOpenTimeIds.substring(0, notOpenTimeIds.length() - 1);
        }
        merchantDetail.NotOrdersTime = notOpenTimeIds;

        return strArray.length() > 0 ? strArray.substring(0, strArray.length() - 1) : "";
    }

    @Override
    public void onBackPressed() {
        // On page two the back key reverses the page switch and steps the bar back to 1; on page
        // one it falls through to the default behaviour.
        if(currentStep == 2){
            step1InfoContainer.setVisibility(View.VISIBLE);
            step2InfoContainer.setVisibility(View.GONE);
            next.setText("下一步");
            controlProgressbar(--currentStep);
        }else{
            super.onBackPressed();
        }
    }

    private void getOpenTimeByWidget() {

        String openTime = this.openTime.getValue();
        // "-" means both parts are empty, and the fields are then left unchanged; otherwise
        // "09:00-18:00" splits into "09:00" and "18:00".
        if (!openTime.equals("-")) {
            String[] time = openTime.split("-");
            OStrartTime = time[0];
            OEndTime = time[1];
        }

    }




    private void updateBaseShopInfo() {

        // The hours come from the row text, which both the loaded values and the picker write to.
        getOpenTimeByWidget();

        HashMap<String, String> map = new HashMap<>();
        map.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        map.put("BusinessId", "" + getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        map.put("Step", "" + STEP_TYPE);
        map.put("BusName", iwe_merchant_name.getValue());
        // Sent as "-1" when no type was matched or picked.
        map.put("BusType", busType+"");
        map.put("Mobile", iwe_merchant_mobile.getValue());
        map.put("Name",iwe_merchant_contact.getValue());
        map.put("OStartTime", OStrartTime);
        map.put("OEndTime", OEndTime);
        // The bare list goes back to JSON array text: "2,0" becomes "[2,0]", "-1" becomes "[-1]",
        // and an empty list becomes "[]".
        map.put("NotOrdersTime", "[" + merchantDetail.NotOrdersTime + "]");
        map.put("Area", area.getValue());
        map.put("Wifi", merchantDetail.IsWifi + "");
        map.put("Park", merchantDetail.IsPark + "");


        HashMap<String, String> params = NetworkService.getMallOrderDetailParams(map);

        NetworkRequestImpl.getInstance(this).updateMerchantInfo(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObjectIn) {
                if (jsonObjectIn != null && !BaseShopInfoActivity.this.isFinishing()) {

                    int statusCode = jsonObjectIn.optInt("ResponseStatus", -1);
                    // Only ResponseStatus 200 counts as saved. Any other status or a missing field
                    // (read as -1) leaves the screen open with no message.
                    if(statusCode == 200){
                        // The toast and finish are posted through TaskUtil so they run on the UI
                        // thread.
                        TaskUtil.postOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.toast(BaseShopInfoActivity.this,"店铺基本信息修改成功");
                                finish();
                            }
                        });

                    }

                }

            }

            @Override
            public void fail(String message) {
                // On failure the message is shown, and the screen stays open with its entries
                // intact.
                ToastUtil.safeToast(BaseShopInfoActivity.this, message);
            }
        }, ApiUrl.updateMerchantInfo(params));

    }
}
