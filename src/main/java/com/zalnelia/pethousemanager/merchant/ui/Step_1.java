/*
 * First step of a merchant registration form. On open it fetches the existing merchant record for
 * the given register id and prefills the name, contact and mobile inputs. It then fetches the list
 * of shop types and preselects the one matching the record. Tapping the type row opens a bottom
 * sheet of those types; tapping next validates the inputs, writes them into the shared
 * MerchantInfo and asks the server whether the shop name is taken. A free name moves on to Step_2,
 * or to Step_8 when opened from shop settings, carrying the filled MerchantInfo.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.merchant.data.Label;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.zalnelia.pethousemanager.merchant.widgets.ItemWithEditView;
import com.zalnelia.pethousemanager.merchant.widgets.LabelAdapter;
import com.zalnelia.pethousemanager.merchant.widgets.SettingItemView;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.xiaoneng.xnchatui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class Step_1 extends BaseActivity {
    @BindView(com.zalnelia.pethousemanager.main.R.id.step_1_top_progress)
    ImageView                                             step_1_top_progress;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView                                              next;
    @BindView(R.id.back)
    ImageView                                             back;
    @BindView(R.id.name)
    ItemWithEditView                                      name;
    @BindView(com.zalnelia.pethousemanager.main.R.id.type)
    SettingItemView                                       type;
    @BindView(com.zalnelia.pethousemanager.main.R.id.contact)
    ItemWithEditView                                      contact;
    @BindView(com.zalnelia.pethousemanager.main.R.id.mobile)
    ItemWithEditView                                      mobile;
    /**
     * Created on the first tap of the type row and reused after that, so its list is built only
     * once.
     */
    private BottomView                                    mBottomView;                             // 店铺类型选择器.
    /**
     * Filled by getBusinessType and read by the picker's adapter and its click handler, which
     * index it by position.
     */
    private List<Label>                                   mLabels=new ArrayList<Label>();
    /**
     * Id of the chosen shop type; -1 means none chosen yet, and next refuses to continue while it
     * stays -1.
     */
    private int                                           busType=-1;                              // 商铺类型

    /**
     * Collects the form values; replaced by the server copy when getMerchantInfo gets a 200 reply.
     */
    private MerchantInfo                                  merchantInfo;
    /**
     * Read from the launch intent, 0 when absent; sent with the merchant info request and stamped
     * onto the record.
     */
    private int                                           registerId;
    /**
     * When true, the progress image is hidden and a free name leads to Step_8 instead of Step_2.
     */
    private boolean                                       fromShopingSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_1);
        ButterKnife.bind(this);

        // Placeholder shown until a type is picked, or matched from the server.
        type.setValue("请选择");
        // The mobile input is given the digit characters 0 through 9 as its key listener set.
        mobile.setKeyListener("1234567890");
        // registerId must be read before getMerchantInfo runs, because the request carries it.
        registerId = getIntent().getIntExtra("registerId",0);
        fromShopingSetting=getIntent().getBooleanExtra("fromShopingSetting",false);
        if(fromShopingSetting){
            step_1_top_progress.setVisibility(View.GONE);
        }
        // An empty record is in place before the request, so the setters in onViewClicked have an
        // object to write to if the request fails.
        merchantInfo=new MerchantInfo();
        getMerchantInfo();
    }

    /**
     * 获取商户信息
     */
    private void getMerchantInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The merchant id is sent under both the VetMerchantId and BusinessId keys, and the map
        // then goes through getMallOrderDetailParams.
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params.put("RegisterId",registerId+"");
        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // An empty reply, or one arriving after the activity began finishing, is ignored
                // so no view is touched.
                if (jsonObject == null) return;
                if (isFinishing()) return;

                // A reply without ResponseStatus reads as -1 and, like any status other than 200,
                // is dropped without a message.
                if (jsonObject.optInt("ResponseStatus", -1) == 200) {
                    merchantInfo=new MerchantInfo();
                    ResultEntity<MerchantInfo> merchant = (ResultEntity<MerchantInfo>) BqJSON.parse
                            (jsonObject.toString(), new TypeReference<ResultEntity<MerchantInfo>>() {}.getType());
                    // A failed or unparseable body leaves an empty record, so the form stays
                    // blank.
                    if (merchant != null&&merchant.isSuccess()) {
                        merchantInfo = merchant.getResponseData();
                    }else{
                        merchantInfo=new MerchantInfo();
                    }
                    // The intent's register id is stamped on whichever record is kept.
                    merchantInfo.setRegisterId(registerId);
                    initView();
                    // Types are requested only after the record arrives, because preselection
                    // compares against merchantInfo.getBusType().
                    getBusinessType();
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.safeToast(Step_1.this, msg);
            }
        }, ApiUrl.getMerchantInfo(params));
    }

    private void initView() {
        // When Rid contains the character "1" anywhere, for example "1" or "21", the inputs are
        // left unfilled.
        if(merchantInfo.Rid.contains("1")){
            return;
        }
        name.setValue(merchantInfo.getBusName());
        contact.setValue(merchantInfo.getName());
        mobile.setValue(merchantInfo.getMobile());
    }

    /**
     * Opens the form for a given registration; fromShopingSetting reads as false.
     */
    public static Intent getIntent(Context context,int registerId) {
        return new Intent(context, Step_1.class).putExtra("registerId", registerId);
    }

    /**
     * Without extras, registerId reads as 0 and fromShopingSetting as false.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, Step_1.class);
    }

    @OnClick({com.zalnelia.pethousemanager.main.R.id.next, R.id.back,com.zalnelia.pethousemanager.main.R.id.type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case com.zalnelia.pethousemanager.main.R.id.type:      // 商铺类型
            // The sheet and its list are built once; later taps only show it again.
            if (mBottomView == null) {
                mBottomView = new BottomView(Step_1.this, com.zalnelia.pethousemanager.main.R.style
                        .BottomViewTheme_Defalut, com.zalnelia
                        .pethousemanager.main.R.layout.dialog_select_tag);
                mBottomView.setAnimation(com.zalnelia.pethousemanager.main.R.style.BottomToTopAnim);
                initTagView(mBottomView.getView());
            }
            mBottomView.showBottomView(true);
            break;
        case com.zalnelia.pethousemanager.main.R.id.next:
            // Checks run in the order name, type, contact, mobile. The first failure shows a
            // message and stops, but values that passed earlier are already written into
            // merchantInfo.
            if (StringUtil.isEmpty(name.getValue())) {
                ToastUtil.safeToast(this, "请输入店铺名字");
                return;
            }
            merchantInfo.setBusName(name.getValue());

            if (this.busType == -1) {
                ToastUtil.safeToast(this, "请选择店铺类型");
                return;
            }
            merchantInfo.setBusType(busType);

            if (StringUtil.isEmpty(contact.getValue())) {
                ToastUtil.safeToast(this, "请输入联系人姓名");
                return;
            }
            merchantInfo.setName(contact.getValue());

            // The number must be exactly 11 characters; a 10-character entry, for example, is
            // rejected.
            if (StringUtil.isEmpty(mobile.getValue()) || mobile.getValue().length() != 11) {
                ToastUtil.safeToast(this, "请输入正确的手机号");
                return;
            }
            merchantInfo.setMobile(mobile.getValue());

            // Navigation happens only from checkName's reply, never directly from this click.
            checkName(name.getValue());
            break;
        case R.id.back:
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * 检查店铺名称是否已存在，不存在则进入下一步
     */
    private void checkName(final String name) {
        // Sends the typed name as BusName, with the same merchant id and token keys as the other
        // requests.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params.put("BusName", name);
        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) return;
                if (isFinishing()) return;

                // A status other than 200 gives neither a message nor navigation.
                if (jsonObject.optInt("ResponseStatus", -1) == 200) {
                    // An absent ResponseData object means no shop has this name; any object there
                    // means it is taken.
                    if (jsonObject.optJSONObject("ResponseData") == null) {           // 店铺名称可用，进入下一步
                        if(!fromShopingSetting){
                            // The filled MerchantInfo travels in the intent; this activity is not
                            // finished, so back returns to it.
                            startActivity(Step_2.getIntent(Step_1.this,merchantInfo));
                        }else{
                            startActivity(Step_8.getIntent(Step_1.this,fromShopingSetting,merchantInfo));
                        }
                    } else {                                                        // 店铺名称已经存在，提示加街道名称
                        ToastUtil.safeToast(Step_1.this, name + "已存在, 可选择加街道名称");
                    }
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.safeToast(Step_1.this, msg);
            }
        }, ApiUrl.checkName(params));
    }

    /**
     * 获取店铺类型
     */
    private void getBusinessType() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("VetMerchantId", getApp().user.VetMerchantId + "");
        params.put("BusinessId", getApp().user.VetMerchantId + "");
        params.put("Auth-Token", getApp().user.Token);
        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                if (jsonObject == null) return;
                if (isFinishing()) return;
                // Unlike the other two replies, this one has no ResponseStatus check; only
                // isSuccess on the parsed body decides.
                ResultEntity<ArrayList<Label>> typesResult = (ResultEntity
                        <ArrayList<Label>>) BqJSON.parse(jsonObject.toString(),
                        new TypeReference<ResultEntity<ArrayList<Label>>>() {}.getType());
                if (typesResult != null&&typesResult.isSuccess()) {
                    ArrayList<Label> shopTypes = typesResult.getResponseData();
                    if (shopTypes != null) {
                        mLabels.addAll(shopTypes);
                        // The first label whose id equals the record's type sets busType and the
                        // row text, then the callback ends. With ids 1, 2, 3 and a record type of
                        // 2, busType becomes 2; with a record type of 5, busType stays -1.
                        for (Label label : mLabels) {
                            if(label.getId()==merchantInfo.getBusType()){
                                busType=label.getId();
                                type.setValue(label.getName());
                                return;
                            }
                        }
                        // With no match, the placeholder is restored only if the row is empty;
                        // onCreate already set it.
                        if(StringUtil.isEmpty(type.getValue())){
                            type.setValue("请选择");
                        }
                    }
                }
            }

            @Override
            public void fail(String msg) {
                ToastUtil.safeToast(Step_1.this, msg);
            }
        }, ApiUrl.getBusinessType(params));
    }

    /**
     * 初始化店铺类型选择器.
     */
    private void initTagView(View view) {
        // Cancel only hides the sheet, leaving busType unchanged.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomView.dismissBottomView();
            }
        });
        LabelAdapter mAdapter = new LabelAdapter(this, mLabels, new LabelAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                // position indexes mLabels, the same list the adapter was built from, so the
                // tapped row's id and name are taken together.
                busType = mLabels.get(position).getId();
                type.setValue(mLabels.get(position).getName());
                // 关闭底栏.
                mBottomView.dismissBottomView();
            }
        });
        RecyclerView typeRecyclerView = ((RecyclerView) view.findViewById(com.zalnelia.android.framework.ui.R.id.recycler_view));
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the form from shop settings; registerId then reads as 0.
     */
    public static Intent getIntent(Context context,boolean fromShopingSetting) {
        Intent intent=new Intent(context, Step_1.class);
        intent.putExtra("fromShopingSetting",fromShopingSetting);
        return intent;
    }
}
