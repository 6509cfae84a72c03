/*
 * Shows a drop-down popup for picking a year or a month from the periods the server returns, and
 * reports each change as strings to an OnSelectListener. The constructor builds the popup and both
 * lists first, then requests the year list; when it returns, formatData fills a year-to-months
 * map, defaults the selection to today's year and month and reports it. Picking a year swaps in
 * that year's months; every pick dismisses the popup and reports the current pair. Both lists use
 * SimpleAdapter, which tracks its own highlighted value.
 */
package com.zalnelia.pethousemanager.blackcard.view;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.DensityUtil;
import com.zalnelia.android.framework.tools.ListUtil;
import com.zalnelia.android.framework.ui.recyclerview.RecyclerViewUtil;
import com.zalnelia.pethousemanager.baseservice.RequestParameters;
import com.zalnelia.pethousemanager.blackcard.model.DateItem;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PickYearAndMonthPop {

  private Context context;
  private PopupWindow popupWindow;
  private RecyclerView yearRv, monthRv;
  private SimpleAdapter yearAdapter, monthAdapter;
  /**
   * Maps each year from the response to its list of months; null until a successful response
   * arrives.
   */
  private SparseArray<List<Integer>> originData;
  /**
   * The pair reported to the listener; both start as the device's current year and month, which
   * need not appear in the lists.
   */
  private Integer currentYear, currentMonth;
  private OnSelectListener onSelectListener;

  public PickYearAndMonthPop(Context context) {

    // initPopupWindow must come before initData, because the response handler fills adapters that
    // the view setup creates.
    this.context = context;
    initPopupWindow();
    initData();
  }

  private void initData() {
    RequestParameters p = new RequestParameters();
    p.AddSignToParams();
    HashMap<String, String> params = p.mParameters;
    NetworkRequestImpl.getInstance(context).getBlackcardConsumeYearList(params, new ResultCallBackListener<JSONObject>() {
      @Override
      public void success(JSONObject response) {
        ResultEntity<List<DateItem>> result = (ResultEntity<List<DateItem>>) BqJSON.parse(response.toString(), new TypeReference<ResultEntity<List<DateItem>>>() {}.getType());
        // Only status 200 with a parsed body is used; any other status or a failed request leaves
        // the lists without data and reports nothing.
        if (result != null && result.getResponseStatus() == 200) {
          formatData(result.ResponseData);
        }
      }

      @Override
      public void fail(String msg) {

      }
    }, ApiUrl.getBlackcardConsumeDateUrl());
  }

  private void formatData(List<DateItem> value) {
    originData = new SparseArray<>();
    List<Integer> yearList = new ArrayList<>();
    List<Integer> monthList = new ArrayList<>();
    Calendar calendar = Calendar.getInstance();
    currentYear = calendar.get(Calendar.YEAR);
    // Calendar months count from 0, so March reads as 2 and becomes 3, matching the 1-based months
    // in the data.
    currentMonth = calendar.get(Calendar.MONTH) + 1;
    // A year listed twice appears twice in the year list, while originData keeps the months of its
    // later entry; if the current year is absent, the month list stays empty.
    for (DateItem item : value) {
      Integer year = item.getYear();
      originData.put(year, item.getMonth());
      yearList.add(year);
      if (year.equals(currentYear)) {
        monthList = item.getMonth();
      }
    }
    yearAdapter.setData(yearList);
    yearAdapter.setSelectedData(currentYear);
    monthAdapter.setData(monthList);
    monthAdapter.setSelectedData(currentMonth);
    // Scrolls only when today's month is among the current year's months; otherwise indexOf
    // returns -1 and no scroll happens.
    int monthPosition = monthList.indexOf(currentMonth);
    if (monthPosition >= 0) {
      monthRv.smoothScrollToPosition(monthPosition);
    }
    // Reports the default pair, which reaches the listener only if it was registered before the
    // response arrived.
    notifyChanged();
  }

  private void initPopupWindow() {
    // Full width with a fixed 135dp height; outside touches dismiss it.
    popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 135f));
    View pop = initView();
    popupWindow.setContentView(pop);
    popupWindow.setOutsideTouchable(true);
  }

  private View initView() {
    View view = View.inflate(context, R.layout.view_pick_month_pop, null);
    yearRv = view.findViewById(R.id.year_rv);
    monthRv = view.findViewById(R.id.month_rv);
    RecyclerViewUtil.asList(yearRv, 0);
    RecyclerViewUtil.asList(monthRv, 0);
    yearAdapter = new SimpleAdapter();
    monthAdapter = new SimpleAdapter();
    monthAdapter.setMonth(true);
    yearRv.setAdapter(yearAdapter);
    monthRv.setAdapter(monthAdapter);
    yearAdapter.setOnItemSelectListener(new OnItemSelectListener() {
      @Override
      public void onItemSelect(Integer data) {
        currentYear = data;
        notifyChanged();
        List<Integer> final_month = originData.get(data);
        monthAdapter.setData(final_month);
      }
    });
    monthAdapter.setOnItemSelectListener(new OnItemSelectListener() {
      @Override
      public void onItemSelect(Integer data) {
        currentMonth = data;
        notifyChanged();
      }
    });
    return view;
  }

  /**
   * Dismisses the popup before reporting, so each selection also closes it.
   */
  private void notifyChanged() {
    if (popupWindow.isShowing()) {
      popupWindow.dismiss();
    }
    if (onSelectListener != null) {
      onSelectListener.onSelected(String.valueOf(currentYear), String.valueOf(currentMonth));
    }
  }

  public void show(View parent) {
    if (popupWindow != null && !popupWindow.isShowing()) {
      popupWindow.showAsDropDown(parent);
    }
  }

  /**
   * Only one list is visible at a time; the other is made INVISIBLE, so it still takes its space
   * in the layout.
   */
  public void showYear(View parent) {
    monthRv.setVisibility(View.INVISIBLE);
    yearRv.setVisibility(View.VISIBLE);
    show(parent);
  }

  public void showMonth(View parent) {
    yearRv.setVisibility(View.INVISIBLE);
    monthRv.setVisibility(View.VISIBLE);
    show(parent);
  }

  public void setOnSelectListener(OnSelectListener onSelectListener) {
    this.onSelectListener = onSelectListener;
  }

  /**
   * Renders integers as centered text rows and keeps its own highlighted value, apart from the
   * popup's current year and month.
   */
  public static class SimpleAdapter extends RecyclerView.Adapter<TextViewHolder> {

    private List<Integer> data;
    private boolean isMonth;
    private Integer selectedData;

    public void setMonth(boolean month) {
      isMonth = month;
    }

    public List<Integer> getData() {
      return data;
    }

    /**
     * Redraws every row; selectedData is kept, so it stays highlighted only if the new list
     * contains it.
     */
    public void setData(List<Integer> data) {
      this.data = data;
      notifyDataSetChanged();
    }

    public Integer getSelectedData() {
      return selectedData;
    }

    public void setSelectedData(Integer selectedData) {
      this.selectedData = selectedData;
    }

    @Override
    public TextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TextView view = new TextView(parent.getContext());
      view.setTextSize(15f);
      view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      view.setGravity(Gravity.CENTER);
      int dp5 = DensityUtil.dip2px(parent.getContext(), 5f);
      // 5dp above and below, 17dp on the right and none on the left.
      view.setPadding(0, dp5, DensityUtil.dip2px(parent.getContext(), 17f), dp5);
      return new TextViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TextViewHolder holder, final int position) {
      final TextView itemView = (TextView) holder.itemView;
      final Integer current = data.get(position);
      // Month rows get the 月 suffix, so 3 shows as 3月; year rows show the plain number.
      itemView.setText(isMonth ? current + "月" : String.valueOf(current));
      if (current.equals(selectedData)) {
        itemView.setTextColor(Color.parseColor("#FF6357"));
      } else {
        itemView.setTextColor(Color.parseColor("#444444"));
      }
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping the row that is already highlighted does nothing and fires no callback.
          if (selectedData.equals(current)) {
            return;
          }
          // The old position is looked up before selectedData changes, and both old and new rows
          // are redrawn so the highlight moves.
          int lastPosition = data.indexOf(selectedData);
          selectedData = current;
          notifyItemChanged(lastPosition);
          notifyItemChanged(position);
          if (onItemSelectListener != null) {
            onItemSelectListener.onItemSelect(current);
          }
        }
      });
    }

    @Override
    public int getItemCount() {
      return ListUtil.sizeOf(data);
    }

    private OnItemSelectListener onItemSelectListener;

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
      this.onItemSelectListener = onItemSelectListener;
    }
  }

  public static class TextViewHolder extends RecyclerView.ViewHolder {

    public TextViewHolder(View itemView) {
      super(itemView);
    }
  }

  public interface OnSelectListener {

    void onSelected(String year, String month);
  }

  public interface OnItemSelectListener {

    void onItemSelect(Integer data);
  }
}
