/*
 * Final registration step, showing a page with back and next controls. Next hands a summary of the
 * received MerchantInfo to MerchantListActivity, clearing any activities stacked above that list.
 * Back just closes this screen.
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

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.merchant.data.MerchantData;
import com.zalnelia.pethousemanager.merchant.data.MerchantInfo;
import com.xiaoneng.xnchatui.R;

public class Step_10 extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(com.zalnelia.pethousemanager.main.R.id.next)
    TextView  next;

    private MerchantInfo merchantInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.zalnelia.pethousemanager.main.R.layout.activity_step_10);
        // The record comes from the "merchant" extra that getIntent puts in.
        merchantInfo = (MerchantInfo) getIntent().getParcelableExtra("merchant");
        ButterKnife.bind(this);
    }

    public static Intent getIntent(Context context, MerchantInfo merchantInfo) {
        Intent intent = new Intent(context, Step_10.class);
        intent.putExtra("merchant", merchantInfo);
        return intent;
    }

    @OnClick({R.id.back, com.zalnelia.pethousemanager.main.R.id.next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case com.zalnelia.pethousemanager.main.R.id.next:
                Intent intent=new Intent();
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MerchantListActivity in the task is
                // brought forward and the step screens above it are closed.
                intent.setClass(this,MerchantListActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MerchantData merchantData=new MerchantData();
                merchantData.RegisterId=merchantInfo.RegisterId;
                // Keeps only the file name after the last slash of BusImg and prefixes a fixed
                // image host; "a/b/c.jpg" gives "c.jpg". A path with no slash is kept whole,
                // because lastIndexOf returns -1.
                merchantData.MerchantImg="https://images.example/"+merchantInfo.getBusImg().substring(merchantInfo.getBusImg().lastIndexOf("/")+1,merchantInfo.getBusImg().length());
                merchantData.MerchantName=merchantInfo.BusName;
                // The summary is passed with RegisterStatus 0.
                merchantData.RegisterStatus=0;
                intent.putExtra("merchant",merchantData);
                startActivity(intent);
                break;
        }
    }
}
