/*
 * Fetches the top-level service list from the server and shows it in a pull-to-refresh list.
 * initView calls getBooqiiServiceList, which posts MerchantId, VetMerchantId and OperatorId
 * through NormalPostRequest on mQueue. On status 0 each entry of TicketList is parsed with
 * ZalneliaServiceObject.jsonToSelf and appended to mArrayList. isLoaded, set when the server sends
 * no tickets, blocks further loads until refresh() clears it, and a pull from the header clears
 * the list before calling refresh. Tapping any row opens ClassificationActivity with that row's
 * subList.
 */
package com.zalnelia.pethousemanager.zalneliaService;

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
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZalneliaServiceActivity extends BaseActivity implements View.OnClickListener {
	private BaseApplication app;
    private ImageView back;
    private TextView backTextView, noData;
    private PullToRefreshListView boqiiservice_listview;
    private ZalneliaServiceAdapter mAdapter;
    private List<ZalneliaServiceObject> mArrayList;
    /**
     * Created in initView, shown before each request and dismissed in both the success and the
     * error callback.
     */
    Dialog loadingDialog = null;
    /**
     * Set to true only when the server returns a null or empty TicketList. After that,
     * getBooqiiServiceList returns early until refresh() clears it, so a pull-to-refresh still sends a request.
     */
    boolean isLoaded = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boqiiservice_list);
        initView();
    }

    private void initView() {
        app = getApp();
        // Must exist before getBooqiiServiceList runs, because that method calls isShowing on it.
        loadingDialog = this.createLoadingDialog(false, ZalneliaServiceActivity.this, "");
        back = (ImageView) findViewById(R.id.back);
        backTextView = (TextView) findViewById(R.id.back_textview);
        noData = (TextView) findViewById(R.id.nodata);

        boqiiservice_listview = (PullToRefreshListView) findViewById(R.id.boqiiservice_listview);
        mArrayList = new ArrayList<>();

        back.setOnClickListener(this);
        backTextView.setOnClickListener(this);

        ((TextView) findViewById(R.id.title)).setText(getString(R.string.zalneliaService));

        boqiiservice_listview.setOnRefreshListener(onRefreshListener);
        
        mAdapter = new ZalneliaServiceAdapter(getApplicationContext(), mArrayList, R.layout.boqiiservice_listview_item);
        boqiiservice_listview.setAdapter(mAdapter);

        isLoaded = false;
        getBooqiiServiceList();
    }

    /**
     * Assigned as a field initializer, so it is already set when initView registers it.
     */
    PullToRefreshBase.OnRefreshListener onRefreshListener = new PullToRefreshBase.OnRefreshListener() {
        @Override
        public void onRefresh(PullToRefreshBase refreshView) {
            // Only a pull from the header reloads. The list is cleared first because
            // initZalneliaServiceInfo appends, so without the clear a refresh would duplicate every
            // row.
            if (refreshView.isHeaderShown()) {
            	
            	mArrayList.clear();
            	mAdapter.notifyDataSetChanged();
                refresh();
            }
        }
    };

    private void getBooqiiServiceList(){
    	// A MerchantId of -1 sends the user to relogin; no request is made and the loading dialog
    	// is not shown.
    	if (app.user.MerchantId == -1) {
            Util.relogin(this);
            return;
        }
		// Set only after an empty response, so without refresh() the list is never reloaded once
		// the server has reported nothing.
		if(isLoaded){
			return;
		}
        //创建提交参数
        HashMap<String, Object> postParams = new HashMap<String, Object>();
      //添加检索商户编号
        postParams.put("MerchantId", app.user.MerchantId);
        postParams.put("VetMerchantId", app.user.VetMerchantId);
        postParams.put("OperatorId", app.user.OperatorId);
        
        noData.setVisibility(View.GONE);
        // The check avoids calling show() again while a previous request still has the dialog
        // open.
        if (!loadingDialog.isShowing()) {
			loadingDialog.show();
		}
        
        NetworkService.getInstance(this);
		String requestUrl = NetworkService.getServerURL();
		// The returned map is the request's params: sent as the POST form fields, with its Sign
		// and token entries also copied into the headers.
		HashMap<String, String> requestParams = NetworkService.getZalneliaServiceList(postParams);
		
        NormalPostRequest mNormalPostRequest = new NormalPostRequest(true, Request.Method.POST, requestUrl,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Runs for every response, so the dialog and the refresh spinner stop even
                        // when the activity is finishing or the status is non-zero.
                        loadingDialog.dismiss();
                        boqiiservice_listview.onRefreshComplete();
                        // Once the activity is finishing, its views are not updated.
                        if (response != null && !isFinishing()) {
                            // A response with no ResponseStatus reads as -1 and goes to the
                            // non-zero branch.
                            int status = response.optInt("ResponseStatus", -1);
                            if (status == 0) {
                            	Logger.getInstance().v("svc_log", "刷新的请求数据成功了");
                            	JSONObject ResponseData = response.optJSONObject("ResponseData");
                            	// With no ResponseData nothing changes: isLoaded stays false and
                            	// the no-data label stays hidden.
                            	if (ResponseData != null) {
                            		JSONArray TicketList = ResponseData.optJSONArray("TicketList");
                            		Logger.getInstance().v("svc_log", "TicketList"+TicketList);
                            		initZalneliaServiceInfo(TicketList);
								}
                            } else{
                            	GetRequestHeadersParams.getInstance(ZalneliaServiceActivity.this).defineResponseStatus2(response);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    	// Failures leave mArrayList and isLoaded untouched, so a later pull
                    	// retries the same request.
                    	boqiiservice_listview.onRefreshComplete();
                        showNetError(error);
                        loadingDialog.dismiss();
                        Logger.getInstance().v("svc_log", "数据请求失败了");
                    }
                }, requestParams);

        // The request runs asynchronously; the list is updated only when one of the two listeners
        // above is called.
        mQueue.add(mNormalPostRequest);
    }

	/**
	 * Appends the parsed tickets to mArrayList rather than replacing them. A null or empty array
	 * sets isLoaded, shows noData when the list is empty, and returns.
	 */
	private void initZalneliaServiceInfo(JSONArray TicketList) {
		if (TicketList == null || TicketList.length() == 0) {
			isLoaded = true;
        	mAdapter.notifyDataSetChanged();
            if(mArrayList.size() <= 0){
            	 noData.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (TicketList != null && TicketList.length() > 0) {
        	 for (int i = 0; i < TicketList.length(); i++) {
     			// optJSONObject returns null for entries that are not objects, so they are
     			// skipped; for example [{...}, 3, {...}] adds two rows.
     			JSONObject json = TicketList.optJSONObject(i);
     			if(json == null){
     				continue;
     			}
     			// jsonToSelf also builds each ticket's nested subList, which is later passed on to
     			// ClassificationActivity.
     			ZalneliaServiceObject mZalneliaServiceObject = ZalneliaServiceObject.jsonToSelf(json);
     			mArrayList.add(mZalneliaServiceObject);
     		}
        	 mAdapter.notifyDataSetChanged();
		}else{
			isLoaded = true;
            if(mArrayList.size() <= 0){
            	 noData.setVisibility(View.VISIBLE);
            }
		}
	}
    
	
    /**
     * Clearing isLoaded first is what lets a pull-to-refresh send a request after an earlier empty
     * response.
     */
    private void refresh() {
    	isLoaded = false;
    	getBooqiiServiceList();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.back:
        case R.id.back_textview:
            finish();
            break;
        default:
            break;
		}
	}
	
	private class ZalneliaServiceAdapter extends CommonAdapter<ZalneliaServiceObject> {

        public ZalneliaServiceAdapter(Context m, List<ZalneliaServiceObject> mList, int mLayoutId) {
            super(m, mList, mLayoutId);
        }

        @Override
        public void convert(ViewHolder viewHolder, final ZalneliaServiceObject data) {
            TextView name = viewHolder.getView(R.id.boqiiservice_name);
            TextView checkednumber = viewHolder.getView(R.id.boqiiservice_checkednumber);
            TextView salednumber = viewHolder.getView(R.id.boqiiservice_salednumber);

            name.setText(data.Name);
            checkednumber.setText(data.CheckedNumber+"");
            salednumber.setText(data.SaledNumber+"");
            viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Unlike ClassificationActivity there is no leaf check; an empty subList still
					// opens ClassificationActivity, which then shows only its no-data label.
					ToNextClassification(data.Name, data.subList);
				}
			});
            
        }
    }
	
	 private void ToNextClassification(String ClassificationName,List<ZalneliaServiceObject> subList){
		Intent mIntent = new Intent(ZalneliaServiceActivity.this,ClassificationActivity.class);
		mIntent.putExtra("ClassificationName", ClassificationName);
		// The cast selects the Serializable overload of putExtra. subList is created as an
		// ArrayList in ZalneliaServiceObject.
		mIntent.putExtra("subList", (Serializable)subList);
		startActivity(mIntent);
	 }
}
