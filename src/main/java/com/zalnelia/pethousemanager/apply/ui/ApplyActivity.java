/*
 * Lists the business types a merchant can open and sends the request to open one. onCreate binds
 * views and calls getList, and the response builds the adapter in initView. Tapping a row either
 * shows the account dialog (IsBank 1) or, depending on the parsed StatusId, opens a contract page
 * or StatusActivity. The tapped TypeId is stored in clickType. When a started screen returns
 * request code 1 with result code 1, onActivityResult passes clickType to apply, which marks that
 * row as reviewing. The dialog path starts its screen with the same request code but does not
 * update clickType.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.android.framework.ui.R;
import com.zalnelia.pethousemanager.apply.adapter.ApplyAdapter;
import com.zalnelia.pethousemanager.apply.data.AtypeData;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.distribution.activity.UserContract;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.shopsetting.CashAccountActivity;
import com.zalnelia.pethousemanager.shopsetting.MerchantDetail;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class ApplyActivity extends BaseActivity {
    /**
     * Builds the explicit intent that callers use to open this screen; it carries no extras.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, ApplyActivity.class);
    }
    
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private ApplyAdapter adapter;
    /**
     * TypeId of the last tapped non-bank row; onActivityResult reads it to choose which type apply
     * submits.
     */
    private String clickType;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_apply);
        ButterKnife.bind(this);
        getList();
    }
    
    /**
     * Shared between showDialog and its button listeners. Each button sets it back to null, so the
     * next call builds a new dialog.
     */
    Dialog mDialog = null;
    
    private void showDialog() {
        // A new view is inflated on every call, but it becomes the dialog's content only when
        // mDialog is created in this call.
        View dialogView = LayoutInflater.from(this).inflate(com.zalnelia.pethousemanager.main.R.layout.dialog_account, null);
        if (mDialog == null) {
            mDialog = new Dialog(this, com.zalnelia.pethousemanager.main.R.style.AlertDialog);
            mDialog.setContentView(dialogView);
            // Not cancelable, so the dialog closes only through the cancel or sure buttons.
            mDialog.setCancelable(false);
        }
        
        dialogView.findViewById(com.xiaoneng.xnchatui.R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                mDialog = null;
            }
        });
        
        dialogView.findViewById(com.zalnelia.petlifehouse.pay.R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 sends the result through onActivityResult, which calls apply with
                // whatever clickType currently holds.
                startActivityForResult(CashAccountActivity.getIntent(ApplyActivity.this, new MerchantDetail()), 1);
                mDialog.dismiss();
                mDialog = null;
            }
        });
        // Guards against calling show on a dialog that is already visible.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }
    
    private void initView(ArrayList<AtypeData> datas) {
        // The listener captures datas, so each tapped position indexes the same list the adapter
        // displays.
        adapter = new ApplyAdapter(this, datas, new ApplyAdapter.ItemListener() {
            @Override
            public void clickItem(int position) {
                final AtypeData data = datas.get(position);
                if (data.IsBank == 1) {
                    showDialog();
                    return;
                }
                
                clickType = data.TypeId;
                // StatusId is parsed from text, so a non-numeric or null value throws
                // NumberFormatException here. For example, "2" selects REVIEWING.
                switch (Integer.valueOf(data.StatusId)) {
                    // Only the two TypeName values checked here open a contract page, using
                    // request code 1 so that a result code of 1 triggers apply. Any other name
                    // does nothing.
                    case NOTOPEN:
                        if (StringUtil.equal(data.TypeName, "在线服务")) {
                            startActivityForResult(UserContract.getIntent(ApplyActivity.this, "https://m.petshop.example/activity/templates/shop_static.html?id=5a409bd50200efab1bf4a090&category=SHOP&source=h5"), 1);
                        } else if (StringUtil.equal(data.TypeName, "分销业务")) {
                            // 分销业务入口
                            startActivityForResult(UserContract.getIntent(ApplyActivity.this, "https://m.petshop.example/activity/vet/5968215e629e236531bb7dd3/index.html?source=h5"), 1);
                        }
                        
                        break;
                    // REVIEWING falls through to REFUSED, so both open StatusActivity with the
                    // parsed status and the fixed message texts below.
                    case REVIEWING:
                    
                    case REFUSED:
                        startActivity(StatusActivity.getIntent(
                                ApplyActivity.this,
                                Integer.valueOf(data.StatusId),
                                "信息不完整",
                                "店铺名称包含敏感词，请修改"
                        ));
                        break;
                    default:
                        break;
                    
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 together with result code 1 triggers apply. Any other pair is
        // ignored, including RESULT_OK, which is -1.
        if (requestCode == 1 && 1 == resultCode) {
            apply(clickType);
        }
    }
    
    /**
     * Status codes compared with the parsed StatusId. OPENED and AREANOTOPEN reach the default
     * branch, so tapping those rows does nothing.
     */
    public static final int NOTOPEN = 1;
    public static final int REVIEWING = 2;
    public static final int OPENED = 3;
    public static final int AREANOTOPEN = 4;
    public static final int REFUSED = 5;
    
    // 业务列表
    private void getList() {
        // Both VetMerchantId and BusinessId are filled from the user's VetMerchantId. The map then
        // goes through getMallOrderDetailParams, and the map it returns replaces the local one.
        HashMap<String, String> map = new HashMap<>();
        
        map.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        map.put("BusinessId", "" + getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        
        map = NetworkService.getMallOrderDetailParams(map);
        NetworkRequestImpl.getInstance(this).getMallAccountOrder(map, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject t) {
                // The isFinishing check stops the callback from building views for a screen that
                // is closing.
                if (t != null && !isFinishing()) {
                    JSONObject responseData = t.optJSONObject("ResponseData");
                    // Maps the List string to AtypeData objects. If the parse yields null,
                    // initView is skipped and no adapter is set.
                    ArrayList<AtypeData> datas = (ArrayList) JSON.parseArray(responseData.optString("List"), AtypeData.class);
                    if (datas != null) {
                        initView(datas);
                    }
                }
            }
            
            @Override
            public void fail(String failMsg) {
                ToastUtil.safeToast(ApplyActivity.this, failMsg);
            }
        }, ApiUrl.atype(map));
    }
    
    // 开通业务
    private void apply(final String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        map.put("BusinessId", "" + getApp().user.VetMerchantId);
        map.put("Auth-Token", getApp().user.Token);
        
        map.put("Type", type);
        map = NetworkService.getMallOrderDetailParams(map);
        NetworkRequestImpl.getInstance(this).getMallCreateOrder(map, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject t) {
                if (t != null && !isFinishing()) {
                    // Finds the row by treating TypeId n as position n-1. For example, type "3"
                    // sets position 2's StatusId to "2" (REVIEWING), and the list is then redrawn.
                    adapter.getItemData(Integer.valueOf(type) - 1).StatusId = REVIEWING + "";
                    adapter.notifyDataSetChanged();
                }
            }
            
            @Override
            public void fail(String failMsg) {
                ToastUtil.safeToast(ApplyActivity.this, failMsg);
            }
        }, ApiUrl.businessApply(map));
    }
    
    /**
     * The back button simply closes the screen.
     */
    @OnClick(com.xiaoneng.xnchatui.R.id.back)
    public void onViewClicked() {
        finish();
    }
}
