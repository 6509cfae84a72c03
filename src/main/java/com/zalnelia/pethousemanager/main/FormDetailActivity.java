/*
 * Shows one stock form (outbound, inbound or stocktake) that is fetched from the server by its id.
 * onCreate reads the id from the intent, binds the views and an adapter to the shared data list,
 * then posts the request. The success callback parses the reply into formDetailObject, fills the
 * header and appends the form's goods to data so that the list redraws. Rows read
 * formDetailObject.FormType when they are drawn, and data stays empty until that object is set.
 * Either back control closes the screen.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.FormDetailObject;
import com.zalnelia.pethousemanager.entities.FormGoodObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FormDetailActivity extends BaseActivity implements View.OnClickListener{

    private TextView titleTv;
    private ListView goodsList;
    private TextView formTypeLineTv;
    private TextView formType;
    private TextView formNumTv;
    private TextView formDateTv;
    private TextView goodsNumTv;
    private TextView totalNumTv;

    private int formId;
    private FormDetailObject formDetailObject;
    /**
     * Shared with the adapter. It is filled only in initFormGoodsList and never cleared, so each
     * successful reply appends to what is already there.
     */
    private ArrayList<FormGoodObject> data= new ArrayList<FormGoodObject>();
    FromGoodsAdapter mGoodsAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_detail);
        // Falls back to -1 when the extra is absent, and that value is sent to the server
        // unchecked.
        formId=getIntent().getIntExtra("formId",-1);
        // Must run before getFormDetail, because the request callbacks write to the views and the
        // adapter created here.
        initView();
        getFormDetail();
    }

    private void initView() {
        titleTv = (TextView) findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        goodsList = (ListView) findViewById(R.id.goods_list);
        formTypeLineTv = (TextView) findViewById(R.id.form_type_line);
        formType = (TextView) findViewById(R.id.form_type);
        formNumTv = (TextView) findViewById(R.id.form_num);
        formDateTv = (TextView) findViewById(R.id.form_date);
        goodsNumTv = (TextView) findViewById(R.id.goods_num);
        totalNumTv = (TextView) findViewById(R.id.total_num);
        mGoodsAdapter = new FromGoodsAdapter(this, data, R.layout.form_goods_item);
        goodsList.setAdapter(mGoodsAdapter);
    }

    private void getFormDetail() {
        HashMap<String,Object> hashMap=new HashMap<String, Object>();
        hashMap.put("MerchantId",getApp().user.MerchantId);
        hashMap.put("FormId",formId);
        String url=NetworkService.getInstance(FormDetailActivity.this).getURL("GetFormDetail");
        HashMap<String,String> params=NetworkService.getFormDetailParams(hashMap,url);
        NormalPostRequest normalPostRequest=new NormalPostRequest(Request.Method.POST,url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject object) {
                // The reply can arrive after the screen has started finishing, so it is dropped
                // rather than written into a closing activity.
                if(object==null||isFinishing())return;
                // A missing status becomes -1 and takes the else branch, like any other nonzero
                // status.
                int status = object.optInt("ResponseStatus",-1);
                if(status==0){
                    JSONObject responseData = object.optJSONObject("ResponseData");
                    formDetailObject = FormDetailObject.jsonToSelf(responseData);
                    // When parsing yields null, nothing is shown and no message appears.
                    if (formDetailObject != null) {
                        refreshView();
                    }
                }
                else
                {
                    // Nonzero statuses are handed to the shared response-status handler.
                    GetRequestHeadersParams.getInstance(FormDetailActivity.this).defineResponseStatus2(object);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if(isFinishing())return;
                // Tells the user the network request failed and to retry later.
                Toast.makeText(FormDetailActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        },params);
        mQueue.add(normalPostRequest);
        // The inherited queue is started after each add.
        mQueue.start();
    }

    private void refreshView() {
        // Type 1 is outbound, 2 inbound and 3 stocktake, each with its own title, line colour and
        // number label. Any other value leaves those as the layout set them, but the number and
        // totals below are still filled.
        switch (formDetailObject.FormType){
            case 1:
                titleTv.setText("出库单");
                formTypeLineTv.setBackgroundResource(R.color.text_color_50);
                formType.setText("出库单号");
                break;
            case 2:
                titleTv.setText("入库单");
                formTypeLineTv.setBackgroundResource(R.color.text_color_fd);
                formType.setText("入库单号");
                break;
            case 3:
                titleTv.setText("盘点单");
                formTypeLineTv.setBackgroundResource(R.color.text_color_yellow);
                formType.setText("盘点单号");
                break;
        }
        formNumTv.setText(formDetailObject.FormNo);
        // For example, ActionGoods 3 and ActionNumber 12 show "3种商品" (3 kinds of goods) and "12件"
        // (12 pieces).
        goodsNumTv.setText(formDetailObject.ActionGoods+"种商品");
        totalNumTv.setText(formDetailObject.ActionNumber+"件");
        initFormGoodsList();
    }

    void initFormGoodsList(){
        // A null GoodsList skips the loop, but the adapter is still notified.
        if(formDetailObject.GoodsList!=null)
        for (FormGoodObject formGoodObject : formDetailObject.GoodsList){
            data.add(formGoodObject);
        }
        mGoodsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Both back controls do the same thing and simply close the screen.
            case R.id.back:
                finish();
                break;
            case R.id.back_textview:
                finish();
                break;
        }
    }

    /**
     * Fills one goods row with image, title, stock and a signed quantity chosen by the form's
     * type.
     */
    class FromGoodsAdapter extends CommonAdapter<FormGoodObject> {

        public FromGoodsAdapter(Context context, List<FormGoodObject> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }
        @Override
        public void convert(ViewHolder helper, FormGoodObject item) {
            ImageView imageView=(ImageView) helper.getConvertView().findViewById(R.id.goods_icon);
            TextView goodsTitleTV=(TextView) helper.getConvertView().findViewById(R.id.goods_title);
            TextView goodsActionTV=(TextView) helper.getConvertView().findViewById(R.id.goods_action);
            TextView goodsActionNumTV=(TextView) helper.getConvertView().findViewById(R.id.goods_action_num);
            TextView goodsNumTV=(TextView) helper.getConvertView().findViewById(R.id.goods_num);
            Util.LoadImg(FormDetailActivity.this,item.GoodsImg,imageView);
            goodsTitleTV.setText(item.GoodsTitle);
            goodsNumTV.setText("库存："+item.GoodsStock);
            // Uses the form-level type rather than a per-item field, so every row on a form gets
            // the same label and sign.
            switch (formDetailObject.FormType){
                case 1:
                    goodsActionTV.setText("出库：");
                    // For outbound forms, both signs display as a decrease. -5 is printed as "-5",
                    // and 5 gets a prefix and also shows "-5".
                    if(item.ActionNumber<0) {
                        goodsActionNumTV.setText(""+item.ActionNumber);
                    }
                    else
                    {
                        goodsActionNumTV.setText("-"+item.ActionNumber);
                    }
                    break;
                case 2:
                    goodsActionTV.setText("入库：");
                    // For inbound forms, the quantity is prefixed with a plus sign, so 4 shows
                    // "+4".
                    goodsActionNumTV.setText("+"+item.ActionNumber);
                    break;
                case 3:
                    goodsActionTV.setText("盘点：");
                    // For stocktake forms, the counted amount is shown after "=", for example
                    // "=7". Other types leave both action views unset.
                    goodsActionNumTV.setText("="+item.ActionNumber);
                    break;
            }

        }
    }



}
