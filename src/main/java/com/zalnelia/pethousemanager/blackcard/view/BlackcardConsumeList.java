/*
 * Shows a pull-to-refresh, load-more list of a merchant's consumption records for one year and
 * month, headed by a row with the month's total. startLoad builds signed query parameters from the
 * merchant id, userId, page and the filters. Its callback fills or extends the adapter, turns
 * load-more on or off and reports the result to an optional OnDataObserver. Refresh,
 * pull-to-refresh and load-more all share the page counter: the first two reset it to 1, load-more
 * increments it, and a failed or rejected page is rolled back. The adapter places the header at
 * position 0 and shifts every record down by one.
 */
package com.zalnelia.pethousemanager.blackcard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.RequestParameters;
import com.zalnelia.pethousemanager.blackcard.model.ConsumeListResponse;
import com.zalnelia.pethousemanager.blackcard.model.ConsumeRecord;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.extras.MRecyclerView;
import com.handmark.pulltorefresh.library.extras.PTRAndLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class BlackcardConsumeList extends PTRAndLoadMoreRecyclerView implements PTRAndLoadMoreRecyclerView.OnLoadMoreListener {

  /**
   * One-based page number of the next request; page 1 replaces the adapter's data and higher pages
   * append to it.
   */
  private int page = 1;
  private String year;
  private String month;
  /**
   * Sent as-is; it stays empty unless setUserId is called before loading.
   */
  private String userId = "";
  private final Context context;

  public void setUserId(String userId) {
    this.userId = userId;
  }

  private OnDataObserver dataObserver;

  public interface OnDataObserver {
    /**
     * loadMore is true when the reply concerns a page beyond the first; result is null for
     * failures and non-200 replies.
     */
    void dataObserver(ResultEntity<ConsumeListResponse> result, boolean loadMore);
  }

  public BlackcardConsumeList(Context context) {
    this(context, null);
  }

  public BlackcardConsumeList(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
  }

  @Override
  protected RecyclerView.Adapter getAdapter() {
    return new BlackcardConsumeAdapter();
  }

  public void startLoad() {
    // Repeats the last query at the current page; before any two-argument call, year and month are
    // still null.
    startLoad(year, month);
  }

  public void refresh(String year, String month) {
    page = 1;
    startLoad(year, month);
  }

  public void startLoad(final String year, final String month) {
    // The filters are saved so that pull-to-refresh and load-more can repeat the same query.
    this.year = year;
    this.month = month;
    HashMap<String, String> params = new HashMap<>();
    params.put("BusinessId", String.valueOf(BaseApplication.getInstance().user.MerchantId));
    params.put("UserId", userId);
    params.put("Page", page + "");
    params.put("Year", year);
    params.put("month", month);
    RequestParameters parameters = new RequestParameters();
    parameters.add(params);
    parameters.AddSignToParams();
    final HashMap<String, String> stringStringHashMap = parameters.mParameters;
    NetworkRequestImpl.getInstance(context).getBlackcardConsumeList(stringStringHashMap, new ResultCallBackListener<JSONObject>() {
      @Override
      public void success(JSONObject jsonObject) {
        onLoadComplete();
        onRefreshComplete();
        ResultEntity<ConsumeListResponse> resultEntity = (ResultEntity<ConsumeListResponse>) BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<ConsumeListResponse>>() {
        }.getType());
        // Only a parsed reply with status 200 fills the list; a null parse result or any other
        // status goes to the rollback branch.
        if (resultEntity != null && resultEntity.getResponseStatus() == 200) {
          if (page == 1) {
            ((BlackcardConsumeAdapter) mAdapter).setData(resultEntity.ResponseData.getList());
          } else {
            ((BlackcardConsumeAdapter) mAdapter).appendData(resultEntity.ResponseData.getList());
          }
          ((BlackcardConsumeAdapter) mAdapter).setTotalMoney(resultEntity.ResponseData.getMoney());
          // Load-more stays enabled until a page comes back empty, so reaching the end of the list
          // costs one extra request.
          setCanLoadMore(resultEntity.ResponseData.getList().size() > 0);
          if (dataObserver != null) {
            dataObserver.dataObserver(resultEntity, page > 1);
          }
        } else {
          // The page is rolled back before the observer is told, so a rejected page 2 reports
          // loadMore false, and the next load-more asks for page 2 again.
          if (page > 1) {
            page--;
          }
          if (dataObserver != null) {
            dataObserver.dataObserver(null, page > 1);
          }
        }
      }

      @Override
      public void fail(String error) {
        // Here the observer is told before the rollback, so a failed page 2 reports loadMore true.
        if (dataObserver != null) {
          dataObserver.dataObserver(null, page > 1);
        }
        onLoadComplete();
        onRefreshComplete();
        if (page > 1) {
          page--;
        }
      }
    }, ApiUrl.getBlackcardConsumeList(stringStringHashMap));
  }

  @Override
  protected void initListener() {
    setOnLoadMoreListener(this);
    setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MRecyclerView>() {
      @Override
      public void onRefresh(PullToRefreshBase<MRecyclerView> refreshView) {
        // Pull-to-refresh restarts from the first page with the saved filters.
        page = 1;
        startLoad(year, month);
      }
    });
  }

  @Override
  protected void initRecyclerType() {
    RecyclerViewUtil.asList(getRefreshableView(), 0);
  }

  @Override
  public void onLoadMore() {
    // The page is advanced before the request; a failure decrements it again.
    page++;
    startLoad(year, month);
  }

  public class BlackcardConsumeAdapter extends RecyclerView.Adapter<BlackcardConsumeViewHolder> {

    private List<ConsumeRecord> data;
    private String totalMoney;

    public void setTotalMoney(String totalMoney) {
      this.totalMoney = totalMoney;
    }

    /**
     * Keeps the given list itself, so later appendData calls add into that same list.
     */
    public void setData(List<ConsumeRecord> data) {
      this.data = data;
      notifyDataSetChanged();
    }

    public void appendData(List<ConsumeRecord> data) {
      // Creates a list when nothing was set before, so a call that appends first still works.
      if (this.data == null) {
        this.data = new ArrayList<>();
      }
      this.data.addAll(data);
      notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BlackcardConsumeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
      Context context = viewGroup.getContext();
      BlackcardConsumeViewHolder holder = null;
      // view type 100 is the monthly total header
      if (viewType == 100) {
        TextView textView = new TextView(context);
        // The id lets onBindViewHolder find this text inside its centered, full-width wrapper.
        textView.setId(R.id.text_view);
        textView.setTextColor(Color.parseColor("#444444"));
        int ed = DensityUtil.dip2px(context, 7);
        textView.setPadding(ed, ed, ed, ed);
        textView.setTextSize(14);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_coin, 0, 0, 0);
        textView.setCompoundDrawablePadding(DensityUtil.dip2px(context, 6));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(textView);
        return new BlackcardConsumeViewHolder(linearLayout);
      } else {
        BlackcardConsumeItemVIew consumeItemVIew = new BlackcardConsumeItemVIew(context);
        holder = new BlackcardConsumeViewHolder(consumeItemVIew);
      }
      return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BlackcardConsumeViewHolder blackcardConsumeViewHolder, int position) {
      // Position 0 is always the header and record i sits at position i + 1, so with 3 records
      // position 2 binds data.get(1).
      if (position == 0) {
        ((TextView) blackcardConsumeViewHolder.itemView.findViewById(R.id.text_view)).setText(String.format("本月总计分成 ¥%s", totalMoney));
      } else {
        BlackcardConsumeItemVIew itemView = (BlackcardConsumeItemVIew) blackcardConsumeViewHolder.itemView;
        itemView.bind(data.get(position - 1));
      }
    }

    @Override
    public int getItemCount() {
      // One slot more than the number of records, for the header, so the header shows even when
      // data is empty.
      return ListUtil.sizeOf(data) + 1;
    }

    @Override
    public int getItemViewType(int position) {
      // 100 marks the header and 0 marks every record, matching the branch in onCreateViewHolder.
      return position == 0 ? 100 : 0;
    }
  }

  public static class BlackcardConsumeViewHolder extends RecyclerView.ViewHolder {

    public BlackcardConsumeViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }

  public void setDataObserver(OnDataObserver dataObserver) {
    this.dataObserver = dataObserver;
  }
}
