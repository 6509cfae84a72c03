/*
 * Displays a scan result in one of three modes chosen from boolean intent flags. With "noinfo" set
 * it shows the qrinfo message and the text, with "url" set it shows the text in the URL view, and
 * otherwise it shows plain text. Only the views of the chosen mode are made visible.
 */
package com.allavan.compzxing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

public class ShowTextActivity extends BaseActivity {
    private TextView scanText;
    private TextView scanUrl;
    private TextView scanTitle;
    private TextView scanNoinfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_text);

        Intent intent = getIntent();
        String text = intent.getStringExtra("text");
        String qrinfo = intent.getStringExtra("qrinfo");
        Boolean isUrl = intent.getBooleanExtra("url",false);
        // Both flags default to false, so an intent with neither flag falls through to the
        // plain-text branch.
        Boolean isNoinfo = intent.getBooleanExtra("noinfo", false);

        scanText = findViewById(R.id.show_scan_text);
        scanUrl = findViewById(R.id.show_scan_url);
        scanNoinfo = findViewById(R.id.show_scan_noinfo);

        scanTitle = (TextView) findViewById(R.id.title);
        scanTitle.setText("扫描结果");

        ImageView scanBack = (ImageView) findViewById(R.id.back);
        scanBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // noinfo is tested before url. If both are true, for example, the noinfo branch runs and
        // the URL view is left untouched.
        if (isNoinfo){
            scanNoinfo.setText(qrinfo);
            scanText.setText(text);
            scanNoinfo.setVisibility(View.VISIBLE);
            scanText.setVisibility(View.VISIBLE);
        } else if (isUrl){
            scanUrl.setText(text);
            scanUrl.setVisibility(View.VISIBLE);
        } else {
            scanText.setText(text);
            scanText.setVisibility(View.VISIBLE);
        }
    }
}
