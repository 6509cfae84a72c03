/*
 * Shows the black card main screen, which loads and displays an invitation code and links to three
 * related screens. onCreate reads the logged-in user's merchant id into businessId, binds the
 * views, and calls getBackCardInvitationCode, which sends a signed request and fills the
 * invitation_code text view. The loading view shows progress during the request, hides on success,
 * and shows an error state whose retry handler repeats the request with the same businessId.
 * onViewClicked opens the user list, recharge record or consume list screen, or closes this one.
 */
package com.zalnelia.pethousemanager.blackcard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.RequestParameters;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.miraclecard.recharge.MiracleCardRechargeActivity;
import com.zalnelia.pethousemanager.main.miraclecard.user.MiracleCardUserActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.Map;

import org.json.JSONObject;

public class BlackCardMainActivity extends BaseActivity {
    String businessId;

    @BindView(R.id.loading_view)
    DefaultLoadingView loadingView;

    @BindView(R.id.invitation_code)
    TextView invitation_code;

    public static Intent getIntent(Context context) {
        return new Intent(context, BlackCardMainActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        User user = BaseApplication.getInstance().user;
        // With no logged-in user the request is still sent, with an empty BusinessId. Otherwise
        // the id is turned into text, so a MerchantId of 42 becomes "42".
        businessId = user == null ? "" : user.MerchantId + "";
        setContentView(R.layout.miracle_card_layout);
        // Binding must follow setContentView because it looks views up in the inflated layout;
        // loadingView is null before this line.
        ButterKnife.bind(this);

        // The retry handler reads the businessId field set above, so a retry repeats the exact
        // first request.
        loadingView.setDataRetryHandler(new DataRetryHandler() {
            @Override
            public void doDataRetry() {
                getBackCardInvitationCode(businessId);
            }
        });

        getBackCardInvitationCode(businessId);
    }

    /**
     * The back id comes from the chat UI module's R class, while the other three ids come from
     * this module's R. The switch must name the same four ids to react to them, and any other id
     * falls through to default and is ignored.
     */
    @OnClick({R.id.user_list, R.id.recharge_record, R.id.expense_record, com.xiaoneng.xnchatui.R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_list:
                startActivity(MiracleCardUserActivity.getIntent(this));
                break;
            case R.id.recharge_record:
                startActivity(MiracleCardRechargeActivity.getIntent(this, ""));
                break;
            case R.id.expense_record:
                startActivity(BlackcardConsumeListActivity.getIntent(this));
                break;
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The parameter shadows the field of the same name, and both callers pass that field.
     */
    private void getBackCardInvitationCode(String businessId) {
        loadingView.onLoading();
        RequestParameters parameters = new RequestParameters();
        parameters.add("BusinessId", businessId);
        // Called only after BusinessId is added, so whatever this call computes over mParameters
        // includes that entry.
        parameters.AddSignToParams();
        NetworkRequestImpl.getInstance(this).getBackCardInvitationCode(parameters.mParameters, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject jsonObject) {
                // A null response returns here and leaves the loading view in its loading state,
                // with no error screen and no retry.
                if (jsonObject == null) return;
                // The anonymous TypeReference subclass keeps the full generic type, so the parser
                // can build the nested Map<String, String>; the cast is unchecked.
                ResultEntity<Map<String, String>> resultInfo = (ResultEntity<Map<String, String>>) BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<Map<String, String>>>() {
                }.getType());
                if (resultInfo != null && resultInfo.isSuccess()) {
                    Map<String, String> responseData = resultInfo.getResponseData();
                    // A response without an "InviteCode" key gives null, and setText(null) shows
                    // an empty label while the loading view is still hidden.
                    String invitationCode = responseData.get("InviteCode");
                    invitation_code.setText(invitationCode);
                    loadingView.setVisibility(View.GONE);
                } else {
                    // A parse that returns null is handled the same way as a response that reports
                    // failure: both show the error state with retry.
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.onError();
                }
            }

            @Override
            public void fail(String errorInfo) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.onError();
                // A network failure also shows a short toast, which a non-success response does
                // not.
                Toast.makeText(BlackCardMainActivity.this, getResources().getString(R.string.net_error), Toast.LENGTH_SHORT).show();
            }
        }, ApiUrl.getBlackCardInvitationCodeUrl());
    }
}
