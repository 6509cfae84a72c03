/*
 * Runs the service-picking pane of a checkout screen. A left list shows service categories with a
 * badge for chosen units, and a sticky-header list on the right shows the services of the selected
 * category. The category request is answered in mListener, which fills categoryDatas, recounts the
 * badges and calls Refresh to flatten the selected category's sub-categories into serviceDatas.
 * Choices live in two maps keyed by the service Id as a string: saleServicesMap holds each chosen
 * service with its total Num, and saleServiceClerksMap holds per-clerk records of how those units
 * are split. Every change goes through addServiceClerk or recaculate, then posts
 * SERVICES_CALCULATE_MSG, whose handler recounts the badges and pushes both maps to the host
 * CheckoutCounterActivity.
 */
package com.zalnelia.pethousemanager.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.android.framework.ui.dialog.BottomView;
import com.zalnelia.pethousemanager.adapter.ItemSelectAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseactivity.BaseFragment;
import com.zalnelia.pethousemanager.baseactivity.BaseFragmentActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ClerkObject;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.ServiceCategoryObject;
import com.zalnelia.pethousemanager.entities.ServiceObject;
import com.zalnelia.pethousemanager.entities.ServiceSubCategoryObject;
import com.zalnelia.pethousemanager.main.CheckoutCounterActivity;
import com.zalnelia.pethousemanager.main.LoginActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.main.SaleServiceDetailActivity;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.PullToRefreshStickyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implements ItemSelectAdapter.OnItemClick so that taps on a clerk row in the bottom dialog come
 * back through itemClick.
 */
public class ServiceChoiceFragment  extends BaseFragment implements ItemSelectAdapter.OnItemClick{

    private View viewRoot;
    private ListView  oneLevelListView;
    private ServiceCategoryAdapter serviceCategoryAdapter;
    /**
     * The same list instance is handed to ServiceCategoryAdapter, so it is only cleared or filled
     * in place and then followed by a notify.
     */
    private ArrayList<ServiceCategoryObject> categoryDatas = new ArrayList<ServiceCategoryObject>();
    private PullToRefreshStickyListView twoLevelListView;
    private ServiceListAdapter servicListAdapter;
    private StickyListHeadersListView listView;
    /**
     * Shared by reference with ServiceListAdapter; getServiceArrayDatas refills it in place with
     * the selected category's services.
     */
    private ArrayList<ServiceObject> serviceDatas = new ArrayList<ServiceObject>();
    private DefaultLoadingView noData;
    private DecimalFormat df;
    private BaseApplication app;
    private CheckoutCounterActivity activity;
    private static final int SERVICES_CALCULATE_MSG  = 1;
    /**
     * Chosen services keyed by String.valueOf(service Id); each value carries the total chosen
     * Num. The whole map can be replaced by updataServiceData or from the fragment arguments.
     */
    private HashMap<String, ServiceObject> saleServicesMap = new HashMap<String, ServiceObject>();
    /**
     * Per service Id, a list of ServiceObject records, each giving a ClerkId, a ClerkName and the
     * Num units given to that clerk; ClerkId -1 with an empty name stands for units with no clerk.
     */
    private HashMap<String, ArrayList<ServiceObject>> saleServiceClerksMap = new HashMap<String, ArrayList<ServiceObject>>();


    /**
     * Takes the host's maps by reference. A null clerk map keeps the current one. It redraws and
     * recounts directly rather than posting SERVICES_CALCULATE_MSG, so the host's own update is
     * not echoed back to it. initView must have run, since servicListAdapter is used here.
     */
    public void updataServiceData(HashMap<String, ServiceObject> saleServicesMap ,HashMap<String,ArrayList<ServiceObject>> saleClerkMap){
        this.saleServicesMap = saleServicesMap;

        if (saleClerkMap != null){
            saleServiceClerksMap = saleClerkMap;
        }
        servicListAdapter.notifyDataSetChanged();
        calculateServiceNumber();
    }

    /**
     * For each category, sums Num over the chosen services whose CategoryId equals the category
     * Id. For example, two chosen services in category 5 with Num 2 and 3 give chooseNum 5. An
     * empty or null map leaves every badge at 0.
     */
    private void calculateServiceNumber(){

        if (categoryDatas != null && categoryDatas.size() > 0){
            for (int i=0 ; i< categoryDatas.size() ;i++){
                ServiceCategoryObject categoryObject = categoryDatas.get(i);
                int chooseNum = 0 ;
                if (saleServicesMap != null && saleServicesMap.size()>0){
                    Iterator iter = saleServicesMap.entrySet().iterator();
                    while (iter.hasNext()){
                        Map.Entry entry = (Map.Entry) iter.next();
                        ServiceObject servicesObject = (ServiceObject) entry.getValue();
                        if (servicesObject.CategoryId == categoryObject.Id){
                            chooseNum = chooseNum + servicesObject.Num;
                        }
                    }
                }else  categoryObject.chooseNum = 0;
                categoryObject.chooseNum = chooseNum;
            }
            serviceCategoryAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Packs the selections into fragment arguments. onCreateView reads back the "servicemaps" and
     * "CHOOSE_MEBER" keys, so the key strings must match exactly.
     */
    public static ServiceChoiceFragment newInstance(HashMap<String , Goods> choosedGoodsMaps, HashMap<String , ServiceObject> saleServicesMap, MemberObject chooseMember){
        ServiceChoiceFragment fragment = new ServiceChoiceFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("goodsmap",choosedGoodsMaps);
        bundle.putSerializable("servicemaps",saleServicesMap);
        bundle.putSerializable("CHOOSE_MEBER",chooseMember);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewRoot = inflater.inflate(R.layout.activity_service_choice, container, false);
        // initView must come first: getServiceCategoryCode reads app and mloading, which initView
        // sets.
        initView();
        getServiceCategoryCode();

        if (getArguments() != null){
            saleServicesMap = (HashMap<String, ServiceObject>) getArguments().get("servicemaps");
            chooseMember =(MemberObject) getArguments().get("CHOOSE_MEBER");
            // VIP pricing is passed to the detail screen only when a member was supplied.
            isVipPay = chooseMember != null ? true : false;
            // The message is handled on a later pass of the main looper, after onCreateView
            // returns, so activity is set by the time the handler uses it.
            mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
        }
        // The host must be a CheckoutCounterActivity, or this cast throws.
        activity= (CheckoutCounterActivity) getActivity();
        return viewRoot;
    }

    private int screenHeight;
    /**
     * Only screenHeight is read later, to size the clerk popup at half the screen height.
     */
    private int screenWitdh;
    private PopupWindow mClerkPopupWindow;
    private ItemSelectAdapter clerkadapter;
    private ArrayList<ClerkObject> clerkDatas = new ArrayList<ClerkObject>();
    private boolean isVipPay = false;
    /**
     * The bottom dialog shown last; itemClick and the header click dismiss it, so it must be set
     * by showPromDetailDialog before either can run.
     */
    private BottomView promoEventBottomView;

    private void initView(){
        // The host must be a BaseFragmentActivity; its app object supplies the merchant ids and
        // token for each request.
        app = ((BaseFragmentActivity) getActivity()).getApp();
        // Two fixed decimals, for example 5 is shown as "5.00" and 0.5 as "0.50".
        df = new DecimalFormat("#0.00");

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        screenWitdh = dm.widthPixels;

        mloading = createLoadingDialog(false, getActivity(), "");
        serviceCategoryAdapter = new ServiceCategoryAdapter(categoryDatas);
        servicListAdapter = new ServiceListAdapter(serviceDatas);
        oneLevelListView = (ListView) viewRoot.findViewById(R.id.one_level_listview);
        oneLevelListView.setAdapter(serviceCategoryAdapter);
        twoLevelListView = (PullToRefreshStickyListView) viewRoot.findViewById(R.id.two_level_listview);
        twoLevelListView.setOnRefreshListener(onRefreshListener);
        listView = twoLevelListView.getRefreshableView();
        listView.setAdapter(servicListAdapter);

        // Starts bound to the full clerk list; the add and record paths later swap in new
        // adapters.
        clerkadapter = new ItemSelectAdapter(clerkDatas,this,getActivity());

        noData = (DefaultLoadingView) viewRoot.findViewById(R.id.noData);
        noData.setVisibility(View.INVISIBLE);
    }


    /**
     * Runs on the thread that created the fragment, which is the main thread. Each
     * SERVICES_CALCULATE_MSG recounts the badges and sends both selection maps to the host, so
     * several posts in a row only repeat the same work.
     */
    Handler mHandler = new Handler(){
          @Override
          public void handleMessage(Message msg) {
              super.handleMessage(msg);
              switch (msg.what){
                  case  SERVICES_CALCULATE_MSG:
                       calculateServiceNumber();
                       activity.updataServiceData(saleServicesMap,saleServiceClerksMap);
                      break;
                  default:
                      break;
              }

          }
    };

    /**
     * Empties both lists and notifies their adapters before reloading, so no row is bound against
     * data about to be replaced. The pull indicator is stopped at once, and again when the
     * response arrives.
     */
    private PullToRefreshBase.OnRefreshListener onRefreshListener  = new PullToRefreshBase.OnRefreshListener<StickyListHeadersListView>() {

        @Override
        public void onRefresh(PullToRefreshBase<StickyListHeadersListView> refreshView) {
            categoryDatas.clear();
            serviceDatas.clear();
            serviceCategoryAdapter.notifyDataSetChanged();
            servicListAdapter.notifyDataSetChanged();
            getServiceCategoryCode();
            twoLevelListView.onRefreshComplete();
        }
    };



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case SALE_SERVICE_DETAIL:
                    HashMap<String, ServiceObject> servicemap = (HashMap<String, ServiceObject>) (data.getExtras()).get("servicemap");
                    recaculate(servicemap, requestCode);
                    break;
            }
        }
    }

    /**
     * Replaces the state for each returned service key. Both maps lose the old entry. If Num > 0
     * the service is put back, and its clerk breakdown is reduced to a single record that is the
     * returned object itself. For example, Id "12" with Num 3 becomes "12" mapped to that object
     * in both maps, while Num 0 removes "12" from both. An empty map only redraws the list.
     */
    private void recaculate(HashMap<String, ServiceObject> servicemap, int requestCode){
        if (servicemap.size()>0) {
            Iterator iter = servicemap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                ServiceObject value = (ServiceObject) entry.getValue();
                String oldKey = entry.getKey().toString();

                saleServicesMap.remove(oldKey);
                saleServiceClerksMap.remove(oldKey);
                if (value.Num > 0) {
                    saleServicesMap.put(oldKey, value);
                    ArrayList<ServiceObject> clerks = new ArrayList<ServiceObject>();
                    clerks.add(value);
                    saleServiceClerksMap.put(String.valueOf(oldKey),clerks);
                }
                // Posted once per returned entry; each post recounts from the full maps.
                mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
            }
        }
        servicListAdapter.notifyDataSetChanged();
    }

    /**
     * Created in initView and shown while the category request runs.
     */
    Dialog mloading = null;
    private void getServiceCategoryCode() {

        // A VetMerchantId of -1 sends the user to the login screen instead of making the request.
        if (app.user.VetMerchantId == -1) {
            reLoading();
            return;
        }

        if (!mloading.isShowing()) {
            mloading.show();
        }
        HashMap<String, Object> httpBody = new HashMap<String, Object>();
        httpBody.put("MerchantId", app.user.MerchantId);
        httpBody.put("VetMerchantId", app.user.VetMerchantId);
        httpBody.put("Auth-Token", app.user.Token);
        // The action name is built for version "3_3" of GetServiceCategory; the response arrives
        // in mListener.
        String action = NetworkService.getInstance(getActivity()).getVersionUrl("GetServiceCategory", "3_3");
        HashMap<String, String> postData = NetworkService.getInstance(getActivity()).getServiceCategoryParams(httpBody, action);
        NetworkRequestImpl.getInstance(getActivity()).getServiceCategory(postData, mListener, action);
    }


    /**
     * Uses the same login guard; the response fills clerkDatas through mClerkListener. It is
     * called each time a clerk dialog is built.
     */
    private void getClerkList() {

        if (app.user.VetMerchantId == -1) {
            reLoading();
            return;
        }

        HashMap<String, Object> body = new HashMap<String, Object>();
        body.put("MerchantId", app.user.MerchantId);
        body.put("VetMerchantId", app.user.VetMerchantId);
        body.put("Auth-Token", app.user.Token);
        String action = NetworkService.getURL("ClerkList");
        HashMap<String, String> postData = NetworkService.getClerkListParams(body, action);
        NetworkRequestImpl.getInstance(getActivity()).getClerkList(postData, mClerkListener, action);
    }


    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject result) {
            if (mloading.isShowing()) {
                mloading.dismiss();
            }
            if (result != null) {
                // Skips all view work once the fragment is detached, because the callback can
                // arrive after the view is gone.
                if (isAdded()) {
                    twoLevelListView.onRefreshComplete();
                    int status = result.optInt("ResponseStatus", -1);
                    // Only status 0 is handled; any other status, or a missing field (optInt
                    // default -1), leaves the lists and the empty view as they were.
                    if (status == 0) {
                        JSONObject data = result.optJSONObject("ResponseData");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("Category");
                            if (array != null) {

                                initArray(array);
                                // Refresh is called only when there is at least one category,
                                // since it indexes categoryDatas. An empty array clears the list
                                // but leaves the empty view's visibility unchanged.
                                if (categoryDatas != null && categoryDatas.size() > 0) {
                                    noData.setVisibility(View.INVISIBLE);
                                    calculateServiceNumber();
                                    Refresh();
                                }
                            } else {
                                noData.setVisibility(View.VISIBLE);
                                noData.onEmpty();
                            }
                        } else {
                            noData.setVisibility(View.VISIBLE);
                            noData.onEmpty();
                        }
                    }
                }
            }
        }

        @Override
        public void fail(String result) {
            if (mloading.isShowing()) {
                mloading.dismiss();
            }
            noData.setVisibility(View.VISIBLE);
            noData.onEmpty();
            twoLevelListView.onRefreshComplete();
        }
    };


    /**
     * Fills clerkDatas on success; fail does nothing, so the clerks from the last successful load
     * stay in place.
     */
    ResultCallBackListener<JSONObject> mClerkListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject result) {
            if (result != null) {
                if (isAdded()) {
                    int status = result.optInt("ResponseStatus", -1);
                    if (status == 0) {
                        JSONObject data = result.optJSONObject("ResponseData");
                        if (data != null) {
                            JSONArray array = data.optJSONArray("ClerkList");
                            if (array != null) {

                                initClerkArray(array);
                             }

                             }
                     }
                }
            }
        }

        @Override
        public void fail(String result) {

        }
    };

    /**
     * Clears first, then parses each element with jsonToSelf in response order. A null or empty
     * array returns right after the clear.
     */
    private void initArray(JSONArray array) {
        categoryDatas.clear();
        if (array == null || array.length() == 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {

            ServiceCategoryObject object = ServiceCategoryObject.jsonToSelf(array.optJSONObject(i));
            categoryDatas.add(object);

        }

        serviceCategoryAdapter.notifyDataSetChanged();
    }


    private void initClerkArray(JSONArray array) {
        clerkDatas.clear();
        if (array == null || array.length() == 0) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {

            ClerkObject object = ClerkObject.jsonToSelf(array.optJSONObject(i));
            clerkDatas.add(object);

        }

        // Notifies whichever adapter clerkadapter holds at that moment; in add mode that adapter
        // wraps clerkDatas, so the new clerks appear.
        clerkadapter.notifyDataSetChanged();
    }


    /**
     * Opens the login screen; this fragment and its activity stay on the back stack.
     */
    private void reLoading()
    {
                Intent intent = new Intent();
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
    }

    /**
     * Draws categoryDatas as the left column. The row at currentPosition is drawn white with
     * coloured text and a marker line; all other rows are grey.
     */
    class ServiceCategoryAdapter extends BaseAdapter {

          List<ServiceCategoryObject> datas;

        public ServiceCategoryAdapter(List<ServiceCategoryObject> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.category_service_item, null);
                holder = new ItemHolder();
                holder.text_name = (TextView) convertView.findViewById(R.id.text_name);
                holder.red_line = (TextView) convertView.findViewById(R.id.red_line);
                holder.choose_num = (TextView) convertView.findViewById(R.id.choose_num);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }
            holder.text_name.setText("" + datas.get(position).Name);
            int chooseNum = datas.get(position).chooseNum;
            if (chooseNum > 0) {
                holder.choose_num.setVisibility(View.VISIBLE);
                // Badges cap their text, for example 120 is shown as "99+". Zero hides the badge
                // with INVISIBLE, so the row keeps its layout.
                if (chooseNum > 99) {
                    holder.choose_num.setText("99+");
                } else {
                    holder.choose_num.setText("" + chooseNum);
                }

            } else {
                holder.choose_num.setVisibility(View.INVISIBLE);
            }

            if (currentPosition == position) {
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                holder.text_name.setTextColor(Color.parseColor("#fd5a31"));
                holder.red_line.setVisibility(View.VISIBLE);
            } else {
                convertView.setBackgroundColor(Color.parseColor("#f5f5f5"));
                holder.text_name.setTextColor(Color.parseColor("#464646"));
                holder.red_line.setVisibility(View.INVISIBLE);
            }

            // The listener is set again on every bind because rows are recycled, and each one must
            // capture its own position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    currentPosition = position;

                    // Refresh rebuilds the right-hand list for the new category and redraws this
                    // list, which moves the highlight.
                    Refresh();


                }
            });

            return convertView;

        }


        class ItemHolder {
            TextView text_name;
            TextView red_line;
            TextView choose_num;


        }


    }

    /**
     * Index into categoryDatas for the selected category; Refresh resets it to 0 if a reload
     * returned fewer categories.
     */
    private int currentPosition = 0;


    /**
     * Flattens every sub-category's ServiceList, in order, into serviceDatas. For example,
     * sub-categories with 2, 0 and 1 services give 3 rows. The header grouping then comes from
     * each service's titleId.
     */
    private void getServiceArrayDatas(ArrayList<ServiceSubCategoryObject> subCategories) {

        serviceDatas.clear();

        if (subCategories != null && subCategories.size() > 0) {

            for (int i = 0; i < subCategories.size(); i++) {
                ServiceSubCategoryObject subCategory = subCategories.get(i);
                ArrayList<ServiceObject> temp = subCategory.ServiceList;

                if (temp != null && temp.size() > 0) {
                    for (int j = 0; j < temp.size(); j++) {

                        ServiceObject detailService = temp.get(j);
                        serviceDatas.add(detailService);
                    }
                }
            }
        }

    }

    /**
     * categoryDatas must not be empty, or get throws. For example, currentPosition 4 with 3
     * categories falls back to 0.
     */
    private void Refresh() {


        if (currentPosition >= categoryDatas.size()) currentPosition = 0;
        ArrayList<ServiceSubCategoryObject> subCategories = categoryDatas.get(currentPosition).SubCategory;

        getServiceArrayDatas(subCategories);


        if (subCategories != null && subCategories.size() > 0) {
            ServiceSubCategoryObject subCategory = subCategories.get(0);
            // Whether headers stick is decided only by the first sub-category's isShowTitle.
            listView.setAreHeadersSticky(subCategory.isShowTitle);
        }

        servicListAdapter.notifyDataSetChanged();
        serviceCategoryAdapter.notifyDataSetChanged();
    }


    /**
     * Draws serviceDatas as rows with sticky group headers, and binds the add, remove, detail and
     * clerk-record actions for each row.
     */
    class ServiceListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

         ArrayList<ServiceObject> datas;

        public ServiceListAdapter(ArrayList<ServiceObject> datas) {
            this.datas = datas;
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ItemHolder holder ;

            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.service_item, null);
                holder = new ItemHolder();
                holder.service_layout = (RelativeLayout)convertView.findViewById(R.id.service_layout);
                holder.category_name = (TextView) convertView.findViewById(R.id.category_name);
                holder.item_name = (TextView) convertView.findViewById(R.id.service_name);
                holder.clerk = (TextView)convertView.findViewById(R.id.clerk);
                holder.service_num = (TextView) convertView.findViewById(R.id.service_num);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                holder.vipPrice = (TextView) convertView.findViewById(R.id.vipPrice);
                holder.minus_services = (ImageView) convertView.findViewById(R.id.delete_service);
                holder.add_services = (ImageView) convertView.findViewById(R.id.add_service);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }



            ServiceObject service = datas.get(position);

            // Copies the chosen Num and Price onto the listed object, so the row shows the
            // selection and later edits through this row work on that object.
            if (saleServicesMap != null && saleServicesMap.size() >0){
                 ServiceObject object = saleServicesMap.get(String.valueOf(service.Id));
                 if (object != null){
                     service.Num = object.Num;
                     service.Price = object.Price;
                 }
            }

            holder.clerk.setVisibility(View.INVISIBLE);

            // Looked up again on each bind, so the label and listeners always reflect the current
            // clerk map.
            final ArrayList<ServiceObject> clerkRecord = saleServiceClerksMap.get(String.valueOf(service.Id));
            if (clerkRecord != null && clerkRecord.size() >0){
                holder.clerk.setVisibility(View.VISIBLE);
                StringBuilder clerks = new StringBuilder();
                clerks.append("店员：");
                for (ServiceObject item : clerkRecord){
                   if (item.ClerkName != null && item.ClerkName.length() >0 && item.Num >0) {
                       clerks.append(item.ClerkName + "、");
                   }
                }
                // The label is the three-character prefix plus each named clerk with Num > 0, each
                // name followed by a separator. If nothing is appended the length stays 3 and the
                // label is hidden. Otherwise the trailing separator is cut, for example records
                // A(2), unnamed(1) and B(1) give the prefix followed by "A、B".
                if (clerks.toString().length() > 4){
                   holder.clerk.setText(clerks.toString().substring(0,clerks.length()-1));
                }else {
                    holder.clerk.setVisibility(View.INVISIBLE);
                }
            }

            holder.item_name.setText(""+ service.Name);

            // A positive ModifyPrice takes the place of Price in the display.
            if (service.ModifyPrice > 0){
                holder.price.setText(df.format(service.ModifyPrice));
            }else {
                holder.price.setText(df.format(service.Price));
            }

            // The activity price depends only on the service's own fields, not on isVipPay.
            if (service.VipPrice >=0 && service.SupportVip == 1){
                holder.vipPrice.setVisibility(View.VISIBLE);
                holder.vipPrice.setText("活动价：" + df.format(service.VipPrice)+"元");
            }else {
                holder.vipPrice.setVisibility(View.INVISIBLE);
            }

            // GONE collapses the count and the minus button when nothing is chosen.
            if (service.Num  <=0){
                holder.minus_services.setVisibility(View.GONE);
                holder.service_num.setVisibility(View.GONE);
            }else {

                holder.minus_services.setVisibility(View.VISIBLE);
                holder.service_num.setText(""+service.Num);
                holder.service_num.setVisibility(View.VISIBLE);
            }

                holder.minus_services.setOnClickListener(new BtnClickListener(clerkRecord, service));
                holder.add_services.setOnClickListener(new BtnClickListener(service));
           // Tapping the row opens the detail screen only while no clerk label is shown; when one
           // is shown, the label opens the record dialog instead.
           if (holder.clerk.getVisibility() != View.VISIBLE)
               holder.service_layout.setOnClickListener(new BtnClickListener(service));
           else
               holder.service_layout.setOnClickListener(null);

           holder.clerk.setOnClickListener(new RecordClickListener(clerkRecord,service));



            return convertView;

        }


        /**
         * Builds the record-mode clerk list from a service's clerk record. Entries without a clerk
         * name are not listed; their count goes into `num`, shown as "x num" on the "no clerk"
         * header. A null clerkRecord lists no clerks.
         */
        public void recordPopWindow(ArrayList<ServiceObject> clerkRecord, ServiceObject service){
            ArrayList<ClerkObject> clerkObjects = new ArrayList<ClerkObject>();
            // num is assigned, not added, so when several unnamed records exist the last one's
            // count is kept.
            num = 0;
            for (ServiceObject obj : clerkRecord != null ? clerkRecord : new ArrayList<ServiceObject>()){
                ClerkObject temp = new ClerkObject();
                temp.Num = obj.Num;
                temp.ClerkId = obj.ClerkId;
                temp.ClerkName = obj.ClerkName;
                if (temp.ClerkName != null && temp.ClerkName.length() >0) {
                    clerkObjects.add(temp);
                }else {
                    num = temp.Num;
                }
            }
            // Swaps in a record-mode adapter over the named records, so positions passed to
            // itemClick and addServiceClerk index this list rather than clerkDatas.
            clerkadapter = new ItemSelectAdapter(clerkObjects,ServiceChoiceFragment.this,getActivity());
            clerkadapter.setRecord(true);
            showPromDetailDialog(service);

          }



        class ItemHolder {
            TextView category_name;
            TextView clerk;
            TextView  item_name;
            TextView  price;
            TextView  vipPrice;
            TextView  service_num;
            ImageView minus_services;
            ImageView add_services;
            RelativeLayout service_layout;
        }

        @Override
        public View getHeaderView(int position, View convertView, ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.service_item_title, null);
                holder = new HeaderViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder) convertView.getTag();
            }
            // An empty titleName gives a blank header rather than a literal text.
            if (Util.isEmpty(datas.get(position).titleName)) {
                holder.title.setText("");
            } else {
                holder.title.setText("" + datas.get(position).titleName);
            }

            return convertView;
        }

        @Override
        public long getHeaderId(int position) {
            // Rows next to each other with the same titleId share one header.
            return datas.get(position).titleId;
        }

        class HeaderViewHolder {
            TextView title;
            LinearLayout title_layout;

            public HeaderViewHolder(View view) {

                title = (TextView) view.findViewById(R.id.title);
                title_layout = (LinearLayout) view.findViewById(R.id.title_layout);

            }


        }


        /**
         * One class serves three views and chooses what to do by the clicked view's id. The add
         * and remove buttons only open a clerk dialog; counts change later, in addServiceClerk,
         * once a clerk or the header is picked.
         */
        class BtnClickListener implements View.OnClickListener {
             private ServiceObject service;
             private ArrayList<ServiceObject> serviceObjects;
             private BtnClickListener(ServiceObject object){
                 service = object;
             }

            private BtnClickListener(ArrayList<ServiceObject> clerkRecord, ServiceObject object){
                serviceObjects = clerkRecord;
                service = object;
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.add_service:
                    {
                        isAdd = true;
                        // The old adapter is switched out of record mode, then replaced by a fresh
                        // one over the full clerk list, so any clerk can be given the unit.
                        clerkadapter.setRecord(false);
                       clerkadapter =  new ItemSelectAdapter(clerkDatas,ServiceChoiceFragment.this,getActivity());
                        showPromDetailDialog(service);
                        servicListAdapter.notifyDataSetChanged();
                        mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
                     }
                    break;
                    case R.id.delete_service:
                        isAdd = false;

                        // Does nothing when no unit is chosen, because there is nothing to remove.
                        if (service.Num  <=0 ){
                            break;
                         }
                        recordPopWindow(serviceObjects,service);
                        servicListAdapter.notifyDataSetChanged();
                        mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
                        break;
                    case R.id.service_layout:
                        startServiceActivity(service);
                        break;
                }
            }
        }

        /**
         * Opens the record dialog without touching isAdd, so the dialog keeps the mode of the last
         * add or remove action.
         */
        class RecordClickListener implements View.OnClickListener{
             private ServiceObject serviceObject;
             private  ArrayList<ServiceObject> serviceObjects;

            private RecordClickListener(ArrayList<ServiceObject> clerkRecord, ServiceObject object){
                  serviceObject = object;
                  serviceObjects = clerkRecord;
            }
            @Override
            public void onClick(View v) {
              recordPopWindow(serviceObjects,serviceObject);
            }
        }

    }

   /**
    * Clears ClerkName on the passed object itself before sending it. The member goes along only
    * for VIP pay, and the result comes back in onActivityResult under SALE_SERVICE_DETAIL.
    */
   private void startServiceActivity(ServiceObject service){
       Intent intent = new Intent();
       Bundle bundle = new Bundle();
       service.ClerkName = "";
       bundle.putSerializable("service",service);
       if (chooseMember != null && isVipPay){
           bundle.putSerializable("CHOOSE_MEBER",chooseMember);
       }
       intent.putExtras(bundle);
       intent.setClass(getActivity(), SaleServiceDetailActivity.class);
       startActivityForResult(intent, SALE_SERVICE_DETAIL);

   }



    private static final int SALE_SERVICE_DETAIL = 4;
    /**
     * The count label of the header that headerView built most recently.
     */
    private TextView  tvNum;
    /**
     * Number of units with no clerk for the service open in record mode; it is shown as "x num"
     * and lowered on each removal.
     */
    private int num;
    /**
     * True while the open dialog adds a unit, false while it removes one; itemClick and
     * addServiceClerk branch on it.
     */
    private  boolean isAdd;
    /**
     * The service that the open clerk dialog edits; set each time a dialog is built.
     */
    private ServiceObject clerkServieObject;
    View popupWindowView;
    /**
     * Builds a half-screen popup with a "no clerk" header over clerkadapter, loads clerks and
     * marks the service's current ClerkId. Clicking the header adds a unit with no clerk when
     * adding, and opens the detail screen otherwise. An alpha of 1.0 both on show and on dismiss
     * leaves the window fully opaque.
     */
    private void clerkPopupWindow(ServiceObject object) {
         popupWindowView = LayoutInflater.from(getActivity()).inflate(
                R.layout.code_verify_dialog, null);
        mClerkPopupWindow = new PopupWindow(popupWindowView,
                ViewGroup.LayoutParams.MATCH_PARENT, screenHeight / 2, true);
        ListView listview =(ListView)popupWindowView.findViewById(R.id.listview);
        View header = headerView();
        listview.addHeaderView(header);
        listview.setAdapter(clerkadapter);
        getClerkList();
        clerkServieObject = object;
        clerkadapter.setId(object.ClerkId);
        mClerkPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWindowBackground(1.0f);
        mClerkPopupWindow.setTouchable(true);
        mClerkPopupWindow.setOutsideTouchable(true);
        mClerkPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(final View v, final MotionEvent event) {

                // Returning false means the interceptor consumes no touch, so the popup's normal
                // touch handling applies.
                return false;
            }
        });



        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClerkPopupWindow.dismiss();
                if (isAdd) {
                    addServiceClerk(-1);
                }else {
                    startServiceActivity(clerkServieObject);
                }
            }
        });


        if (clerkadapter.isRecord())
            tvNum.setText("x "+num);


        popupWindowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mClerkPopupWindow.dismiss();
            }
        });

        mClerkPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowBackground(1f);
            }
        });
        mClerkPopupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void itemClick(int position) {

        if ( !clerkadapter.isRecord()  || !isAdd ){
            if (clerkServieObject != null)
                addServiceClerk(position);
        }

        promoEventBottomView.dismiss();

    }

    /** Position -1 stands for "no clerk chosen". */
    private void addServiceClerk(int position){
        // In add mode this is clerkDatas; in record mode it is the named records built by
        // recordPopWindow.
        ArrayList<ClerkObject> clerkObjects = (ArrayList<ClerkObject>) clerkadapter.getDatas();

        ClerkObject object;
        if (position != -1) {
            object = clerkObjects.get(position);
        }else {
            object = new ClerkObject();
            object.ClerkId = -1;
            object.ClerkName = "";
        }

        clerkServieObject.ClerkId = object.ClerkId;
        clerkServieObject.ClerkName = object.ClerkName;
        // Creates and stores the clerk list on first use, so later lookups find the same instance.
        ArrayList<ServiceObject> clerks = saleServiceClerksMap.get(String.valueOf(clerkServieObject.Id));
        if (clerks == null){
            clerks = new ArrayList<>();
            saleServiceClerksMap.put(String.valueOf(clerkServieObject.Id),clerks);
        }
        boolean isExist = false;
        // Finds the record for the chosen ClerkId. When adding, that record gains a unit; when
        // removing, the service, the record and num each lose one, and the service leaves
        // saleServicesMap at zero.
        for (int i = 0 ; i < clerks.size() ; i ++){
             ServiceObject item = clerks.get(i);
             if (item.ClerkId == clerkServieObject.ClerkId){
                 isExist = true;
                 if (isAdd)
                   item.Num ++;
                 else
                 {
                     clerkServieObject.Num--;
                     if (clerkServieObject.Num == 0) {
                         saleServicesMap.remove(String.valueOf(clerkServieObject.Id));
                     }else {
                         saleServicesMap.put(String.valueOf(clerkServieObject.Id),clerkServieObject);
                     }

                     item.Num--;
                     if (num > 0){
                         num --;
                     }
                 }

                 // A record at zero is removed. The break right after makes removing inside the
                 // index loop safe.
                 if (item.Num == 0){
                     clerks.remove(i);
                 }

                 break;
             }
        }


        // For example, adding clerk 7 to service "12" with no records makes the service Num 1 and
        // a new record {7, 1}; adding clerk 7 again makes both 2. Only the service total is
        // capped, at 999.
        if  (isAdd){

            clerkServieObject.Num ++;
            if (clerkServieObject.Num >999){
                clerkServieObject.Num = 999;
            }


            if (!isExist) {
                ServiceObject newItem = new ServiceObject();
                newItem.ClerkId = object.ClerkId;
                newItem.ClerkName = object.ClerkName;
                newItem.Num = 1;
                clerks.add(newItem);
            }
        }

        // The service is written back to saleServicesMap under its Id key on every call that
        // leaves it a positive count, whether adding or removing.
        if (clerkServieObject.Num > 0)
            saleServicesMap.put(String.valueOf(clerkServieObject.Id),clerkServieObject);
        servicListAdapter.notifyDataSetChanged();
        mHandler.sendEmptyMessage(SERVICES_CALCULATE_MSG);
    }

    private MemberObject chooseMember;

    /**
     * Changes the alpha of the whole activity window; 1.0 is fully opaque.
     */
    private void setWindowBackground(float bgAlpha) {
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // FLAG_KEEP_SCREEN_ON is added to the window's other flags, which are kept.
        lp.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        lp.alpha = bgAlpha;
        window.setAttributes(lp);
    }

    /**
     * Builds the "no clerk" header row. Each call replaces tvNum with the new header's count
     * label.
     */
    private View headerView(){

    View  v = View.inflate(getActivity(), R.layout.service_clerk_head,null);
          TextView textView = (TextView)v.findViewById(R.id.name);
          textView.setText("不选择店员");
          tvNum = (TextView)v.findViewById(R.id.tv_num);

          return  v;
      }



    /**
     * A null service shows nothing. The built bottom view is kept in promoEventBottomView so that
     * clerk picks can close it.
     */
    private void showPromDetailDialog(ServiceObject object) {

        if (object == null)
            return;

        View view = View.inflate(getContext(), R.layout.code_verify_dialog, null);
        ListView listview = (ListView) view.findViewById(R.id.listview);

        initPromDetailDialogLayout(object, listview);

      promoEventBottomView = BottomView.create(getContext(), view );
        promoEventBottomView.show();
    }


     private void initPromDetailDialogLayout(ServiceObject object, ListView listview) {

               View header;
               // The header appears when adding, or when removing while unnamed units exist; for
               // example, 2 units with no clerk show "x 2".
               if (isAdd ||(!isAdd && num > 0)){
                   header = headerView();
                   listview.addHeaderView(header);

                   header.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           // Uses the same rule as itemClick, with -1 standing for the "no clerk"
                           // choice.
                           if ( !clerkadapter.isRecord()  || !isAdd ){
                               if (clerkServieObject != null){
                                   addServiceClerk(-1);
                               }
                           }
                           promoEventBottomView.dismiss();
                       }
                   });
               }


               listview.setAdapter(clerkadapter);
               // The reply refills clerkDatas. Only the add-mode adapter shows that list; a
               // record-mode adapter keeps its own records.
               getClerkList();
               // Set before any header or row click can run, so those clicks edit this service.
               clerkServieObject = object;
               clerkadapter.setId(object.ClerkId);
               // tvNum belongs to the header most recently built by headerView, and is null until
               // one is built.
               if (clerkadapter.isRecord() && tvNum != null)
                   tvNum.setText("x "+num);



    }




}
