/*
 * Lists the notifications of one type, given by the notifiableType intent extra, in a
 * pull-to-refresh list that pages in more items as the user scrolls. getMessageData builds a GET
 * request from the user's token, the type, page, page size, lastTime and city code. It appends the
 * parsed MessageObject items to datas, which both adapters share. The scroll listener waits while
 * isRefresh shows a list request in flight, and isLoaded stops paging once a short or empty page
 * arrives. On open the list is fetched and the type is marked read; a long press offers deletion,
 * and a detail tap hands the item's action to ActionManager.
 */
package com.zalnelia.pethousemanager.message;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.baseservice.NewNetworkService;
import com.zalnelia.pethousemanager.entities.MessageObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.shoppingmall.main.ActionManager;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class MessageActivity extends BaseActivity implements View.OnClickListener
{

  BaseApplication app;
  private PullToRefreshListView listView;
  private DefaultLoadingView loadingView;

  private TextView titleTv;

  private ArrayList<MessageObject> datas = new ArrayList<>();
  private TextView noData;

  /**
   * PageIndex is reset to 1 on a clearing load and otherwise replaced by the currentPage value the
   * server returns; Number is the page size sent as perPage.
   */
  private int PageIndex = 1;
  private int Number = 10;
  /**
   * isLoaded turns true once a short or empty page arrives and blocks further loads until a
   * refresh clears it. isRefresh starts true and stays true from the start of a list request until
   * its reply or error, so scrolling cannot load before the first page.
   */
  boolean isLoaded = false;
  boolean isRefresh = true;
  /**
   * c is a shared Calendar reused by getCreateTime, and curDate is captured once in initView, so
   * relative times are measured from when the screen opened.
   */
  Calendar c;
  private SimpleDateFormat serverFormat, displayFormat;
  Date curDate;
  String notifiableType;
  private CommonAdapter mAdapter;
  /**
   * Cursor taken from the previous reply's metadata and sent with the next page; a clearing load
   * resets it to empty.
   */
  private String lastTime = "";
  private boolean isHeadline;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_message);
    // The screen needs a notifiableType extra, because initView calls equals on it and a missing
    // value fails there.
    notifiableType = getIntent().getExtras().getString("notifiableType");

    initView();

    // The first fetch starts from page 1, and marking the type as read goes out as a separate
    // request.
    isLoaded = false;
    getMessageData(true);
    readMessage();
  }

  private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visableCount, int allItemCount) {
      // Loads the next page when the last visible row reaches within one row of the end, and only
      // if no request is running and paging has not ended. For example, a first visible row of 5
      // with 6 visible gives 11, against a count of 12, which triggers a load.
      if ((firstVisibleItem + visableCount) >= (allItemCount - 1) && allItemCount >= datas.size() && !isLoaded && !isRefresh ) {
        getMessageData(false);
      }
    }
  };

  private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
      // Only a pull from the top reloads. The list is emptied and isLoaded cleared first, because
      // getMessageData returns early while isLoaded is set.
      if (refreshView.isHeaderShown()) {
        datas.clear();
        mAdapter.notifyDataSetChanged();
        isLoaded = false;
        getMessageData(true);
      }
    }
  };

  private void initView() {
    // serverFormat reads server timestamps as UTC with milliseconds. displayFormat formats them in
    // the device's default zone.
    serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    serverFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
    displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    curDate = new Date(System.currentTimeMillis());
    c = Calendar.getInstance();
    titleTv = (TextView) findViewById(R.id.title);
    // An unknown type leaves the layout's title text as it is.
    if (notifiableType.equals("O2O_ORDER")) {
      titleTv.setText("交易消息");
    } else if (notifiableType.equals("O2O_COMMENT")) {
      titleTv.setText("评价消息");
    } else if (notifiableType.equals("SYSTEM")) {
      titleTv.setText("系统消息");
    } else if (notifiableType.equals("ASSETS")) {
      titleTv.setText("资产消息");
    } else if (notifiableType.equals("O2O_MEMBER")) {
      titleTv.setText("会员消息");
    } else if (notifiableType.equals("TOP_ARTICLES")) {
      titleTv.setText("商家头条");
    }

    isHeadline = notifiableType.equals("TOP_ARTICLES");

    findViewById(R.id.back).setOnClickListener(this);
    findViewById(R.id.back_textview).setOnClickListener(this);

    noData = (TextView) findViewById(R.id.noData);

    this.app = getApp();
    listView = (PullToRefreshListView) findViewById(R.id.listview);
    listView.setOnRefreshListener(onRefreshListener);
    listView.setOnScrollListener(onScrollListener);


    loadingView = (DefaultLoadingView) findViewById(R.id.loading_view);
    loadingView.setDataRetryHandler(new DataRetryHandler() {
      @Override
      public void doDataRetry() {
        getMessageData(true);
      }
    });
    // Headline messages use the image layout, and every other type uses the text layout with an
    // optional detail link. Both adapters wrap the same datas list, so every change to it needs
    // notifyDataSetChanged.
    if (notifiableType.equals("TOP_ARTICLES")) {
      mAdapter = new HeadlineAdapter(this, datas, R.layout.view_headline_item);
    } else {
      mAdapter = new MessageAdapter(this, datas, R.layout.message_item);
    }
    listView.setAdapter(mAdapter);

  }

  /**
   * position is the adapter row captured when the item view was bound; with setCancelable(false)
   * the dialog closes only through its buttons.
   */
  private void showDeleteDialog(final int position) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("是否移除该项?");
    builder.setPositiveButton("移除", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialogInterface, int i) {
        if (datas.get(position) != null) {
          deleteMessage(datas.get(position), position);
        }
      }
    });
    builder.setNegativeButton("取消", null);
    builder.setCancelable(false);
    builder.show();
  }

  private void deleteMessage(final MessageObject item, final int position) {
    HashMap<String, Object> hashMap = new HashMap<String, Object>();
    hashMap.put("Auth-Token", app.user.Token);
    hashMap.put("id", item.id);
    hashMap.put("uid", item.uid);
    // The item id replaces the :id placeholder in the notification path, and the resulting params
    // also build the DELETE URL.
    HashMap<String, String> params = NetworkService.getInstance(MessageActivity.this).deleteMessage(hashMap, Util.getUriPath(NewNetworkService.notification.replace(":id", item.id)));
    String getPath = NewNetworkService.getDeleteMessageUrl(params);

    NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.DELETE,
        getPath,

        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
            int ResponseStatus = jsonObject.optInt("ResponseStatus", -1);

            if (ResponseStatus == 0) {
              ShowToast("删除成功");
              // Removes the deleted item itself, so a shifted list does not matter.
              datas.remove(item);
              mAdapter.notifyDataSetChanged();
            } else {
              // On a non-zero status the list stays unchanged and showRespMsg reports the reply.
              showRespMsg(jsonObject);
            }
          }
        },

        new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            showNetError(error);
          }
        }, params);

    mQueue.add(normalPostRequest);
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
   * 消息已读口
   */
  private void readMessage() {
    HashMap<String, Object> hashMap = new HashMap<String, Object>();
    hashMap.put("Auth-Token", app.user.Token);
    hashMap.put("system", "ANDROID");
    hashMap.put("notifiableType", notifiableType);

    // Marks every notification of this type as read on the server, with the same token, system and
    // type fields the list request uses.
    HashMap<String, String> params = NetworkService.getInstance(MessageActivity.this).getReadMessagesParams(hashMap,
        Util.getUriPath(NewNetworkService.notifications_read));

    String getPath = NewNetworkService.getReadMessageUrl(params);

    NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.POST,
        getPath,

        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
            int ResponseStatus = jsonObject.optInt("ResponseStatus", -1);

            // Only a failed status is acted on; success needs no change on screen.
            if (ResponseStatus != 0) {
              GetRequestHeadersParams getRequestHeadersParams = GetRequestHeadersParams
                  .getInstance(MessageActivity.this);
              getRequestHeadersParams.defineResponseStatus(jsonObject);
            }
            // Only the list response below clears isRefresh.
          }
        },

        new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            showNetError(error);
          }
        }, params);

    mQueue.add(normalPostRequest);
  }

  private void getMessageData(final boolean isClear) {
    // After the last page nothing is requested, so callers that want a fresh list must clear
    // isLoaded first.
    if (isLoaded) {
      return;
    }
    // Set before the request goes out so the scroll listener cannot fire a second load; both reply
    // paths set it back to false.
    isRefresh =  true;
    noData.setVisibility(View.GONE);
    loadingView.onLoading();
    // A clearing load restarts paging at page 1 with no lastTime cursor.
    if (isClear) {
      PageIndex=1;
      lastTime="";
    }

    HashMap<String, Object> hashMap = new HashMap<String, Object>();
    hashMap.put("Auth-Token", app.user.Token);
    hashMap.put("system", "ANDROID");
    hashMap.put("notifiableType", notifiableType);
    hashMap.put("page", PageIndex);
    hashMap.put("perPage", Number);
    hashMap.put("lastTime",lastTime);
    hashMap.put("citycode", app.user.cityId);


    HashMap<String, String> params = NetworkService.getInstance(MessageActivity.this).getMessagesParams(hashMap,
            Util.getUriPath(NewNetworkService.notifications));
    String getPath = NewNetworkService.getMessageUrl(params);

    NormalPostRequest normalPostRequest = new NormalPostRequest(Request.Method.GET,
        getPath,

        new Response.Listener<JSONObject>() {
          @Override
          public void onResponse(JSONObject jsonObject) {
            if (jsonObject == null || isFinishing()) {
              return;
            }
            // The pull indicator stops for every reply handled here, whatever its status.
            listView.onRefreshComplete();
            int ResponseStatus = jsonObject.optInt("ResponseStatus", -1);

            if (ResponseStatus == 0) {
              JSONArray jsonarray = jsonObject.optJSONArray("ResponseData");
              // On a clearing load the old items are dropped only once the new page has arrived,
              // so the list is not empty during the wait.
              if (isClear) {
                datas.clear();
                mAdapter.notifyDataSetChanged();
              }
              JSONObject metadata = jsonObject.optJSONObject("metadata");
              if(metadata!=null){
                // optInt gives 0 and optString an empty string when a key is missing, and those
                // values are what the next page request sends.
                PageIndex = metadata.optInt("currentPage");
                lastTime = metadata.optString("lastTime");
              }

              if (jsonarray != null && jsonarray.length() > 0) {
                loadingView.setVisibility(View.INVISIBLE);
                if (jsonarray.length() < Number) {
                  isLoaded = false;
                }

                for (int i = 0; i < jsonarray.length(); i++) {
                  MessageObject bean = MessageObject.jsonToSelf(jsonarray.optJSONObject(i));
                  // Entries that jsonToSelf cannot turn into an object are skipped, so the list
                  // can grow by fewer items than the page held.
                  if (bean != null) {
                    datas.add(bean);
                  }
                }
                mAdapter.notifyDataSetChanged();
                // With Number at 10, a page of 9 or fewer items is the last. For example, 4 items
                // are added and shown, then isLoaded stops further scroll loads.
                if (jsonarray.length() < Number) {
                  isLoaded = true;
                }

              } else {
                // An empty page ends paging, and the empty state shows only if nothing was loaded
                // before.
                isLoaded = true;
                if (datas.size() <= 0) {
                  loadingView.setVisibility(View.VISIBLE);
                  loadingView.onEmpty();
                }
              }

            } else {
              // A non-zero status leaves datas untouched and passes the reply to
              // defineResponseStatus.
              GetRequestHeadersParams getRequestHeadersParams = GetRequestHeadersParams
                  .getInstance(MessageActivity.this);
              getRequestHeadersParams.defineResponseStatus(jsonObject);
            }
            isRefresh =  false;
          }
        },

        new Response.ErrorListener() {

          @Override
          public void onErrorResponse(VolleyError error) {
            // On a network error the loading view switches to its error state, whose retry handler
            // from initView reloads from page 1.
            loadingView.setVisibility(View.VISIBLE);
            loadingView.onError();
            listView.onRefreshComplete();
            isRefresh =  false;
            showNetError(error);
          }
        }, params);

    mQueue.add(normalPostRequest);

  }

  /**
   * Turns a server timestamp into a label: a time of day, a count of days before, or a date.
   */
  private String getCreateTime(String dateString) {
    try {
      c.setTime(serverFormat.parse(dateString));
      // Month and day are read through a Calendar in the device zone, so the message's local date
      // is compared, not its UTC date.
      int month = c.get(Calendar.MONTH);
      int day = c.get(Calendar.DAY_OF_MONTH);

      c.setTime(curDate);

      String dataString = displayFormat.format(serverFormat.parse(dateString));
      // The display string splits at its single space into the yyyy-MM-dd part and the HH:mm part.
      String[] arr = dataString.split(" ");
      String datePart = arr[0];
      String timePart = arr[1];
      // The span runs from curDate, the moment the screen opened, back to the message time.
      long leftTime = Util.TimeDayLeft((curDate.getTime() - serverFormat.parse(dateString).getTime()));
      // For a result of 0, a message with the same month and day shows only its HH:mm part;
      // otherwise it is labelled as one day before, as with a message from late last night read
      // early this morning. The year is not compared.
      if (leftTime == 0) {
        if (month == c.get(Calendar.MONTH) && day == c.get(Calendar.DAY_OF_MONTH)) {
          return timePart;
        } else {

          return getString(R.string.day_before, 1);
        }
      } else if (leftTime >= 1 && leftTime <= 7) {
        dataString = getString(R.string.day_before, leftTime);
      } else
        dataString = datePart;
      return dataString;
    } catch (ParseException e) {
      e.printStackTrace();
      return "";
    }
  }

  class ItemLongClickListener implements View.OnLongClickListener {

    int position;

    public ItemLongClickListener(int position) {
      this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
      showDeleteDialog(position);
      // Returning false leaves the long press unconsumed.
      return false;
    }
  }

  class MessageAdapter extends CommonAdapter<MessageObject> {

    public MessageAdapter(Context context, List<MessageObject> mData, int layoutId) {
      super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MessageObject item) {
      TextView title = viewHolder.getView(R.id.title);
      TextView messageTv = viewHolder.getView(R.id.message);
      TextView createTimeTv = viewHolder.getView(R.id.create_time);
      LinearLayout detailLayout = viewHolder.getView(R.id.detail_layout);

      title.setText(item.title);
      // Literal backslash-n sequences in the text become real line breaks.
      String message = item.message.replace("\\n","\n");
      messageTv.setText(message);
      createTimeTv.setText(getCreateTime(item.createdAt));
      detailLayout.setVisibility(showDetail(item) ? View.VISIBLE : View.GONE);
      // Both listeners capture the row position at bind time and look the item up in datas only
      // when fired.
      detailLayout.setOnClickListener(new OnItemClickListener(viewHolder.getPosition()));
      viewHolder.getConvertView().setOnLongClickListener(new ItemLongClickListener(viewHolder.getPosition()));

    }

    /**
     * Hides the detail link for service orders, member messages, withdrawals and staff messages; a
     * null subType or type fails every check, so the link shows.
     */
    private boolean showDetail(MessageObject messageObject) {
      String notifiableType = messageObject.notifiableType;
      String subType = messageObject.subType;

      return !"SERVICE_ORDER".equals(subType) &&//服务订单消息
              !"O2O_MEMBER".equals(notifiableType) &&
              !"ASSETS_WITHDRAW".equals(subType) &&//提现消息
              !"SYSTEM_CLERK".equals(subType);// 门店员工消息
    }
  }

  class HeadlineAdapter extends CommonAdapter<MessageObject> {

    public HeadlineAdapter(Context context, List<MessageObject> mData, int layoutId) {
      super(context, mData, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, MessageObject item) {
      TextView headlineTitle = viewHolder.getView(R.id.headline_title);
      TextView headlineTime = viewHolder.getView(R.id.head_line_time);
      ImageView headlineImage = viewHolder.getView(R.id.headline_image);
      TextView checkDetailTv = viewHolder.getView(R.id.headline_check_detail);

      // For headline items the message field holds the image source, and Glide loads it into the
      // row's image view.
      Glide.with(MessageActivity.this).load(item.message).into(headlineImage);

      headlineTitle.setText(item.title);
      headlineTime.setText(getCreateTime(item.createdAt));
      checkDetailTv.setOnClickListener(new OnItemClickListener(viewHolder.getPosition()));
    }
  }

  class OnItemClickListener implements View.OnClickListener{

    int position;

    public OnItemClickListener(int position) {
      this.position = position;
    }

    @Override
    public void onClick(View v) {
      // The size check skips a position that no longer exists, such as one past the end after a
      // deletion.
      if(datas != null && datas.size() > position){
        MessageObject messageObject = datas.get(position);
        ActionManager.startAction(MessageActivity.this, messageObject.action);
      }
    }
  }
}
