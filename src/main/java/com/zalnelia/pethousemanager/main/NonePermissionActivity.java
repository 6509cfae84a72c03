/*
 * Screen for the no-permission state: it sets the title to the no-permission text and closes when
 * the back icon is tapped.
 */
package com.zalnelia.pethousemanager.main;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;

/**
 * 无权限页面
 */
public class NonePermissionActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.rl_permission)
    LinearLayout rlPermission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_none_permission);
        // Must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        titleTv.setText("暂无权限");

    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
