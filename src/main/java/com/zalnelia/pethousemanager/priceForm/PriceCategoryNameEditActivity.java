/*
 * Same save and back behaviour as the add-name screen, but the field is prefilled with the current
 * name and the title depends on an optional flag. The three-argument launcher leaves out
 * IS_SERVICE, so getBooleanExtra falls back to false and the category title is shown. The
 * four-argument launcher sets the flag for callers that want the price-name title. Save returns
 * the trimmed, non-empty name under PriceCategoryEditActivity.CATEGORY_NAME with RESULT_OK.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.main.R;

public class PriceCategoryNameEditActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView title;
    private TextView backTextView;
    private TextView attachTitle;
    private EditText etName;
    /**
     * Private keys: callers must go through the static launchers to pass the flag and the starting
     * name.
     */
    private static final String IS_SERVICE = "is_service";
    private static final String NAME = "name";

    public static void startActivity(Activity context, int requestCode, String name) {
        Intent intent = new Intent(context, PriceCategoryNameEditActivity.class);
        intent.putExtra(NAME, name);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startActivity(Activity context, int requestCode, boolean isService, String name) {
        Intent intent = new Intent(context, PriceCategoryNameEditActivity.class);
        intent.putExtra(IS_SERVICE, isService);
        intent.putExtra(NAME, name);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_category_name_edit);
        initView();
    }

    private void initView() {
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        // A missing flag means false, which gives the first-category title.
        if (getIntent().getBooleanExtra(IS_SERVICE, false)) {
            title.setText(R.string.service_edit_price_name);
        } else {
            title.setText(R.string.service_edit_first_category);
        }

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.save);
        attachTitle.setOnClickListener(this);
        etName = (EditText) findViewById(R.id.et_name);
        // Prefills the field with the name passed by the launcher.
        etName.setText(getIntent().getStringExtra(NAME));

        Editable etext = etName.getText();
        // Moves the cursor to the end of the prefilled text so typing appends to it.
        Selection.setSelection(etext, etext.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                this.finish();
                break;
            case R.id.attach_title:
                // As in the add screen, whitespace-only input counts as empty and is rejected with
                // a prompt.
                String name = etName.getText().toString().trim();

                if (name.length() > 0) {
                    Intent intent = new Intent();
                    // Uses the edit screen's key so that every caller reads the name the same way.
                    intent.putExtra(PriceCategoryEditActivity.CATEGORY_NAME, name);
                    setResult(RESULT_OK, intent);
                    this.finish();
                } else {
                    ShowToast(getString(R.string.please_write_name));
                }
                break;
        }
    }
}
