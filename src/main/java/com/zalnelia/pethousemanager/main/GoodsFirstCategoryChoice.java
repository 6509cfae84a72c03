/*
 * Lets the user pick a top-level goods category and returns the choice to the calling activity.
 * onCreate reads the current selection from "category_id" (default -1), builds the list and then
 * fetches the categories. The response fills datas, which the adapter shares and displays, marking
 * the row whose Id equals the current selection. Tapping a row returns RESULT_OK with category_id
 * and category_name and finishes.
 */
package com.zalnelia.pethousemanager.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.R;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.CategoryObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GoodsFirstCategoryChoice extends BaseActivity implements  View.OnClickListener{

    private PullToRefreshListView mListView;
    CategoryListAdapter mAdapter ;
    /**
     * The same list instance is held by the adapter, so it is changed in place and followed by
     * notifyDataSetChanged instead of being replaced.
     */
    private List<CategoryObject> datas = new ArrayList<CategoryObject>();

    BaseApplication app ;
    Dialog mLoadingDialog;
    /**
     * Used only to mark the currently selected row in the adapter.
     */
    int goodsCategoryId = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_category_choice);
        goodsCategoryId = getIntent().getIntExtra("category_id",-1);
        initView();
        getGoodsCategoryCode();
    }



    private void initView(){
        app =getApp();
        // The success and error listeners of the category request both dismiss this dialog.
        mLoadingDialog = createLoadingDialog(false,this,"");
        View view = findViewById(R.id.back);
        view.setOnClickListener(this);
        view = findViewById(R.id.back_textview);
        view.setOnClickListener(this);
        TextView title = (TextView)findViewById(R.id.title);
        title.setText("一级分类");
        mListView = (PullToRefreshListView)findViewById(R.id.listview);
        mAdapter = new CategoryListAdapter(this,datas,R.layout.sub_category_name_item);
        mListView.setAdapter(mAdapter);
    }



    /**
     * Posts the merchant ids and auth token, with headers derived by NetworkService. A status of 0
     * with a Category array fills the list, and any other status goes to defineResponseStatus2.
     * Network errors only dismiss the dialog.
     */
    private void getGoodsCategoryCode(){

        HashMap<String,Object> params = new HashMap<>();
        params.put("MerchantId",app.user.MerchantId);
        params.put("VetMerchantId",app.user.VetMerchantId);
        params.put("Auth-Token",getApp().user.Token);
        String url = NetworkService.getURL("GetCategory");
        HashMap<String,String> headers = NetworkService.getInstance(GoodsFirstCategoryChoice.this).getGetCategoryParams(params, url);
        NormalPostRequest request = new NormalPostRequest(Request.Method.POST,url, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject data)
            {
                // The dialog is dismissed before the finishing check, so it closes even when the
                // response is otherwise ignored.
                Util.dismissDialog(mLoadingDialog);
                if (data ==  null || isFinishing())
                    return;
                if(data.optInt("ResponseStatus",-1) == 0){
                    JSONObject json = data.optJSONObject("ResponseData");
                    if(json!= null){
                        JSONArray array = json.optJSONArray("Category");
                        if (array != null) {
                            initArray(array);
                        }
                    }
                } else {
                    GetRequestHeadersParams.getInstance(GoodsFirstCategoryChoice.this).defineResponseStatus2(data);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError arg0) {
                Util.dismissDialog(mLoadingDialog);
            }
        },headers);
        mQueue.add(request);
        mQueue.start();
    }

    /**
     * The list is cleared before the length check. Entries are parsed in server order, and
     * notifyDataSetChanged runs only after a non-empty array.
     */
    private void initArray(JSONArray array){
        datas.clear();
        if (array == null || array.length() == 0) {
            return;
        }
        for (int i = 0; i < array.length() ; i++) {
            CategoryObject category = CategoryObject.jsonToSelf(array.optJSONObject(i));
            datas.add(category);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
        }
        
    }

    class CategoryListAdapter extends CommonAdapter<CategoryObject>{

        public CategoryListAdapter(Context context, List<CategoryObject> mDatas, int itemLayoutId)
        {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert( ViewHolder holder,final CategoryObject data){
            ((TextView)holder.getConvertView().findViewById(R.id.textView)).setText(data.Name);
            ImageView icon = (ImageView)holder.getConvertView().findViewById(R.id.yes_icon);
            // Each row's check icon is set explicitly to visible or gone, so a recycled row never
            // keeps a mark from another category.
            if (data.Id == goodsCategoryId) {
                icon.setVisibility(View.VISIBLE);
            } else {
                icon.setVisibility(View.GONE);
            }
            // The listener is set again on every convert, so a recycled row returns its current
            // category rather than an earlier one.
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("category_id", data.Id);
                    intent.putExtra("category_name",data.Name);
                    // The caller receives the category's Id and Name and is expected to read them
                    // from the result intent.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }
}
