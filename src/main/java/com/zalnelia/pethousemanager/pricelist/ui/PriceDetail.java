/*
 * Shows one price entry. It takes the entry from the starting intent, fetches its full detail from
 * the server by id, and fills the header fields from the reply. The reply's attributes are
 * flattened into two parallel lists: group titles and rows of name, price and member price. An
 * always-expanded two-level list then displays them. From this screen the user can open the entry
 * for editing, toggle its online status, or delete it. After a successful toggle or delete, it
 * goes back to the price list screen. Every request sends the signed-in user's ids and token
 * together with the entry id.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.StringUtil;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.data.CategoryData;
import com.zalnelia.pethousemanager.pricelist.data.PriceData;
import com.zalnelia.pethousemanager.pricelist.data.RequestAttrData;
import com.zalnelia.pethousemanager.pricelist.data.RequestPriceData;
import com.zalnelia.pethousemanager.pricelist.data.RequestValueData;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class PriceDetail extends BaseActivity {
    @BindView(com.xiaoneng.xnchatui.R.id.name)
    TextView name;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.pet)
    TextView pet;
    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.activity_scale)
    TextView activityScale;
    @BindView(R.id.listview)
    ExpandableListView listview;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.up_down)
    TextView upDown;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(com.xiaoneng.xnchatui.R.id.back)
    ImageView back;
    @BindView(R.id.status)
    TextView status;
    /**
     * Parallel to parentList: parentList.get(i) is the title of group i and dataset.get(i) holds
     * its rows. The adapter counts groups from dataset but reads titles from parentList, so both
     * lists must always have the same length.
     */
    private ArrayList<List<CategoryData>> dataset = new ArrayList<>();
    private MyExpandableListViewAdapter mAdapter;
    private ArrayList<String> parentList = new ArrayList<String>();
    private LayoutInflater mInflater;
    private PriceData priceData;
    /**
     * 0 (also the default when the extra is missing) hides the status badge and the up/down
     * button.
     */
    private int isService;
    private RequestPriceData requestPriceData;
    @BindView(R.id.attach_title)
    TextView attachTitle;

    /**
     * The entry is read back with getParcelableExtra, so PriceData has to be Parcelable.
     */
    public static Intent getIntent(Context context, PriceData priceData, int isService) {
        return new Intent(context, PriceDetail.class)
                .putExtra("data", priceData)
                .putExtra("isService", isService);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_detail);
        ButterKnife.bind(this);
        // The adapter inflates every group and row through mInflater, so mInflater must be set
        // before the list first asks for views.
        mInflater = LayoutInflater.from(this);
        mAdapter = new MyExpandableListViewAdapter();
        // The adapter starts with empty lists and shows no groups until initData fills them after
        // the detail request returns.
        listview.setAdapter(mAdapter);
        initView();
    }

    void initView() {
        isService = getIntent().getIntExtra("isService", 0);
        // Precondition: the screen is started with a "data" extra, as getIntent supplies;
        // priceData is dereferenced right away, and every request below reads priceData.id.
        priceData = (PriceData) getIntent().getParcelableExtra("data");
        // The badge appears only when a status name is present. online_status -2 or -1 gives the
        // put-on-shelf button label and icon with a grey badge, while 2 gives the take-off label
        // and icon with a green badge. Any other value keeps the button as the layout defines it.
        if (StringUtil.isNotEmpty(priceData.status_name)) {
            status.setVisibility(View.VISIBLE);
            status.setText(priceData.status_name);
            switch (priceData.online_status) {
                case -2:
                case -1:
                    upDown.setText("上架");
                    upDown.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_price_up), null, null);
                    status.setBackgroundColor(Color.parseColor("#BDBDBD"));
                    break;
                case 2:
                    upDown.setText("下架");
                    upDown.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.icon_price_down), null, null);
                    status.setBackgroundColor(Color.parseColor("#20C475"));
                    break;
            }
        }
        // Runs after the badge setup, so for a non-service entry it overrides any visibility set
        // above.
        if (isService == 0) {
            upDown.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        }
        title.setText(priceData.name + "价目表");
        getDetail();
    }

    private void getDetail() {
        HashMap<String, String> params = new HashMap<>();
        // Prefixing with "" turns the numeric ids into strings for the String map.
        params.put("MerchantId", "" + getApp().user.MerchantId);
        params.put("OperatorId", "" + getApp().user.OperatorId);
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        params.put("PriceId", "" + priceData.id);
        params.put("is_old", "" + priceData.is_old);

        // The returned map replaces params, and that same map is both posted and passed to
        // ApiUrl.GetPriceDetail to build the request address.
        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(
                params,
                new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject result) {
                        // Replies that arrive after the screen has started finishing are ignored,
                        // so no views are touched while leaving.
                        if (result == null || PriceDetail.this.isFinishing()) return;
                        ResultEntity<RequestPriceData> info = (ResultEntity<RequestPriceData>) BqJSON.parse(result.toString(), new TypeReference<ResultEntity<RequestPriceData>>() {
                        }.getType());
                        if (info == null)
                            return;
                        // Stops only when both checks fail. A reply with isSuccess() false but
                        // ResponseStatus 0 still goes on to initData, and so does any reply where
                        // isSuccess() is true.
                        if (!info.isSuccess() && info.ResponseStatus != 0)
                            return;
                        initData(info.getResponseData());
                    }

                    @Override
                    public void fail(String errorMessage) {
                        ToastUtil.safeToast(PriceDetail.this, errorMessage);
                    }
                },
                ApiUrl.GetPriceDetail(params));
    }

    /**
     * Rebuilds the whole screen from the fetched detail. The result is also kept in
     * requestPriceData, which the edit button needs.
     */
    private void initData(RequestPriceData data) {
        requestPriceData = data;
        name.setText(requestPriceData.name);
        type.setText(requestPriceData.cate_name);
        pet.setText(requestPriceData.pets_name);
        // Only the value 1 shows the supported label; any other value, such as 0 or 2, shows the
        // not-supported label.
        scale.setText(requestPriceData.member_discount == 1 ? "支持" : "不支持");
        activityScale.setText(requestPriceData.activity_discount == 1 ? "支持" : "不支持");
        // Clearing first means a repeated load replaces the groups instead of appending
        // duplicates.
        parentList.clear();
        dataset.clear();
        for (int i = 0; i < requestPriceData.attr.size(); i++) {
            RequestAttrData attrData = requestPriceData.attr.get(i);
            // An attribute without values still becomes a group, with a single general row that
            // carries the attribute's own prices. For example, an attribute "Bath" with price "50"
            // and no values yields group "Bath" with one row: general, 50, member price.
            if (attrData.value == null || attrData.value.size() == 0) {
                parentList.add(attrData.name);
                List<CategoryData> categorys = new ArrayList<CategoryData>();
                CategoryData categoryData = new CategoryData();
                categoryData.Name = "通用";
                categoryData.Price = attrData.price;
                categoryData.ActPrice = attrData.member_price;
                categorys.add(categoryData);
                dataset.add(categorys);
                continue;
            }
            // Otherwise the group gets one row per value, in the server's order, each row with
            // that value's price and member price.
            parentList.add(attrData.name);
            List<CategoryData> categorys = new ArrayList<CategoryData>();
            for (int j = 0; j < attrData.value.size(); j++) {
                RequestValueData valueData = attrData.value.get(j);
                CategoryData categoryData = new CategoryData();
                categoryData.Name = valueData.name;
                categoryData.Price = valueData.price;
                categoryData.ActPrice = valueData.member_price;
                categorys.add(categoryData);
            }
            dataset.add(categorys);
        }
        // Notifying first lets the list know the new group count before expandGroup is called for
        // each index.
        mAdapter.notifyDataSetChanged();
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            listview.expandGroup(i);
        }
        // Returning true consumes every group click, so the groups expanded above can never be
        // collapsed.
        listview.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });
    }

    @OnClick({com.xiaoneng.xnchatui.R.id.back, R.id.edit, R.id.up_down, R.id.delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.xiaoneng.xnchatui.R.id.back:
                finish();
                break;
            case R.id.edit:
                // Edit does nothing until the detail reply has arrived, because AddPrice needs the
                // full entry rather than the summary from the intent.
                if (requestPriceData == null) break;
                startActivity(AddPrice.getIntent(this, requestPriceData.is_old, requestPriceData));
                break;
            case R.id.up_down:
                // A tap that counts as a fast double click returns without sending a second toggle
                // request.
                if (Util.isFastDoubleClick()) return;
                UpOrDownPrice();
                break;
            case R.id.delete:
                delPrice();
                break;
        }
    }

    private void UpOrDownPrice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("MerchantId", "" + getApp().user.MerchantId);
        params.put("OperatorId", "" + getApp().user.OperatorId);
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        params.put("PriceId", "" + priceData.id);
        // Type "2" is sent when the entry is currently online (status 2), and "1" otherwise; for
        // example, status -1 sends "1". The status comes from the intent's entry, not from the
        // fetched detail.
        params.put("Type", priceData.online_status == 2 ? "2" : "1");

        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(
                params,
                new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject result) {
                        if (result == null || PriceDetail.this.isFinishing()) return;
                        ResultEntity<String> info = (ResultEntity<String>) BqJSON.parse(result.toString(), new TypeReference<ResultEntity<String>>() {
                        }.getType());
                        if (info == null)
                            return;
                        if (!info.isSuccess() && info.ResponseStatus != 0)
                            return;
                        // With CLEAR_TOP, if a PriceList is already in the back stack, the
                        // activities above it, this one included, are finished and that list comes
                        // to the front.
                        startActivity(PriceList.getIntent(PriceDetail.this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                    @Override
                    public void fail(String errorMessage) {
                        ToastUtil.safeToast(PriceDetail.this, errorMessage);
                    }
                },
                ApiUrl.UpOrDownPrice(params));
    }

    private void delPrice() {
        HashMap<String, String> params = new HashMap<>();
        params.put("MerchantId", "" + getApp().user.MerchantId);
        params.put("OperatorId", "" + getApp().user.OperatorId);
        params.put("VetMerchantId", "" + getApp().user.VetMerchantId);
        params.put("Auth-Token", getApp().user.Token);
        // Sends only the user's ids, token and entry id; unlike the toggle, there is no Type
        // parameter and no double-click guard here.
        params.put("PriceId", "" + priceData.id);

        params = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(
                params,
                new ResultCallBackListener<JSONObject>() {
                    @Override
                    public void success(JSONObject result) {
                        if (result == null || PriceDetail.this.isFinishing()) return;
                        ResultEntity<String> info = (ResultEntity<String>) BqJSON.parse(result.toString(), new TypeReference<ResultEntity<String>>() {
                        }.getType());
                        if (info == null)
                            return;
                        if (!info.isSuccess() && info.ResponseStatus != 0)
                            return;
                        // Same return path as the toggle: on success it goes back to the price
                        // list and clears the screens above it.
                        startActivity(PriceList.getIntent(PriceDetail.this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }

                    @Override
                    public void fail(String errorMessage) {
                        ToastUtil.safeToast(PriceDetail.this, errorMessage);
                    }
                },
                ApiUrl.delPrice(params));
    }

    // 二级列表Item的VIew数据绑定（列表本身数据为CategoryData类型的数据）
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataset.get(groupPosition).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are just positions, and hasStableIds returns false, so the list does not treat
            // them as stable across data changes.
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            return dataset.size();
        }

        // 得到子item需要关联的数量
        @Override
        public int getChildrenCount(int groupPosition) {
            return dataset.get(groupPosition).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return dataset.get(groupPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // Every call inflates a fresh header and ignores convertView. The root of tv_category
            // must be a TextView, or the cast throws.
            TextView textView = (TextView) mInflater.inflate(R.layout.tv_category, null);
            textView.setText(parentList.get(groupPosition));
            return textView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Row views are recycled: a new row creates a holder and stores it as the view's tag,
            // and a reused row takes its holder back from that tag.
            if (convertView == null) {
                convertView = mInflater
                        .inflate(R.layout.item_category, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Rows are read from dataset, the same list that getChildrenCount sizes from, so the
            // positions always fall within range.
            CategoryData categoryData = (CategoryData) getChild(groupPosition,
                    childPosition);
            viewHolder.name.setText(categoryData.Name);
            viewHolder.price.setText(categoryData.Price);
            viewHolder.actPrice.setText(categoryData.ActPrice);
            return convertView;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are display-only and cannot be selected.
            return false;
        }

        /**
         * Holds a row's three text views. It is bound once, when the row view is first inflated,
         * and then reused while the list recycles that row.
         */
        class ViewHolder {
            @BindView(com.xiaoneng.xnchatui.R.id.name)
            TextView name;
            @BindView(com.zalnelia.petlifehouse.pay.R.id.price)
            TextView price;
            @BindView(R.id.act_price)
            TextView actPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
