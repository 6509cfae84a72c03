/*
 * Shows a merchant's job-position levels in a pull-to-refresh list and lets the user pick, add,
 * edit or delete them. onCreate builds the views and sends two requests: the position list, which
 * fills positionDatas through mJopPositionListener, and the service categories, which fill
 * percentageListDate through mListener for handing to the add screen. Every request, the delete
 * included, builds a parameter map that NetworkService turns into the string map
 * NetworkRequestImpl sends. Add and edit screens are started for a result, and a RESULT_OK reply
 * reloads the list; initView must run before any request because it creates the shared loading
 * dialog.
 */
package com.zalnelia.pethousemanager.clerkmanager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.JobPositionObject;
import com.zalnelia.pethousemanager.entities.PercentageObject;
import com.zalnelia.pethousemanager.entities.ServiceCategoryObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own back and add clicks through onClick, while list taps, long presses and pulls go
 * to separate listeners.
 */
public class JobPositionListActivity extends BaseActivity implements View.OnClickListener {

	private PullToRefreshListView positionList;
	/**
	 * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
	 * keeps the same reference.
	 */
	private ArrayList<JobPositionObject> positionDatas = new ArrayList<JobPositionObject>();
	private JopPositionListAdapter jopPositionAdapter;
	private BaseApplication app;
	private TextView noData;
	/**
	 * Row position from the last long press, still counting the header; it is read when the delete
	 * dialog is confirmed.
	 */
	private int pos;

	/**
	 * Request code for every child screen started here; a RESULT_OK reply carrying it triggers a
	 * reload.
	 */
	private static final int NEED_REFRESH_LIST = 1;
	/**
	 * Built on the first long press and reused; its confirm handler reads pos at click time, so it
	 * acts on the most recently pressed row.
	 */
	private AlertView deleteAlertView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jop_position_list);
		initView();
		getJopPositionList();
		// Skipped when VetMerchantId is -1, since getJopPositionList has already opened the login
		// screen in that case.
		if (app.user.VetMerchantId != -1) {
			getServiceCategory();
		}
	}

	/**
	 * Sends MerchantId, VetMerchantId and the auth token; the reply arrives later in
	 * mJopPositionListener. Without a VetMerchantId it opens LoginActivity and returns before
	 * touching noData.
	 */
	private void getJopPositionList() {
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		// Hidden up front; initJopPositionArray shows it again only for an empty result.
		noData.setVisibility(View.GONE);
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("Auth-Token", getApp().user.Token);
		String GetJobPositionList = NetworkService.getInstance(this).getURL("GetJobPositionList");
		HashMap<String, String> encryptedMap = NetworkService.getInstance(this).getJobPositionParams(map,
				GetJobPositionList);
		NetworkRequestImpl.getInstance(this).getJobPositionParams(encryptedMap, mJopPositionListener,
				GetJobPositionList);
	}

	ResultCallBackListener<JSONObject> mJopPositionListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void fail(String errorMsg) {
			// Stops the refresh spinner so the list can be pulled again; the rows already shown
			// stay as they are.
			positionList.onRefreshComplete();
		}

		@Override
		public void success(JSONObject obj) {
			// Replies that arrive while the activity is finishing are dropped, spinner included.
			if (obj != null && !isFinishing()) {
				positionList.onRefreshComplete();
				// Any status other than 0, including a missing field read as -1, leaves the list
				// unchanged.
				int responseStatus = obj.optInt("ResponseStatus", -1);
				if (responseStatus == 0) {
					JSONArray array = obj.optJSONArray("ResponseData");
					if (array != null) {
						initJopPositionArray(array);
					}
				}
			}
		}
	};

	/**
	 * Rebuilds positionDatas in reply order, so a reply with three items yields three rows. An
	 * empty array clears the list and shows the no-data label.
	 */
	private void initJopPositionArray(JSONArray array) {
		positionDatas.clear();
		if (array == null || array.length() == 0) {
			jopPositionAdapter.notifyDataSetChanged();
			noData.setVisibility(View.VISIBLE);
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			JobPositionObject obj = JobPositionObject.jsonToSelf(array.optJSONObject(i));
			positionDatas.add(obj);
		}
		jopPositionAdapter.notifyDataSetChanged();
	}

	private void initView() {
		app = getApp();
		// This dialog is shared by the delete and category calls, so it must exist before
		// getServiceCategory runs.
		mloading = createLoadingDialog(false, this, "");
		findViewById(com.xiaoneng.xnchatui.R.id.back).setOnClickListener(this);
		findViewById(R.id.back_textview).setOnClickListener(this);
		((TextView) findViewById(butterknife.R.id.title)).setText("店员级别");
		((TextView) findViewById(R.id.attach_title)).setText("添加店员级别");
		findViewById(R.id.attach_title).setOnClickListener(this);
		noData = (TextView) findViewById(R.id.nodata);
		positionList = (PullToRefreshListView) findViewById(R.id.jop_position_list);
		jopPositionAdapter = new JopPositionListAdapter(this, positionDatas, R.layout.jop_positiion_item);
		positionList.setAdapter(jopPositionAdapter);
		positionList.setOnRefreshListener(onRefreshListener);
		positionList.setOnItemClickListener(itemClickListener);
		// Set on the inner ListView; returning true consumes the press so the short-click listener
		// does not also fire and close the screen.
		positionList.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				pos = position;
				AlertShow();
				return true;
			}
		});
	}

	public void AlertShow() {
		if (deleteAlertView == null) {
			deleteAlertView = new AlertView(getString(R.string.alert), getString(R.string.delete_level),
					getString(R.string.cancel), new String[] { getString(R.string.ok) }, null, this, AlertView.Style.Alert,
					new OnItemClickListener() {

						@Override
						public void onItemClick(Object o, int position) {
							// Only position 0, the single ok entry, starts a delete.
							if (position == 0) {
								mloading.show();
								// list positions include the pull-to-refresh header
								JobPositionObject obj = positionDatas.get(pos - 1);
								delLevel(obj.JobPositionId);
							}
						}
					}).setCancelable(true);
		}
		deleteAlertView.show();

	}

	/**
	 * Sends ClerkDelLevel with the operator and position ids; on status 0 it reloads the whole
	 * list instead of removing the row locally. The loading dialog shown by the confirm handler is
	 * dismissed in both callbacks.
	 */
	private void delLevel(int id) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("OperatorId", app.user.OperatorId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("JobPositionId", id);

		String GetJobPositionList = NetworkService.getVersionUrl("ClerkDelLevel", "2_0");
		HashMap<String, String> encryptedMap = NetworkService.getJobPositionParams(map, GetJobPositionList);
		NetworkRequestImpl.getInstance(this).getJobPositionParams(encryptedMap, new ResultCallBackListener<JSONObject>() {

			@Override
			public void success(final JSONObject obj) {
				mloading.dismiss();
				if (obj != null && !isFinishing()) {
					int responseStatus = obj.optInt("ResponseStatus", -1);
					if (responseStatus == 0) {
						getJopPositionList();
					}
				}
			}

			@Override
			public void fail(String errorMsg) {
				mloading.dismiss();
				// Shows the message passed to fail; the list is left as it was.
				ShowToast(errorMsg);
			}
		}, GetJobPositionList);
	}

	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// With is_list true the list is view-only: taps are ignored and the screen stays open.
			if (getIntent().getBooleanExtra("is_list", false)) {
				return;
			}
			Intent it = new Intent();
			// A tap on the second data row arrives as position 2 and reads index 1.
			JobPositionObject obj = positionDatas.get(position - 1);
			it.putExtra("JobPositionId", obj.JobPositionId);
			it.putExtra("JobPosition", obj.JobPosition);
			// The caller needs RESULT_OK to accept the id and name extras.
			setResult(RESULT_OK, it);
			finish();
		}
	};

	private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

		@Override
		public void onRefresh(PullToRefreshBase<ListView> refreshView) {
			// Only a pull from the top reloads; clearing first leaves the list empty while the
			// request is in flight.
			if (refreshView.isHeaderShown()) {
				positionDatas.clear();
				jopPositionAdapter.notifyDataSetChanged();
				getJopPositionList();
			}
		}
	};

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == com.xiaoneng.xnchatui.R.id.back || id == R.id.back_textview) {
			finish();
		} else if (id == R.id.attach_title) {
			Intent attach = new Intent();
			attach.setClass(this, AddOrEditJobPositionActivity.class);
			// Passes the categories fetched at start; if that request has not returned yet, an
			// empty list is sent.
			attach.putExtra("percentagelist", percentageListDate);
			startActivityForResult(attach, NEED_REFRESH_LIST);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when a child screen reports success, so backing out of add or edit leaves
		// the list as is.
		if (resultCode == RESULT_OK && requestCode == NEED_REFRESH_LIST) {
			getJopPositionList();
		}
	}

	/**
	 * Opens the login screen without finishing this one.
	 */
	private void reLoading() {
		Intent it = new Intent();
		it.setClass(this, LoginActivity.class);
		startActivity(it);
	}

	/**
	 * Binds each JobPositionObject to a row; CommonAdapter supplies the ViewHolder and the shared
	 * data list.
	 */
	class JopPositionListAdapter extends CommonAdapter<JobPositionObject> {

		public JopPositionListAdapter(Context context, List<JobPositionObject> mDatas, int itemLayoutId) {
			super(context, mDatas, itemLayoutId);
		}

		@Override
		public void convert(ViewHolder holder, final JobPositionObject data) {
			TextView position = (TextView) holder.getView(R.id.jop_position);
			// String concatenation turns a null name into the text "null" rather than throwing.
			position.setText(data.JobPosition + "");
			holder.getView(R.id.edit_position).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent it = new Intent();
					// Unlike the add path in onClick, this sends the row's object plus a
					// "position" extra and no category list.
					it.putExtra("position", "string");
					it.putExtra("jopposition", data);
					it.setClass(JobPositionListActivity.this, AddOrEditJobPositionActivity.class);
					startActivityForResult(it, NEED_REFRESH_LIST);
				}
			});
		}
	}

	Dialog mloading = null;

	/**
	 * Loads the categories that the add screen receives; the dialog is shown only if not already
	 * visible, and the reply goes to mListener.
	 */
	private void getServiceCategory() {
		if (app.user.VetMerchantId == -1) {
			reLoading();
			return;
		}
		if (!mloading.isShowing()) {
			mloading.show();
		}

		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("MerchantId", app.user.MerchantId);
		map.put("VetMerchantId", app.user.VetMerchantId);
		map.put("Auth-Token", getApp().user.Token);

		String url = NetworkService.getInstance(this).getVersionUrl("GetServiceCategory", "3_3");
		HashMap<String, String> encryptedMap = NetworkService.getInstance(this).getServiceCategoryParams(map, url);
		NetworkRequestImpl.getInstance(this).getServiceCategory(encryptedMap, mListener, url);

	}

	/**
	 * Filled by initArray and handed whole to the add screen as an extra.
	 */
	private ArrayList<PercentageObject> percentageListDate = new ArrayList<PercentageObject>();

	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

		@Override
		public void fail(String errorMsg) {
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
		}

		@Override
		public void success(JSONObject obj) {
			// Dismissed before the status check so the dialog closes whatever the reply holds.
			if (mloading.isShowing()) {
				mloading.dismiss();
			}
			int responseStatus = obj.optInt("ResponseStatus", -1);
			if (responseStatus == 0) {
				// Here ResponseData is an object holding a Category array, unlike the list reply,
				// where it is the array itself.
				JSONObject reObj = obj.optJSONObject("ResponseData");
				if (reObj != null) {
					JSONArray employeeArray = reObj.optJSONArray("Category");
					if (employeeArray != null) {
						initArray(employeeArray);
					}
				}
			}
		}
	};

	/**
	 * Keeps only each category's Id and Name as a PercentageObject; entries that do not parse are
	 * skipped, so five categories with one unparsable give four entries.
	 */
	private void initArray(JSONArray employeeArray) {
		percentageListDate.clear();
		if (employeeArray == null || employeeArray.length() == 0) {
			return;
		}
		for (int i = 0; i < employeeArray.length(); i++) {
			ServiceCategoryObject chooseObj = ServiceCategoryObject.jsonToSelf(employeeArray.optJSONObject(i));
			if (chooseObj != null) {
				PercentageObject obj = new PercentageObject(chooseObj.Id, chooseObj.Name);
				percentageListDate.add(obj);
			}
		}
	}
}
