/*
 * Reads the status, title and reason extras set by getIntent, binds the three text views with
 * ButterKnife and fills them. A status equal to ApplyActivity.REFUSED shows the refused label with
 * its title and reason. Any other value, or no status extra at all, shows the under-review label
 * and hides both the title and the reason. Back just finishes.
 */
package com.zalnelia.pethousemanager.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

/**
 * Shows where an application for a business service stands: under review, or refused with a
 * title and a reason.
 */
public class StatusActivity extends BaseActivity {

    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.reason)
    TextView reason;

    /**
     * status is compared with ApplyActivity.REFUSED; title and reason matter only in that case.
     */
    public static Intent getIntent(Context context, int status, String title, String reason) {
        return new Intent(context, StatusActivity.class)
                .putExtra("status", status)
                .putExtra("title", title)
                .putExtra("reason", reason);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_status);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // until then the fields are null.
        ButterKnife.bind(this);
        // Only a refusal has a title and reason to show.
        if (getIntent().getIntExtra("status", ApplyActivity.REVIEWING) == ApplyActivity.REFUSED) {
            status.setText("审核未通过");
            title.setText(getIntent().getStringExtra("title"));
            reason.setText(getIntent().getStringExtra("reason"));
        } else {
            status.setText("审核中");
            title.setVisibility(View.GONE);
            reason.setVisibility(View.GONE);
        }
    }

    @OnClick(com.xiaoneng.xnchatui.R.id.back)
    public void onViewClicked() {
        finish();
    }
}
