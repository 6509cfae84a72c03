/*
 * Works like the first-level price form, but also lets the user pick the parent category for a
 * second-level service item. A caller starts it for result with the list of first-level items, the
 * item to edit and a template flag. Tapping the category row reads that list again from the launch
 * intent and opens PriceCategorySelectActivity for result. The chosen item's Name is shown in
 * tvFirst. On save, that label text becomes the ParentName of the returned
 * PriceTempleteDetailsChildNameObject, and the prices go through the same negative, parse and
 * ordering checks and the same two-decimal formatting.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildNameObject;
import com.zalnelia.pethousemanager.entities.PriceTempleteDetailsChildObject;
import com.zalnelia.pethousemanager.main.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 添加服务项：选择分类名称/输入名称/价格/会员价
 */
public class PriceEditSecondActivity extends BaseActivity implements View.OnClickListener{

    private ImageView back;
    private TextView backTextView, title,attachTitle,tvFirst;
    private LinearLayout llFirst;//一级服务项
    private EditText etNormal,etActivity,etName;
    /**
     * Used to match the category picker's reply in onActivityResult.
     */
    private static final int REQUEST_SELECT_CODE = 1;

    private PriceTempleteDetailsChildNameObject item;   //单个服务项
    private boolean isTemplate;

    /**
     * Filled only when the category row is tapped, from the LIST_DATAS launch extra.
     */
    private ArrayList<PriceTempleteDetailsChildObject> mArrayList = new ArrayList<>();//一级服务项列表
    public static final String LIST_DATAS = "listDatas";
    public static final String ITEM = "item";
    private static final String IS_TEMPLATE = "is_template";

    public static void startActivity(Activity activity,ArrayList<PriceTempleteDetailsChildObject> list,PriceTempleteDetailsChildNameObject item,int requestCode,boolean isTemplate) {
        Intent intent = new Intent(activity, PriceEditSecondActivity.class);
        intent.putParcelableArrayListExtra(LIST_DATAS, list);
        intent.putExtra(ITEM,(Parcelable) item);
        intent.putExtra(IS_TEMPLATE,isTemplate);
        activity.startActivityForResult(intent,requestCode);
    }
    /**
     * Sends no extras, so the form opens empty, there is no category list to pass on, and the
     * caller gets no result.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PriceEditSecondActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_edit_second);
        item = getIntent().getParcelableExtra(ITEM);
        isTemplate = getIntent().getBooleanExtra(IS_TEMPLATE,false);
        initView();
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

        llFirst =(LinearLayout)findViewById(R.id.ll_first_category);
        llFirst.setOnClickListener(this);
        tvFirst = (TextView) findViewById(R.id.tv_first);
        etNormal = (EditText) findViewById(R.id.et_normal_price);
        etActivity = (EditText) findViewById(R.id.et_activity_price);
        etName = (EditText) findViewById(R.id.et_name);

        // Called from inside initView, after every field it writes to has been bound.
        initData();
    }

    private void initData(){
        if(item !=null){
            etName.setText(item.Name);
            etNormal.setText(item.Price);
            etActivity.setText(item.ActPrice);
            // The parent name lives only in this label; it is read back from tvFirst when saving.
            tvFirst.setText(item.ParentName);
            //光标
            Editable etext = etName.getText();
            Selection.setSelection(etext, etext.length());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the category request updates the label; a cancel keeps the
        // previous parent name. Only the picked item's Name is kept, read from the "data" extra.
        if (requestCode == REQUEST_SELECT_CODE && resultCode == RESULT_OK) {
            PriceTempleteDetailsChildObject selectItem = data.getParcelableExtra("data");
            tvFirst.setText(selectItem.Name);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.attach_title:     //保存
                String name = etName.getText().toString().trim();
                if (0 == name.length()) {
                    ShowToast(getString(R.string.please_write_name));
                    return;
                }
                PriceTempleteDetailsChildNameObject object = new PriceTempleteDetailsChildNameObject();
                object.Name=name;
                // Taken as whatever the label shows, pre-filled or last picked; nothing checks
                // that a category was chosen.
                object.ParentName =tvFirst.getText().toString();
                String normal = etNormal.getText().toString();
                String activity = etActivity.getText().toString();
                if (normal.length()==0){
                    ShowToast(getString(R.string.please_input_price));
                    return;
                }
                double normalNum,activityNum;
                try {
                    // A parse failure lands in the catch block; an empty activity price counts as
                    // 0 only for the negative check below.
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
                // US symbols give a dot separator on every device, so the check below can parse
                // the strings back; 3 is stored as "3.00".
                DecimalFormat df=new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.US));
                object.Price = df.format(normalNum);
                if (activity.length()>0){
                    object.ActPrice=df.format(activityNum);
                }else {
                    // "" marks the activity price as not set.
                    object.ActPrice="";
                }
                // Compares the rounded values: regular "8" and activity "8.5" give 8.50 > 8.00, so
                // it is rejected.
                if (object.ActPrice.length()>0&&Double.valueOf(object.ActPrice)>Double.valueOf(object.Price)){
                    ShowToast(getString(R.string.greater_price));
                    return;
                }

                Intent intent = new Intent();
                intent.putExtra(ITEM, (Parcelable) object);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.ll_first_category:    //选择一级服务项
                // The list is read again from the launch intent on each tap, so the picker always
                // gets the list the caller first passed in.
                mArrayList=getIntent().getParcelableArrayListExtra(LIST_DATAS);
                PriceCategorySelectActivity.startActivity(this,mArrayList,REQUEST_SELECT_CODE);
                break;

        }

    }
}
