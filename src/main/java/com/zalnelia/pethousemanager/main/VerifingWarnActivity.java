/*
 * Builds a static notice page titled 审核中 whose only action is to close itself: the back icon and
 * the back text share one listener that calls finish.
 */
package com.zalnelia.pethousemanager.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;

/**
 * 审核中提示页面: shown instead of an editor while that section of the shop's data is under review.
 */
public class VerifingWarnActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verifing_warn);
        // One listener serves both back views, so both close the page the same way.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.back).setOnClickListener(onClickListener);
        findViewById(R.id.back_textview).setOnClickListener(onClickListener);
        ((TextView) findViewById(R.id.title)).setText("审核中");
    }
}
