/*
 * Shows a service item passed in the launching intent as three editable fields (name, normal price
 * and activity price), and on save posts the edited values to a price-service endpoint along with
 * the current user's ids and token. A loading dialog covers the request. A ResponseStatus of 0
 * returns the edited text to the caller as result code 1 and closes the screen. Any other status
 * or a network failure shows a toast and leaves the screen open, and both back controls close it
 * without setting a result.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ServiceDetailObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;

import java.util.HashMap;

import org.json.JSONObject;

public class ServiceInformationEditActivity extends BaseActivity implements View.OnClickListener{
    private ImageView back;
    private TextView title;
    private TextView attachTitle;
    private LinearLayout llFirst;
    private EditText tvFirst;
    private EditText tvNormal;
    private EditText tvActivity;
    private InputMethodManager imm;//用于收起软键盘
    private Dialog loadingDialog = null;
    private TextView backTextView;
    /**
     * Key of the serializable extra read in initData; the launching intent must carry a
     * ServiceDetailObject under it.
     */
    private static final String ITEM = "item";
    private TextView tvSecond;
    /**
     * Holds the item as received; its Id and FirstCategoryId are sent back unchanged on save,
     * while name and prices come from the fields.
     */
    private ServiceDetailObject serviceDetailObject;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_information_edit);
        // initView must run first, because initData writes into the fields that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_information);
        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText("保存");
        attachTitle.setOnClickListener(this);
        llFirst = (LinearLayout) findViewById(R.id.ll_first_category);
        llFirst.setOnClickListener(this);
        tvFirst = (EditText) findViewById(R.id.tv_first);
        tvNormal = (EditText) findViewById(R.id.tv_normal_price);
        tvActivity = (EditText) findViewById(R.id.tv_activity_price);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Created once here and reused for every save request.
        loadingDialog = createLoadingDialog(false,this,"");
    }

    private void initData() {
        serviceDetailObject = (ServiceDetailObject) getIntent().getSerializableExtra(ITEM);
        tvFirst.setText(serviceDetailObject.Name);
        // Appending "" turns the numeric prices into text, so a price of 12.5 is shown as "12.5".
        tvNormal.setText(serviceDetailObject.Price+"");
        tvActivity.setText(serviceDetailObject.VipPrice+"");

    }

    @Override
    public void onClick(View v) {
        // Both back views share one branch through case fall-through.
        switch (v.getId()){
            case R.id.back:
            case R.id.back_textview:
                // Hides the soft keyboard using the decor view's window token before the screen
                // closes.
                if (imm != null){
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                }
                finish();
                break;
            case R.id.attach_title:
                if (imm != null){
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),0);
                }
                // Trimming is used only for this check: a field holding only spaces counts as
                // empty, but the untrimmed text is what gets sent, so " 20 " passes and is posted
                // as " 20 ".
                if ("".equals(tvFirst.getText().toString().trim())||"".equals(tvNormal.getText().toString().trim())
                        ||"".equals(tvActivity.getText().toString().trim())){
                    ShowToast("信息不能为空");
                } else{
                    setServiceInfoByCode();
                }
                break;
        }
    }
    /**
     * Returns the three field texts as strings under firstString, normalPrice and activityPrice
     * with result code 1, then closes; it is reached only after a successful save.
     */
    private void backInfo(){
        Intent data = new Intent();
        data.putExtra("firstString",tvFirst.getText().toString());
        data.putExtra("normalPrice",tvNormal.getText().toString());
        data.putExtra("activityPrice",tvActivity.getText().toString());
        setResult(1,data);
        finish();
    }

    /**
     * 提交修改后的服务名称和价格
     */
    private void setServiceInfoByCode() {
        // The guard avoids calling show again when save is tapped while a request is still
        // running.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        BaseApplication baseApplication = (BaseApplication) getApplication();
        HashMap<String, Object> params = new HashMap<>();
        params.put("VetMerchantId",baseApplication.user.VetMerchantId);
        params.put("MerchantId",baseApplication.user.MerchantId);
        // The token travels in the same map as the business fields, and the prices are sent as the
        // raw field strings.
        params.put("Auth-Token",baseApplication.user.Token);
        params.put("OperatorId",baseApplication.user.OperatorId);
        params.put("Id",serviceDetailObject.Id);
        params.put("FirstCategoryId",serviceDetailObject.FirstCategoryId);
        params.put("Name",tvFirst.getText().toString());
        params.put("Price",tvNormal.getText().toString());
        params.put("VipPrice",tvActivity.getText().toString());
        String url = NetworkService.getApi2VersionUrl("AddOrEditPriceService");
        // NetworkService combines the params with the url into a string map; the same url is
        // passed again to getScannerCode.
        HashMap<String, String> map = NetworkService.getServiceScanCodeParams(params, url);
        NetworkRequestImpl.getInstance(this).getScannerCode(map,
                new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject data) {
                        loadingDialog.dismiss();
                        // The dialog is dismissed before this check so it never stays up; if the
                        // activity is already finishing, no toast or result follows.
                        if (null == data || isFinishing()) return;
                        // A missing ResponseStatus defaults to -1 and so takes the failure branch.
                        int responseStatus = data.optInt("ResponseStatus",-1);
                        if (0==responseStatus){
                            ShowToast("修改成功");
                            backInfo();
                        }else {
                            ShowToast("修改失败");
                        }
                    }

                    @Override
                    public void fail(String msg) {
                        loadingDialog.dismiss();
                        ShowToast( "网络异常");
                    }
                }, url);

    }
}
