/*
 * Shows one level of a service tree handed over through the intent and lets the user drill further
 * down or open a detail page. initView reads the "subList" extra and copies it into mArrayList,
 * which the inner adapter renders; the "no data" label appears only when nothing was copied.
 * Tapping a row that has children starts another ClassificationActivity with those children, so
 * each level is its own activity on the back stack. Tapping a row without children opens a dialog
 * whose "lookover" button starts HtmlActivity with a URL built from the user's VetMerchantId and
 * that row's Id.
 */
package com.zalnelia.pethousemanager.zalneliaService;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.main.HtmlActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.util.Constants;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClassificationActivity extends BaseActivity implements View.OnClickListener {
	private BaseApplication app;
    private ImageView back;
    private TextView backTextView, noData;
    private PullToRefreshListView boqiiservice_listview;
    private ZalneliaServiceAdapter mAdapter;
    private List<ZalneliaServiceObject> mArrayList;
    /**
     * The list received through the intent; it is read once in initView and copied into
     * mArrayList.
     */
    private List<ZalneliaServiceObject> mOldList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boqiiservice_list);
        initView();
    }

    private void initView() {
        // The unchecked cast relies on the sender putting a List as the Serializable "subList"
        // extra, as both ToNextClassification methods do.
        mOldList = (List<ZalneliaServiceObject>) getIntent().getExtras().get("subList");
        String ClassificationName = getIntent().getStringExtra("ClassificationName");
        app = getApp();
        back = (ImageView) findViewById(R.id.back);
        backTextView = (TextView) findViewById(R.id.back_textview);
        noData = (TextView) findViewById(R.id.nodata);

        boqiiservice_listview = (PullToRefreshListView) findViewById(R.id.boqiiservice_listview);
        mArrayList = new ArrayList<>();

        back.setOnClickListener(this);
        backTextView.setOnClickListener(this);

        ((TextView) findViewById(R.id.title)).setText(ClassificationName);
        backTextView.setText(getString(R.string.PreviousLevel));
        
        // mArrayList is handed to the adapter here while still empty and is filled in place later,
        // followed by notifyDataSetChanged.
        mAdapter = new ZalneliaServiceAdapter(getApplicationContext(), mArrayList, R.layout.boqiiservice_listview_item);
        boqiiservice_listview.setAdapter(mAdapter);

        getBooqiiServiceList();
    }

        
    private void getBooqiiServiceList(){
    	// A MerchantId of -1 sends the user to relogin, and the list is left empty without showing
    	// the no-data label.
    	if (app.user.MerchantId == -1) {
            Util.relogin(this);
            return;
        }
        noData.setVisibility(View.GONE);
    	initZalneliaServiceInfo(mOldList);
    }

	/**
	 * Runs once, from onCreate, so mArrayList is still empty on entry; a null or empty subList
	 * therefore always shows the no-data label.
	 */
	private void initZalneliaServiceInfo(List<ZalneliaServiceObject> subList) {
        if (subList != null && subList.size() > 0) {
        	 for (int i = 0; i < subList.size(); i++) {
        		 ZalneliaServiceObject mZalneliaServiceObject = subList.get(i);
     			mArrayList.add(mZalneliaServiceObject);
     		}
        	 mAdapter.notifyDataSetChanged();
		}else{
            if(mArrayList.size() <= 0){
            	 noData.setVisibility(View.VISIBLE);
            }
		}
	}
	/**
	 * id is the tapped leaf's Id, captured by the "lookover" listener to build the page URL.
	 */
	private  void createDialog(final int id){
		 final AlertDialog dialog = new AlertDialog.Builder(this).create();
		  dialog.show();
		  Window window = dialog.getWindow();
		  
		  // The content is set after show(), so the custom layout replaces the default AlertDialog
		  // content instead of being overwritten when the dialog is shown.
		  window.setContentView(R.layout.dialog_classification);
		  
		  dialog.getWindow().findViewById(R.id.lookover).setOnClickListener(new View.OnClickListener() {
	        @Override
	        public void onClick(View arg0) {
	        	dialog.dismiss();
	        	Map<String, Object> postParams = new HashMap<String, Object>();
	        	int vetMerchantId = app.user.VetMerchantId;
	        	postParams.put("VetMerchantId", vetMerchantId);

	        	// Example: with VetMerchantId 12 and id 5 the URL is CLASSIFICATIONH5URL followed
	        	// by "12&ID=5#/history".
	        	String url = Constants.CLASSIFICATIONH5URL + vetMerchantId + "&ID=" + id+"#/history";
	        	Intent intent = new Intent();
				intent.setClass(ClassificationActivity.this, HtmlActivity.class);
				intent.putExtra("URL", url);
				Logger.getInstance().v("svc_log", "URL：" + url);
				intent.putExtra("mark", "mark");
				startActivity(intent);
	      	}
	     });
	      dialog.getWindow().findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
		        	dialog.dismiss();
				}
	    	});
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
	
	/**
	 * Renders each ZalneliaServiceObject's name and its two counts, and decides per row whether a
	 * tap drills down or opens the dialog.
	 */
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
					// Rows with a non-empty subList open the next level; rows whose subList is
					// null or empty are leaves and open the dialog instead.
					if (data.subList != null && data.subList.size() > 0) {
						ToNextClassification(data.Name, data.subList);
					}else{
						createDialog(data.Id);
					}
				}
			});
            
        }
    }
	
	 /**
	  * Starts a new instance of this same activity, so Back from the child level returns to this
	  * one.
	  */
	 private void ToNextClassification(String ClassificationName,List<ZalneliaServiceObject> subList){
		Intent mIntent = new Intent(ClassificationActivity.this,ClassificationActivity.class);
		mIntent.putExtra("ClassificationName", ClassificationName);
		mIntent.putExtra("subList", (Serializable)subList);
		startActivity(mIntent);
	 }
}
