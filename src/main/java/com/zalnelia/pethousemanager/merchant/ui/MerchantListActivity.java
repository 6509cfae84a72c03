/*
 * Lists the stores a clerk manages and the stores they have joined as two expanded groups, and
 * lets the user open one. onCreate binds the views and installs the adapter, then getMerchantList
 * fetches both lists; the response either shows the empty layout or fills the shared dataset map
 * through initMerchantLayout. onNewIntent merges a store passed back in an intent into the managed
 * list. Tapping a row opens MerchantStatusActivity for a store under review or rejected, or, for
 * an approved store, makes that store's data the app's current user and moves to MainActivity.
 */
package com.zalnelia.pethousemanager.merchant.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.entities.User;
import com.zalnelia.pethousemanager.fragment.OnMainRefreshEvent;
import com.zalnelia.pethousemanager.kefu.ChatManager;
import com.zalnelia.pethousemanager.main.MainActivity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.merchant.data.MerchantData;
import com.zalnelia.pethousemanager.merchant.data.MerchantList;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MerchantListActivity extends BaseActivity {

    BaseApplication app;
    @BindView(R.id.attach_title)
    TextView attachTitle;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.listview)
    ExpandableListView listview;
    /**
     * Header texts in group order, also used as the dataset keys: index 0 is the managed group and
     * index 1 the joined group, so this order fixes group positions.
     */
    private String[] parentList = {"我管理的店铺", "我加入的店铺"};
    /**
     * Holds the group lists themselves, so adding to manager shows after notifyDataSetChanged. It
     * is either empty or holds the index-0 key, with the index-1 key only when joined was
     * non-null, which keeps getGroupCount in step with the positions the adapter looks up.
     */
    private Map<String, List<MerchantData>> dataset = new HashMap<>();
    private LayoutInflater mInflater;
    private MyExpandableListViewAdapter mAdapter;
    private ArrayList<MerchantData> joined;
    private ArrayList<MerchantData> manager;


    public static Intent getIntent(Context context, ArrayList<MerchantData> manager, ArrayList<MerchantData> joined) {
        return new Intent(context, MerchantListActivity.class).putExtra("manager", manager).putExtra("joined", joined);
    }

    /**
     * Merges a store handed back under the "merchant" extra; intents without it are ignored. Both
     * lists are made non-null first so the size checks below cannot fail.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MerchantData merchantData = intent.getParcelableExtra("merchant");
        if (merchantData == null) {
            return;
        }
        if (manager == null) {
            manager = new ArrayList<>();
        }

        if (joined == null) {
            joined = new ArrayList<>();
        }

        // With no stores yet the dataset was never filled, so the store goes into manager and
        // initMerchantLayout builds the groups before the empty layout is swapped for the list.
        if (manager.size() == 0 && joined.size() == 0) {
            manager.add(merchantData);
            initMerchantLayout();
            attachTitle.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // A non-zero RegisterId matching a managed store updates that row in place: an
            // incoming store with RegisterId 12 overwrites the name, status and image of listed
            // store 12 instead of adding a row. RegisterId 0 or no match falls through to
            // appending.
            if (merchantData.RegisterId != 0) {
                for (MerchantData merchant : manager) {
                    if (merchant.RegisterId == merchantData.RegisterId) {
                        merchant.MerchantName = merchantData.MerchantName;
                        merchant.RegisterStatus = merchantData.RegisterStatus;
                        merchant.MerchantImg = merchantData.MerchantImg;
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
            manager.add(merchantData);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_list);
        ButterKnife.bind(this);
        app = getApp();
        mInflater = LayoutInflater.from(this);
        // The adapter must exist before getMerchantList runs, since the response handler reaches
        // initMerchantLayout, which notifies it.
        mAdapter = new MyExpandableListViewAdapter();
        listview.setAdapter(mAdapter);
        getMerchantList();
    }

    /**
     * Puts manager (created empty when null) under the first header and joined under the second
     * only when present, so the managed group is group 0. Groups are expanded after the notify so
     * getGroupCount counts the new keys, and the group click listener returns true to consume
     * clicks, which keeps them from collapsing.
     */
    private void initMerchantLayout() {
        if (manager == null)
            manager = new ArrayList<>();
        dataset.put(parentList[0], manager);
        if (joined != null)
            dataset.put(parentList[1], joined);
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            listview.expandGroup(i);
        }
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });
    }

    @OnClick({R.id.back, R.id.next, R.id.attach_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.attach_title:
            case R.id.next:
                // Only one managed store is allowed: with one or more listed, the create action
                // stops at a toast. Otherwise Step_1 opens with id 0, while MerchantStatusActivity
                // passes a stored registration id.
                if (manager != null && manager.size() >= 1) {
                    ToastUtil.safeToast(this, "最多创建1个店铺");
                    return;
                }
                startActivity(Step_1.getIntent(this, 0));
                break;
        }
    }

    /**
     * Sends the clerk id, auth token and current time through
     * NetworkService.getMallOrderDetailParams and requests ApiUrl.getMerchantList; a failure only
     * shows its message as a toast.
     */
    private void getMerchantList() {
        HashMap map = new HashMap();
        map.put("ClerkId", getApp().ClerkId + "");
        map.put("Auth-Token", getApp().user.Token);
        map.put("Timestamp", System.currentTimeMillis() + "");
        HashMap<String, String> mapStr = NetworkService.getMallOrderDetailParams(map);

        NetworkRequestImpl.getInstance(this).getMallAccountOrder(mapStr, new ResultCallBackListener<JSONObject>() {
            @Override
            public void success(JSONObject response) {
                if (response == null) {
                    return;
                }
                // The callback can arrive while the screen is closing; view updates are skipped
                // then.
                if (isFinishing()) return;

                ResultEntity<MerchantList> result = (ResultEntity<MerchantList>) BqJSON.parse(response.toString(),
                        new TypeReference<ResultEntity<MerchantList>>() {
                        }.getType());
                if (result == null) return;
                // Continues when the result reports success or when ResponseStatus is 0; it stops
                // only if both checks fail.
                if (!result.isSuccess() && result.ResponseStatus != 0) return;

                MerchantList merchantList = result.getResponseData();
                if (merchantList != null) {
                    manager = merchantList.ManagMerchantList;
                    joined = merchantList.JoinMerchantList;
                }
                // Both lists null or empty counts as no stores: they become empty lists so
                // onNewIntent and onViewClicked can read them, the attach title hides and the
                // empty layout shows, and the dataset stays unfilled, so the adapter reports no
                // groups.
                if ((manager == null || manager.size() <= 0) && (joined == null || joined.size() <= 0)) {
                    manager = new ArrayList<>();
                    joined = new ArrayList<>();
                    attachTitle.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    initMerchantLayout();
                    emptyLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void fail(String info) {
                ToastUtil.safeToast(MerchantListActivity.this, info);
            }
        }, ApiUrl.getMerchantList(mapStr));
    }

    /**
     * Reads each group by position through parentList into dataset, so it relies on the key rule
     * kept by initMerchantLayout; ids are plain positions, not stable ids.
     */
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {


        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataset.get(parentList[groupPosition]).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return dataset.get(parentList[groupPosition]).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataset.get(parentList[groupPosition]);
        }

        @Override
        public int getGroupCount() {
            // Zero before the first initMerchantLayout call, then one or two depending on whether
            // joined existed.
            return dataset.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            convertView = mInflater.inflate(R.layout.tv_merchant, null);
            TextView tv = (TextView) convertView;
            tv.setText(parentList[groupPosition]);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows reuse convertView when given and keep their ViewHolder in the view tag, so view
            // lookup runs once per inflated row.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_merchant, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MerchantData data = (MerchantData) getChild(groupPosition, childPosition);
            if (data == null) return convertView;
            Glide.with(MerchantListActivity.this).load(data.MerchantImg).into(holder.image);
            holder.name.setText(data.MerchantName);
            // RegisterStatus 0 shows an orange badge, 1 a red badge and 2 hides the badge; the
            // code's own comments mark 0 as under review and 1 as not passed.
            switch (data.RegisterStatus) {
                case 0://审核中
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(0xFFFFFFFF);
                    holder.status.setBackgroundColor(Color.parseColor("#FF9626"));
                    holder.status.setText("审核中");
                    break;
                case 1://未通过
                    holder.status.setVisibility(View.VISIBLE);
                    holder.status.setTextColor(0xFFFFFFFF);
                    holder.status.setBackgroundColor(Color.parseColor("#FF5E32"));
                    holder.status.setText("未通过");
                    break;
                case 2:
                    holder.status.setVisibility(View.GONE);
                    break;
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores under review or rejected open the status screen with their id, name
                    // and reason fields; approved stores (2) log in as that store.
                    switch (data.RegisterStatus) {
                        case 0://审核中
                        case 1://未通过
                            startActivity(MerchantStatusActivity.getIntent(MerchantListActivity.this,
                                    data.RegisterStatus, data.RegisterId, data.MerchantName, data.RegisterReasonId, data.RegisterReason));
                            break;
                        case 2:
                            // LoginOverrun equal to 1 blocks the login and shows the store's
                            // LoginOverrunMsg instead.
                            if (data.LoginOverrun == 1) {
                                ShowToast(data.LoginOverrunMsg);
                                return;
                            }
                            // Round-trips the store through JSON to build a User, so only fields
                            // whose names match User's carry over; that User becomes app.user
                            // before aliases and tags are set, and chat login reads its OperatorId
                            // and UserNickName.
                            final User user = (User) BqJSON.parse(JSON.toJSONString(data),
                                    new TypeReference<User>() {
                                    }.getType());
                            app.user = user;
                            BaseApplication.setAliasAndTags(getApplicationContext());
                            ShowToast("登录成功");
                            loginSuccsess(user.IsBindTelephone);
                            ChatManager.login(app.user.OperatorId + "", app.user.UserNickName);
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Opens MainActivity with "0" and the phone-binding flag, posts OnMainRefreshEvent on the
         * default EventBus and finishes this screen; the caller still runs the chat login
         * afterwards, since finish does not end the current method.
         */
        private void loginSuccsess(int isBindTelephone) {
            Intent intent = MainActivity.getIntent(MerchantListActivity.this, "0");
            intent.putExtra("isBindTelephone", isBindTelephone);
            startActivity(intent);
            EventBus.getDefault().post(new OnMainRefreshEvent());
            finish();
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; taps go to the click listener set in getChildView.
            return false;
        }

        class ViewHolder {
            @BindView(R.id.image)
            ImageView image;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.status)
            TextView status;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
