/*
 * Shows the merchant's price list in a RecyclerView, fetched once when the screen is created, and
 * offers a bottom menu to add a price list or open the merchant's online shop page. onCreate binds
 * the views, then initView sets the layout manager and posts the request. The success callback
 * builds a PriceListAdapter from the response and replaces priceListData, whose list the item
 * click handler later indexes by position. An item click opens either a status screen or a detail
 * screen, depending on the item's online_status. The menu dialog is kept in mBottomView so that
 * the menu listener can dismiss it.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.adapter.PriceListAdapter;
import com.zalnelia.pethousemanager.pricelist.data.PriceData;
import com.zalnelia.pethousemanager.pricelist.data.PriceListData;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.android.framework.ui.dialog.BottomView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class PriceList extends BaseActivity {

    @BindView(com.zalnelia.android.framework.ui.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.attach_title)
    TextView attachTitle;
    @BindView(R.id.tips)
    TextView tips;

    private ArrayList<PriceData> datas = new ArrayList<>();
    private BottomView mBottomView;

    private PriceListAdapter adapter;
    /**
     * Starts empty and is replaced only when a response has a non-empty price_list. Item clicks
     * read from this object's list.
     */
    PriceListData priceListData = new PriceListData();

    /**
     * The screen needs no extras, so this intent names only the activity class.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, PriceList.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        ButterKnife.bind(this);
        // The title-bar text works as the menu button, because clicking attach_title opens
        // showDialog.
        attachTitle.setText("●●●");
        attachTitle.setTextSize(10);
        initView();
    }

    private void initView() {
        // The layout manager is set before the fetch, so the adapter attached later in the
        // callback can lay out at once.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        getPriceList();
    }

    @OnClick({R.id.attach_title, com.xiaoneng.xnchatui.R.id.back})
    public void onViewClicked(View view) {
        // Both ids are bound to this handler in PriceList_ViewBinding. Any other id does nothing.
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.attach_title:
                showDialog();
                break;
        }
    }

    /**
     * Each call builds a new BottomView and overwrites mBottomView, which the shared listener
     * dismisses. The first entry and its divider are hidden, which leaves two actions and a
     * cancel.
     */
    private void showDialog() {
        //实例化BottomView
        mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        //设置动画样式
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView tv1 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView tv2 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView tv3 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_3);
        TextView tv_cancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        View v = mBottomView.getView().findViewById(R.id.divider1);
        tv1.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        tv2.setText("添加价目表");
        tv3.setText("查看线上店铺");
        // One listener instance serves all three entries and switches on the clicked view's id.
        PictButtonOnClickListener listener = new PictButtonOnClickListener();
        tv2.setOnClickListener(listener);
        tv3.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
        mBottomView.showBottomView(true);
    }

    class PictButtonOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bottom_tv_2:
                    mBottomView.dismissBottomView();
                    startActivity(AddPrice.getIntent(PriceList.this, 0,null));
                    break;
                case R.id.bottom_tv_3:
                    // The shop address ends with the logged-in user's VetMerchantId and reaches
                    // HtmlActivity under the "URL" extra.
                    String url = "http://v.merchant-portal.example/merchant/" + PriceList.this.getApp().user.VetMerchantId;
                    Intent intent = new Intent();// 创建Intent对象
                    intent.setClass(PriceList.this, HtmlActivity.class);// 指定目标组件
                    intent.putExtra("URL", url);//把添加信息附加在Intent
                    PriceList.this.startActivity(intent);
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
            }
        }
    }

    private void getPriceList() {
        // The parameters carry the user's ids, the auth token and the current time in
        // milliseconds. The map built from them is both posted and passed to ApiUrl.getPriceList.
        HashMap baseParams = new HashMap<>();
        baseParams.put("MerchantId", getApp().user.MerchantId + "");
        baseParams.put("OperatorId", getApp().user.OperatorId + "");
        baseParams.put("VetMerchantId", getApp().user.VetMerchantId+"");
        baseParams.put("Auth-Token", getApp().user.Token);
        baseParams.put("Timestamp", System.currentTimeMillis() + "");
        HashMap<String, String> maps = NetworkService.getMallOrderDetailParams(baseParams);
        NetworkRequestImpl.getInstance(this).postMethod(maps, new ResultCallBackListener<JSONObject>() {

            @Override
            public void success(JSONObject result) {
                // Empty results are ignored, and so are results that arrive once the activity is
                // finishing, so views are not touched on a closing screen.
                if (result == null || isFinishing()) return;
                // The anonymous TypeReference subclass keeps the full generic type
                // ResultEntity<PriceListData>, so the parser can build the typed payload.
                Type type = new TypeReference<ResultEntity<PriceListData>>() {
                }.getType();
                ResultEntity resultEntity = (ResultEntity) BqJSON.parse(result.toString(), type);
                // Because && binds tighter than ||, the data is used only when the entity is
                // non-null and either isSuccess() is true or ResponseStatus is 0. Otherwise
                // nothing happens.
                if (resultEntity == null || !resultEntity.isSuccess() && resultEntity.ResponseStatus != 0) {
                }else {
                    PriceListData listData = (PriceListData) resultEntity.getResponseData();
                    if(listData == null) return;
                    // An IsService of 1 shows the tips text. Any other value leaves tips as the
                    // layout set it.
                    if(listData.IsService == 1){
                        tips.setVisibility(View.VISIBLE);
                    }
                    // A missing or empty list leaves any earlier adapter and priceListData in
                    // place.
                    if (listData.price_list != null && listData.price_list.size() > 0) {
                        priceListData = listData;
                        // The final argument tells the adapter whether IsService equals 1.
                        adapter = new PriceListAdapter(PriceList.this,priceListData.price_list, new PriceListAdapter.ItemListener() {
                            @Override
                            public void clickItem(int position) {
                                // position indexes priceListData.price_list, the same list handed
                                // to the adapter, so the two agree on which item was tapped.
                                PriceData data = priceListData.price_list.get(position);
                                // An online_status of 1 opens the pending-review screen with the
                                // item's name. Any other value opens the detail screen with the
                                // item and the IsService flag.
                                if(data.online_status == 1){
                                    startActivity(PriceStatusActivity.getIntent(PriceList.this,data.name));
                                }else {
                                    startActivity(PriceDetail.getIntent(PriceList.this,data,listData.IsService));
                                }
                            }
                        },priceListData.IsService == 1);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void fail(String error) {
                // A failure only shows the error text. The list keeps whatever it held before.
                ToastUtil.safeToast(PriceList.this, error);
            }
        }, ApiUrl.getPriceList(maps));
    }
}
