/*
 * Shows the merchant's service price list, reloads it on every resume, and deletes an entry after
 * a long press and confirmation. loadData and deleteData both go through the same network method
 * and share mListener. The isDelete flag tells the listener which request answered: after a
 * successful delete it reloads the list, and otherwise it rebuilds mArrayList from PriceList and
 * refreshes the adapter. mParams is one map reused by every request. The loading view switches
 * between loading, empty and error states. Item click and delete positions are shifted by one to
 * index mArrayList.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ServicePriceObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 服务价目表列表
 */
public class PriceMainActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView backTextView, title,attachTitle;
    private DefaultLoadingView loadingView;
    private PullToRefreshListView pullToRefreshListView;

    private PriceFormAdapter mAdapter;
    private ArrayList<ServicePriceObject> mArrayList = new ArrayList<>();
    private AlertView deleteAlertView;
    /**
     * Stores the raw list position from the last long press, before the one-off shift; the dialog
     * subtracts 1 when deleting.
     */
    private int deletePosition;
    /**
     * Set by loadData and deleteData just before sending; mListener reads it to decide whether to
     * reload or to parse the reply.
     */
    private boolean isDelete;
    private BaseApplication app;
    /**
     * Keys build up across requests: once a delete puts PriceId, it stays in the map for later
     * list loads.
     */
    private HashMap<String, Object> mParams = new HashMap<>();
    /**
     * Filled in the adapter constructor, so they are set before any row is bound.
     */
    private String support,dissupport;


    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PriceMainActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_main);
        app = (BaseApplication) getApplication();
        initView();
    }

    /**
     * Reloading on every resume refreshes the list after returning from the add or details
     * screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadingView.onLoading();
        loadData();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_price_form);

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.service_price_add);

        loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
        // A retry calls loadData directly, without first switching the view back to its loading
        // state.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                loadData();
            }
        });
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.v_listView);
        mAdapter = new PriceFormAdapter(PriceMainActivity.this, mArrayList,R.layout.price_main_item);
        pullToRefreshListView.setAdapter(mAdapter);
        // Pull-to-refresh is off, so the list reloads only on resume, retry or after a delete.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);

        attachTitle.setOnClickListener(this);
        // Returning true consumes the long press, so the normal item click does not also fire.
        pullToRefreshListView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                AlertShow(position);
                return true;
            }
        });
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is skipped, and position n maps to index n-1; tapping position 3
                // opens the details of mArrayList.get(2).
                if (position-1>=0){
                    PriceDetailsActivity.startActivity(PriceMainActivity.this,mArrayList.get(position-1).Id);
                }
            }
        });
    }

    private void loadData() {
        isDelete = false;
        // The user's merchant and operator ids are put again on each load, replacing earlier
        // values under the same keys.
        mParams.put("MerchantId", app.user.MerchantId);
        mParams.put("OperatorId", app.user.OperatorId);
        mParams.put("VetMerchantId", app.user.VetMerchantId);
        // The versioned method name goes both into the parameter builder and into the request
        // itself.
        String interfaceMethodName = NetworkService.getVersionUrl("GetPriceList", "2_0");
        HashMap<String, String> ZalneliaParams = NetworkService.getServicePriceParams(mParams, interfaceMethodName);
        NetworkRequestImpl.getInstance(app).getServicePriceList(ZalneliaParams, mListener, interfaceMethodName);
    }

    /**
     * Uses the same request method as loading but with the DelPrice name; mListener tells the two
     * apart through isDelete.
     */
    private void deleteData(int id) {
        isDelete = true;
        mParams.put("PriceId", id);
        String interfaceMethodName = NetworkService.getVersionUrl("DelPrice", "2_0");
        HashMap<String, String> ZalneliaParams = NetworkService.getServicePriceParams(mParams, interfaceMethodName);
        NetworkRequestImpl.getInstance(app).getServicePriceList(ZalneliaParams, mListener, interfaceMethodName);
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject object) {
            // The list is made visible before the null and finishing checks, so it shows even when
            // the reply is ignored.
            pullToRefreshListView.setVisibility(View.VISIBLE);
            if (null == object || isFinishing())
                return;
            // A missing ResponseStatus reads as -1; only 0 counts as success.
            int resultStatus = object.optInt("ResponseStatus", -1);
            if (resultStatus == 0) {
                // After a successful delete, the reply's data is ignored and a full reload
                // replaces the list.
                if (isDelete) {
                    loadingView.onLoading();
                    loadData();
                    return;
                }
                JSONObject jsonObject = object.optJSONObject("ResponseData");
                if (null == jsonObject) {
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                    pullToRefreshListView.setVisibility(View.GONE);
                    return;
                }
                loadingView.setVisibility(View.GONE);
                JSONArray jsonArray = jsonObject.optJSONArray("PriceList");
                initArray(jsonArray);
            } else if (mArrayList.size() <= 0) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onEmpty();
            }
        }

        @Override
        public void fail(String msg) {
            ShowToast(msg);
            pullToRefreshListView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onError();
        }
    };


    /**
     * Clears first, so a missing or empty PriceList leaves the adapter empty and shows the empty
     * state.
     */
    private void initArray(JSONArray jsonArray) {
        mArrayList.clear();
        if (jsonArray == null || jsonArray.length() == 0) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onEmpty();
            mAdapter.notifyDataSetChanged();
            return;
        }
        loadingView.setVisibility(View.INVISIBLE);
        for (int i = 0; i < jsonArray.length(); i++) {
            // Converts each element with ServicePriceObject.jsonToSelf; optJSONObject gives null
            // for an element that is not an object.
            ServicePriceObject item = ServicePriceObject.jsonToSelf(jsonArray.optJSONObject(i));
            mArrayList.add(item);
        }
        pullToRefreshListView.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.attach_title:
                // Opens the add flow; a new entry appears after this screen resumes and reloads.
                PriceCategoryActivity.startActivity(this);
                break;

        }

    }

    public void AlertShow(int pos) {
        // the dialog is reused, so the listener reads the latest long-pressed position
        deletePosition = pos;
        if (null == deleteAlertView) {
            // The dialog is built only once and shown again on later long presses.
            deleteAlertView = new AlertView(getString(R.string.alert), getString(R.string.delete_price_form), getString(R.string.cancel),
                    new String[]{getString(R.string.ok)},
                    null,
                    PriceMainActivity.this,
                    AlertView.Style.Alert, new OnItemClickListener() {
                @Override
                public void onItemClick(Object o, int position) {
                    // Position 0 is the single OK button. The delete applies the same one-off
                    // shift as item clicks, so long-pressing position 2 deletes mArrayList.get(1).
                    if (position == 0) {
                        loadingView.onLoading();
                        deleteData(mArrayList.get(deletePosition - 1).Id);
                    }
                }
            }).setCancelable(true);
        }
        deleteAlertView.show();
    }

    class PriceFormAdapter extends CommonAdapter<ServicePriceObject> {

        /**
         * These view fields are overwritten on every convert call and only hold the row being
         * bound.
         */
        private TextView tvName,tvNum,tvDiscount,tvMemberDiscount;
        public PriceFormAdapter(Context c, List<ServicePriceObject> datas, int layoutId) {
            super(c, datas, layoutId);
            support=getString(R.string.support);
            dissupport=getString(R.string.dissupport);
        }

        @Override
        public void convert(ViewHolder holder, ServicePriceObject item) {
            tvName=holder.getView(R.id.tv_name);
            tvNum=holder.getView(R.id.tv_num);
            tvDiscount=holder.getView(R.id.tv_discount);
            tvMemberDiscount=holder.getView(R.id.tv_member_discount);
            tvName.setText(item.Name);
            tvNum.setText(String.format(getString(R.string.service_price_num),item.ServiceNumber));
            // A flag above 0 shows the supported text; 0 or a negative value shows the unsupported
            // text. The next line works the same way.
            tvDiscount.setText(String.format(getString(R.string.service_price_discount),item.IsSupportActivity>0?support:dissupport));
            tvMemberDiscount.setText(String.format(getString(R.string.service_member_price_discount),item.IsSupportDiscount>0?support:dissupport));
        }
    }
}
