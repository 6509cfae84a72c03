/*
 * A pull-to-refresh list for the main page that loads actions from the server and shows them as
 * rows of navigation grids. Each constructor sets up an adapter whose rows are
 * OperationActionNavigationView instances, each bound to a list of actions, with a divider between
 * rows. startLoad queues a GET on the application's Volley queue, and every response ends the
 * refresh indicator. On success, initArray parses the actions, splits them by position into rows
 * held in arry, refreshes the adapter and posts the first four on the EventBus. The adapter's row
 * count comes from arry, not from the data handed to it.
 */
package com.zalnelia.pethousemanager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.ui.recyclerview.ListDivider;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewBaseAdapter;
import com.zalnelia.android.framework.ui.recyclerview.SimpleViewHolder;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.Action;
import com.zalnelia.pethousemanager.event.DataLoaded;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.MainActivity;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.petlifehouse.pay.R;
import com.handmark.pulltorefresh.library.extras.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MainPagePullRefreshRecyclerView extends PullToRefreshRecyclerView {
	/**
	 * One item per row; each item is the list of actions that one navigation view shows.
	 */
	private RecyclerViewBaseAdapter<ArrayList<Action>, ?> adapter;
	private Context context;
	private ArrayList<Action> actions = new ArrayList<Action>();
	/**
	 * Rows shown by the list; getItemCount reads this list's size directly.
	 */
	ArrayList<ArrayList<Action>> arry = new ArrayList<>();

	public MainPagePullRefreshRecyclerView(Context context) {
		super(context);
		initView(context);
	}

	public MainPagePullRefreshRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		initAdapter();
	}

	private void initAdapter() {
		adapter = new RecyclerViewBaseAdapter<ArrayList<Action>, SimpleViewHolder>() {
			@Override
			protected SimpleViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
				// Each row is a new navigation view built with null attributes, which sets its own
				// maximum column count of four.
				OperationActionNavigationView navigation = new OperationActionNavigationView(parent.getContext(), null);

				navigation.setBackgroundColor(getResources().getColor(R.color.common_bg));

				return new SimpleViewHolder(navigation);
			}

			@Override
			protected void onBindDataViewHolder(SimpleViewHolder holder, ArrayList<Action> item, int position) {
				((OperationActionNavigationView) holder.itemView).bind(item);
			}

			@Override
			public int getItemCount() {

				return arry.size();
			}
		};
		// Rows are separated by a divider whose dimension is 8dp, converted to pixels for the
		// device's density.
		ListDivider divider = new ListDivider(context, 1, 0xFFF8F8FB);
		divider.setDimension(DensityUtil.dip2px(context, 8.0F));
		getRefreshableView().addItemDecoration(divider);
		getRefreshableView().setAdapter(adapter);
	}

	/**
	 * Builds the query parameters for the actions path from params, turns them into the request
	 * URL and queues a GET. context must be a MainActivity, because the error path casts it.
	 */
	public void startLoad(HashMap<String, Object> params, final Context context) {
		BaseApplication application = BaseApplication.getInstance();
		NetworkService.getInstance(context);

		HashMap<String, String> httpParams = NetworkService.getActionsParams(params, Util.getUriPath(NewNetworkService.actions));
		String actionsUrl = NewNetworkService.getActionsUrl(httpParams);

		// As a GET request, no form body is sent. httpParams reach the request through
		// the URL built from them and through getHeaders.
		NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.GET, actionsUrl, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject object) {
				// The indicator stops before the status is checked, so it ends both on success and
				// on a server-reported failure.
				onRefreshComplete();
				// A missing ResponseStatus reads as -1 and goes to the failure branch.
				int status = object.optInt("ResponseStatus", -1);

				if (status == 0) {
					JSONArray ResponseData = object.optJSONArray("ResponseData");
					initArray(ResponseData);
				} else {
					// A non-zero status is handed to GetRequestHeadersParams, and the list keeps
					// its current rows.
					GetRequestHeadersParams.getInstance(context).defineResponseStatus(object);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				onRefreshComplete();
				((MainActivity) context).showNetError(volleyError);
			}
		}, httpParams);

		// Callbacks arrive later through Volley's response delivery, on the main thread by
		// default.
		application.mQueue.add(normalPostRequest);
	}
	/**
	 * On null or empty data both actions and the rows in arry are cleared.
	 */
	private void initArray(JSONArray ResponseData) {
		if (ResponseData == null || ResponseData.length() == 0) {
			actions.clear();
			arry.clear();
			adapter.notifyDataSetChanged();
			return;
		}
		actions.clear();
		arry.clear();
		for (int i = 0; i < ResponseData.length(); i++) {
			// optJSONObject yields null for any entry that is not a JSON object, and that null is
			// passed to Action.JsonToSelf.
			Action action = Action.JsonToSelf(ResponseData.optJSONObject(i));
			actions.add(action);
		}
		ArrayList<Action> firstRow=new ArrayList<>();
		ArrayList<Action> secondRow=new ArrayList<>();
		ArrayList<Action> firstFour=new ArrayList<>();
		// Split by position: 0–3 go to firstFour, 4–11 to firstRow, and 12 and up to secondRow. For example,
		// 15 actions give 4, 8 and 3.
		for(int i=0;i<actions.size();i++){
			if(i<4){
				firstFour.add(actions.get(i));
			}
			// This is a separate if, not chained to the one above, but the ranges don't overlap,
			// so each action lands in exactly one list.
			if(i>=4&&i<12){
				firstRow.add(actions.get(i));
			}
			else if(i>=12){
				secondRow.add(actions.get(i));
			}
		}
		
		// Only firstRow and secondRow become rows, so there are two rows even when either is empty.
		arry.add(firstRow);
		arry.add(secondRow);
		
		adapter.dataSetAndNotify(arry);
		// The first four actions never become rows. They go out as a DataLoaded event to EventBus
		// subscribers, and the event is posted even when fewer than four exist.
		EventBus.getDefault().post(new DataLoaded<Action>(firstFour));

	}
}
