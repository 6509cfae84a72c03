/*
 * Fills an EditText from app.user.Introduction and saves it through UpdateUserInfo when the title
 * action is tapped. updateUserInfo shows a loading dialog, builds the parameters with
 * NetworkService and posts a NormalPostRequest on the inherited mQueue. Both callbacks close the
 * dialog. On status 0 the new text is stored in app.user before the page closes; any other status
 * shows the server's message and keeps the page open.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Edits the user's profile intro, the twin of ModifyNickNameActivity. Saving posts UpdateUserInfo
 * with Introduction, stores it in app.user and finishes with RESULT_OK, so MyAccountInfo refreshes.
 */
public class ModifyIntroductionActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView; both updateUserInfo and its response callback read the user from it.
     */
    BaseApplication app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_introduction);
        initView();
    }

    private EditText introductionEt;

    private void initView() {
        app = getApp();
        // Made once here; updateUserInfo shows it, and both request callbacks dismiss it.
        mloading = createLoadingDialog(false, this, "");
        introductionEt = (EditText) findViewById(R.id.introduction);
        // A null intro is shown as an empty field.
        introductionEt.setText(app.user.Introduction == null ? "" : app.user.Introduction);
        // Puts the cursor after the existing text so typing continues at the end.
        introductionEt.setSelection(introductionEt.getEditableText().length());
        findViewById(R.id.back_textview).setOnClickListener(this);
        findViewById(R.id.attach_title).setOnClickListener(this);
    }

    /**
     * Must be made before the first save, because updateUserInfo calls isShowing on it.
     */
    Dialog mloading = null;

    /**
     * An empty intro is sent as it is, which clears it.
     */
    private void updateUserInfo() {
        // Trimmed and final, so the success callback stores exactly the text that was sent.
        final String introduction = introductionEt.getText().toString().trim();
        // Shown only if not already visible, so repeated taps do not stack dialogs.
        if (!mloading.isShowing()) {
            mloading.show();
        }
        String url = NetworkService.getInstance(this).getURL("UpdateUserInfo");
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("MerchantId", app.user.MerchantId);
        params.put("OperatorId", app.user.OperatorId);
        params.put("Introduction", introduction);
        // The object map and the URL are turned into the string map the request posts.
        HashMap<String, String> paramsRequest = NetworkService.getInstance(this).getUpdateUserInfoParams(params,
                url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                if (mloading.isShowing()) {
                    mloading.dismiss();
                }
                // A reply arriving after the page has started closing is ignored.
                if (response != null && !isFinishing()) {
                    // A missing ResponseStatus reads as -1 and takes the failure branch.
                    int ResponseStatus = response.optInt("ResponseStatus", -1);
                    if (ResponseStatus == 0) {
                        // app.user changes only after the server accepts the text, so other
                        // screens never see an unsaved value.
                        app.user.Introduction = introduction;
                        ShowToast("保存成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ShowToast(response.optString("ResponseMsg"));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mloading.isShowing()) {
                    mloading.dismiss();
                }
                // Network errors leave the page open so the user can retry.
                showNetError(error);
            }
        }, paramsRequest));
        // The request is queued on the inherited mQueue, and the queue is started so it runs.
        mQueue.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attach_title:
                updateUserInfo();
                break;
            case R.id.back_textview:
                finish();
                break;
            default:
                break;
        }
    }
}
