/*
 * Lets the user enter or edit one service item's name, regular price and optional activity price,
 * then returns the checked item to the caller as an activity result. A caller starts it for result
 * with an existing item (or none) and a template flag. onCreate reads those extras first, then
 * binds the views and pre-fills the fields from the item. Saving trims and checks the name, parses
 * both prices, rejects negative values or an activity price above the regular one, and formats
 * both to two decimals. It then returns a new item under ITEM with RESULT_OK. The back controls
 * just finish with no result.
 */
package com.zalnelia.pethousemanager.priceForm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildObject;
import com.zalnelia.pethousemanager.main.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 添加服务项：输入名称/价格/会员价
 */
public class PriceEditFirstActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private TextView backTextView, title,attachTitle;
    private EditText etNormal,etActivity,etName;

    private PriceTempleteDetailsChildObject item;   //单个服务项
    private boolean isTemplate;

    /**
     * The same key is read for the incoming item and written for the returned one, so callers read
     * the result with ITEM too.
     */
    public static final String ITEM = "item";
    private static final String IS_TEMPLATE = "is_template";

    /**
     * The Parcelable cast selects the Parcelable putExtra overload; when item is null, initData
     * leaves the form empty.
     */
    public static void startActivity(Activity activity,PriceTempleteDetailsChildObject item,int requestCode,boolean isTemplate) {
        Intent intent = new Intent(activity, PriceEditFirstActivity.class);
        intent.putExtra(ITEM,(Parcelable) item);
        intent.putExtra(IS_TEMPLATE,isTemplate);
        activity.startActivityForResult(intent,requestCode);
    }
    /**
     * Sends no extras and no request code, so the form opens empty and no result is delivered back
     * to the caller.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PriceEditFirstActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_edit_first);
        // The extras must be read before initData runs, because initData pre-fills the fields from
        // item.
        item = getIntent().getParcelableExtra(ITEM);
        isTemplate = getIntent().getBooleanExtra(IS_TEMPLATE,false);
        initView();
        initData();
    }

    private void initView(){
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.service_price_edit);

        attachTitle = (TextView) findViewById(R.id.attach_title);
        attachTitle.setText(R.string.save);
        attachTitle.setOnClickListener(this);

        etNormal = (EditText) findViewById(R.id.et_normal_price);
        etActivity = (EditText) findViewById(R.id.et_activity_price);
        etName = (EditText) findViewById(R.id.et_name);
    }

    private void initData(){
        if(item !=null){
            etName.setText(item.Name);
            etNormal.setText(item.Price);
            etActivity.setText(item.ActPrice);

            //光标
            Editable etext = etName.getText();
            Selection.setSelection(etext, etext.length());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.attach_title:     //保存
                // Trimming makes a whitespace-only name count as empty, so the save stops with a
                // toast.
                String name = etName.getText().toString().trim();
                if (0 == name.length()) {
                    ShowToast(getString(R.string.please_write_name));
                    return;
                }
                // The returned item is always built fresh as a leaf, with IsHaveSub "0" and an
                // empty SubList; the item passed in is not changed.
                PriceTempleteDetailsChildObject object = new PriceTempleteDetailsChildObject();
                object.IsHaveSub="0";
                object.SubList = new ArrayList<>();
                object.Name=name;
                String normal = etNormal.getText().toString();
                String activity = etActivity.getText().toString();
                if (normal.length()==0){
                    ShowToast(getString(R.string.please_input_price));
                    return;
                }
                // Any text Double.valueOf cannot parse, such as "1.2.3", ends in the catch block.
                // An empty activity price counts as 0, but only for the negative check.
                double normalNum,activityNum;
                try {
                    normalNum = Double.valueOf(normal);
                    if (activity.length()>0){
                        activityNum=Double.valueOf(activity);
                    }else {
                        activityNum=0;
                    }
                    if (normalNum<0||activityNum<0){
                        ShowToast(getString(R.string.please_input_right));
                        return;
                    }
                } catch (Exception e) {
                    ShowToast(getString(R.string.please_input_right));
                    return;
                }
                // Locale.US symbols keep a dot as the decimal separator on every device, so the
                // strings parse back with Double.valueOf; 12.5 becomes "12.50" and 7 becomes
                // "7.00".
                DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                object.Price = df.format(normalNum);
                // An empty activity price is stored as "" rather than "0.00", which marks it as
                // not set.
                if (activity.length()>0){
                    object.ActPrice=df.format(activityNum);
                }else {
                    object.ActPrice="";
                }
                // The check compares the rounded strings: a price of "10" with an activity price
                // of "12.5" gives 10.00 < 12.50, so it is rejected; equal prices pass.
                if (object.ActPrice.length()>0&&Double.valueOf(object.ActPrice)>Double.valueOf(object.Price)){
                    ShowToast(getString(R.string.greater_price));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(ITEM, (Parcelable) object);
                setResult(RESULT_OK, intent);
                finish();
                break;


        }

    }
}
