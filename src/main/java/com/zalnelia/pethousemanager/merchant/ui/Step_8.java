/*
 * Edits one step of a merchant setup flow on a MerchantInfo passed in through the intent: opening
 * hours, closed weekdays, floor area, Wi-Fi and parking. onCreate reads the extras, binds views,
 * builds the hour picker in initTime and fills the rows from stored values in initView. Each
 * clickable row opens a BottomView that is created on first use and reused afterwards. The sheets'
 * handlers write straight into merchantInfo and update the row's label. The next button stores the
 * area and, unless the screen was opened from shop settings, passes the same object on to Step_9.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.data.Label;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;

import java.util.ArrayList;

public class Step_8 extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    //营业时间设置 时间段
    private OptionsPickerView pvOptions;
    /**
     * Bottom sheet that wraps the root view of pvOptions; it is created on the first open_time
     * click.
     */
    private BottomView selectTimeView;
    @BindView(R.id.step_8_top_progress)
    ImageView step_8_top_progress;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.open_time)
    SettingItemView openTime;
    @BindView(R.id.close_time)
    SettingItemView closeTime;
    @BindView(R.id.area)
    ItemWithEditView area;
    @BindView(R.id.wifi)
    SettingItemView wifi;
    @BindView(R.id.parking)
    SettingItemView parking;

    /**
     * True only when the three-argument getIntent passed true. It hides the progress image,
     * relabels next, and keeps next from moving on to Step_9.
     */
    private boolean fromShopingSetting;
    /**
     * Read from the "merchant" extra in onCreate. Every picker writes into this object, and the
     * same object is handed to Step_9.
     */
    private MerchantInfo merchantInfo;
    private BottomView mCloseTimeView;
    /**
     * Check marks of the closed-days sheet in row order. Index 0 is the whole-week row and 1 to 7
     * are single days. initTimeView fills it.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Day labels kept parallel to imageViews, with the same indexes.
     */
    private ArrayList<TextView> textViews = new ArrayList<>();
    private BottomView parkView;
    private BottomView wifiView;
    /**
     * One listener shared by all eight rows of the closed-days sheet. It is created here before
     * any sheet exists.
     */
    private TimeClickListener timeClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_8);
        // Both getIntent factories put this extra, and initView dereferences it at once, so the
        // activity cannot start without it.
        merchantInfo = getIntent().getParcelableExtra("merchant");
        fromShopingSetting = getIntent().getBooleanExtra("fromShopingSetting", false);
        // Binding must come after setContentView, because the binding looks views up from the
        // window's decor view.
        ButterKnife.bind(this);
        if (fromShopingSetting) {
            step_8_top_progress.setVisibility(View.GONE);
            next.setText("保存");
        }
        area.setKeyListener("1234567890");
        timeClickListener = new TimeClickListener();
        // initTime must run before any open_time click, because that click wraps pvOptions, which
        // only initTime creates.
        initTime();
        initView();
    }

    private void initView() {
        // When Rid contains the character "8", none of the stored values are shown and every row
        // keeps its layout default.
        if (merchantInfo.Rid.contains("8")) return;
        if (StringUtil.isNotEmpty(merchantInfo.getOStartTime()) && StringUtil.isNotEmpty(merchantInfo.getOEndTime())) {
            openTime.setValue(merchantInfo.getOStartTime() + "-" + merchantInfo.getOEndTime());
        }
        if (StringUtil.isNotEmpty(merchantInfo.getNotOrdersTime())) {
            // Seven day codes joined by commas, "0,1,2,3,4,5,6", are exactly 13 characters, so a
            // full week shows the whole-week label instead of a day list.
            if (merchantInfo.getNotOrdersTime().length() >= 13) {
                closeTime.setValue("整周营业");
            } else {
                // Each digit maps to one weekday name, with 0 as Sunday. The inserted names
                // contain no digits, so later replaces never touch earlier ones; for example "1,6"
                // becomes "周一,周六".
                closeTime.setValue(merchantInfo.getNotOrdersTime().replace("1", "周一").replace("2", "周二").replace("3", "周三").replace("4", "周四").replace("5", "周五").replace("6", "周六").replace("0", "周日"));
            }
        }
        // An area of zero or less leaves the field empty, so the user sees a blank field rather
        // than "0".
        if (merchantInfo.getArea() > 0) {
            area.setValue(merchantInfo.getArea() + "");
        }
        wifi.setValue(merchantInfo.getWifi() == 0 ? "无WIFI" : "免费WIFI");
        // Parking code 0 means none and 1 means free; any other value shows the charged label.
        parking.setValue(merchantInfo.getPark() == 0 ? "无停车位" : merchantInfo.getPark() == 1 ? "免费停车位" : "收费停车位");

    }

    /**
     * Puts no fromShopingSetting extra, so onCreate's default of false applies and next continues
     * to Step_9.
     */
    public static Intent getIntent(Context context, MerchantInfo merchant) {
        return new Intent(context, Step_8.class).putExtra("merchant", merchant);
    }

    public static Intent getIntent(Context context, boolean fromShopingSetting, MerchantInfo merchant) {
        Intent intent = new Intent(context, Step_8.class);
        intent.putExtra("fromShopingSetting", fromShopingSetting);
        intent.putExtra("merchant", merchant);
        return intent;
    }

    @OnClick({R.id.back, R.id.close_time, R.id.next, R.id.open_time, R.id.parking, R.id.wifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.close_time:
                // The sheet is built and wired once. Running initTimeView again would append a
                // second set of views to imageViews and textViews.
                if (mCloseTimeView == null) {
                    mCloseTimeView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_close_time);
                    mCloseTimeView.setAnimation(R.style.BottomToTopAnim);
                    initTimeView(mCloseTimeView.getView());
                }
                mCloseTimeView.showBottomView(true);
                break;
            case R.id.next:
                // Nine digits at most (999,999,999) always fit in an int, so the Integer.valueOf
                // below cannot overflow.
                if (area.getValue().length() > 9) {
                    ToastUtil.safeToast(this, "输入面积过大");
                    return;
                }
                // An empty field leaves the stored area unchanged rather than clearing it.
                if (StringUtil.isNotEmpty(area.getValue())) {
                    merchantInfo.setArea(Integer.valueOf(area.getValue()));
                }
                // In settings mode the click only stores the area into merchantInfo. Otherwise it
                // opens Step_9 with the updated object.
                if (!fromShopingSetting) startActivity(Step_9.getIntent(this, merchantInfo));
                break;
            case R.id.open_time:
                if (selectTimeView == null) {
                    // pvOptions was built in initTime during onCreate; its root view becomes the
                    // sheet content.
                    selectTimeView = new BottomView(this, R.style.BottomViewTheme_Defalut, pvOptions.getRootView());
                    selectTimeView.setAnimation(R.style.BottomToTopAnim);
                }
                selectTimeView.showBottomView(true);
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

    /**
     * Rows 1 to 3 store parking codes 0, 1 and 2, matching the labels initView derives from the
     * same codes. Each handler closes parkView, which is already assigned when a click can happen.
     */
    private void initParkView(View view) {
        view.findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantInfo.setPark(0);
                parking.setValue("无停车位");
                parkView.dismissBottomView();
            }
        });
        view.findViewById(R.id.layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantInfo.setPark(1);
                parking.setValue("免费停车位");
                parkView.dismissBottomView();
            }
        });
        view.findViewById(R.id.layout3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantInfo.setPark(2);
                parking.setValue("收费停车位");
                parkView.dismissBottomView();
            }
        });
    }

    /**
     * Rows 1 and 2 store Wi-Fi codes 0 and 1, the same codes initView reads back.
     */
    private void initWIFIView(View view) {
        view.findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantInfo.setWifi(0);
                wifi.setValue("无WIFI");
                wifiView.dismissBottomView();
            }
        });
        view.findViewById(R.id.layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                merchantInfo.setWifi(1);
                wifi.setValue("免费WIFI");
                wifiView.dismissBottomView();
            }
        });

    }

    /**
     * Runs only on the first close_time click. The dialog layout must provide image1 to image8 and
     * text1 to text8, so that list positions line up with the row tags.
     */
    private void initTimeView(View v) {
        //取消
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloseTimeView.dismissBottomView();
            }
        });
        imageViews.add((ImageView) v.findViewById(R.id.image1));
        imageViews.add((ImageView) v.findViewById(R.id.image2));
        imageViews.add((ImageView) v.findViewById(R.id.image3));
        imageViews.add((ImageView) v.findViewById(R.id.image4));
        imageViews.add((ImageView) v.findViewById(R.id.image5));
        imageViews.add((ImageView) v.findViewById(R.id.image6));
        imageViews.add((ImageView) v.findViewById(R.id.image7));
        imageViews.add((ImageView) v.findViewById(R.id.image8));
        textViews.add((TextView) v.findViewById(R.id.text1));
        textViews.add((TextView) v.findViewById(R.id.text2));
        textViews.add((TextView) v.findViewById(R.id.text3));
        textViews.add((TextView) v.findViewById(R.id.text4));
        textViews.add((TextView) v.findViewById(R.id.text5));
        textViews.add((TextView) v.findViewById(R.id.text6));
        textViews.add((TextView) v.findViewById(R.id.text7));
        textViews.add((TextView) v.findViewById(R.id.text8));
        v.findViewById(R.id.layout1).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout2).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout3).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout4).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout5).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout6).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout7).setOnClickListener(timeClickListener);
        v.findViewById(R.id.layout8).setOnClickListener(timeClickListener);
    }

    /**
     * Keeps the check marks, the row label and merchantInfo's closed-days string in step. Row 1 is
     * a whole-week toggle. Rows 2 to 8 toggle single days and then rebuild the string from every
     * visible mark.
     */
    public class TimeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.layout1:
                    // A second tap on the whole-week row clears the selection to an empty string
                    // and restores the prompt label.
                    if (imageViews.get(0).isShown()) {
                        imageViews.get(0).setVisibility(View.INVISIBLE);
                        merchantInfo.setNotOrdersTime("");
                        closeTime.setValue("每周几休息");
                    } else {
                        // Starts at 1, so selecting the whole week unmarks every single day and
                        // greys its text.
                        for (int i = 1; i < textViews.size(); i++) {
                            textViews.get(i).setTextColor(Color.parseColor("#878787"));
                            imageViews.get(i).setVisibility(View.INVISIBLE);
                        }
                        imageViews.get(0).setVisibility(View.VISIBLE);
                        closeTime.setValue("整周营业");
                        merchantInfo.setNotOrdersTime("0,1,2,3,4,5,6");
                    }
                    break;
                case R.id.layout2:
                case R.id.layout3:
                case R.id.layout4:
                case R.id.layout5:
                case R.id.layout6:
                case R.id.layout7:
                case R.id.layout8:
                    // Each day row's tag must hold its list index (1 to 7) as decimal text; a
                    // missing or non-numeric tag throws here.
                    int index = Integer.valueOf(v.getTag().toString());
                    boolean isShown = imageViews.get(index).isShown();
                    // Picking any single day always drops the whole-week mark.
                    imageViews.get(0).setVisibility(View.INVISIBLE);
                    textViews.get(index).setTextColor(isShown ? Color.parseColor("#878787") : Color.BLACK);
                    imageViews.get(index).setVisibility(isShown ? View.INVISIBLE : View.VISIBLE);
                    StringBuilder dayCodes = new StringBuilder();
                    StringBuilder dayNames = new StringBuilder();
                    for (int i = 1; i < imageViews.size(); i++) {
                        if (imageViews.get(i).isShown()) {
                            // i % 7 turns index 7 into code 0, the Sunday code initView maps,
                            // while 1 to 6 stay as they are. For example, marks at 1 and 7 give
                            // "1,0".
                            dayCodes.append(i % 7 + "");
                            dayNames.append(textViews.get(i).getText().toString());
                            dayCodes.append(",");
                            dayNames.append(",");
                        }
                    }
                    if (dayCodes.length() > 0) {
                        // Only a non-empty list has a trailing comma to drop; with nothing
                        // selected both strings stay empty.
                        dayCodes.deleteCharAt(dayCodes.lastIndexOf(","));
                        dayNames.deleteCharAt(dayNames.lastIndexOf(","));
                    }
                    merchantInfo.setNotOrdersTime(dayCodes.toString());
                    // All seven days give "1,2,3,4,5,6,0", which is 13 characters, so the row
                    // shows the whole-week label just as the first row would.
                    if (merchantInfo.getNotOrdersTime().length() >= 13) {
                        closeTime.setValue("整周营业");
                    } else {
                        closeTime.setValue(dayNames.toString());
                    }
                    break;
            }
        }
    }

    //初始化营业时间
    private void initTime() {
        ArrayList<Label> options1Items = new ArrayList<>();
        ArrayList<ArrayList<Label>> options2Items = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<Label>>> options3Items = new ArrayList<>();
        ArrayList<Label> optionsItems = new ArrayList<>();
        // 18 hours from 06 to 23, each with :00 and :30, give 36 labels with ids 0 to 35. For
        // example, i = 0 adds 0 "06:00" and 1 "06:30", and i = 17 adds 34 "23:00" and 35 "23:30".
        // Each insert index equals the current size, so items go at the end.
        for (int i = 0; i < 18; i++) {//循环添加小时列表
            optionsItems.add(i * 2, new Label(i * 2, String.format("%02d", i + 6) + ":00"));
            optionsItems.add(i * 2 + 1, new Label(i * 2 + 1, String.format("%02d", i + 6) + ":30"));
        }

        //一级列表 开始时间
        options1Items.addAll(optionsItems);
        //二级固定值
        for (int i = 0; i < options1Items.size(); i++) {
            // The middle column holds one fixed "至" entry for every start time, so option2 is
            // always 0.
            ArrayList<Label> options2Items_01 = new ArrayList<>();
            options2Items_01.add(new Label(0, "至"));
            options2Items.add(options2Items_01);


        }
        //三级列表 时间
        for (int i = 0; i < options1Items.size(); i++) {
            ArrayList<ArrayList<Label>> options3s = new ArrayList<>();
            // Every start time gets the same 36-entry list as its end column.
            options3s.add(optionsItems);
            options3Items.add(options3s);

        }
        pvOptions = new OptionsPickerView(this);

        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("营业时间");
        pvOptions.setCyclic(false, false, false);
        //设置默认选中的三级项目
        pvOptions.setSelectOptions(0, 0, 0);
        //监听确定选择按钮
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                StringBuilder stringBuilder = new StringBuilder();
                // Writes the start and end into merchantInfo and shows them joined by "-". For
                // example, options1 0 with options3 35 gives "06:00-23:30".
                if (ListUtil.isNotEmpty(options1Items) && options1Items.get(options1) != null) {
                    Label label = options1Items.get(options1);
                    stringBuilder.append(label.getName());
                    merchantInfo.setOStartTime(label.getName());

                }
                if (ListUtil.isNotEmpty(options3Items.get(options1)) && ListUtil.isNotEmpty(options3Items.get(options1).get(option2)) && options3Items.get(options1).get(option2).get(options3) != null) {
                    Label label = options3Items.get(options1).get(option2).get(options3);
                    stringBuilder.append("-").append(label.getName());
                    merchantInfo.setOEndTime(label.getName());
                }
                openTime.setValue(stringBuilder.toString());
                // selectTimeView is set here, because the picker only becomes visible inside that
                // sheet.
                selectTimeView.dismissBottomView();
            }
        });
        pvOptions.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                selectTimeView.dismissBottomView();
            }
        });
    }
}
