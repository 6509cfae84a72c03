/*
 * Lets the user choose how many ticket codes of each service to verify and sends them to the
 * CheckTicketCode service. Callers build the Intent with getVerifyServiceIntent; onCreate reads
 * the service list, closes at once if it is empty, and inflates one counter row per service that
 * has a GoodsArray. mGoodsNum holds the chosen count per service and is changed by the rows' add
 * and subtract buttons. The verify button joins the first mGoodsNum[k] codes of each service into
 * one comma-separated string for the request; a successful reply closes the screen, while an error
 * status or network error leaves it open.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.GoodsServiceObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.android.framework.tools.TaskUtil;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class VerifyServiceActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.contain_service_layout)
    LinearLayout serviceLayout;
    @BindView(R.id.ticket_code)
    TextView ticketcode;
    private Dialog loadingDialog = null;
    /**
     * Chosen count per service, indexed like mGoodsServices; it starts at each service's GoodsNum
     * and stays between 0 and that number.
     */
    public int[] mGoodsNum;
    private ArrayList<GoodsServiceObject> mGoodsServices;
    private String serviceCode;
    @BindView(R.id.unsubscribe)
    TextView unsubscribe;
    @BindView(R.id.back_textview)
    TextView backtextview;
    @BindView(R.id.back)
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_service_layout);
        ButterKnife.bind(this);
        initDataFromIntent(getIntent());
        // A null or empty list closes the screen before any listener is set or the dialog is made.
        if (ListUtil.isEmpty(mGoodsServices)) {
            finish();
            return;
        }
        initServiceItemLayout(mGoodsServices, serviceLayout);
        unsubscribe.setOnClickListener(this);
        backtextview.setOnClickListener(this);
        back.setOnClickListener(this);
        loadingDialog = createLoadingDialog(false, this, "");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.unsubscribe:
                // The button is disabled for 300 ms so a quick second tap cannot send the same
                // codes twice.
                v.setEnabled(false);
                TaskUtil.postOnUiThreadDelayed(new RestoreViewEnableTask(v), 300);
                String ticketCodes = "";
                // e.g. counts 2 and 1 with codes A, B, C and D gives "A,B,D"; a service whose
                // count is 0, including one that got no row, adds nothing.
                for (int k = 0; k < mGoodsServices.size(); k++) {
                    for (int l = 0; l < mGoodsNum[k]; l++) {
                        if (!"".equals(ticketCodes)) {
                            ticketCodes += "," + mGoodsServices.get(k).GoodsArray.get(l);
                        }else {
                            ticketCodes += mGoodsServices.get(k).GoodsArray.get(l);
                        }
                    }
                }
                // If every count is 0 no request is made and the user is asked to choose codes.
                if ("".equals(ticketCodes)){
                    Toast.makeText(VerifyServiceActivity.this,"请选择凭证码核销",Toast.LENGTH_SHORT).show();
                }else {
                    vetModule_verify();
                    CheckTicketCode(getApp().user.VetMerchantId, getApp().user.MerchantId, getApp().user.OperatorId, ticketCodes);
                }

                break;

        }
    }

    /**
     * Holds the view only weakly, so a pending delayed task does not keep a closed screen's view
     * in memory; a view already collected is skipped.
     */
    private static class RestoreViewEnableTask implements Runnable {
        WeakReference<View> viewRef;

        public RestoreViewEnableTask(View v) {
            viewRef = new WeakReference<View>(v);
        }
        public void run() {
            View v = viewRef.get();
            if (v != null) {
                v.setEnabled(true);
            }
        }
    }

    private void CheckTicketCode(int vetMerchantId, int merchantId, int operatorId, String TicketCode) {
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("VetMerchantId", vetMerchantId);
        map.put("MerchantId", merchantId);
        map.put("OperatorId", operatorId);
        // Spaces are removed from the joined codes before sending, and the user's token goes along
        // as Auth-Token.
        map.put("TicketCode", TicketCode.replace(" ",""));
        map.put("Auth-Token",getApp().user.Token);
        String URL = NetworkService.getURL("CheckTicketCode");
        NetworkService paraManager = NetworkService.getInstance(this);
        HashMap<String, String> builtMapPara = paraManager.getCheckTicketCodeParams(map, URL);
        NormalPostRequest request = new NormalPostRequest(URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                // A null reply, or one arriving after the screen started finishing, is ignored and
                // leaves the dialog as it is.
                if (jsonObject != null && !isFinishing()) {
                    int status = jsonObject.optInt("ResponseStatus", -1);
                    // Status 0 means the codes were verified, so success is shown and the screen
                    // closes; any other status goes to defineResponseStatus2 and the screen stays.
                    if (status == 0) {
                        jsonObject.optJSONObject("ResponseData");
                        loadingDialog.dismiss();
                        Toast.makeText(VerifyServiceActivity.this,"核销已成功",Toast.LENGTH_SHORT).show();
                        finish();
                    }else {
                        loadingDialog.dismiss();
                        GetRequestHeadersParams.getInstance(VerifyServiceActivity.this).defineResponseStatus2(jsonObject);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                showNetError(volleyError);
            }
        }, builtMapPara);
        // mQueue runs the request; the dialog shown above is dismissed in both listeners.
        mQueue.add(request);
    }




    /**
     * Puts the list under the extra key that initDataFromIntent reads.
     */
    public static Intent getVerifyServiceIntent(Context context, ArrayList<GoodsServiceObject> goodsServices) {
        Intent intent = new Intent(context, VerifyServiceActivity.class);
        intent.putExtra("service_list", goodsServices);
        return intent;
    }

    protected void initDataFromIntent(Intent intent) {
        mGoodsServices = (ArrayList<GoodsServiceObject>) intent.getSerializableExtra("service_list");
        // serviceCode comes from a separate extra that getVerifyServiceIntent does not set, so it
        // is null unless the caller adds it.
        serviceCode = intent.getExtras().getString("serviceCode");
    }

    private void initServiceItemLayout(final ArrayList<GoodsServiceObject> goodsServices, final LinearLayout group) {
        final int count = goodsServices.size();
        if (count > 0) {
            // The shown ticket code is set only when there is at least one service.
            ticketcode.setText(serviceCode);
        }
        // Sized to all services, so entries of services skipped below stay 0.
        mGoodsNum = new int[count];
        for (int i = 0; i < count; i++) {
            GoodsServiceObject object = goodsServices.get(i);
            final View view = View.inflate(this, R.layout.contain_service_item, null);
            TextView txtServiceType = (TextView) view.findViewById(R.id.tv_service_desription);
            if (null != object.GoodsArray) {
                txtServiceType.setText(object.GoodsName);
                mGoodsNum[i] = object.GoodsNum;
                ((TextView)view.findViewById(R.id.et_num)).setText(String.valueOf(object.GoodsNum));

                // The tag holds the service index. The counter text is updated on this row's own view.
                view.findViewById(R.id.tv_subtract).setTag(i);
                ((TextView) view.findViewById(R.id.tv_subtract)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button reads its service index from its tag; subtract stops at 0.
                        int num = mGoodsNum[(int) v.getTag()];
                        if (num > 0) {
                            num--;
                            mGoodsNum[(int) v.getTag()] = num;
                            ((TextView) view.findViewById(R.id.et_num)).setText(String.valueOf(num));
                        }
                    }
                });

                view.findViewById(R.id.tv_add).setTag(i);
                ((TextView) view.findViewById(R.id.tv_add)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int num = mGoodsNum[(int) v.getTag()];
                        // Add stops at the service's own GoodsNum, e.g. a service with GoodsNum 3
                        // can count from 0 to 3.
                        if (num < goodsServices.get((int) v.getTag()).GoodsNum) {
                            num++;
                            mGoodsNum[(int) v.getTag()] = num;
                            ((TextView) view.findViewById(R.id.et_num)).setText(String.valueOf(num));
                        }
                    }
                });
                group.addView(view);
            }
        }
    }
}
