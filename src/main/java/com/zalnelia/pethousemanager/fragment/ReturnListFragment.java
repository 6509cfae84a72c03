/*
 * Shows a paged list of goods returns loaded from the server, with pull-to-refresh, loading on
 * scroll, and a loading view for the loading, empty and error states. initRootView wires up the
 * list, the adapter and the listeners, then asks for the first page. Refresh, retry and scroll
 * loads all go through getGoodsReturnData, which fills the request map and passes mListener to the
 * network layer. mListener parses the rows into mArrayList, which ReturnAdapter displays, and
 * updates the paging flags. isRefresh holds off scroll loads while a request is out, isLoaded
 * stops paging after a short or empty page, and isClear makes the next good response replace the
 * rows instead of appending to them.
 */
package com.zalnelia.pethousemanager.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.zalnelia.pethousemanager.entities.GoodsReturnObject;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.ReturnOrderActivity;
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
 * 退货单列表
 */
public class ReturnListFragment extends BaseFragment
{
    /**
     * Created once in initRootView and refilled with the same keys before each request, so every
     * put overwrites the values sent for the previous page.
     */
    HashMap<String, Object>         getReturnListParams;
    private PullToRefreshListView   goodsReturnList;
    /**
     * The same ArrayList instance is handed to ReturnAdapter, so edits here show in the list once
     * notifyDataSetChanged is called.
     */
    private ArrayList<GoodsReturnObject> mArrayList;
    private ReturnAdapter            mReturnAdapter;
    private static final String     TAG           = ReturnListFragment.class.getSimpleName();
    private BaseApplication         app;
    /**
     * 1-based page of the request in flight; success copies it into loadedPage only when that page
     * returns rows.
     */
    private int                     PageIndex     = 1;
    /**
     * Last page whose response returned rows.
     */
    private int                     loadedPage    = 0;
    /**
     * Page size sent to the server; any response with fewer rows than this is taken as the last
     * page.
     */
    private int                     Number        = 20;
    /**
     * While true, getGoodsReturnData sends nothing. It is set after a short or empty page and
     * reset by initRootView and the pull-down refresh.
     */
    boolean                         isLoaded      = false;
    /**
     * True while a request is out, which keeps onScroll from starting another. It starts true, so
     * no scroll load can run before the first response is handled.
     */
    boolean                         isRefresh     = true;
    /**
     * When true, the next good response empties mArrayList before adding its rows. The first load,
     * the pull-down refresh and retry set it; a scroll load clears it.
     */
    boolean                         isClear       = false;
    private DefaultLoadingView      loadingView;
    /**
     * Two decimals with halves rounded up: 0.125 shows as 0.13, 3.5 as 3.50 and 0 as 0.00, because
     * the 0 before the point keeps one integer digit.
     */
    private DecimalFormat           df;
    
    /** 接口返回结果监听对象 */
    ResultCallBackListener<JSONObject> mListener  = new ResultCallBackListener<JSONObject>()
                                                  {
                                                      
                                                      @Override
                                                      public void success(JSONObject object)
                                                      {
                                                          // Runs before any check, so the pull header stops
                                                          // and the list shows even when the response is
                                                          // dropped just below.
                                                          goodsReturnList.onRefreshComplete();
                                                          goodsReturnList.setVisibility(View.VISIBLE);
                                                          // A null body, or a fragment no longer attached to
                                                          // an activity, ends handling here with the rows and
                                                          // flags unchanged.
                                                          if (object == null || (!isAdded()))
                                                          {
                                                              return;
                                                          }
                                                          if (object != null)
                                                          {
                                                              // A missing or non-numeric ResponseStatus reads as
                                                              // -1 and falls to the default branch.
                                                              int status = object.optInt("ResponseStatus", -1);
                                                              
                                                              switch (status)
                                                              {
                                                                  case 0:
                                                                      // Status 0 without a ResponseData object takes the
                                                                      // else branch below: the list is hidden and the
                                                                      // loading view shows its error state.
                                                                      JSONObject mData = object.optJSONObject("ResponseData");
                                                                      if (mData != null)
                                                                      {
                                                                          JSONArray mArray = mData.optJSONArray("ReturnGoodsList");
                                                                          loadingView.setVisibility(View.GONE);
                                                                          // A first load, refresh or retry replaces the rows
                                                                          // held so far; a scroll load keeps them and appends.
                                                                          if (isClear)
                                                                          {
                                                                              mArrayList.clear();
                                                                              mReturnAdapter.notifyDataSetChanged();
                                                                          }
                                                                          loadingView.setVisibility(View.INVISIBLE);
                                                                          // A page shorter than Number ends paging. With
                                                                          // Number 20, a page of 7 rows is still added, then
                                                                          // isLoaded stops further scroll loads; a page of
                                                                          // exactly 20 leaves paging open.
                                                                          if (mArray != null && mArray.length() < Number)
                                                                          {
                                                                              isLoaded = true;
                                                                          }
                                                                          // A null or empty array goes to the else branch:
                                                                          // paging ends, and the empty view shows only if
                                                                          // earlier pages left no rows.
                                                                          if (mArray != null && mArray.length() > 0)
                                                                          {
                                                                              for (int i = 0; i < mArray.length(); i++)
                                                                              {
                                                                                  // Entries that jsonToSelf turns into null are
                                                                                  // skipped, so the list can grow by fewer rows than
                                                                                  // the array held.
                                                                                  GoodsReturnObject mObject = GoodsReturnObject.jsonToSelf(mArray
                                                                                          .optJSONObject(i));
                                                                                  
                                                                                  if (mObject != null)
                                                                                  {
                                                                                      mArrayList.add(mObject);
                                                                                  }
                                                                              }
                                                                              // Recorded only for a page that returned rows, so
                                                                              // the next scroll load asks for loadedPage + 1.
                                                                              // After page 1 brings 20 rows, the next request is
                                                                              // for page 2.
                                                                              loadedPage = PageIndex;
                                                                              goodsReturnList.setVisibility(View.VISIBLE);
                                                                              mReturnAdapter.notifyDataSetChanged();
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
                                                                          goodsReturnList.setVisibility(View.GONE);
                                                                      }
                                                                      break;
                                                                  // A non-zero status keeps any rows already shown and
                                                                  // switches to the empty view only when nothing has
                                                                  // been loaded.
                                                                  default:
                                                                      if (mArrayList.size() <= 0)
                                                                      {
                                                                          loadingView.setVisibility(View.VISIBLE);
                                                                          loadingView.onEmpty();
                                                                      }
                                                                      // 处理各种错误提示
                                                                      showRespMsg(object);
                                                                      break;
                                                              }
                                                              // Clearing this turns scroll loading back on. fail
                                                              // clears it as well.
                                                              isRefresh = false;
                                                          }
                                                      }
                                                      
                                                      @Override
                                                      public void fail(String aMessage)
                                                      {
                                                          // A failed request hides the list and shows the
                                                          // error view even if rows were loaded. The loading
                                                          // view's retry handler then reloads from page 1.
                                                          ShowToast(aMessage);
                                                          goodsReturnList.onRefreshComplete();
                                                          isRefresh = false;
                                                          goodsReturnList.setVisibility(View.GONE);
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
                                                                    // Only a pull on the header refreshes. The rows are
                                                                    // dropped at once, paging is reopened, and page 1 is
                                                                    // requested with isClear set, so its response
                                                                    // becomes the whole list.
                                                                    if (refreshView.isHeaderShown())
                                                                    {
                                                                        mArrayList.clear();
                                                                        mReturnAdapter.notifyDataSetChanged();
                                                                        isLoaded = false;
                                                                        isClear = true;
                                                                        getGoodsReturnData(true);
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
                                                          // Loads the next page once the last visible item is
                                                          // within one of the end, for example 15 + 6 >= 22 -
                                                          // 1, but only while paging is open and no request is
                                                          // out.
                                                          if (firstVisibleItem + visibleItemCount >= totalItemCount - 1 && totalItemCount >= mArrayList.size() && (!isLoaded)
                                                                  && (!isRefresh))
                                                          {
                                                              // A scroll load must append, so this is cleared
                                                              // before the request is sent.
                                                              isClear = false;
                                                              getGoodsReturnData(false);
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
                                                          // The click position runs one ahead of the row
                                                          // index, so position 1 opens mArrayList index 0. The
                                                          // row's ReturnId travels under the RETURN_ID extra.
                                                          mIntent.putExtra("RETURN_ID", mArrayList.get(position - 1).ReturnId);
                                                          mIntent.setClass(app, ReturnOrderActivity.class);
                                                          startActivity(mIntent);
                                                      }
                                                  };
    
    /**
     * Returns a new fragment with no arguments; newInstance below does the same.
     */
    public static ReturnListFragment getInstance()
    {
        return new ReturnListFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Reuses the sales list layout, including its goods_sale_list list id. The view is
        // inflated without a parent, and all setup, including the first request, runs before it is
        // returned.
        View view = inflater.inflate(R.layout.fragment_sales_list, null);
        initRootView(view);
        return view;
    }
    
    /** 初始化 */
    void initRootView(View rootView)
    {
        // getGoodsReturnData reads the user fields through app, so this must be set before the
        // request at the end of this method.
        app = (BaseApplication)getActivity().getApplication();
        
        df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        getReturnListParams = new HashMap<String, Object>();
        loadingView = (DefaultLoadingView)rootView.findViewById(R.id.loading_view);
        // Retry asks for page 1 and marks its response to replace the rows. It passes through the
        // same isLoaded guard as every other request.
        loadingView.setDataRetryHandler(new DataRetryHandler()
        {
            @Override
            public void doDataRetry()
            {
                isClear = true;
                getGoodsReturnData(true);
            }
        });
        // Must exist before the adapter is built, since the adapter is given this list.
        mArrayList = new ArrayList<GoodsReturnObject>();
        goodsReturnList = (PullToRefreshListView)rootView.findViewById(R.id.goods_sale_list);
        mReturnAdapter = new ReturnAdapter(app, mArrayList, R.layout.goods_return_list_item);
        goodsReturnList.setAdapter(mReturnAdapter);
        goodsReturnList.setOnRefreshListener(onRefreshListener);
        goodsReturnList.setOnScrollListener(onScrollListener);
        goodsReturnList.setOnItemClickListener(itemClickListener);
        // Opens paging and marks the first response to replace rows. The loading state stays on
        // until mListener hides it.
        isLoaded = false;
        isClear = true;
        loadingView.onLoading();
        getGoodsReturnData(true);
    }
    
    public static ReturnListFragment newInstance()
    {
        return new ReturnListFragment();
    }
    
    /** 网络请求获取数据 */
    private void getGoodsReturnData(boolean isLoading)
    {
        
        // A VetMerchantId of -1 opens the login screen instead of sending a request. No flag
        // changes here, so if the first load stops here, isRefresh stays true and scroll loading
        // stays off.
        if (app.user.VetMerchantId == -1)
        {
            reLoading();
            return;
        }
        // Once paging has ended, nothing is sent, whether the call came from a scroll, a retry or
        // a first load.
        if (isLoaded)
        {
            return;
        }
        // Set before sending so onScroll cannot start a second request. mListener clears it when
        // the response is handled or the request fails.
        isRefresh = true;
        // The page after the last page that returned rows.
        PageIndex = loadedPage + 1;
        // A fresh load always asks for page 1, whatever loadedPage holds.
        if (isLoading)
        {
            PageIndex = 1;
        }
        
        getReturnListParams.put("MerchantId", app.user.MerchantId);
        getReturnListParams.put("OperatorId", app.user.OperatorId);
        getReturnListParams.put("VetMerchantId", app.user.VetMerchantId);
        getReturnListParams.put("Auth-Token", app.user.Token);
        getReturnListParams.put("PageIndex", PageIndex);
        getReturnListParams.put("Number", Number);
        // The endpoint name and version pick the URL. NetworkService turns the map into string
        // parameters for that URL, and the reply arrives in mListener.
        String url = NetworkService.getVersionUrl("ReturnGoodsList", "2_0");
        HashMap<String, String> param = NetworkService.getInstance(app).getGoodsReturnParams(getReturnListParams, url);
        NetworkRequestImpl.getInstance(app).getGoodsReturnList(param, mListener, url);
    }
    
    /** 跳转到登录页 */
    private void reLoading()
    {
        // Starts LoginActivity from the application context; nothing here closes the current
        // screen.
        Intent mIntent = new Intent();
        mIntent.setClass(app, LoginActivity.class);
        startActivity(mIntent);
    }
    
    /** 退货单适配器 */
    class ReturnAdapter extends CommonAdapter<GoodsReturnObject>
    {
        public ReturnAdapter(Context aContext, List<GoodsReturnObject> aDatas, int aResId)
        {
            super(aContext, aDatas, aResId);
        }
        
        /**
         * Fills one goods_return_list_item row from a GoodsReturnObject, using the holder to look
         * up its views.
         */
        @Override
        public void convert(ViewHolder holder, GoodsReturnObject aItem)
        {
            // 退货日期
            TextView returnDate = holder.getView(R.id.return_date);
            // Adding an empty string turns the value into text, so a null date shows as the word
            // null.
            returnDate.setText(aItem.ReturnDate + "");
            // 退货支付方式
            TextView returnPayment = holder.getView(R.id.payment_type);
            // Known payment codes map to labels, and MEMBERCARD and ONLINECARD share one. No
            // branch handles other codes, so the view keeps the text it already had. A null
            // PaymentType throws on equals.
            String payment = aItem.PaymentType;
            if (payment.equals("CASH"))
            {
                returnPayment.setText("现金");
            }
            else if (payment.equals("UNION"))
            {
                returnPayment.setText("银联刷卡");
            }
            else if (payment.equals("ALIPAY"))
            {
                returnPayment.setText("支付宝");
            }
            else if (payment.equals("WECHAT"))
            {
                returnPayment.setText("微信支付");
            }
            else if (payment.equals("MEMBERCARD") || payment.equals("ONLINECARD"))
            {
                returnPayment.setText("会员卡");
            }
            // 退货金额
            TextView returnPrice = holder.getView(R.id.return_price);
            // Two decimals plus the yuan suffix: a price of 12.5 shows as 12.50元.
            returnPrice.setText(df.format(aItem.TotalPrice) + "元");
            // 退货单号
            TextView returnNo = holder.getView(R.id.return_no);
            // A null return number shows as the word null, through the same string concatenation.
            returnNo.setText(aItem.ReturnNo + "");
            
        }
        
    }
}
