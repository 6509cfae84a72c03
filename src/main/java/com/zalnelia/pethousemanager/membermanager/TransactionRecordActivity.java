/*
 * Lists a member's transaction records for a date range, 20 rows per page. On start, the range is
 * set from 30 days ago to today and page 1 is requested. Picking either date goes through
 * mHandler, which updates that date's text and reloads from page 1. Scrolling to the bottom of a
 * full list requests the next page. Every request and reply shares PageIndex, isRequesting,
 * isLastPage and datas. The range is read back from the two text views into StartTime and EndTime.
 * Replies reach mListener, which merges rows through initRecordsList and switches loadingView
 * between its empty, error and hidden states.
 */
package com.zalnelia.pethousemanager.membermanager;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.TransactionRecordObject;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 会员交易记录明细
 */
public class TransactionRecordActivity extends BaseActivity implements View.OnClickListener,
	PullToRefreshBase.OnRefreshListener<ListView>, AbsListView.OnScrollListener
{
	private PullToRefreshListView mListView;
	private ImageView back;
	private TextView backTextView;
	private RecordAdapter mAdapter;
	private DecimalFormat df;
	/**
	 * The adapter shares this list and it is changed in place, so notifyDataSetChanged is enough
	 * to redraw.
	 */
	private List<TransactionRecordObject> datas = new ArrayList<TransactionRecordObject>();
	/**
	 * Set when a request is sent and cleared by either callback; while it is set, onScroll does
	 * not ask for another page.
	 */
	private boolean isRequesting;
	/**
	 * Pages start at 1; onScroll increments this before requesting the next page.
	 */
	private int PageIndex = 1;
	private int Number = 20;// 每页数量
	/**
	 * Set once a page returns fewer than 20 rows, which marks the end of the list; it then blocks
	 * requests. Only refresh() clears it.
	 */
	private boolean isLastPage;
	private BaseApplication app;
	/**
	 * -1 when no member was passed, in which case the MemberId parameter is left out of the
	 * request.
	 */
	private int MemberId; // 会员ID
	private String StartTime, EndTime;// 开始-结束时间
	private TextView earliestText, latestText;
	private RelativeLayout earliestContainer, latestContainer;
	private DefaultLoadingView loadingView;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transaction_record);
		MemberObject o = (MemberObject) getIntent().getSerializableExtra("memberObject");
		if (o != null)
		{
			MemberId = o.MemberId;
		}
		else
		{
			MemberId = -1;
		}
		initView();
		// The loading state stays up until the first reply replaces it.
		loadingView.onLoading();
		firstRequest();
	}

	@SuppressWarnings("deprecation")
	private void initView()
	{
		df = new DecimalFormat("#0.00");
		app = getApp();
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
		backTextView = (TextView) findViewById(R.id.back_textview);
		backTextView.setOnClickListener(this);
		((TextView) findViewById(R.id.title)).setText("会员交易记录");
		mListView = (PullToRefreshListView) findViewById(R.id.listview);
		mListView.setOnRefreshListener(this);
		mListView.setOnScrollListener(this);
		mAdapter = new RecordAdapter(this, datas, R.layout.transaction_record_item);
		mListView.setAdapter(mAdapter);
		// With pulling disabled, new pages come from onScroll, and reloads come from date picks or
		// the retry handler.
		mListView.setMode(PullToRefreshBase.Mode.DISABLED);
		loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
		loadingView.setDataRetryHandler(new DataRetryHandler()
		{
			@Override
			public void doDataRetry()
			{
				// A retry rebuilds the 30-day range through firstRequest, so any dates the user
				// picked are replaced.
				mListView.onRefreshComplete();
				PageIndex = 1;
				firstRequest();
			}
		});

		earliestContainer = (RelativeLayout) findViewById(R.id.earliest_container);
		earliestContainer.setOnClickListener(this);
		latestContainer = (RelativeLayout) findViewById(R.id.latest_container);
		latestContainer.setOnClickListener(this);
		earliestText = (TextView) findViewById(R.id.earliest);
		latestText = (TextView) findViewById(R.id.latest);
	}

	private void getRequestParams()
	{
		// The texts hold either the yyyy-MM-dd form set by firstRequest or the unpadded form built
		// in onDateSet.
		StartTime = earliestText.getText().toString().trim();
		EndTime = latestText.getText().toString().trim();
	}

	// 初始化显示最近30天的交易记录
	void firstRequest()
	{
		SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		Date today = new Date(System.currentTimeMillis());
		String todayText = sDateFormat.format(today);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(today);
		// Calendar moves the month and year back as needed when the 30 days cross them.
		calendar.add(Calendar.DAY_OF_MONTH, -30);
		String monthAgoText = sDateFormat.format(calendar.getTime());
		earliestText.setText(monthAgoText);
		latestText.setText(todayText);

		// 会员交易记录
		getRequestParams();
		getTransactionRecord(StartTime, EndTime);
	}

	private void refresh()
	{
		// Clearing isLastPage lets requests and paging resume after the end of a previous range was
		// reached.
		isLastPage = false;
		isRequesting = false;
		// With page 1, initRecordsList clears the old rows when the reply arrives.
		PageIndex = 1;
		getTransactionRecord(StartTime, EndTime);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
			case R.id.back_textview:
				finish();
				break;
			case R.id.earliest_container:
			case R.id.latest_container:
				showDatePickerDialog(v.getId());
				break;
		}
	}

	DatePickerDialog datePickerDialog;

	private void showDatePickerDialog(int typeId)
	{
		final int id = typeId;
		Calendar c = Calendar.getInstance();
		datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener()
		{
			@Override
			public void onDateSet(DatePicker dp, int year, int monthOfYear,
				int dayOfMonth)
			{
				// monthOfYear counts from 0, hence the +1. Nothing is zero-padded, so a pick of
				// March 5 gives year-3-5, not year-03-05.
				String date = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
				// The picked date goes through mHandler; arg1 carries the clicked container id,
				// which decides which end of the range changes.
				Message m = new Message();
				m.what = CHOICE_DATE;
				m.arg1 = id;
				m.obj = date;
				mHandler.sendMessage(m);
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		if (!datePickerDialog.isShowing())
		{
			datePickerDialog.show();
		}
	}

	private static final int CHOICE_DATE = 17;

	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case CHOICE_DATE:
					String date = (String) msg.obj;
					if (msg.arg1 == R.id.earliest_container)
					{
						earliestText.setText(date);
					}
					if (msg.arg1 == R.id.latest_container)
					{
						latestText.setText(date);
					}
					// The text views are read back into StartTime and EndTime before refresh, so
					// the request uses the new range; the start is not checked against the end.
					getRequestParams();
					refresh();
					break;
			}
		};
	};

	@Override
	public void onRefresh(PullToRefreshBase<ListView> listView)
	{
		// A shown header means a pull-down gesture, which reloads from page 1.
		if (listView.isHeaderShown())
		{
			refresh();
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
		int visibleItemCount, int totalItemCount)
	{
		// The next page loads only when the last row is visible, at least one full page is loaded,
		// no request is in flight and the end has not been reached. For example, with 20 rows,
		// first visible row 12 and 8 rows visible, 12 + 8 = 20, so page 2 is requested.
		if (((firstVisibleItem + visibleItemCount) == totalItemCount)
			&& totalItemCount >= Number && !isRequesting && !isLastPage)
		{
			PageIndex += 1;
			getTransactionRecord(StartTime, EndTime);
		}
	}

	/**
	 * 获取会员交易记录
	 */
	private void getTransactionRecord(String startTime, String endTime)
	{
		if (app.user.MerchantId == -1)
		{
			Util.relogin(this);
			return;
		}
		// While this flag is set, every request stops here, including page 1 requests; only
		// refresh clears it.
		if (isLastPage)
		{
			return;
		}
		// Set before the async call so that scroll events during the request cannot start a second
		// one.
		isRequesting = true;
		HashMap<String, Object> paramsMap = new HashMap<String, Object>();
		paramsMap.put("MerchantId", app.user.MerchantId);
		paramsMap.put("PageIndex", PageIndex);
		paramsMap.put("Number", Number);
		// The member and both dates are sent only when present, so an empty date text means no
		// bound on that side.
		if (MemberId != -1)
		{
			paramsMap.put("MemberId", MemberId);
		}
		if (!Util.isEmpty(startTime))
		{
			paramsMap.put("StartTime", startTime);
		}
		if (!Util.isEmpty(endTime))
		{
			paramsMap.put("EndTime", endTime);
		}

		// 获取会员交易记录
		String urlString = NetworkService.getURL("TransactionRecordsList");
		HashMap<String, String> params = NetworkService
			.getTransactionRecordsListParams(paramsMap, urlString);
		NetworkRequestImpl.getInstance(this).getMembersList(params, mListener,
			urlString);
	}

	/**
	 * 解析会员交易记录列表
	 */
	private void initRecordsList(JSONArray TransactionRecordsList)
	{
		// Page 1 replaces the whole list; later pages add to the end.
		if (PageIndex == 1)
		{
			datas.clear();
		}
		// An empty array shows the empty view, even on a later page where earlier rows are still
		// in datas, and it does not set isLastPage.
		if (TransactionRecordsList == null || TransactionRecordsList.length() == 0)
		{
			loadingView.setVisibility(View.VISIBLE);
			loadingView.onEmpty();
			mAdapter.notifyDataSetChanged();
			return;
		}
		// A short page, for example 7 rows when 20 were asked for, marks the end of the list.
		if (TransactionRecordsList.length() < Number)
		{
			isLastPage = true;
		}
		loadingView.setVisibility(View.INVISIBLE);
		TransactionRecordObject object;
		for (int i = 0; i < TransactionRecordsList.length(); i++)
		{
			object = TransactionRecordObject.jsonToSelf(TransactionRecordsList
				.optJSONObject(i));
			datas.add(object);
		}
		mListView.setVisibility(View.VISIBLE);
		mAdapter.notifyDataSetChanged();
	}

	ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>()
	{

		@Override
		public void success(JSONObject result)
		{
			// Ends any refresh indicator and clears isRequesting before the reply is checked, so
			// paging can resume.
			mListView.onRefreshComplete();
			mListView.setVisibility(View.VISIBLE);
			isRequesting = false;
			if (result != null && !isFinishing())
			{
				if (result.optInt("ResponseStatus", -1) == 0)
				{
					JSONObject ResponseData = result.optJSONObject("ResponseData");
					if (ResponseData != null)
					{
						// The loading view is hidden before parsing; initRecordsList shows it
						// again if the page is empty.
						loadingView.setVisibility(View.GONE);
						JSONArray TransactionRecordsList = ResponseData
							.optJSONArray("TransactionRecordsList");
						initRecordsList(TransactionRecordsList);
					}
					else
					{
						mListView.onRefreshComplete();
						loadingView.setVisibility(View.VISIBLE);
						loadingView.onError();
						mListView.setVisibility(View.GONE);
					}
				}
				else
				{
					// With a non-zero status, the empty view appears only when nothing is loaded;
					// rows already shown stay.
					if (datas.size() <= 0)
					{
						loadingView.setVisibility(View.VISIBLE);
						loadingView.onEmpty();
					}
				}
			}
		}

		@Override
		public void fail(String errorMsg)
		{
			mListView.onRefreshComplete();
			isRequesting = false;

			// A failure hides the list even when earlier pages were loaded and shows the error
			// view, whose retry goes through doDataRetry.
			mListView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			loadingView.onError();
		}
	};

	/**
	 * An inner class, so convert can use the activity's df.
	 */
	class RecordAdapter extends CommonAdapter<TransactionRecordObject>
	{

		public RecordAdapter(Context context, List<TransactionRecordObject> list,
			int layoutId)
		{
			super(context, list, layoutId);
		}

		@Override
		public void convert(ViewHolder holder, TransactionRecordObject o)
		{
			((TextView) holder.getView(R.id.date)).setText(o.Date);
			((TextView) holder.getView(R.id.recharge)).setText(String.valueOf(o.Recharge));
			((TextView) holder.getView(R.id.consume)).setText(df.format(o.Consume));
			((TextView) holder.getView(R.id.balance)).setText(df.format(o.Balance));
		}

	}
}
