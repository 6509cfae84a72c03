/*
 * Shows the review state of a store registration whose status, name, id and reason ids arrive as
 * intent extras. initView picks the layout from the status; for a rejection it calls getReason,
 * which fetches the reason labels, keeps those whose ids appear in the reason id list and writes
 * them with the detailed reason into the second text. The next button reopens Step_1 with the
 * stored registration id.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.data.Label;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MerchantStatusActivity extends BaseActivity {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.status)
    TextView statusText;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.title)
    TextView title;
    private int registerId;
    private int status;
    private String name;
    private String rid;
    /**
     * Starts empty so getReason can append matched label names to it.
     */
    private String reason = "";
    private String reasonDetail = "";


    public static Intent getIntent(Context context, int status, int registerId, String name, String reasonId, String reasonDetail) {
        return new Intent(context, MerchantStatusActivity.class).putExtra("status", status)
                .putExtra("name", name).putExtra("rid", reasonId).putExtra("registerId", registerId).putExtra("reasonDetail", reasonDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_status);
        ButterKnife.bind(this);
        // Missing extras leave status and registerId at 0, so such a launch shows the under-review
        // layout.
        registerId = getIntent().getIntExtra("registerId", 0);
        status = getIntent().getIntExtra("status", 0);
        name = getIntent().getStringExtra("name");
        rid = getIntent().getStringExtra("rid");
        reasonDetail = getIntent().getStringExtra("reasonDetail");
        initView();
    }

    private void initView() {
        // Status 0 hides the second text and the next button, so nothing can be resubmitted while
        // under review; status 1 keeps next visible and loads the reasons. Other values leave the
        // layout as inflated.
        switch (status) {
            case 0://审核中
                imageView.setImageResource(R.mipmap.bg_pending);
                statusText.setText("您的店铺“" + name + "”正在审核中");
                text1.setText("审核完成后将以短信及系统消息形式通知");
                text2.setVisibility(View.GONE);
                next.setVisibility(View.GONE);
                title.setText("店铺审核中");
                break;
            case 1://未通过
                imageView.setImageResource(R.mipmap.bg_refused);
                statusText.setText("您的店铺“" + name + "”审核被驳回");
                text1.setVisibility(View.GONE);
                title.setText("店铺审核结果");
                getReason();
        }
    }

    private void getReason() {
        HashMap map = new HashMap();
        // The request is keyed on the current user's VetMerchantId, sent under both names, not on
        // registerId.
        map.put("VetMerchantId", getApp().user.VetMerchantId + "");
        map.put("BusinessId", getApp().user.VetMerchantId + "");
        map.put("Auth-Token", getApp().user.Token);
        HashMap<String, String> mapStr = NetworkService.getMallOrderDetailParams(map);

        NetworkRequestImpl.getInstance(this).getMallAccountOrder(mapStr, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject response) {
                if (response == null) {
                    return;
                }
                if (isFinishing()) return;

                ResultEntity<ArrayList<Label>> result = (ResultEntity<ArrayList<Label>>) BqJSON.parse(response.toString(),
                        new TypeReference<ResultEntity<ArrayList<Label>>>() {
                        }.getType());
                if (result != null && result.isSuccess()) {
                    ArrayList<Label> labels = result.getResponseData();
                    if (labels != null) {
                        for (int i = 0; i < labels.size(); i++) {
                            // A label matches when its id is one of the comma-separated ids in rid.
                            // For example, rid "3,5" picks the labels with id 3 and 5.
                            if (StringUtil.isNotEmpty(rid) && ("," + rid.replace(" ", "") + ",").contains("," + labels.get(i).getId() + ",")) {
                                // Each matched name ends with a line break, so the names list one
                                // per line.
                                reason += labels.get(i).getName() + "\r\n";
                            }
                        }
                    }
                }
                // This runs even when the result failed or had no labels, leaving only the prefix
                // and the optional detail. With labels 3 and 5 matched and a detail present, the
                // text is the prefix, both names on their own lines, a blank line, then the detail
                // prefix and text.
                reason = "驳回原因：" + reason + "\r\n"
                        + (StringUtil.isEmpty(reasonDetail) ? "" : ("详细原因：" + reasonDetail));
                text2.setText(reason);
            }

            @Override
            public void fail(String info) {
                ToastUtil.safeToast(MerchantStatusActivity.this, info);
            }
        }, ApiUrl.getReason(mapStr));
    }

    @OnClick({R.id.back, R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.next:
                // Passes the stored registration id, unlike the list screen's create action, which
                // passes 0.
                startActivity(Step_1.getIntent(this, registerId));
                break;
        }
    }
}
