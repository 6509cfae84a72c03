/*
 * Edits a shop's location in three steps and then posts it to the server: region and business
 * circle, map coordinates, and a list of nearby-place tags. onCreate sets up the map and uses
 * either the merchant's stored coordinates or a one-shot device fix, while getAddressList loads
 * the region tree in the background. initAddress turns that tree into three index-aligned picker
 * lists, and setAddress restores the stored selection from them. merchantDetail is shared state:
 * the picker and the circle dialog write to it, and updateLocationInfo reads it. lat/lng are
 * overwritten by each location fix and each finished map move, and currentStep drives the next and
 * back buttons.
 */
package com.zalnelia.pethousemanager.shopsetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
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
import com.zalnelia.pethousemanager.merchant.data.ProData;
import com.zalnelia.pethousemanager.merchant.widgets.LabelAdapter;
import com.zalnelia.pethousemanager.merchant.widgets.MyTagLayout;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 门店设置---地理位置信息
 */
public class LocationInfoActivity extends BaseActivity implements OnGetPoiSearchResultListener {

    @BindView(R.id.map)
    MapView mMapView;
    /**
     * Obtained once in onCreate; the map callbacks check it for null before use.
     */
    BaiduMap aMap;
    @BindView(R.id.area)
    SettingItemView area;
    @BindView(R.id.district)
    SettingItemView district;
    @BindView(R.id.flow_near)
    TagFlowLayout flowNear;
    @BindView(R.id.flow_selected)
    MyTagLayout flowSelected;
    @BindView(R.id.next)
    TextView next;
    /**
     * Not bound by ButterKnife; controlProgressbar looks it up again on every call.
     */
    ProgressBar progressBar;

    @BindView(R.id.street)
    TextView street;
    @BindView(R.id.step_1_container)
    LinearLayout step1InfoContainer;
    @BindView(R.id.step_2_container)
    LinearLayout step2InfoContainer;
    @BindView(R.id.step_3_container)
    LinearLayout step3InfoContainer;

    private static final int STEP_TYPE = 2; // 该页保存下一步,修改门店详情第二步接口

    private LocationClient locationClient;

    /**
     * Ranges from 1 to 3: the next button increments it, onBackPressed decrements it, and the
     * progress bar reads it.
     */
    private int currentStep = 1;
    private PoiSearch mPoiSearch;
    /**
     * Results of the latest nearby search; TagClick indexes into it with the flowNear position, so
     * it must stay the same list that was handed to that adapter.
     */
    private List<PoiInfo> items;

    /**
     * Always ends with a blank TagItem that renders as the input box, so new tags are inserted at
     * size() - 1 and getArounds drops the last element.
     */
    private ArrayList<TagItem> selectedItems = new ArrayList<>();

    private int cityId;
    /**
     * Holds the id of the business circle picked in the circle dialog, and stays -1 until one is
     * picked.
     */
    private int districtId = -1;
    /**
     * Business circles of the chosen district. LabelAdapter holds this same list, so it is cleared
     * and refilled in place and never replaced.
     */
    private List<Label> mLabels = new ArrayList<>();
    LabelAdapter mAdapter;
    private OptionsPickerView pvOptions;
    private BottomView mBottomView, selectAddressView;

    /**
     * Parallel picker data: options2Items.get(p) holds the cities of province p, and
     * options3Items.get(p).get(c) holds the districts of city c. Indices match proDatas.
     */
    ArrayList<Label> options1Items = new ArrayList<>();
    ArrayList<ArrayList<Label>> options2Items = new ArrayList<>();
    ArrayList<ArrayList<ArrayList<Label>>> options3Items = new ArrayList<>();
    private ArrayList<ProData> proDatas;
    private MerchantDetail merchantDetail;

    private LayoutInflater mInflater;
    /**
     * Sent as Longitude/Latitude on save. Only the location listener and the end of a map move
     * write these; the merchant's stored coordinates are not copied into them.
     */
    private double lng;
    private double lat;
    /**
     * Set when the chosen district has at least one business circle; the district row ignores
     * clicks while it is false.
     */
    private boolean hasCircle = false;

    /**
     * 定位SDK监听函数
     */
    private class MyLocationListener extends BDAbstractLocationListener {

        /**
         * Records the fix into lat/lng and moves the location marker. The mMapView check skips the
         * marker once onDestroy has nulled the view.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                lat = location.getLatitude();
                lng = location.getLongitude();
                if (null != mMapView) {
                    MyLocationData data = new MyLocationData.Builder()
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    aMap.setMyLocationData(data);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_locationinfo);
        ButterKnife.bind(this);

        // May be null if the activity was started without this extra; initView returns early in
        // that case.
        merchantDetail = getIntent().getParcelableExtra("merchantDetail");

        // The MapView must get its onCreate before getMap is called on it.
        mMapView.onCreate(this, savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.setMyLocationEnabled(true);
            // 设置定位数据, 只有先允许定位图层后设置数据才会生效
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.zoom(18.0f);
            aMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
            // FOLLOWING mode keeps the camera on the location marker; the null argument leaves the
            // default marker icon in place.
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, false,
                    null, 0xAAFFFF88, 0xAA00FF00);
            aMap.setMyLocationConfiguration(config);
            aMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) {

                }

                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

                }

                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LatLng center = mapStatus.target;//获取地图中心点的坐标
                    if (aMap == null || center == null) {
                        return;
                    } else {
                        // The map centre becomes the shop's coordinates, so dragging the map picks
                        // the location, and the marker is moved to follow it.
                        lat = center.latitude;
                        lng = center.longitude;
                        MyLocationData data = new MyLocationData.Builder()
                                .latitude(lat)
                                .longitude(lng).build();
                        aMap.setMyLocationData(data);
                    }
                }

                @Override
                public void onMapStatusChange(MapStatus mapStatus) {

                }
            });

            // 定位初始化
            if (null != merchantDetail && merchantDetail.Latitude != 0 && merchantDetail.Longitude != 0) {
                // Stored coordinates are used only when both are nonzero; otherwise a device
                // location request is started instead.
                MyLocationData data = new MyLocationData.Builder()
                        .latitude(merchantDetail.Latitude)
                        .longitude(merchantDetail.Longitude).build();
                aMap.setMyLocationData(data);
            } else {
                locationClient = new LocationClient(this);

                //通过LocationClientOption设置LocationClient相关参数
                LocationClientOption options = new LocationClientOption();
                options.setOpenGps(true); // 打开gps
                options.setOnceLocation(true);// 只定位一次
                // Requests results in the gcj02 coordinate system.
                options.setCoorType("gcj02"); // 设置坐标类型
                options.setScanSpan(10000);

                //设置locationClientOption
                locationClient.setLocOption(options);

                //注册LocationListener监听器
                MyLocationListener myLocationListener = new MyLocationListener();
                locationClient.registerLocationListener(myLocationListener);

                //开始定位
                locationClient.start();
            }
        }

        // getAddressList is asynchronous, so initView fills the rows from merchantDetail first,
        // and setAddress refines them later when the region list arrives.
        initTitlebar();
        getAddressList();
        initView();
        controlProgressbar(currentStep);
    }

    /**
     * Region ids come from merchantDetail (as updated by the picker and circle dialog),
     * coordinates from lat/lng, and tags from getArounds.
     */
    private void updateLocationInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        // BusinessId is sent with the same value as VetMerchantId.
        params.put("BusinessId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        params.put("Step", "" + STEP_TYPE);

        params.put("ProId", "" + merchantDetail.ProId);
        params.put("CityId", "" + merchantDetail.CityId);
        params.put("DistrictId", "" + merchantDetail.DistrictId);
        params.put("CityCircleId", "" + merchantDetail.CityCircleId);
        params.put("Longitude", "" + lng);
        params.put("Latitude", "" + lat);
        params.put("Around", getArounds(selectedItems));

        // The processed map is used both as the request parameters and to build the request URL.
        HashMap<String, String> getParams = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).updateMerchantInfo(getParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject response) {
                // The isFinishing check stops a late response from toasting or finishing a closed
                // screen. Only status 200 closes the page; any other status leaves it open with no
                // message.
                if (response != null && !isFinishing()) {
                    if (response.optInt("ResponseStatus", -1) == 200) {
                        ToastUtil.toast(LocationInfoActivity.this, "店铺地理位置信息修改成功");
                        finish();
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {
                ToastUtil.safeToast(LocationInfoActivity.this, errorMsg);
            }
        }, ApiUrl.updateMerchantInfo(getParams));
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Each nearby POI becomes a tag in flowNear, and a tap adds its name to the selected list.
        items = poiResult.getAllPoi();

        flowNear.setAdapter(new TagAdapter<PoiInfo>(items) {

            @Override
            public View getView(FlowLayout parent, int position, PoiInfo s) {
                // mInflater is assigned in the step 2 to 3 transition before the search starts, so
                // it is set by the time results arrive.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        flowNear, false);
                tv.setText(s.name);
                return tv;
            }
        });

        flowNear.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                TagClick(position);
                // Returning true consumes the tap, so the flow layout does no selection handling
                // of its own.
                return true;
            }
        });
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (null != mPoiSearch)
            mPoiSearch.destroy();
        if (null != locationClient)
            locationClient.stop();
        if (aMap != null)
            aMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mMapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.area, R.id.district, R.id.next})
    public void onClicked(View view) {
        switch (view.getId()) {
            // Does nothing until the region list has loaded, because pvOptions is only built in
            // initAddressDialog. The bottom sheet is created once and reused.
            case R.id.area:
                if (null == pvOptions) {
                    return;
                }
                if (null == selectAddressView) {
                    selectAddressView = new BottomView(this, R.style.BottomViewTheme_Defalut, pvOptions.getRootView());
                    selectAddressView.setAnimation(R.style.BottomToTopAnim);
                }
                selectAddressView.showBottomView(true);
                break;
            case R.id.district:
                // The circle dialog is built once around mLabels; later refills of that list reach
                // it through notifyDataSetChanged.
                if (!hasCircle) {
                    return;
                }
                if (null == mBottomView) {
                    mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.dialog_select_tag);
                    mBottomView.setAnimation(R.style.BottomToTopAnim);
                    initTagView(mBottomView.getView());
                }
                mBottomView.showBottomView(true);
                break;
            case R.id.next:
                // On the last step the button saves and returns early, so the progress bar is not
                // updated.
                if (3 == currentStep) {
                    updateLocationInfo();
                    return;
                } else if (1 == currentStep) {
                    step1InfoContainer.setVisibility(View.GONE);
                    step2InfoContainer.setVisibility(View.VISIBLE);
                    currentStep++;
                } else if (2 == currentStep) {
                    step2InfoContainer.setVisibility(View.GONE);
                    step3InfoContainer.setVisibility(View.VISIBLE);
                    next.setText("保存");
                    currentStep++;

                    // Both the nearby adapter and the selected-tag adapter inflate their views
                    // with this.
                    mInflater = LayoutInflater.from(this);
                    // Clearing here means that re-entering step 3 starts over: the placeholder is
                    // added again, and initFlowLayout re-adds merchantDetail.Around, so tags are
                    // not duplicated.
                    selectedItems.clear();
                    // Any earlier search instance is destroyed before a new one replaces it.
                    if (null != mPoiSearch)
                        mPoiSearch.destroy();
                    mPoiSearch = PoiSearch.newInstance();
                    mPoiSearch.setOnGetPoiSearchResultListener(this);
                    // Searches with an empty keyword and a radius of 2000 around the current
                    // lat/lng, requesting page 0.
                    PoiNearbySearchOption pon = new PoiNearbySearchOption()
                            .location(new LatLng(lat, lng))
                            .keyword("")
                            .radius(2000)
                            .pageNum(0);
                    mPoiSearch.searchNearby(pon);
                    // 末尾的空项用作输入框
                    selectedItems.add(new TagItem("", false));
                    initFlowLayout();
                }
                controlProgressbar(currentStep);
                break;
        }
    }

    /**
     * Progress is step divided by the number of children of info_container, times 100. For
     * example, with 3 children and step 2 it is (int) 66.6 = 66. The float count avoids integer
     * division, which would give 0.
     */
    private void controlProgressbar(int step) {
        progressBar = (ProgressBar) findViewById(R.id.myProgressBar);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.info_container);
        float childCount = relativeLayout.getChildCount();
        progressBar.setProgress((int) (step / childCount * 100));
    }

    private void initTitlebar() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationInfoActivity.this.onBackPressed();
            }
        };
        findViewById(R.id.back).setOnClickListener(backListener);
        findViewById(R.id.back_textview).setOnClickListener(backListener);

        TextView titlebarTextView = (TextView) findViewById(R.id.title);
        titlebarTextView.setText("地理位置");
    }

    /**
     * The extra key must match the one that onCreate reads.
     */
    public static Intent getIntent(Context context, MerchantDetail merchantDetail) {
        return new Intent(context, LocationInfoActivity.class)
                .putExtra("merchantDetail", merchantDetail);
    }


    private void initView() {
        if (null == merchantDetail) {
            return;
        }
        // Shows the stored province, city and district names joined by spaces.
        area.setValue(merchantDetail.ProName + " " + merchantDetail.CityName + " " + merchantDetail.DistrictName);
        district.setValue(merchantDetail.CityCircleName);
        street.setText(merchantDetail.Address);
    }

    private void initAddressDialog() {
        // 不联动的多级选项
        pvOptions = new OptionsPickerView(this);
        pvOptions.setPicker(options1Items, options2Items, options3Items, true);
        pvOptions.setTitle("选择城市");
        pvOptions.setCyclic(false, false, false);
        // The picker opens at the first entry of each level.
        pvOptions.setSelectOptions(0, 0, 0);

        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // label ends up as the deepest level found. For example, indices (1, 0, 2) build
                // "Province City District" and write each level's id and name into merchantDetail.
                Label label = null;
                StringBuilder builder = new StringBuilder();

                if (ListUtil.isNotEmpty(options1Items) && null != options1Items.get(options1)) {
                    label = options1Items.get(options1);
                    builder.append(label.getName());
                    merchantDetail.setProId(label.getId());
                    merchantDetail.setProName(label.getName());
                }
                if (ListUtil.isNotEmpty(options2Items)) {
                    if (ListUtil.isNotEmpty(options2Items.get(options1)) && null != options2Items.get(options1).get(option2)) {
                        label = options2Items.get(options1).get(option2);
                        builder.append(" ").append(label.getName());

                        merchantDetail.setCityId(label.getId());
                        merchantDetail.setCityName(label.getName());
                    }
                }
                // Circles are reset before the rebuild, so hasCircle stays false unless the chosen
                // district has circles.
                mLabels.clear();
                hasCircle = false;
                if (ListUtil.isNotEmpty(options3Items.get(options1))) {
                    if (ListUtil.isNotEmpty(options3Items.get(options1).get(option2)) && null != options3Items.get(options1).get(option2).get(options3)) {
                        label = options3Items.get(options1).get(option2).get(options3);
                        builder.append(" ").append(label.getName());

                        merchantDetail.setDistrictId(label.getId());
                        merchantDetail.setDistrictName(label.getName());

                        // Circles are read from proDatas with the same three indices, which works
                        // because initAddress built the picker lists in the same order.
                        ArrayList<CircleData> circleDatas = proDatas.get(options1)
                                .getList().get(option2)
                                .getList().get(options3)
                                .getList();

                        if (null != circleDatas && circleDatas.size() > 0) {
                            for (int i = 0; i < circleDatas.size(); i++) {
                                CircleData circleData = circleDatas.get(i);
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
                }

                // The previous circle belongs to the old district, so it is cleared from both the
                // row and merchantDetail.
                district.setValue("");
                merchantDetail.setCityCircleId(0);
                merchantDetail.setCityCircleName("");
                if (null != mAdapter) {
                    mAdapter.notifyDataSetChanged();
                }

                area.setValue(builder.toString());
                if (null != label) {
                    // Takes the id of the deepest label picked, which is the district when one
                    // exists.
                    cityId = label.getId();
                }
                selectAddressView.dismissBottomView();
            }
        });

        pvOptions.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
            @Override
            public void onOptionsCancel() {
                selectAddressView.dismissBottomView();
            }
        });
    }

    /**
     * Restores the stored selection from merchantDetail's ids; a ProId of -1 means nothing is
     * stored.
     */
    private void setAddress() {
        if (merchantDetail.getProId() == -1) {
            return;
        }
        int proPosition = 0;
        int cityPosition = 0;
        int districtPosition = 0;
        StringBuilder builder = new StringBuilder();
        if (ListUtil.isNotEmpty(options1Items)) {
            for (int i = 0; i < options1Items.size(); i++) {
                if (options1Items.get(i).getId() == merchantDetail.getProId()) {
                    proPosition = i;
                    builder.append(options1Items.get(i).getName());
                    break;
                }
            }
        }

        if (ListUtil.isNotEmpty(options2Items)) {
            // Each break leaves only the innermost loop, so the scan goes on through later
            // provinces. cityPosition is the index within whichever province list held the last
            // match.
            for (int i = 0; i < options2Items.size(); i++) {
                for (int j = 0; j < options2Items.get(i).size(); j++) {
                    if (options2Items.get(i).get(j).getId() == merchantDetail.getCityId()) {
                        cityPosition = j;
                        Label label = options2Items.get(i).get(j);
                        builder.append(" ").append(label.getName());
                        break;
                    }
                }
            }
        }

        // The same scan applies to districts; any position that has no match stays 0.
        if (ListUtil.isNotEmpty(options3Items)) {
            for (int i = 0; i < options3Items.size(); i++) {
                for (int j = 0; j < options3Items.get(i).size(); j++) {
                    for (int k = 0; k < options3Items.get(i).get(j).size(); k++) {
                        if (options3Items.get(i).get(j).get(k).getId() == merchantDetail.getDistrictId()) {
                            districtPosition = k;
                            Label label = options3Items.get(i).get(j).get(k);
                            builder.append(" ").append(label.getName());
                            break;
                        }
                    }
                }
            }
        }

        mLabels.clear();

        // Indexes proDatas with the found positions, relying on the picker lists matching proDatas
        // index for index.
        ArrayList<CircleData> circleDatas = proDatas.get(proPosition)
                .getList().get(cityPosition)
                .getList().get(districtPosition)
                .getList();

        if (null != circleDatas && circleDatas.size() > 0) {
            for (int i = 0; i < circleDatas.size(); i++) {
                CircleData circleData = circleDatas.get(i);
                Label circleLabel = new Label();
                circleLabel.setId(circleData.getCircleId());
                circleLabel.setName(circleData.getCirCleName());
                mLabels.add(circleLabel);
            }
            hasCircle = true;
        } else {
            hasCircle = false;
        }

        // Shows the name of the stored circle id, if it is among the rebuilt circles.
        for (Label label : mLabels) {
            if (label.getId() == merchantDetail.getCityCircleId()) {
                district.setValue(label.getName());
                merchantDetail.CityCircleName = label.getName();
                break;
            }
        }
    }

    /**
     * For each province, builds its city list and a list of district lists per city, then appends
     * them at the same index in all three lists. A null child list becomes an empty list.
     */
    private void initAddress() {
        for (int i = 0; i < proDatas.size(); i++) {
            ProData proData = proDatas.get(i);
            ArrayList<Label> cityList = new ArrayList<>();
            ArrayList<ArrayList<Label>> countryList = new ArrayList<>();

            if (null != proData.getList()) {
                for (int j = 0; j < proData.getList().size(); j++) {
                    CityData cityData = proData.getList().get(j);
                    Label cLabel = new Label(cityData.getCityId(), cityData.getCityName());
                    cityList.add(cLabel);

                    ArrayList<Label> dataList = new ArrayList<>();
                    if (null != cityData.getList()) {
                        for (int k = 0; k < cityData.getList().size(); k++) {
                            DisData disData = cityData.getList().get(k);
                            Label county = new Label(disData.getDisId(), disData.getDisName());
                            dataList.add(county);
                        }
                    }
                    countryList.add(dataList);
                }
            }
            options3Items.add(countryList);
            options2Items.add(cityList);
            options1Items.add(new Label(proData.getProId(), proData.getProName()));
        }
        // The picker is built only after its lists are full.
        initAddressDialog();
    }

    /**
     * Fills the circle bottom sheet. A tap stores the circle's id and name in merchantDetail and
     * districtId, then closes the sheet.
     */
    private void initTagView(View view) {
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomView.dismissBottomView();
            }
        });
        mAdapter = new LabelAdapter(this, mLabels, new LabelAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                districtId = mLabels.get(position).getId();
                district.setValue(mLabels.get(position).getName());
                merchantDetail.setCityCircleName(mLabels.get(position).getName());

                mBottomView.dismissBottomView();

                merchantDetail.setCityCircleId(districtId);
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    private void getAddressList() {
        HashMap<String, String> params = new HashMap<>();
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        params.put("BusinessId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        HashMap<String, String> getParams = NetworkService.getMallOrderDetailParams(params);

        // The response is parsed as a ResultEntity wrapping a list of ProData.
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(getParams, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject response) {
                if (response != null && !isFinishing()) {
                    ResultEntity resultEntity = (ResultEntity) BqJSON.parse(response.toString(), new TypeReference<ResultEntity<ArrayList<ProData>>>() {
                    }.getType());
                    if (null != resultEntity && resultEntity.isSuccess()) {
                        proDatas = (ArrayList<ProData>) resultEntity.getResponseData();
                        if (null != proDatas) {
                            // initAddress must run first, because setAddress searches the picker
                            // lists that it fills.
                            initAddress();
                            setAddress();
                        }
                    }
                }
            }

            @Override
            public void fail(String errorMsg) {
                ToastUtil.safeToast(LocationInfoActivity.this, errorMsg);
            }
        }, ApiUrl.getAddressList(getParams));
    }

    /**
     * The last position renders an EditText for free input; every other position renders its tag
     * text with a close icon, visible only when showClose is set.
     */
    private void initFlowLayout() {
        flowSelected.setAdapter(new TagAdapter<TagItem>(selectedItems) {

            @Override
            public int getCount() {
                return super.getCount();
            }

            @Override
            public View getView(FlowLayout parent, final int position, TagItem s) {
                if (position == selectedItems.size() - 1) {
                    View view = mInflater.inflate(R.layout.et, flowSelected, false);
                    final EditText et = (EditText) view.findViewById(R.id.edit_view);
                    et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                            // Done, or an unspecified IME action, inserts the typed text before
                            // the placeholder unless an equal tag is already present.
                            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
                                // contains goes through TagItem.equals, which compares only the
                                // tag text.
                                if (!selectedItems.contains(new TagItem(et.getText().toString(), false))) {
                                    selectedItems.add(selectedItems.size() - 1, new TagItem(et.getText().toString(), false));
                                    flowSelected.getAdapter().notifyDataChanged();
                                }
                            }
                            return true;
                        }
                    });
                    return view;
                } else {
                    View view = mInflater.inflate(R.layout.tv_selected,
                            flowSelected, false);
                    TextView tv = (TextView) view.findViewById(R.id.text);
                    View close = view.findViewById(R.id.close);
                    if (s.showClose) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                    tv.setText(s.toString());
                    return view;
                }
            }
        });

        flowSelected.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                SelectedTagClick(position);
                return false;
            }
        });

        // Tapping the layout itself commits any non-empty typed text and then hides every close
        // icon.
        flowSelected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The last child is the placeholder's TagView, which holds the EditText.
                TagView tagView = (TagView) flowSelected.getChildAt(flowSelected.getChildCount() - 1);
                EditText editText = (EditText) tagView.getTagView().findViewById(R.id.edit_view);
                if (null != editText && !StringUtil.isEmpty(editText.getText().toString())) {
                    if (!selectedItems.contains(new TagItem(editText.getText().toString(), false)))
                        selectedItems.add(selectedItems.size() - 1, new TagItem(editText.getText().toString(), false));
                }
                for (int i = 0; i < selectedItems.size(); i++) {
                    selectedItems.get(i).showClose = false;
                }
                flowSelected.getAdapter().notifyDataChanged();
            }
        });

        // Existing tags from merchantDetail are inserted before the placeholder.
        if (null != merchantDetail.Around) {
            for (int i = 0; i < merchantDetail.Around.size(); i++) {
                TagItem item = new TagItem(merchantDetail.Around.get(i), false);
                selectedItems.add(selectedItems.size() - 1, item);
            }
            flowSelected.getAdapter().notifyDataChanged();
        }
    }

    /**
     * The first tap on a tag shows the close icon on that tag only; a second tap on the same tag
     * removes it.
     */
    private void SelectedTagClick(int position) {
        if (!selectedItems.get(position).showClose) {
            for (int i = 0; i < selectedItems.size(); i++) {
                selectedItems.get(i).showClose = false;
            }
            selectedItems.get(position).showClose = true;
            flowSelected.getAdapter().notifyDataChanged();
        } else {
            selectedItems.remove(position);
            flowSelected.getAdapter().notifyDataChanged();
        }
    }

    private void TagClick(int position) {
        // Names already in the selected list are skipped; equality is by text.
        if (selectedItems.contains(new TagItem(items.get(position).name, false)))
            return;

        TagItem item = new TagItem(items.get(position).name, false);
        // New items go before the trailing input placeholder.
        selectedItems.add(selectedItems.size() - 1, item);
        flowSelected.getAdapter().notifyDataChanged();

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < selectedItems.size() - 1; i++) {
            sb.append(selectedItems.get(i).toString());
            if (i != selectedItems.size() - 2)
                sb.append(",");
        }
    }

    /**
     * Steps back through the containers, and only step 1 leaves the screen. Moving back from step
     * 3 restores the next-button label that had been changed to save.
     */
    @Override
    public void onBackPressed() {
        if (1 == currentStep) {
            super.onBackPressed();
        } else if (2 == currentStep) {
            step1InfoContainer.setVisibility(View.VISIBLE);
            step2InfoContainer.setVisibility(View.GONE);
            currentStep--;
            next.setText("下一步");
        } else if (3 == currentStep) {
            step3InfoContainer.setVisibility(View.GONE);
            step2InfoContainer.setVisibility(View.VISIBLE);
            currentStep--;
            next.setText("下一步");
        }
        controlProgressbar(currentStep);
    }


    /**
     * A selected place name plus whether its close icon is showing. equals compares the tag with
     * o.toString(), so it matches a TagItem or a String with the same text and ignores showClose.
     */
    class TagItem {
        String tag = "";
        boolean showClose;

        TagItem(String tag, boolean showClose) {
            this.tag = tag;
            this.showClose = showClose;
        }

        @Override
        public boolean equals(Object o) {
            return tag.equals(o.toString()) ? true : false;
        }

        @Override
        public String toString() {
            return tag;
        }
    }

    /**
     * Returns a JSON array of the tags without the trailing placeholder; for example, ["A","B",""]
     * becomes the JSON for ["A","B"]. A list with only the placeholder gives "[]", and an empty
     * list gives null.
     */
    private String getArounds(ArrayList<TagItem> selectedItems) {

        int size = ListUtil.sizeOf(selectedItems);
        if (size < 1) {
            return null;
        }
        // 最后一项是输入框，不计入
        String[] items = new String[size - 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = selectedItems.get(i).tag;
        }

        return JSON.toJSONString(items);
    }
}
