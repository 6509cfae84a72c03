/*
 * Single-field screen that collects a new category name for a caller that started it for a result.
 * Save trims the input and, if anything is left, returns it with RESULT_OK under
 * PriceCategoryEditActivity.CATEGORY_NAME. Back finishes without setting a result, so the caller's
 * RESULT_OK checks skip it.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

public class PriceCategoryNameAddActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView backTextView;
    private TextView attachTitle;
    private EditText etName;

    /**
     * The request code is echoed back to the caller's onActivityResult.
     */
    public static void startActivity(Activity context, int requestCode) {
        Intent intent = new Intent(context, PriceCategoryNameAddActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_category_name_add);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_add_first_category);

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.save);
        attachTitle.setOnClickListener(this);
        etName = (EditText) findViewById(R.id.et_name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                this.finish();
                break;
            case R.id.attach_title:
                // Trimming makes whitespace-only input count as empty; "  Bath " is returned as
                // "Bath".
                String name = etName.getText().toString().trim();

                if (name.length() > 0) {
                    Intent intent = new Intent();
                    intent.putExtra(PriceCategoryEditActivity.CATEGORY_NAME, name);
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    // Empty input keeps the screen open and shows a prompt instead of returning.
                    ShowToast(getString(R.string.please_write_name));
                }
                break;
        }
    }
}
