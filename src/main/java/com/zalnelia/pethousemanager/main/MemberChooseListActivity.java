/*
 * Shows a paged, pull-to-refresh list of members fetched from the network and returns the tapped
 * member to the caller as the "CHOOSE_MEBER" extra with RESULT_OK. The first load, pull-down
 * refresh, the retry handler and scrolling near the end all go through getMembersData, which
 * builds the request from app.user and passes mListener to NetworkRequestImpl. The callback either
 * replaces or appends to mArrayList and then notifies the adapter. The flags isLoaded, isRefresh
 * and isClear are shared by all these paths and must be set before each call. A result from the
 * search screen is passed back unchanged, and every back action returns RESULT_OK with an empty
 * Intent.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DataRetryHandler;
import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择会员
 */
public class MemberChooseListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the logged-in user whose ids and token fill every request.
     */
    private BaseApplication app;

    private ArrayList<MemberObject> mArrayList;

    /**
     * Reused for every request; each call overwrites the same keys rather than building a new map.
     */
    HashMap<String, Object> getMembersListParams;

    private PullToRefreshListView memberList;

    private DefaultLoadingView noData;

    private InputMethodManager imm;

    /**
     * Recomputed on each request from the number of loaded rows, so the stored value only reflects
     * the last request.
     */
    private int PageIndex = 1;

    /**
     * Page size sent to the server, and also the threshold for detecting the last page: a shorter
     * response sets isLoaded.
     */
    private int Number = 20;

    private MemberAdapter mAdapter;
    private DecimalFormat df;

    /**
     * Set only while forwarding a member picked on the search screen.
     */
    private MemberObject chooseMember;

    private ImageView searchIcon;

    /**
     * Request code for the search screen, matched in onActivityResult.
     */
    private final static int CODE_CHOOSE_MEMBER = 5;

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {

        // Only a pull on the header reloads. The list is emptied first, and isLoaded is reset so
        // getMembersData does not return early. isClear makes the response replace the rows.
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // 下拉刷新数据
            if (refreshView.isHeaderShown()) {
                mArrayList.clear();
                mAdapter.notifyDataSetChanged();

                isLoaded = false;
                isClear = true;
                getMembersData(true);
            }
        }
    };

    private AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {

        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Loads the next page once the last visible row is within one of the end. For example,
        // with 22 total, first 12 and 9 visible, 21 >= 21 triggers it. isRefresh blocks a second
        // request while one is pending, and isLoaded stops loading after the last page.
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (firstVisibleItem + visibleItemCount >= totalItemCount - 1
                    && totalItemCount >= mArrayList.size() && !isLoaded && !isRefresh) {
                isClear = false;
                getMembersData(false);
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent it = new Intent();
            // List positions are one ahead of mArrayList indexes, so the row at position 1 maps to
            // index 0.
            it.putExtra("CHOOSE_MEBER", mArrayList.get(position - 1));
            setResult(RESULT_OK, it);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_choose);
        // Wires views and listeners, then starts the first page load.
        initView();
    }

    private void initView() {
        app = getApp();
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        getMembersListParams = new HashMap<String, Object>();
        df = new DecimalFormat("#0.00");

        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.back_textview).setOnClickListener(this);
        noData = (DefaultLoadingView) findViewById(R.id.noData);
        noData.setDataRetryHandler(new DataRetryHandler() {

            // Retry from the empty or error view reloads page 1 and replaces the list.
            public void doDataRetry() {
                isLoaded = false;
                isClear = true;
                getMembersData(true);
            }
        });
        noData.setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.title)).setText("会员选择");
        mArrayList = new ArrayList<MemberObject>();
        memberList = (PullToRefreshListView) findViewById(R.id.member_list);
        mAdapter = new MemberAdapter(this, mArrayList, R.layout.member_list_item);
        memberList.setAdapter(mAdapter);
        memberList.setOnRefreshListener(onRefreshListener);
        memberList.setOnScrollListener(onScrollListener);
        memberList.setOnItemClickListener(itemClickListener);

        // The first load replaces the list and must not be skipped by the isLoaded check.
        isLoaded = false;
        isClear = true;

        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(this);

        getMembersData(true);
    }

    /**
     * isLoaded: last page reached. isRefresh: request in flight. isClear: next successful response
     * replaces rows instead of appending.
     */
    boolean isLoaded = false;
    boolean isRefresh = true;
    boolean isClear = false;

    /**
     * The parameter shadows the field. The parameter only forces page 1, while the field is set
     * below to mark a request in flight.
     */
    private void getMembersData(boolean isRefresh) {

        // A VetMerchantId of -1 is treated as not logged in: the login screen opens and no request
        // is sent.
        if (app.user.VetMerchantId == -1) {
            reLoading();
            return;
        }

        if (isLoaded)
            return;

        // Blocks scroll-triggered loads until the callback clears the flag.
        this.isRefresh = true;
        noData.setVisibility(View.GONE);

        // Next page follows from rows held, for example 40 rows with Number 20 gives page 3.
        // Because of integer division, 45 rows also gives 3.
        PageIndex = mArrayList.size() / Number + 1;
        if (isRefresh) { // 刷新
            PageIndex = 1;
        }

        getMembersListParams.put("MerchantId", app.user.MerchantId);
        getMembersListParams.put("VetMerchantId", app.user.VetMerchantId);
        getMembersListParams.put("OperatorId", app.user.OperatorId);
        getMembersListParams.put("Auth-Token", getApp().user.Token);
        getMembersListParams.put("PageIndex", PageIndex);
        getMembersListParams.put("Type", 0);
        getMembersListParams.put("Number", Number);

        String myVersionName = NetworkService.getVersionUrl("SearchMember", "2_0");
        NetworkService.getInstance(this);
        HashMap<String, String> map = NetworkService.getMembersParams(getMembersListParams, myVersionName);
        NetworkRequestImpl.getInstance(this).getMembersList(map, mListener, myVersionName);
    }

    private void reLoading() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {

        public void success(JSONObject data) {
            memberList.onRefreshComplete();
            // If the response is null or the activity is closing, only the in-flight flag is reset
            // and the rows are left untouched.
            if (data == null || isFinishing()) {
                isRefresh = false;
                return;
            }
            // A status of 0 means success. A missing status defaults to -1 and falls into the
            // error branch.
            if (data.optInt("ResponseStatus", -1) == 0) {
                JSONObject mData = data.optJSONObject("ResponseData");
                if (mData != null) {
                    JSONArray array = mData.optJSONArray("MemberList");
                    // Clearing here rather than before the request keeps old rows visible until
                    // new data arrives, for paths that did not clear already.
                    if (isClear) {
                        mArrayList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // A short page marks the end, for example 7 rows returned when 20 were
                    // requested.
                    if (array != null && array.length() < Number) {
                        isLoaded = true;
                    }
                    if (array != null && array.length() > 0) {
                        for (int i = 0; i < array.length(); i++) {
                            // Entries that jsonToSelf turns into null are skipped, so fewer rows
                            // than array entries may be added.
                            MemberObject memerObj = MemberObject.jsonToSelf(array.optJSONObject(i));
                            if (memerObj != null) {
                                mArrayList.add(memerObj);
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // A missing or empty array also ends paging. The empty view appears only
                        // when nothing has been loaded at all.
                        isLoaded = true;
                        if (mArrayList.size() <= 0) {
                            noData.setVisibility(View.VISIBLE);
                            noData.onEmpty();
                        }
                    }
                }
            } else {
                // On a non-zero status, rows already shown stay and the server's message is shown.
                // isLoaded is unchanged, so scrolling may request again.
                if (mArrayList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.onEmpty();
                }
                showRespMsg(data);
            }
            isRefresh = false;
        }

        public void fail(String data) {
            // The error view is shown even when rows are already listed. isLoaded is untouched, so
            // a later scroll or retry can request again.
            noData.setVisibility(View.VISIBLE);
            noData.onError();
            memberList.onRefreshComplete();
            isRefresh = false;
            ShowToast("网络异常");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the search screen's choice as this screen's own result, then closes. Missing
        // extras yield a null member, still with RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case CODE_CHOOSE_MEMBER:
                if (data.getExtras() != null) {
                    chooseMember = (MemberObject) data.getExtras().get("CHOOSE_MEBER");
                } else {
                    chooseMember = null;
                }
                Intent it = new Intent();
                it.putExtra("CHOOSE_MEBER", chooseMember);
                setResult(RESULT_OK, it);
                finish();
                break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both back controls finish with RESULT_OK and no extra, which the caller receives the
        // same way as a back press.
        switch (v.getId()) {
        case R.id.back:
        case R.id.back_textview:
            setResult(RESULT_OK, new Intent());
            finish();
            break;
        case R.id.search_icon:
            // The search screen's result comes back through onActivityResult under
            // CODE_CHOOSE_MEMBER.
            Intent intent = new Intent(this, MemberChooseSearchActivity.class);
            startActivityForResult(intent, CODE_CHOOSE_MEMBER);
            break;
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super so it is in place when the activity finishes.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds one MemberObject to a recycled member_list_item row. Every view is set on each call so
     * recycled rows show no stale data.
     */
    class MemberAdapter extends CommonAdapter<MemberObject> {

        DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

        public MemberAdapter(Context context, List<MemberObject> list, int convertViewId) {
            super(context, list, convertViewId);
        }

        public void convert(ViewHolder vHolder, MemberObject memerObj) {
            ((TextView) vHolder.getView(R.id.name)).setText(String.valueOf(memerObj.Name));
            if (Util.isEmpty(memerObj.Level)) {
                // INVISIBLE rather than GONE keeps the row layout aligned when a member has no
                // level.
                vHolder.getView(R.id.level).setVisibility(View.INVISIBLE);
            } else {
                vHolder.getView(R.id.level).setVisibility(View.VISIBLE);
                ((TextView) vHolder.getView(R.id.level)).setText(String.valueOf(memerObj.Level));
            }
            ((TextView) vHolder.getView(R.id.phone)).setText(String.valueOf(memerObj.Phone));
            ((TextView) vHolder.getView(R.id.balance))
                    .setText(mDecimalFormat.format(memerObj.Balance));

            TextView pet_info = (TextView) vHolder.getView(R.id.pet_info);
            View pet_layout = vHolder.getView(R.id.pet_layout);
            
            ImageView imgView=(ImageView) vHolder.getView(R.id.status);
            // Only the value 1 shows the online icon; any other value shows offline.
            if (memerObj.IsOnlineCard == 1) {
				imgView.setImageResource(R.drawable.ic_online);
			} else {
				imgView.setImageResource(R.drawable.ic_offline);
			}
            
            TextView wechat = (TextView) vHolder.getView(R.id.wechat);
            if (memerObj.IsBindWechat == 1) {
                wechat.setVisibility(View.VISIBLE);
            } else {
                wechat.setVisibility(View.GONE);
            }
            // Only the first pet is shown. The container is emptied first because a recycled row
            // still holds the view added for an earlier member.
            if (memerObj.petObjectList != null && memerObj.petObjectList.size() > 0) {
                final PetObject petObject = memerObj.petObjectList.get(0);
                LinearLayout pet_list = (LinearLayout) vHolder.getView(R.id.pet_list);
                pet_list.removeAllViews();

                TextView petInfoView = new TextView(MemberChooseListActivity.this);
                petInfoView.setGravity(Gravity.RIGHT);
                petInfoView.setTextColor(getResources().getColor(R.color.black));

                // PetSex 1 and 2 choose their own format strings, and any other value uses
                // pet_info3. Each format gets the pet's name and type.
                if (petObject.PetSex == 1) {
                    petInfoView.setText(getString(R.string.pet_info1, petObject.PetName,
                            petObject.PetType));
                } else if (petObject.PetSex == 2) {
                    petInfoView.setText(getString(R.string.pet_info2, petObject.PetName,
                            petObject.PetType));
                } else {
                    petInfoView.setText(getString(R.string.pet_info3, petObject.PetName,
                            petObject.PetType));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                petInfoView.setLayoutParams(params);
                pet_list.addView(petInfoView);
                pet_layout.setVisibility(View.VISIBLE);

            } else {
                // INVISIBLE keeps row heights equal whether or not a member has pets.
                pet_layout.setVisibility(View.INVISIBLE);

            }

        }
    }
}
