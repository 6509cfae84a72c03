/*
 * Lets the user search the merchant's members and pick one, then returns that member to the
 * calling screen as a result. Search text from the keyboard or from a tapped history row goes into
 * a shared request map. getMembersData then sends a paged request, and mListener appends the JSON
 * reply to mArrayList, which MemberAdapter shows. Three flags coordinate this: isLoaded stops
 * paging after a short or empty page, isRefresh blocks scroll-triggered requests while one is
 * pending, and isClear makes the next reply replace the list instead of extending it. Past search
 * terms live in a local SQLite table, listed through a cursor-backed adapter.
 */
package com.zalnelia.pethousemanager.main;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CursorAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.zalnelia.android.framework.ui.data.DefaultLoadingView;
import com.zalnelia.pethousemanager.adapter.CommonAdapter;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.MemberObject;
import com.zalnelia.pethousemanager.entities.PetObject;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.util.GoodsSQLiteOpenHelper;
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

public class MemberChooseSearchActivity extends BaseActivity implements View.OnClickListener {

    private DefaultLoadingView noData;

    private EditText memberSearchEdt;

    private PullToRefreshListView memberList;

    private TextView cancelSearch;

    private ListView goodsHistory;

    private RelativeLayout layoutHistory;

    private ImageView clearHistory;

    private RelativeLayout goodsLayout;

    private SQLiteDatabase db;

    private BaseAdapter adapter;

    private GoodsSQLiteOpenHelper helper;

    private DecimalFormat df;

    private BaseApplication app;

    private InputMethodManager imm;

    /**
     * PageIndex is recomputed before each request. Number is the page size sent to the server, and
     * also the threshold below which a reply counts as the last page.
     */
    private int PageIndex = 1;
    private int Number = 20;

    /**
     * Backs the result list. MemberAdapter holds this same list instance, so changes here show
     * after notifyDataSetChanged.
     */
    private ArrayList<MemberObject> mArrayList;
    private MemberAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_choose_search);
        initView();
    }


    private void initView() {
        app = getApp();
        // Must exist before the first getMembersData call, which writes into this map. The map
        // persists, so the search Key stays in place for later page requests.
        getMembersListParams = new HashMap<>();
        df = new DecimalFormat("#0.00");
        noData = (DefaultLoadingView) findViewById(R.id.noData);
        noData.setVisibility(View.INVISIBLE);
        memberSearchEdt = (EditText) findViewById(R.id.member_search_edt);
        memberSearchEdt.setOnEditorActionListener(new MyEditorActionListener());
        mArrayList = new ArrayList<MemberObject>();
        memberList = (PullToRefreshListView) findViewById(R.id.member_list);
        mAdapter = new MemberAdapter(this, mArrayList, R.layout.member_list_item);
        memberList.setAdapter(mAdapter);
        memberList.setOnRefreshListener(onRefreshListener);
        memberList.setOnScrollListener(onScrollListener);
        memberList.setOnItemClickListener(itemClickListener);
        cancelSearch = (TextView) findViewById(R.id.id_cancel);
        cancelSearch.setOnClickListener(this);
        goodsHistory = (ListView) findViewById(R.id.goods_history);
        layoutHistory = (RelativeLayout) findViewById(R.id.history_layout);
        clearHistory = (ImageView) findViewById(R.id.clear_history);
        goodsLayout = (RelativeLayout) findViewById(R.id.goods_layout);
        // Tapping a history row reruns that term as a fresh search and filters the history list to
        // terms containing it.
        goodsHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                String text = textView.getText().toString().trim();
                memberSearchEdt.setText(text);
                getMembersListParams.put("Key", text);
                isLoaded = false;
                isClear = true;
                getMembersData(true);
                queryData(text);
                goodsLayout.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);
            }
        });
        clearHistory.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // On the initial load no Key has been put yet, so the first request carries only the
        // account and paging fields.
        isLoaded = false;
        isClear = true;
        getMembersData(true);

        // queryData("") matches every stored term because the LIKE pattern becomes %%, so the five
        // newest terms appear.
        helper = new GoodsSQLiteOpenHelper(this, "memberChooseHistory.db");
        queryData("");

    }

    /**
     * 插入数据
     */
    private void insertData(String text) {
        // Opens and closes a writable handle for each insert. The text is bound as a parameter, so
        // quotes in a search term need no escaping.
        db = helper.getWritableDatabase();
        db.execSQL("insert into records(name) values(?)", new Object[]{text});
        db.close();
    }

    /**
     * 查询数据
     */
    private void queryData(String tempName) {
        // The old cursor is captured before the adapter is replaced and closed only after the list
        // has the new adapter, so the list never holds a closed cursor.
        Cursor oldCursor = adapter instanceof CursorAdapter ? ((CursorAdapter) adapter).getCursor() : null;
        // Returns at most the five newest matching terms, newest first by id.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name like ? order by id desc limit 5", new String[]{"%" + tempName + "%"});
        adapter = new SimpleCursorAdapter(this, R.layout.goods_history_list_item,
                cursor, new String[]{"name"}, new int[]{android.R.id.text1}, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        goodsHistory.setAdapter(adapter);
        if (oldCursor != null) {
            oldCursor.close();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 检查是否已在最近五条搜索记录中
     *
     * @param tempName
     * @return
     */
    private boolean hasData(String tempName) {
        // Returns true only when the newest row with exactly this name is within the five most
        // recent ids. Example: with max id 12 and the name's id 8, 12 - 8 = 4, so it returns true
        // and no row is added. With id 7 the gap is 5, so it returns false and the term is stored
        // again.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id from records where name=? order by id desc", new String[]{tempName});
        int id = -1;
        if (cursor != null) {
            if (cursor.moveToFirst()) {

                id = cursor.getInt(0);
            } else {
                cursor.close();
                return false;
            }
            cursor.close();
            Cursor cursor1 = helper.getReadableDatabase().rawQuery("select id from records order by id desc", null);
            if (cursor1 != null) {
                if (cursor1.moveToFirst()) {
                    int currentMaxid = cursor1.getInt(0);
                    if (currentMaxid - id >= 5) {
                        cursor1.close();
                        return false;
                    }
                    cursor1.close();
                    return true;
                } else {
                    cursor1.close();
                }
            }

            return false;
        }
        return false;

    }

    /**
     * 清空搜索历史
     */
    private void deleteData() {
        Integer data = 5;
        db = helper.getWritableDatabase();
        // Removes every stored term. The caller then runs queryData("") so the history list shows
        // empty.
        db.execSQL("delete from records");
        db.close();
    }

    HashMap<String, Object> getMembersListParams;

    /**
     * Only one flow decides whether a request is sent. A VetMerchantId of -1 sends the user to
     * login, and isLoaded blocks any more pages. isRefresh stays true until a response or a failure
     * arrives, which keeps scrolling from firing duplicate requests.
     */
    private void getMembersData(boolean isNetwork) {

        if (app.user.VetMerchantId == -1) {
            reLoading();
            return;
        }

        if (isLoaded) {
            return;
        }
        isRefresh = true;
        noData.setVisibility(View.GONE);
        // The next page follows from how many items are loaded: 40 items with Number 20 gives 40 /
        // 20 + 1 = 3. A partial last page would repeat its number, but isLoaded is already set by
        // then.
        PageIndex = mArrayList.size() / Number + 1;

        // A fresh search or a pull-down always starts again at page 1.
        if (isNetwork) {
            PageIndex = 1;
        }
        // Account fields are rewritten on every call from the current user, while Key is left as
        // the last search set it.
        getMembersListParams.put("MerchantId", app.user.MerchantId);
        getMembersListParams.put("VetMerchantId", app.user.VetMerchantId);
        getMembersListParams.put("OperatorId", app.user.OperatorId);
        getMembersListParams.put("Auth-Token", getApp().user.Token);
        getMembersListParams.put("PageIndex", PageIndex);
        getMembersListParams.put("Type", 0);
        getMembersListParams.put("Number", Number);
        String uri = NetworkService.getVersionUrl("SearchMember", "2_0");
        NetworkService.getInstance(this);
        HashMap<String, String> stringStringHashMap = NetworkService.getMembersParams(getMembersListParams, uri);
        NetworkRequestImpl.getInstance(this).getMembersList(stringStringHashMap, mListener, uri);


    }

    private void reLoading() {
        Intent intent = new Intent();
        intent.setClass(this, LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Binds one MemberObject to a recycled row view.
     */
    class MemberAdapter extends CommonAdapter<MemberObject> {

        DecimalFormat mDecimalFormat = new DecimalFormat("#0.00");

        public MemberAdapter(Context context, List<MemberObject> mDatas, int itemLayoutId) {
            super(context, mDatas, itemLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, MemberObject object) {
            TextView name = (TextView) holder.getView(R.id.name);
            name.setText(String.valueOf(object.Name));

            // INVISIBLE rather than GONE keeps the level slot's space, so rows with and without a
            // level line up.
            if (Util.isEmpty(object.Level)) {
                holder.getView(R.id.level).setVisibility(View.INVISIBLE);
            } else {
                holder.getView(R.id.level).setVisibility(View.VISIBLE);
                TextView level = (TextView) holder.getView(R.id.level);
                level.setText(String.valueOf(object.Level));
            }
            TextView phone = (TextView) holder.getView(R.id.phone);
            phone.setText(String.valueOf(object.Phone));

            TextView balance = (TextView) holder.getView(R.id.balance);
            // Always two decimals: a balance of 5 shows as 5.00.
            balance.setText(mDecimalFormat.format(object.Balance));
            TextView petInfo = (TextView) holder.getView(R.id.pet_info);

            View petLayout = holder.getView(R.id.pet_layout);
            ImageView status = (ImageView) holder.getView(R.id.status);
            // Only the value 1 counts as an online card; any other value shows the offline icon.
            if (object.IsOnlineCard == 1) {
                status.setImageResource(R.drawable.ic_online);
            } else {
                status.setImageResource(R.drawable.ic_offline);
            }


            TextView wechat = (TextView) holder.getView(R.id.wechat);
            if (object.IsBindWechat == 1) {
                wechat.setVisibility(View.VISIBLE);
            } else {
                wechat.setVisibility(View.GONE);
            }

            // Only the first pet is shown, even when a member has several.
            if (object.petObjectList != null && object.petObjectList.size() > 0) {

                PetObject petObject = object.petObjectList.get(0);
                LinearLayout petLiaout = (LinearLayout) holder.getView(R.id.pet_list);
                // Rows are recycled, so the pet view added for an earlier member must be removed
                // first or the views would pile up.
                petLiaout.removeAllViews();

                TextView mTextView = new TextView(MemberChooseSearchActivity.this);

                mTextView.setGravity(Gravity.RIGHT);
                mTextView.setTextColor(getResources().getColor(R.color.black));
                // PetSex 1 and 2 each choose their own format string; every other value, including
                // 0, uses the third.
                if (petObject.PetSex == 1) {
                    mTextView.setText(getString(R.string.pet_info1, petObject.PetName, petObject.PetType));
                } else if (petObject.PetSex == 2) {
                    mTextView.setText(getString(R.string.pet_info2, petObject.PetName, petObject.PetType));
                } else {
                    mTextView.setText(getString(R.string.pet_info3, petObject.PetName, petObject.PetType));
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, 0);
                mTextView.setLayoutParams(params);
                petLiaout.addView(mTextView);


                petLayout.setVisibility(View.VISIBLE);
            } else {
                petLayout.setVisibility(View.INVISIBLE);
            }


        }
    }

    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            // Only a pull from the header reloads. The list is emptied at once and the request
            // starts again at page 1.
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

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            // Fires when the last visible row is within one of the end. Example: first 15 with 6
            // visible and a total of 21 gives 21 >= 20, so the next page is requested unless
            // paging is finished or a request is pending.
            if ((firstVisibleItem + visibleItemCount) >= (totalItemCount - 1)) {
                if (totalItemCount >= mArrayList.size() && !isLoaded && !isRefresh) {

                    // The next reply is appended to the current list rather than replacing it.
                    isClear = false;

                    getMembersData(false);

                }
            }

        }
    };


    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent mIntent = new Intent();
            // Position is shifted by one because the pull-to-refresh list's header row sits at
            // position 0.
            MemberObject member = mArrayList.get(position - 1);
            // The caller receives the chosen member under this extra key.
            mIntent.putExtra("CHOOSE_MEBER", member);
            MemberChooseSearchActivity.this.setResult(RESULT_OK, mIntent);
            imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
            finish();

        }
    };

    /**
     * isRefresh starts true, so scroll events before the first reply cannot trigger paging.
     */
    boolean isLoaded = false;
    boolean isRefresh = true;
    boolean isClear = false;

    ResultCallBackListener<JSONObject> mListener = new ResultCallBackListener<JSONObject>() {
        @Override
        public void success(JSONObject obj) {
            // The refresh indicator is stopped first so it ends even when the reply is ignored
            // below.
            memberList.onRefreshComplete();
            if (obj == null || isFinishing()) {
                isRefresh = false;
                return;
            }

            int responseStatus = obj.optInt("ResponseStatus", -1);
            if (responseStatus == 0) {
                JSONObject responseData = obj.optJSONObject("ResponseData");
                if (responseData != null) {
                    JSONArray memberList = responseData.optJSONArray("MemberList");

                    // Clearing happens here, when the reply arrives, so the old results stay on
                    // screen until the new ones are ready.
                    if (isClear) {
                        mArrayList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // A page shorter than Number is the last one: 7 members with Number 20 sets
                    // isLoaded.
                    if (memberList != null && memberList.length() < Number) {
                        isLoaded = true;
                    }

                    if (memberList != null && memberList.length() > 0) {
                        for (int i = 0; i < memberList.length(); i++) {
                            // Entries that fail to parse are skipped, so a page can add fewer
                            // items than the array holds.
                            MemberObject memberObject = MemberObject.jsonToSelf(memberList.optJSONObject(i));
                            if (memberObject != null) {
                                mArrayList.add(memberObject);
                            }
                        }
                        mAdapter.notifyDataSetChanged();

                    } else {
                        // An empty page ends paging. The empty view appears only if nothing is
                        // listed at all.
                        isLoaded = true;

                        if (mArrayList.size() <= 0) {
                            noData.setVisibility(View.VISIBLE);
                            noData.onEmpty();
                        }
                    }
                }
            } else {
                // A non-zero status keeps any items already shown and reports the server's
                // message.
                if (mArrayList.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                    noData.onEmpty();
                }
                showRespMsg(obj);
            }

            // Cleared on every path that reaches here, so the next scroll can request again.
            isRefresh = false;
        }

        @Override
        public void fail(String error) {
            memberList.onRefreshComplete();
            // A failure still clears isRefresh and leaves isLoaded unchanged, so scrolling can
            // retry the same page.
            isRefresh = false;
            if (mArrayList.size() <= 0) {
                noData.setVisibility(View.VISIBLE);
                noData.onEmpty();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_cancel:
                // Hides the keyboard before finishing; no result is set on this path.
                imm.hideSoftInputFromWindow(memberSearchEdt.getWindowToken(), 0);
                finish();
                break;
            case R.id.clear_history:
                deleteData();
                queryData("");
                break;
        }
    }


    class MyEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // When a key event is present, requiring key-down means the search runs once per key
            // press rather than again on key-up.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_UNSPECIFIED)
                    && (event == null
                    || event.getAction() == KeyEvent.ACTION_DOWN)) {

                // The trimmed text is searched even when empty; only the history insert below
                // skips empty terms.
                String name = memberSearchEdt.getText().toString().trim();
                getMembersListParams.put("Key", name);
                isLoaded = false;
                isClear = true;
                getMembersData(true);

                // hasData is checked first so a term already among the five newest is not stored
                // twice. queryData("") then shows the five newest terms unfiltered.
                if (!hasData(name) && !"".equals(name)) {
                    insertData(name);
                    queryData("");
                }
                // Once a search is made, the results panel replaces the history panel.
                goodsLayout.setVisibility(View.VISIBLE);
                layoutHistory.setVisibility(View.GONE);

                return true;
            }
            return false;
        }
    }

    @Override
    public void onBackPressed() {

        // Back returns RESULT_OK without the CHOOSE_MEBER extra, so the caller must treat a
        // missing extra as no choice.
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // changeCursor(null) closes the history cursor the adapter holds.
        if (adapter instanceof CursorAdapter) {
            ((CursorAdapter) adapter).changeCursor(null);
        }

    }
}
