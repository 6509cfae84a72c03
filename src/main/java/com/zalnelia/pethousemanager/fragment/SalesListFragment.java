/*
 * Shows a paged list of goods sales loaded from the server, with pull-to-refresh, loading on
 * scroll, and a loading view for the loading, empty and error states. initRootView builds the list
 * and SaleAdapter around one shared ArrayList, attaches the listeners, and asks for page 1. The
 * pull-down refresh, retry and scroll loads each call getGoodsSaleData, which fills the request
 * map and sends it with mListener as the callback. mListener parses SaleGoodsList into the shared
 * list and updates the paging flags. isRefresh blocks scroll loads while a request is out,
 * isLoaded stops paging after a short or empty page, and isClear decides whether a response
 * replaces or extends the rows.
 */
package com.zalnelia.pethousemanager.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.GoodsSaleObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.SalesOrderActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 销售单列表
 */
public class SalesListFragment extends BaseFragment
{
    /**
     * Built once in initRootView. Each request puts the same six keys again, so the map always
     * holds just the current page's values.
     */
    HashMap<String, Object>         getSaleListParams;
    private PullToRefreshListView   goodsSaleList;
    /**
     * Shared with SaleAdapter, which shows these rows after each notifyDataSetChanged call.
     */
    private ArrayList<GoodsSaleObject> mArrayList;
    private SaleAdapter            mSaleAdapter;
    private static final String     TAG           = SalesListFragment.class.getSimpleName();
    private BaseApplication         app;
    /**
     * 1-based page being requested; it becomes loadedPage only if that page brings rows.
     */
    private int                     PageIndex     = 1;
    /**
     * Last page whose response returned rows.
     */
    private int                     loadedPage    = 0;
    /**
     * Rows asked for per page. Any response with fewer rows than this is taken as the final page.
     */
    private int                     Number        = 20;
    /**
     * Set after a short or empty page. While it is true, getGoodsSaleData sends nothing;
     * initRootView and the pull-down refresh reset it.
     */
    boolean                         isLoaded      = false;
    /**
     * Starts true and is set again before each request, so onScroll cannot load anything before
     * the first response or while a request is out.
     */
    boolean                         isRefresh     = true;
    /**
     * True for a first load, refresh or retry, so that response replaces mArrayList; a scroll load
     * sets it false so its page is appended.
     */
    boolean                         isClear       = false;
    private DefaultLoadingView      loadingView;
    /**
     * Two-decimal price format with halves rounded up: 0.125 becomes 0.13, 7 becomes 7.00.
     */
    private DecimalFormat           df;
    /** 接口返回结果监听对象 */
    ResultCallBackListener<JSONObject> mListener  = new ResultCallBackListener<JSONObject>()
                                                  {
                                                      
                                                      @Override
                                                      public void success(JSONObject object)
                                                      {
                                                          // The pull header stops and the list shows before
                                                          // any check, even for a response that is then
                                                          // ignored.
                                                          goodsSaleList.onRefreshComplete();
                                                          goodsSaleList.setVisibility(View.VISIBLE);
                                                          // A null body, or a fragment detached from its
                                                          // activity, is ignored; neither rows nor flags
                                                          // change.
                                                          if (object == null || (!isAdded()))
                                                          {
                                                              return;
                                                          }
                                                          if (object != null)
                                                          {
                                                              // optInt falls back to -1 when ResponseStatus is
                                                              // absent or not a number, which sends it to the
                                                              // default branch.
                                                              int status = object.optInt("ResponseStatus", -1);
                                                              
                                                              switch (status)
                                                              {
                                                                  case 0:
                                                                      // Status 0 needs a ResponseData object; without one,
                                                                      // the else branch hides the list and shows the error
                                                                      // view.
                                                                      JSONObject mData = object.optJSONObject("ResponseData");
                                                                      if (mData != null)
                                                                      {
                                                                          JSONArray mArray = mData.optJSONArray("SaleGoodsList");
                                                                          loadingView.setVisibility(View.GONE);
                                                                          // Only a first load, refresh or retry empties the
                                                                          // rows here; a scroll load keeps them.
                                                                          if (isClear)
                                                                          {
                                                                              mArrayList.clear();
                                                                              mSaleAdapter.notifyDataSetChanged();
                                                                          }
                                                                          loadingView.setVisibility(View.INVISIBLE);
                                                                          // A page under Number rows is the final one. With
                                                                          // Number 20, a page of 13 rows is added and paging
                                                                          // then stops; a page of exactly 20 lets the next
                                                                          // scroll ask for more.
                                                                          if (mArray != null && mArray.length() < Number)
                                                                          {
                                                                              isLoaded = true;
                                                                          }
                                                                          // A null or empty array also ends paging, and shows
                                                                          // the empty view only when no rows are held from
                                                                          // earlier pages.
                                                                          if (mArray != null && mArray.length() > 0)
                                                                          {
                                                                              for (int i = 0; i < mArray.length(); i++)
                                                                              {
                                                                                  // An entry that jsonToSelf returns as null is left
                                                                                  // out, so fewer rows than the array length may be
                                                                                  // added.
                                                                                  GoodsSaleObject mObject = GoodsSaleObject.jsonToSelf(mArray
                                                                                          .optJSONObject(i));
                                                                                  
                                                                                  if (mObject != null)
                                                                                  {
                                                                                      mArrayList.add(mObject);
                                                                                  }
                                                                              }
                                                                              // Updated only when rows came back, so after page 2
                                                                              // brings rows, the next scroll load asks for page 3.
                                                                              loadedPage = PageIndex;
                                                                              goodsSaleList.setVisibility(View.VISIBLE);
                                                                              mSaleAdapter.notifyDataSetChanged();
                                                                          }
                                                                          else
                                                                          {
                                                                              isLoaded = true;
                                                                              if (mArrayList.size() <= 0)
                                                                              {
                                                                                  loadingView.setVisibility(View.VISIBLE);
                                                                                  loadingView.onEmpty();
                                                                              }
                                                                          }
                                                                      }
                                                                      else
                                                                      {
                                                                          loadingView.setVisibility(View.VISIBLE);
                                                                          loadingView.onError();
                                                                          goodsSaleList.setVisibility(View.GONE);
                                                                      }
                                                                      break;
                                                                  // Any non-zero status leaves the rows as they are
                                                                  // and shows no message here; the empty view appears
                                                                  // only if the list is empty.
                                                                  default:
                                                                      if (mArrayList.size() <= 0)
                                                                      {
                                                                          loadingView.setVisibility(View.VISIBLE);
                                                                          loadingView.onEmpty();
                                                                      }
                                                                      break;
                                                              }
                                                              // Clearing this allows scroll loading again. fail
                                                              // clears it as well.
                                                              isRefresh = false;
                                                          }
                                                      }
                                                      
                                                      @Override
                                                      public void fail(String aMessage)
                                                      {
                                                          // On a failed request, the list is hidden and the
                                                          // error view is shown even when earlier pages are
                                                          // loaded; retrying from that view restarts at page
                                                          // 1.
                                                          ShowToast(aMessage);
                                                          goodsSaleList.onRefreshComplete();
                                                          isRefresh = false;
                                                          goodsSaleList.setVisibility(View.GONE);
                                                          loadingView.setVisibility(View.VISIBLE);
                                                          loadingView.onError();
                                                      }
                                                  };
                                                  
    /** 下拉刷新 */
    private OnRefreshListener<ListView> onRefreshListener   = new OnRefreshListener<ListView>()
                                                            {
                                                                @Override
                                                                public void onRefresh(PullToRefreshBase<ListView> refreshView)
                                                                {
                                                                    // Reacts only to a pull on the header: the rows are
                                                                    // dropped right away, paging reopens, and page 1 is
                                                                    // requested with isClear set so it becomes the whole
                                                                    // list.
                                                                    if (refreshView.isHeaderShown())
                                                                    {
                                                                        mArrayList.clear();
                                                                        mSaleAdapter.notifyDataSetChanged();
                                                                        isLoaded = false;
                                                                        isClear = true;
                                                                        getGoodsSaleData(true);
                                                                    }
                                                                }
                                                            };
    /** 滚动监听 */
    private OnScrollListener     onScrollListener = new OnScrollListener()
                                                  {
                                                      
                                                      @Override
                                                      public void onScrollStateChanged(AbsListView view, int scrollState)
                                                      {
                                                      }
                                                      
                                                      @Override
                                                      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
                                                      {
                                                          // Requests the next page once the visible range
                                                          // reaches one short of the end, for example 18 + 3
                                                          // >= 22 - 1, and only while paging is open and
                                                          // nothing is in flight.
                                                          if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 && totalItemCount >= mArrayList.size() && (!isLoaded)
                                                                  && (!isRefresh))
                                                          {
                                                              // Cleared first so the response to this scroll load
                                                              // is appended.
                                                              isClear = false;
                                                              getGoodsSaleData(false);
                                                          }
                                                      }
                                                  };
                                                  
    /** 条目点击 */
    private OnItemClickListener  itemClickListener = new OnItemClickListener()
                                                  {
                                                      
                                                      @Override
                                                      public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                                                      {
                                                          Intent mIntent = new Intent();
                                                          // Positions run one ahead of the row index, so
                                                          // position 1 opens mArrayList index 0. The row's
                                                          // SalesId goes under the SALE_ID extra.
                                                          mIntent.putExtra("SALE_ID", mArrayList.get(position - 1).SalesId);
                                                          mIntent.setClass(app, SalesOrderActivity.class);
                                                          startActivity(mIntent);
                                                      }
                                                  };
    
    /**
     * Returns a new fragment with no arguments; newInstance below does the same.
     */
    public static SalesListFragment getInstance()
    {
        return new SalesListFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent view. initRootView runs here, so the first request is sent
        // before the view is returned.
        View view = inflater.inflate(R.layout.fragment_sales_list, null);
        initRootView(view);
        return view;
    }
    
    /** 初始化 */
    void initRootView(View rootView)
    {
        // The user fields read by getGoodsSaleData come through app, so it must be set before the
        // request at the end of this method.
        app = (BaseApplication)getActivity().getApplication();
        df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        getSaleListParams = new HashMap<String, Object>();
        loadingView = (DefaultLoadingView)rootView.findViewById(R.id.loading_view);
        loadingView.setDataRetryHandler(new DataRetryHandler()
        {
            @Override
            public void doDataRetry()
            {
                // Retry requests page 1, and its response replaces any rows.
                isClear = true;
                getGoodsSaleData(true);
            }
        });
        // Must be created before SaleAdapter, which is given this same list.
        mArrayList = new ArrayList<GoodsSaleObject>();
        goodsSaleList = (PullToRefreshListView)rootView.findViewById(R.id.goods_sale_list);
        mSaleAdapter = new SaleAdapter(app, mArrayList, R.layout.goods_sale_list_item);
        goodsSaleList.setAdapter(mSaleAdapter);
        goodsSaleList.setOnRefreshListener(onRefreshListener);
        goodsSaleList.setOnScrollListener(onScrollListener);
        goodsSaleList.setOnItemClickListener(itemClickListener);
        // Reopens paging and marks the coming response to replace rows; the loading state shows
        // until mListener changes the view.
        isLoaded = false;
        isClear = true;
        loadingView.onLoading();
        getGoodsSaleData(true);
    }
    
    public static SalesListFragment newInstance()
    {
        return new SalesListFragment();
    }
    
    /** 网络请求获取数据 */
    private void getGoodsSaleData(boolean isLoading)
    {
        // When VetMerchantId is -1, the login screen opens and no request is sent. Since no flag
        // changes, a first load stopped here leaves isRefresh true and scroll loads off.
        if (app.user.VetMerchantId == -1)
        {
            reLoading();
            return;
        }
        // No request is sent once paging has ended, even for a retry or a first load.
        if (isLoaded)
        {
            return;
        }
        // Blocks onScroll from starting another request until mListener handles the reply or the
        // failure.
        isRefresh = true;
        // The page after the last page that returned rows.
        PageIndex = loadedPage + 1;
        // A fresh load starts again from page 1, whatever loadedPage holds.
        if (isLoading)
        {
            PageIndex = 1;
        }
        
        getSaleListParams.put("MerchantId", app.user.MerchantId);
        getSaleListParams.put("VetMerchantId", app.user.VetMerchantId);
        getSaleListParams.put("OperatorId", app.user.OperatorId);
        getSaleListParams.put("Auth-Token", app.user.Token);
        getSaleListParams.put("PageIndex", PageIndex);
        getSaleListParams.put("Number", Number);
        // The endpoint name and version give the URL. NetworkService converts the map into string
        // parameters for it, and the reply comes back through mListener.
        String url = NetworkService.getVersionUrl("SaleGoodsList", "2_0");
        HashMap<String, String> param = NetworkService.getInstance(app).getGoodsSaleParams(getSaleListParams, url);
        NetworkRequestImpl.getInstance(app).getGoodsSaleList(param, mListener, url);
    }
    
    /** 跳转到登录页 */
    private void reLoading()
    {
        // Opens LoginActivity from the application context; the current screen is left open.
        Intent mIntent = new Intent();
        mIntent.setClass(app, LoginActivity.class);
        startActivity(mIntent);
    }
    
    /** 商品销售单适配器 */
    class SaleAdapter extends CommonAdapter<GoodsSaleObject>
    {
        public SaleAdapter(Context aContext, List<GoodsSaleObject> aDatas, int aResId)
        {
            super(aContext, aDatas, aResId);
        }
        
        /**
         * Fills one goods_sale_list_item row from a GoodsSaleObject, looking up each view through
         * the holder.
         */
        @Override
        public void convert(ViewHolder holder, GoodsSaleObject aItem)
        {
            // 销售日期
            TextView sellDate = holder.getView(R.id.sales_date);
            // Adding an empty string turns the value into text; a null date shows as the word
            // null.
            sellDate.setText(aItem.SalesDate + "");
            // 销售支付方式
            TextView sellPayment = holder.getView(R.id.payment_type);
            // Known codes map to labels. An unknown code clears the text. PaymentType
            // must not be null because equals is called on it.
            String payment = aItem.PaymentType;
            if (payment.equals("CASH"))
            {
                sellPayment.setText("现金");
            }
            else if (payment.equals("UNION"))
            {
                sellPayment.setText("银联刷卡");
            }
            else if (payment.equals("ALIPAY"))
            {
                sellPayment.setText("支付宝");
            }
            else if (payment.equals("WECHAT"))
            {
                sellPayment.setText("微信支付");
            }
            else if (payment.equals("MEMBERCARD") || payment.equalsIgnoreCase("ONLINECARD"))
            {
               
                sellPayment.setText("会员卡");
            }
            else
            {
                sellPayment.setText("");
            }
            // 消费金额
            TextView sellPrice = holder.getView(R.id.sale_price);
            // Two decimals plus the yuan suffix: 12.5 shows as 12.50元.
            sellPrice.setText(df.format(aItem.TotalPrice) + "元");
            // 销售单号
            TextView sellNo = holder.getView(R.id.sale_no);
            // A null sales number shows as the word null, through the same concatenation.
            sellNo.setText(aItem.SalesNo + "");
            // 退货标示
            switch (aItem.ReturnStatus)
            {
                // Status 0 hides the label and colours only the side bar. Statuses 1 and 2 show a
                // label and give it and the bar the same colour. Any other value changes nothing,
                // so the row keeps the label and colours it showed before.
                case 0:
                    holder.getView(R.id.status_text).setVisibility(View.INVISIBLE);
                    // 不退货时的颜色
                    holder.getView(R.id.color).setBackgroundColor(Color.parseColor("#1E9E49"));
                    break;
                case 1:
                    // The label is set to the partial-return text before it is made visible.
                    TextView returnPartial = holder.getView(R.id.status_text);
                    returnPartial.setText("部分退货");
                    holder.getView(R.id.status_text).setVisibility(View.VISIBLE);
                    // 部分退货时的颜色
                    holder.getView(R.id.status_text).setBackgroundColor(Color.parseColor("#ffbb05"));
                    holder.getView(R.id.color).setBackgroundColor(Color.parseColor("#ffbb05"));
                    break;
                case 2:
                    // The label is set to the full-return text before it is made visible, with its
                    // own colour for both label and bar.
                    TextView returnAll = holder.getView(R.id.status_text);
                    returnAll.setText("全部退货");
                    holder.getView(R.id.status_text).setVisibility(View.VISIBLE);
                    // 全部退货时的颜色
                    holder.getView(R.id.status_text).setBackgroundColor(Color.parseColor("#d33f3f"));
                    holder.getView(R.id.color).setBackgroundColor(Color.parseColor("#d33f3f"));
                    break;
                default:
                    break;
            }
            
        }
        
    }
}
