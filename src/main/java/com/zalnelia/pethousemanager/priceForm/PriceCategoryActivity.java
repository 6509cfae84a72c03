/*
 * Fetches the merchant's price templates from the server and lists their top-level categories;
 * tapping one opens the next level. onCreate builds the views first and then calls loadData.
 * loadData shows a loading dialog, builds the request from the ids of the signed-in user held by
 * BaseApplication, and passes mListener as the callback. On success, mListener checks
 * ResponseStatus, and initArray refills mArrayList, the list handed to the adapter. Each row opens
 * PriceTemplateActivity with that category's ChildList.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.PriceTempleteObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择模板一级分类界面
 */
public class PriceCategoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies the current user's MerchantId, OperatorId and VetMerchantId for the request in
     * loadData.
     */
    private BaseApplication app;
    /**
     * Backing list passed to the adapter; initArray clears it and refills it from each successful
     * response.
     */
    private ArrayList<PriceTempleteObject> mArrayList = new ArrayList<>();

    private ImageView back;
    private TextView title;
    private TextView backTextView;
    private PullToRefreshListView pullToRefreshListView;
    private PriceFormAdapter mAdapter;
    private TextView tvNodata;
    /**
     * Created in initView; loadData only builds a new one if this is still null.
     */
    private Dialog loadingDialog = null;

    /**
     * Static launcher; this screen takes no extras and needs no result.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PriceCategoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_add);
        app = (BaseApplication) getApplication();

        initView();

        // Must follow initView, because the response handler notifies mAdapter, which initView
        // creates.
        loadData();
    }

    private void initView() {
        loadingDialog = createLoadingDialog(false, this, "");

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_select_category);

        tvNodata = (TextView) findViewById(R.id.tv_noData);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.v_listView);
        mAdapter = new PriceFormAdapter(this, mArrayList, R.layout.price_category_item);
        pullToRefreshListView.setAdapter(mAdapter);
        // DISABLED turns off pull gestures, so the list is loaded only once, from onCreate.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * Kept as a field and reused; each loadData call overwrites the same three keys rather than
     * adding new ones.
     */
    private HashMap<String, Object> mParams = new HashMap<String, Object>();

    private void loadData() {
        if (loadingDialog == null) {
            // Fallback dialog built on the application context, used only if initView left the
            // field null.
            loadingDialog = createLoadingDialog(false, getApplicationContext(), "");
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }

        // Reads app.user directly, so a user must already be stored in the application when this
        // screen opens.
        mParams.put("MerchantId", app.user.MerchantId);
        mParams.put("OperatorId", app.user.OperatorId);
        mParams.put("VetMerchantId", app.user.VetMerchantId);

        // The same method/version string goes both into the signed parameters and into the request
        // call, so the two must match.
        String methodVersion = NetworkService.getVersionUrl("GetPriceTempletesList", "2_0");
        HashMap<String, String> params = NetworkService.getServicePriceParams(mParams, methodVersion);
        NetworkRequestImpl.getInstance(app).getServicePriceList(params, mListener, methodVersion);
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject jsonObject) {
            // Dismissed before the null and finishing checks, so the dialog closes even when the
            // response is ignored.
            loadingDialog.dismiss();
            if (null == jsonObject || isFinishing()) {
                return;
            }
            // A missing ResponseStatus defaults to -1; any status other than 0 leaves the list
            // unchanged and shows no message.
            int responseStatus = jsonObject.optInt("ResponseStatus", -1);

            if (responseStatus == 0) {
                JSONArray responseData = jsonObject.optJSONArray("ResponseData");
                try {
                    initArray(responseData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void fail(String msg) {
            // The failure path also closes the dialog and shows the message supplied by the
            // network layer.
            loadingDialog.dismiss();
            ShowToast(msg);
        }
    };

    /**
     * Rebuilds the list in server order, one entry per array element. For example, a three-element
     * ResponseData gives three rows, each parsed by jsonToSelf from optJSONObject(i). A null or
     * empty array only clears the list.
     */
    private void initArray(JSONArray array) throws JSONException {
        mArrayList.clear();
        if (null != array && array.length() != 0) {
            int length = array.length();
            for (int i = 0; i < length; i++) {
                PriceTempleteObject object = PriceTempleteObject.jsonToSelf(array.optJSONObject(i));
                mArrayList.add(object);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                // Both back controls just close the screen; this activity was not started for a
                // result.
                this.finish();
                break;
        }
    }

    /**
     * Inner (non-static) class so it can call getString and start activities with the outer
     * activity as context.
     */
    class PriceFormAdapter extends CommonAdapter<PriceTempleteObject> {

        public PriceFormAdapter(Context context, List<PriceTempleteObject> mData, int itemLayoutId) {
            super(context, mData, itemLayoutId);
        }

        private TextView tvName;
        private TextView tvNum;
        private ImageView ivIcon;
        private LinearLayout llRoot;

        @Override
        public void convert(ViewHolder viewHolder, final PriceTempleteObject data) {
            tvName = (TextView) viewHolder.getView(R.id.tv_name);
            tvNum = (TextView) viewHolder.getView(R.id.tv_num);
            tvName.setText(data.Name);
            // template_num is a format string filled with the category's Number.
            tvNum.setText(String.format(getString(R.string.template_num), data.Number));
            ivIcon = (ImageView) viewHolder.getView(R.id.iv_icon);
            Util.LoadImg(PriceCategoryActivity.this, data.Icon, ivIcon);
            llRoot = (LinearLayout) viewHolder.getView(R.id.ll_root);
            // A new listener is attached on every bind and captures this row's data, so a recycled
            // row view opens the entry it currently shows.
            llRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PriceTemplateActivity.startActivity(PriceCategoryActivity.this, data.ChildList);
                }
            });
        }
    }
}
