/*
 * Lets the user create a delivery address, or edit one passed in the intent, and sends it to the
 * server. onCreate reads the optional Address extra, fills the form in initView, then requests
 * area data. getCityList turns the province, city and district tree into three parallel nested
 * lists, which selectAddress feeds to a three-column picker inside a bottom sheet. A pick stores
 * ids and names in fields, and save validates the form and merges those fields into mAddress.
 * addOrUpdateAddress then posts to the add or update URL, and on status 200 it broadcasts an
 * AddressEvent and closes the screen.
 */
package com.zalnelia.pethousemanager.address.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.address.entities.Address;
import com.zalnelia.pethousemanager.address.entities.AddressBean;
import com.zalnelia.pethousemanager.address.entities.AddressEvent;
import com.zalnelia.pethousemanager.address.entities.ShoppingCity;
import com.zalnelia.pethousemanager.address.entities.ShoppingProvince;
import com.zalnelia.pethousemanager.address.entities.ShoppingRegion;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.address.view.TextAndEdit;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passing null opens the screen in add mode; a non-null Address travels as a Serializable
     * extra, which onCreate reads back under the same "address" key.
     */
    public static Intent getIntent(Context context,
                                   Address address) {
        return new Intent(context, EditAddressActivity.class)
                .putExtra("address", address);
    }


    /**
     * Filled together in getCityList: options1Items[p] is a province, options2Items[p][c] is one
     * of its cities, options3Items[p][c][d] is one of that city's districts, so one index triple
     * addresses all three levels.
     */
    private ArrayList<AddressBean> options1Items;
    private ArrayList<ArrayList<AddressBean>> options2Items;
    private ArrayList<ArrayList<ArrayList<AddressBean>>> options3Items;

    /**
     * Fixed in initView from whether an address came in, so save creating a fresh mAddress later
     * does not turn an add into an update.
     */
    private boolean isEditAddress;
    private String provinceId; //用户选中省份Id
    private String cityId;//用户选中城市Id
    private String districtId;//用户选中地区Id


    /**
     * These names, like the ids above, stay null until the picker is used; save copies only
     * non-empty ones, so an edit without a new pick keeps the stored area.
     */
    private String province;
    private String city;
    private String district;

    private com.zalnelia.pethousemanager.address.view.TextAndEdit name;
    private TextAndEdit mobile;
    private TextView area;
    private TextAndEdit address;
    private TextAndEdit zipcode;

    private com.zalnelia.android.framework.ui.dialog.BottomView selectAddressView;

    private Address mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_address);
        mAddress = (Address) getIntent().getSerializableExtra("address");
        initView();
        // Until this request succeeds the option lists are null, and tapping the area field does
        // nothing.
        getCityList();
    }

    private void getCityList() {
        HashMap<String, String> params = new HashMap<>();

        params.put("Act", "GetAreaData");


        params = NetworkService.getCityParams(params);
        NetworkRequestImpl.getInstance(this).getAreaList(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                // Skips the result if the activity is closing by the time the response arrives.
                if (result == null || isFinishing())
                    return;

                // 选项1
                options1Items = new ArrayList<>();
                //	选项2
                options2Items = new ArrayList<>();
                //	选项3
                options3Items = new ArrayList<>();
                // ResponseData holds a JSON array of provinces, each with child cities, each with
                // child regions; numeric ids become strings by appending an empty string.
                List<ShoppingProvince> shoppingCities = com.alibaba.fastjson.JSONObject.parseArray(result.optString("ResponseData"), ShoppingProvince.class);
                for (ShoppingProvince shoppingCity : shoppingCities) {
                    ArrayList<AddressBean> options2 = new ArrayList<>();
                    ArrayList<ArrayList<AddressBean>> options3 = new ArrayList<>();
                    for (ShoppingCity city : shoppingCity.getChildren()) {
                        options2.add(new AddressBean(city.getId() + "", city.getName()));
                        ArrayList<AddressBean> hst = new ArrayList<>();

                        for (ShoppingRegion town : city.getChildren()) {
                            hst.add(new AddressBean(town.getId() + "", town.getName()));
                        }
                        options3.add(hst);
                    }
                    // The three lists grow together once per province, so index p stays aligned;
                    // e.g. a second province with 3 cities makes options2Items.get(1) and
                    // options3Items.get(1) both 3 long.
                    options3Items.add(options3);
                    options2Items.add(options2);
                    options1Items.add(new AddressBean(shoppingCity.getId() + "", shoppingCity.getName()));
                }
            }

            @Override
            public void fail(String error) {

            }
        }, ApiUrl.getCityList(params));
    }

    private void initView() {
        ((TextView) findViewById(R.id.attach_title)).setText("保存");
        findViewById(R.id.attach_title).setOnClickListener(this);


        findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(this);
        isEditAddress = mAddress != null;
        ((TextView) findViewById(butterknife.R.id.title)).setText(mAddress == null ? "添加收货地址" : "编辑收货地址");


        name = (com.zalnelia.pethousemanager.address.view.TextAndEdit) findViewById(com.xiaoneng.xnchatui.R.id.name);
        mobile = (com.zalnelia.pethousemanager.address.view.TextAndEdit) findViewById(R.id.mobile);
        area = (TextView) findViewById(R.id.address_text);
        area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });
        address = (com.zalnelia.pethousemanager.address.view.TextAndEdit) findViewById(R.id.address);
        zipcode = (com.zalnelia.pethousemanager.address.view.TextAndEdit) findViewById(R.id.zipcode);
        // Zip code and mobile accept digits only, and mobile is capped at 11 characters.
        zipcode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobile.setInputType(InputType.TYPE_CLASS_NUMBER);
        mobile.setMaxLength(11);
        // In add mode the form stays empty.
        if (mAddress == null)
            return;

        name.setText(mAddress.AddressName);
        mobile.setText(mAddress.AddressMobile);
        // The area field shows province, city and district separated by spaces, matching the
        // format selectAddress writes.
        area.setText(mAddress.AddressProvince + " " + mAddress.AddressCity + " " + mAddress.AddressDistrict);
        address.setText(mAddress.AddressAddress);
        zipcode.setText(mAddress.AddressZipcode);
    }

    private void save() {
        // A new Address is created before validation so the district-id check below can read from
        // it in add mode.
        if (mAddress == null)
            mAddress = new Address();
        if (StringUtil.isEmpty(name.getValue())) {
            ToastUtil.toast(this, "请输入名字");
            return;
        }

        if (mobile.getValue().isEmpty()) {
            ToastUtil.toast(this, "请输入手机");
            return;
        }

        if (address.getValue().isEmpty()) {
            ToastUtil.toast(this, "请输入地址");
            return;
        }

        // A fresh picker choice takes priority; otherwise an edited address falls back on its
        // stored district id, and a new address without a pick stops here with a prompt to choose
        // a city.
        if (StringUtil.isNotEmpty(districtId))
            mAddress.AddressDistrictId = districtId;
        if (StringUtil.isEmpty(mAddress.AddressDistrictId)) {
            ToastUtil.toast(this, "请选择城市");
            return;
        }
        mAddress.AddressName = name.getValue();
        mAddress.AddressAddress = address.getValue();
        mAddress.AddressMobile = mobile.getValue();
        mAddress.AddressZipcode = zipcode.getValue();

        // Only non-empty picker values overwrite mAddress, so an edit that never reopens the
        // picker keeps its original province, city and district.
        if (StringUtil.isNotEmpty(provinceId))
            mAddress.AddressProvinceId = provinceId;
        if (StringUtil.isNotEmpty(cityId))
            mAddress.AddressCityId = cityId;
        if (StringUtil.isNotEmpty(districtId))
            mAddress.AddressDistrictId = districtId;
        if (StringUtil.isNotEmpty(province))
            mAddress.AddressProvince = province;
        if (StringUtil.isNotEmpty(city))
            mAddress.AddressCity = city;
        if (StringUtil.isNotEmpty(district))
            mAddress.AddressDistrict = district;
        addOrUpdateAddress();
    }

    private void addOrUpdateAddress() {
        HashMap<String, String> params = new HashMap<>();
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params.put("AddressName", mAddress.AddressName);
        params.put("AddressMobile", mAddress.AddressMobile);
        params.put("AddressProvinceId", mAddress.AddressProvinceId + "");
        params.put("AddressCityId", mAddress.AddressCityId + "");
        params.put("AddressDistrictId", mAddress.AddressDistrictId + "");
        params.put("AddressAddress", mAddress.AddressAddress);
        params.put("AddressZipcode", mAddress.AddressZipcode);
        params.put("AddressIfdefault", mAddress.AddressIfdefault + "");


        // AddressId is sent only in edit mode, together with the update URL chosen below.
        if (isEditAddress)
            params.put("AddressId", mAddress.AddressId + "");


        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).getMallUpdateCart(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {
                if (result == null || isFinishing())
                    return;
                // Only ResponseStatus 200 counts as success; any other status, or -1 when the key
                // is missing, leaves the screen open without a message.
                if (result.optInt("ResponseStatus", -1) == 200) {

                    AddressEvent event = new AddressEvent();
                    // Listeners get type 1 for an edit and 0 for an add, along with this same
                    // mAddress object.
                    event.type = isEditAddress ? 1 : 0;
                    event.mAddress = mAddress;
                    EventBus.getDefault().post(event);
                    finish();
                }
            }

            @Override
            public void fail(String error) {
                if (isFinishing())
                    return;
                // Falls back to a generic save-failed message when the error text is empty.
                ToastUtil.toast(EditAddressActivity.this, StringUtil.isEmpty(error) ? "保存失败" : error);
            }
        }, isEditAddress ? ApiUrl.updateAddress(params) : ApiUrl.addAddress(params));
    }

    @Override
    public void onClick(View view) {
        // Both back ids close the screen without saving.
        switch (view.getId()) {
            case R.id.attach_title:
                save();
                break;
            case com.xiaoneng.xnchatui.R.id.back:
            case R.id.back_textview:
                finish();
                break;
        }
    }

    public void selectAddress() {
        // Does nothing until getCityList has filled all three lists.
        if (options1Items != null && options2Items != null && options3Items != null) {
            // The picker and its bottom sheet are built on the first tap and reused on later taps.
            if (selectAddressView == null) {
                OptionsPickerView pvOptions = new OptionsPickerView(this);

                pvOptions.setPicker(options1Items, options2Items, options3Items, true);
                pvOptions.setTitle("选择城市");
                pvOptions.setCyclic(false, false, false);
                pvOptions.setSelectOptions(0, 0, 0);

                pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3) {
                        // The picker returns indices into the parallel lists; for example, (1, 2,
                        // 0) reads options1Items[1], options2Items[1][2] and
                        // options3Items[1][2][0]. The displayed text ends with a trailing space.
                        AddressBean mArea = options3Items.get(options1).get(option2).get(options3);
                        String addressText = options1Items.get(options1).getPickerViewText()
                                + " " + options2Items.get(options1).get(option2).getPickerViewText()
                                + " " + mArea.getPickerViewText() + " ";
                        area.setText(addressText);
                        provinceId = options1Items.get(options1).getId();
                        province = options1Items.get(options1).getName();
                        cityId = options2Items.get(options1).get(option2).getId();
                        city = options2Items.get(options1).get(option2).getName();
                        districtId = mArea.getId();
                        district = mArea.getName();
                        // selectAddressView is assigned below, before the sheet is shown, so it is
                        // set by the time a selection can fire.
                        selectAddressView.dismissBottomView();
                    }
                });
                pvOptions.setOnoptionsCancelListener(new OptionsPickerView.OnOptionsCancelListener() {
                    @Override
                    public void onOptionsCancel() {
                        selectAddressView.dismissBottomView();
                    }
                });
                selectAddressView = new com.zalnelia.android.framework.ui.dialog.BottomView(this, R.style.BottomViewTheme_Defalut, pvOptions.getRootView());

                selectAddressView.setAnimation(R.style.BottomToTopAnim);
            }
            selectAddressView.showBottomView(true);
        }
    }
}
