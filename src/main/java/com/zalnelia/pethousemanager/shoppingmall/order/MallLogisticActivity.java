/*
 * Opens a web page for an order's logistics tracking, built on BaseWebViewActivity. getPageIntent
 * stores the order id and express number as extras. initData reads only the order id, wraps it in
 * a small JSON object, URL-encodes it and appends it to the base address to set the inherited url
 * field. startLoad asks the mall order API for shipping data with the same order id.
 */
package com.zalnelia.pethousemanager.shoppingmall.order;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zalnelia.pethousemanager.baseactivity.BaseWebViewActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/** 物流 */
public class MallLogisticActivity extends BaseWebViewActivity {
    private static final String URL = "https://logistics.example/wuliu.html?from=app&from_type=o2o&data=";

    public static Intent getPageIntent(Context context, String orderId, String expressNo) {
        Intent intent = new Intent(context, MallLogisticActivity.class);
        intent.putExtra("OrderId", orderId);
        intent.putExtra("ExpressNo", expressNo);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        final String orderId = getIntent().getStringExtra("OrderId");
        // If the JSON cannot be built, json stays empty and the url ends at "data=".
        String json = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // With Android's org.json, putting a null value removes the key, so a missing OrderId
            // extra yields "{}".
            jsonObject.put("orderid", orderId);
            json = jsonObject.toString();
        } catch (JSONException e) {
        }
        // Example: order id A1 gives {"orderid":"A1"}, which is encoded as
        // %7B%22orderid%22%3A%22A1%22%7D.
        url = URL + Uri.encode(json);
    }

    private void startLoad() {
        HashMap<String, String> params = new HashMap<>();
        String orderId = getIntent().getStringExtra("OrderId");
        params.put("OrderId", orderId);
        // The returned map replaces params and is used both to form apiUrl and as the request's
        // parameters.
        params = NetworkService.getMallAccountOrderParams(params);
        String apiUrl = ApiUrl.getShipUrl(params);

        NetworkRequestImpl.getInstance(this).getMallAccountOrder(params, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject result) {

            }

            @Override
            public void fail(String message) {

            }
        }, apiUrl);
    }
}
