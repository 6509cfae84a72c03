/*
 * Loads one clerk's detail from the server, shows it, and leads to the edit and commission
 * screens. onCreate reads the clerk extra, wires the clicks in initView and then calls
 * getClerkDetail. getClerkDetail builds the request parameters through NetworkService and sends
 * them with mClerkListener. On a success with status 0, ResponseData is parsed and passed to
 * showClerk. Coming back from either child screen starts another getClerkDetail, and a saved edit
 * is also passed up as RESULT_OK.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkDetailObject;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * One clerk of the shop, opened from ClerkListActivity with the "clerk" extra (a ClerkObject).
 * Shows the clerk's detail and unsettled commission; "编辑" opens ClerkAddOrEditActivity with the
 * same extra and the commission row opens ClerkCommissionActivity with "clerkId". A saved edit
 * reloads the detail and returns RESULT_OK, so the list reloads too.
 */
public class ClerkDetailActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * These request codes tell the two child screens apart in onActivityResult, where only an
     * edit's RESULT_OK is forwarded to this screen's caller.
     */
    private static final int EDIT_CLERK_REQUEST = 1;
    private static final int COMMISSION_REQUEST = 2;

    /**
     * The extra must be present, because initView reads its ClerkName and getClerkDetail and
     * onClick read its ClerkId.
     */
    private ClerkObject clerkObject;
    private BaseApplication app;
    /**
     * Two decimals with at least one integer digit, so 12 shows as "12.00" and 3.5 as "3.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");

    ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>()
    {
        @Override
        public void success(JSONObject response)
        {
            // isFinishing stops a late response from filling views after the screen has closed.
            if(response == null || isFinishing())
                return;
            // A missing ResponseStatus reads as -1, so it is ignored like any status other than 0.
            if(response.optInt("ResponseStatus", -1) == 0)
            {
                JSONObject responseData = response.optJSONObject("ResponseData");
                if(responseData != null)
                {
                    showClerk(ClerkDetailObject.jsonToSelf(responseData));
                }
            }
        }

        @Override
        public void fail(String errorCode)
        {
            // The failure text from the request layer is shown as a toast unchanged.
            ShowToast(errorCode);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clerk_detail);
        clerkObject = (ClerkObject) getIntent().getSerializableExtra("clerk");
        // initView runs before the load, so the title shows the list's ClerkName until showClerk
        // replaces it with the fetched Name.
        initView();
        getClerkDetail();
    }

    private void initView()
    {
        app = getApp();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        ((TextView) findViewById(R.id.title)).setText(clerkObject.ClerkName);
        ((TextView) findViewById(R.id.attach_title)).setText("编辑");
        findViewById(R.id.attach_title).setOnClickListener(this);
        findViewById(R.id.commission_layout).setOnClickListener(this);
    }

    private void getClerkDetail()
    {
        // A VetMerchantId of -1 counts as no logged-in shop. The login screen is opened instead of
        // loading, and this screen stays open underneath it.
        if(app.user.VetMerchantId == -1)
        {
            Intent it = new Intent();
            it.setClass(this, LoginActivity.class);
            startActivity(it);
            return;
        }
        // The logged-in user's ids and token and the clerk's id make up the request. The url is
        // built first because getClerkDetailParams takes it as well.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("VetMerchantId", app.user.VetMerchantId);
        params.put("Auth-Token", app.user.Token);
        params.put("ClerkId", clerkObject.ClerkId);
        String url = NetworkService.getInstance(this).getURL("GetClerkDetail");
        HashMap<String, String> valuePairs = NetworkService.getInstance(this).getClerkDetailParams(params, url);
        NetworkRequestImpl.getInstance(this).getClerkDetail(valuePairs, mClerkListener, url);
    }

    /**
     * Fills every field from the fetched detail. A NaN Settlement shows as "0.00元", and 12.5 shows
     * as "12.50元".
     */
    private void showClerk(ClerkDetailObject clerk)
    {
        ((TextView) findViewById(R.id.title)).setText(clerk.Name);
        ((TextView) findViewById(R.id.clerk_name)).setText(clerk.Name);
        ((TextView) findViewById(R.id.clerk_phone)).setText(clerk.Phone);
        ((TextView) findViewById(R.id.clerkNo)).setText(clerk.ClerkNo);
        ((TextView) findViewById(R.id.clerk_position)).setText(clerk.JobPosition);
        ((TextView) findViewById(R.id.join_time)).setText(clerk.JoinShopTime);
        ((TextView) findViewById(R.id.information)).setText(clerk.Information);
        ((TextView) findViewById(R.id.settlement)).setText(df.format(Float.isNaN(clerk.Settlement) ? 0 : clerk.Settlement) + "元");
        // The image is center-cropped into clerk_icon, with circle_user_icon shown until it loads.
        Glide.with(this).load(clerk.ClerkImg).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.circle_user_icon).into((ImageView) findViewById(R.id.clerk_icon));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            // The edit screen gets the ClerkObject from the list, not the fetched detail.
            case R.id.attach_title:
                Intent edit = new Intent();
                edit.putExtra("clerk", clerkObject);
                edit.setClass(this, ClerkAddOrEditActivity.class);
                startActivityForResult(edit, EDIT_CLERK_REQUEST);
                break;
            case R.id.commission_layout:
                Intent commission = new Intent();
                commission.putExtra("clerkId", clerkObject.ClerkId);
                commission.setClass(this, ClerkCommissionActivity.class);
                startActivityForResult(commission, COMMISSION_REQUEST);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved edit changes this screen's result. Returning from the commission screen, or
        // cancelling an edit, leaves the result as it was.
        if(requestCode == EDIT_CLERK_REQUEST && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
        }
        // Settling on the commission screen changes the unsettled total, so it is read again.
        getClerkDetail();
    }
}
