/*
 * Collects a merchant's region, an optional circle and a street address, then forwards them to
 * Step_3 once location permission is held. onCreate reads the MerchantInfo extra and, only when
 * one is present, fills the street and requests the region tree. The response is flattened into
 * three index-aligned label lists that feed an OptionsPickerView, and setAddress pre-fills the
 * area text from the ids already stored in merchantInfo. Picking a region writes the ids into
 * merchantInfo and rebuilds mLabels, the circle list shared with LabelAdapter. The next button
 * validates, stores the street and goes through Step_2PermissionsDispatcher to toLocationInfo.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.data.CircleData;
import com.zalnelia.pethousemanager.merchant.data.CityData;
import com.zalnelia.pethousemanager.merchant.data.DisData;
import com.zalnelia.pethousemanager.merchant.data.Label;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.zalnelia.pethousemanager.merchant.data.ProData;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.LabelAdapter;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.widget.BqAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import permissions.dispatcher.PermissionRequest;

public class Step_2 extends BaseActivity {

    /**
     * Bound to an id from com.xiaoneng.xnchatui.R rather than the app's R; Step_2_ViewBinding
     * resolves it the same way.
     */
    @BindView(com.xiaoneng.xnchatui.R.id.back)
    ImageView back;
    @BindView(R.id.area)
    SettingItemView area;
    @BindView(R.id.district)
    SettingItemView district;
    @BindView(R.id.street)
    ItemWithEditView street;
    @BindView(R.id.next)
    TextView next;

    /**
     * Built only in initAddressDialog, after the region list arrives; until then an area tap
     * returns early.
     */
    private OptionsPickerView pvOptions;
    private MerchantInfo merchantInfo;
    /**
     * Parallel lists: options1Items[i] is region i, options2Items[i] holds its second-level labels
     * and options3Items[i][j] the third-level labels under entry j, so picker positions also index
     * proDatas.
     */
    ArrayList<Label> options1Items = new ArrayList<>();
    ArrayList<ArrayList<Label>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<Label>>> options3Items = new ArrayList<>();
    /**
     * Created on the first area tap around the picker's root view; both picker listeners dismiss
     * it.
     */
    private BottomView selectAddressView;
    /**
     * Takes the id of the deepest level picked in the picker callback.
     */
    private int cityId;
    private ArrayList<ProData> proDatas;
    private boolean fromShopingSetting;

    /**
     * Circle selection sheet, created on the first district tap while hasCircle is true.
     */
    private BottomView mBottomView;

    /**
     * Null until the circle sheet is first opened; the picker callback checks before notifying.
     */
    LabelAdapter mAdapter;

    /**
     * Gates district taps; set by setAddress and by the picker callback according to whether the
     * chosen district has circles.
     */
    private boolean hasCircle = false;

    private int circleId = -1;

    /**
     * The same list instance is handed to LabelAdapter, so it is cleared and refilled in place
     * rather than replaced, and the adapter is then notified.
     */
    private List<Label> mLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step_2);
        ButterKnife.bind(this);
        // The picker and circle handlers dereference merchantInfo without a null check; next
        // checks it. Only the getIntent(Context, MerchantInfo) overload supplies it.
        merchantInfo = getIntent().getParcelableExtra("merchant");
        fromShopingSetting = getIntent().getBooleanExtra("fromShopingSetting", false);
        // Without a merchant extra nothing is filled and no request is sent, so pvOptions stays
        // null and the area tap does nothing.
        if (merchantInfo != null) {
            initView();
            getAddressList();
        }
    }


    /**
     * Sends the merchant id both as VetMerchantId and as BusinessId, plus the auth token; the same
     * parameter map also builds the URL through ApiUrl.getAddressList.
     */
    private void getAddressList() {
        HashMap<String, String> map = new HashMap<>();
        map.put("VetMerchantId", getApp().user.VetMerchantId + "");
        map.put("BusinessId", getApp().user.VetMerchantId + "");
        map.put("Auth-Token", getApp().user.Token);
        final HashMap<String, String> param = NetworkService.getMallOrderDetailParams(map);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(param, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // Skips parsing once the activity is finishing, so no views are touched after
                // finish.
                if (null != jsonObject && !isFinishing()) {
                    ResultEntity result = (ResultEntity) BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<ArrayList<ProData>>>() {
                    }.getType());
                    if (result != null && result.isSuccess()) {
                        proDatas = (ArrayList<ProData>) result.getResponseData();
                        if (proDatas != null) {
                            initAddress();
                            // When Rid contains "2" the picker is still built but the stored
                            // region is not shown; initView uses the same test to leave the street
                            // empty.
                            if (merchantInfo.Rid.contains("2")) return;
                            setAddress();
                        }
                    }
                }
            }


            @Override
            public void fail(String s) {
                // Only the message is shown; nothing is retried, so pvOptions stays null and the
                // area cannot be picked.
                ToastUtil.safeToast(Step_2.this, s);
            }
        }, ApiUrl.getAddressList(param));
    }


    /**
     * Turns the stored province, city and district ids back into names, rebuilds the circle labels
     * for the matched district and shows the circle whose id equals CityCircleId; a stored ProId
     * of -1 means no region and exits early.
     */
    private void setAddress() {
        if (merchantInfo.getProId() == -1) return;
        int index = 0;
        int proIndex = 0;
        int cityIndex = 0;
        // Names are joined with spaces, e.g. matches named A, B and C give "A B C"; a level whose
        // id is not found adds no name and keeps index 0.
        StringBuilder sb = new StringBuilder();
        if (ListUtil.isNotEmpty(options1Items)) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getId() == merchantInfo.getProId()) {
                    proIndex = i;
                    sb.append(options1Items.get(i).getName());
                    break;
                }
            }
        }
        // Scans the second-level lists of every region, not only proIndex, so cityIndex is the
        // position inside whichever list held the matching id.
        if (ListUtil.isNotEmpty(options2Items)) {
            for (int i = 0; i < options2Items.size(); i++) {
                for (int j = 0; j < options2Items.get(i).size(); j++) {
                    if (options2Items.get(i).get(j).getId() == merchantInfo.getCityId()) {
                        cityIndex = j;
                        Label label = options2Items.get(i).get(j);
                        sb.append(" ").append(label.getName());
                        break;
                    }
                }
            }
        }

        if (ListUtil.isNotEmpty(options3Items)) {
            for (int i = 0; i < options3Items.size(); i++) {
                for (int j = 0; j < options3Items.get(i).size(); j++) {
                    for (int m = 0; m < options3Items.get(i).get(j).size(); m++) {
                        if (options3Items.get(i).get(j).get(m).getId() == merchantInfo.getDistrictId()) {
                            index = m;
                            Label label = options3Items.get(i).get(j).get(m);
                            sb.append(" ").append(label.getName());
                            break;
                        }
                    }
                }
            }
        }
        mLabels.clear();
        ArrayList<CircleData> circleDataList = null;
        // Each index is checked against proDatas before use; if any is out of range circleDataList
        // stays null and hasCircle ends false.
        if (proIndex < proDatas.size() && proDatas.get(proIndex).getList() != null
                && cityIndex < proDatas.get(proIndex).getList().size()) {
            CityData cityData = proDatas.get(proIndex).getList().get(cityIndex);
            if (cityData.getList() != null && index < cityData.getList().size()) {
                circleDataList = cityData.getList().get(index).getList();
            }
        }
        if (circleDataList != null && circleDataList.size() > 0) {

            for (int i = 0; i < circleDataList.size(); i++) {
                CircleData circleData = circleDataList.get(i);
                Label label = new Label();
                label.setId(circleData.getCircleId());
                label.setName(circleData.getCirCleName());
                mLabels.add(label);
            }
            hasCircle = true;
        } else {
            hasCircle = false;
        }

        // Cleared first so that when no circle matches CityCircleId the field ends up empty.
        district.setValue("");

        for (Label label : mLabels) {
            if (label.getId() == merchantInfo.getCityCircleId()) {
                district.setValue(label.getName());
                break;
            }
        }
            area.setValue(sb.toString());
    }

    /**
     * Fills the street from the stored address unless Rid contains "2".
     */
    private void initView() {
        if (merchantInfo != null && !merchantInfo.Rid.contains("2")) {
            street.setValue(merchantInfo.getAddress());
        }
    }

    /**
     * Each region appends exactly one entry to each of the three lists, even one with no second
     * level (an empty inner list), so their outer indexes stay aligned with proDatas; a null third
     * level becomes an empty list the same way.
     */
    private void initAddress() {
        for (int i = 0; i < proDatas.size(); i++) {
            ProData proData = proDatas.get(i);
            ArrayList<Label> city = new ArrayList<>();
            ArrayList<ArrayList<Label>> dis = new ArrayList<>();
            if (proData.getList() != null) {
                for (int j = 0; j < proData.getList().size(); j++) {
                    CityData cityData = proData.getList().get(j);
                    city.add(new Label(cityData.getCityId(), cityData.getCityName()));
                    ArrayList<Label> disArr = new ArrayList<>();
                    if (cityData.getList() != null) {
                        for (int k = 0; k < cityData.getList().size(); k++) {
                            DisData disData = cityData.getList().get(k);
                            disArr.add(new Label(disData.getDisId(), disData.getDisName()));
                        }
                    }
                    dis.add(disArr);
                }
            }

            options3Items.add(dis);
            options2Items.add(city);
            options1Items.add(new Label(proData.getProId(), proData.getProName()));

        }
        // The picker is built only after the lists are complete, because setPicker receives these
        // lists.
        initAddressDialog();
    }

    /**
     * Three non-cyclic columns, preselected at 0,0,0 whatever setAddress showed.
     */
    private void initAddressDialog() {
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        pvOptions.setSelectOptions(0, 0, 0);
        pvOptions.setOnoptionsSelectListener(new OptionsPickerView
                .OnOptionsSelectListener() {
            // For each level that has an entry at the chosen position, its name is appended to the
            // area text and its id is written to merchantInfo.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                StringBuilder sb = new StringBuilder();
                // Ends up holding the deepest level found, which feeds cityId below.
                Label label = null;
                if (ListUtil.isNotEmpty(options1Items) && options1Items.get(options1) != null) {
                    label = options1Items.get(options1);
                    sb.append(label.getName());
                    merchantInfo.setProId(label.getId());
                }

                if (ListUtil.isNotEmpty(options2Items) && ListUtil.isNotEmpty(options2Items.get(options1)) && options2Items.get(options1).get(option2) != null) {
                    label = options2Items.get(options1).get(option2);
                    sb.append(" ").append(label.getName());
                    merchantInfo.setCityId(label.getId());
                }
                mLabels.clear();
                // Reset before the rebuild, so a district without circles disables district taps.
                hasCircle = false;
                if (ListUtil.isNotEmpty(options3Items.get(options1)) && ListUtil.isNotEmpty(options3Items.get(options1).get(option2)) && options3Items.get(options1).get(option2).get(options3) != null) {
                    label = options3Items.get(options1).get(option2).get(options3);
                    sb.append(" ").append(label.getName());
                    merchantInfo.setDistrictId(label.getId());
                    // Reads proDatas by picker positions, relying on the alignment kept in
                    // initAddress.
                    ArrayList<CircleData> circleDataList =
                            proDatas.get(options1).getList().get(option2).getList().get(options3).getList();
                    if (circleDataList != null && circleDataList.size() > 0) {

                        for (int i = 0; i < circleDataList.size(); i++) {
                            CircleData circleData = circleDataList.get(i);
                            Label circleLabel = new Label();
                            circleLabel.setId(circleData.getCircleId());
                            circleLabel.setName(circleData.getCirCleName());
                            mLabels.add(circleLabel);
                        }
                        hasCircle = true;
                    } else {
                        hasCircle = false;
                    }
                }
               // The shown circle name and merchantInfo's CityCircleId are cleared until a new
               // circle is tapped.
               district.setValue("");
               merchantInfo.setCityCircleId(0);
               // The adapter shares mLabels, so this refreshes an already created sheet with the
               // new circles.
               if (mAdapter != null) mAdapter.notifyDataSetChanged();
                area.setValue(sb.toString());

                if (null != label) {
                    // E.g. when all three levels are found, cityId takes the third-level id; when
                    // only the first is, it takes that id.
                    cityId = label.getId();
                }
                // The picker is only shown inside selectAddressView, which the area tap creates
                // first.
                selectAddressView.dismissBottomView();

            }
        });
        pvOptions.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                // Cancel only hides the sheet; merchantInfo and the shown text keep their values.
                selectAddressView.dismissBottomView();
            }
        });
    }

    /**
     * Carries no merchant, so onCreate skips all setup.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, Step_2.class);
    }

    /**
     * The merchant travels as a Parcelable under the key "merchant", which onCreate reads back.
     */
    public static Intent getIntent(Context context, MerchantInfo merchantInfo) {
        return new Intent(context, Step_2.class).putExtra("merchant", merchantInfo);
    }

    /**
     * The back, area, district and next views all route here through Step_2_ViewBinding.
     */
    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.area, R.id.next, R.id.district})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.area:
                // Ignored until the region list has loaded and the picker exists.
                if (null == pvOptions) return;
                if (null == selectAddressView) {
                    selectAddressView = new BottomView(this, R.style.BottomViewTheme_Defalut, pvOptions.getRootView());
                    selectAddressView.setAnimation(R.style.BottomToTopAnim);
                }
                selectAddressView.showBottomView(true);
                break;
            case R.id.district:
                // Ignored while the current district has no circles.
                if (!hasCircle)
                    return;
                // Built once; initTagView binds it to mLabels, so later opens show the current
                // circles.
                if (null == mBottomView) {
                    mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_select_tag);
                    mBottomView.setAnimation(R.style.BottomToTopAnim);
                    initTagView(mBottomView.getView());
                }
                mBottomView.showBottomView(true);
                break;
            case R.id.next:
                // Blocks when no merchantInfo was passed or all three ids are -1; picking any
                // single level lets the flow continue.
                if (merchantInfo == null || (merchantInfo.getCityId() == -1 && merchantInfo.getProId() == -1 && merchantInfo.getDistrictId() == -1)) {
                    ToastUtil.safeToast(Step_2.this, "请选择地区");
                    return;
                }
                // A blank street stops the flow with a toast.
                if (StringUtil.isEmpty(street.getValue())) {
                    ToastUtil.safeToast(Step_2.this, "请输入街道");
                    return;
                }
                // Stored before the permission check, so toLocationInfo passes the entered street
                // whether it runs at once or after a grant.
                merchantInfo.setAddress(street.getValue());
                // Runs toLocationInfo at once when location permission is held, otherwise after
                // the rationale or system prompt.
                Step_2PermissionsDispatcher.toLocationInfoWithPermissionCheck(Step_2.this);
                break;
            default:
                break;
        }
    }


    /**
     * Wires the sheet's cancel button and shows mLabels in a vertical RecyclerView; a tapped row
     * updates the district text and merchantInfo.
     */
    private void initTagView(View view) {
        view.findViewById(com.xiaoneng.xnchatui.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomView.dismissBottomView();
            }
        });

        mAdapter = new LabelAdapter(this, mLabels, new LabelAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // The tapped circle's id is stored as CityCircleId.
                circleId = mLabels.get(position).getId();
                district.setValue(mLabels.get(position).getName());
                mBottomView.dismissBottomView();
                merchantInfo.setCityCircleId(circleId);
            }
        });
        RecyclerView mRecyclerView = view.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Sets only the flag; with no merchant, onCreate skips setup as with the one-argument
     * overload.
     */
    public static Intent getIntent(Context context, boolean fromShopingSetting) {
        Intent intent = new Intent(context, Step_2.class);
        intent.putExtra("fromShopingSetting", fromShopingSetting);
        return intent;
    }



    /**
     * The address string joins the area text and the street with a space, e.g. "A B C" and "No. 5"
     * give "A B C No. 5".
     */
    public void toLocationInfo() {
        startActivity(Step_3.getIntent(this, merchantInfo,
                area.getValue() + " " + street.getValue()));
    }

    /**
     * The left button cancels the request, which does nothing further; the right one proceeds,
     * which asks the system for the permissions again.
     */
    public void showRationaleExternal(final PermissionRequest request) {
        BqAlertDialog.create(this)
                .setTitle("定位相关权限")
                .setContent("设置店铺位置需要用到定位相关权限")
                .setLeftButtonTitle("暂不开启")
                .setRightButtonTitle("立即开启")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.cancel();
                    }
                }).setRightButtonClicklistener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                request.proceed();
            }
        })
                .setCancelable(false)
                .show();
    }

    /**
     * The left button closes the activity and the right one opens this app's details page in
     * system settings.
     */
    public void showAskAgain() {
        BqAlertDialog.create(this)
                .setTitle("定位相关权限")
                .setContent(String.format(getString(R.string.permissions_askagain),
                        "定位权限"))
                .setRightButtonTitle("进入设置")
                .setLeftButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightButtonClicklistener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Hands the grant result to the dispatcher, which runs toLocationInfo or showAskAgain.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Step_2PermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
