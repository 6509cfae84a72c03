/*
 * Second step of adding or editing a priced service. It shows the price's basic fields and lists
 * its attributes as groups, with their values as rows. The user can add, edit or delete entries
 * before posting the whole price. State lives in requestPriceData, read from the launching intent.
 * Every change to its attr list is followed by initListView, which rebuilds parentList and
 * dataset, the two lists the adapter reads. Taps only record positions in clickPosition,
 * clickValueParent and clickValuePosition, which the bottom-sheet listeners and onActivityResult
 * then use. Saving sends everything in one request and, on success, returns to PriceList.
 */
package com.zalnelia.pethousemanager.pricelist.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.zalnelia.android.framework.tools.ToastUtil;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.ResultEntity;
import com.zalnelia.pethousemanager.main.R;
import com.zalnelia.pethousemanager.networkinterface.NetworkRequestImpl;
import com.zalnelia.pethousemanager.networkinterface.ResultCallBackListener;
import com.zalnelia.pethousemanager.pricelist.data.CategoryData;
import com.zalnelia.pethousemanager.pricelist.data.RequestAttrData;
import com.zalnelia.pethousemanager.pricelist.data.RequestPriceData;
import com.zalnelia.pethousemanager.pricelist.data.RequestValueData;
import com.zalnelia.pethousemanager.shoppingmall.ApiUrl;
import com.zalnelia.pethousemanager.util.BqJSON;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.android.framework.ui.dialog.BottomView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class AddPriceNext extends BaseActivity {


    @BindView(R.id.scale)
    TextView scale;
    @BindView(R.id.activity_scale)
    TextView activityScale;
    @BindView(R.id.listview)
    ExpandableListView listview;


    /**
     * mBottomView serves the group menu and mValueView the row menu. Each is replaced by a fresh
     * BottomView whenever its menu opens, and the listeners dismiss the current one.
     */
    private BottomView mBottomView,mValueView;
    private LayoutInflater mInflater;
    /**
     * Draft price being edited. Its attr list is the only source for what the list shows.
     */
    private RequestPriceData requestPriceData;
    /**
     * True only when the intent carried a price, meaning an existing price is being edited.
     */
    private boolean isEdit;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.pet)
    TextView pet;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.title)
    TextView title;

    /**
     * Passes the price under the key "data", which initView reads back. A launch without it starts
     * an empty price.
     */
    public static Intent getIntent(Context context,RequestPriceData data){
        return new Intent(context, AddPriceNext.class)
                .putExtra("data",data);
    }

    /**
     * dataset and parentList run in parallel: index i in both describes
     * requestPriceData.attr.get(i), so a group position is also an attr index.
     */
    private ArrayList<List<CategoryData>> dataset = new ArrayList<>();
    private ArrayList<String> parentList = new ArrayList<>();
    MyExpandableListViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_price_next);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);
        mAdapter = new MyExpandableListViewAdapter();
        listview.setAdapter(mAdapter);
        initView();

    }

    /**
     * Expanding every group and consuming group clicks by returning true keeps all groups open,
     * since a tap can no longer collapse them.
     */
    private void expandList() {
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

    /**
     * Positions recorded by taps and read later by the dialog listeners, onActivityResult and the
     * delete callbacks. There is one of each, so only the latest tap counts.
     */
    private int clickPosition,clickValuePosition,clickValueParent;
    /**
     * Reads dataset and parentList directly. After they change, notifyDataSetChanged must run, as
     * initListView does.
     */
    class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return dataset.get(groupPosition).get(childPosition);
        }

        class ViewHolder {
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.price)
            TextView price;
            @BindView(R.id.act_price)
            TextView actPrice;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }

        /**
         * Ids are plain positions and hasStableIds is false, so the list does not tie an id to the
         * same item across refreshes.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public int getGroupCount() {
            return dataset.size();
        }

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
        public View getGroupView(final int p, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new group view is inflated on every call rather than reusing convertView, so the
            // edit button's listener always captures the current position p.
            View view = mInflater.inflate(R.layout.tv_category_edit, null);
            TextView name = view.findViewById(R.id.title);
            name.setText(parentList.get(p));
            view.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Example: tapping edit on the third group sets clickPosition to 2. That is
                    // then the index into requestPriceData.attr used by edit and delete.
                    clickPosition = p;
                    showEditDialog();
                }
            });
            return view;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Here p is the group index and gPosition the child index, as the call to getChild shows.
         */
        @Override
        public View getChildView(final int p, final int gPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A reused row view already carries its ViewHolder in its tag, so the view lookups run
            // once per inflated view.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_category, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();
            CategoryData data = (CategoryData) getChild(p, gPosition);
            holder.name.setText(data.Name);
            holder.price.setText(data.Price);
            holder.actPrice.setText(data.ActPrice);

            // The long-click listener is set on every bind, replacing the one captured for the
            // row's previous position.
            convertView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clickValueParent=p;
                    clickValuePosition=gPosition;
                    showValueDialog();
                    return true;
                }
            });

            return convertView;
        }

        /**
         * Returning false keeps children from being selected; rows react to long clicks only.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    /**
     * Row menu: hides the first button, its divider and the second button, leaving only delete and
     * cancel.
     */
    private void showValueDialog() {
        mValueView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        mValueView.setAnimation(R.style.BottomToTopAnim);
        TextView bt1 = (TextView) mValueView.getView().findViewById(R.id.bottom_tv_1);
        TextView bt2 = (TextView) mValueView.getView().findViewById(R.id.bottom_tv_2);
        TextView bt3 = (TextView) mValueView.getView().findViewById(R.id.bottom_tv_3);
        TextView btCancel = (TextView) mValueView.getView().findViewById(R.id.bottom_tv_cancel);
        View v = mValueView.getView().findViewById(R.id.divider1);
        bt1.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        bt2.setVisibility(View.GONE);
        bt3.setText("删除");

        PictValueOnClickListener listener = new PictValueOnClickListener();
        bt3.setOnClickListener(listener);
        btCancel.setOnClickListener(listener);
        mValueView.showBottomView(true);
    }

    /**
     * Group menu: hides the first button and its divider, showing edit, delete and cancel.
     */
    private void showEditDialog() {
        mBottomView = new BottomView(this, R.style.BottomViewTheme_Defalut, R.layout.bottom_view);
        mBottomView.setAnimation(R.style.BottomToTopAnim);
        TextView bt1 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_1);
        TextView bt2 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_2);
        TextView bt3 = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_3);
        TextView btCancel = (TextView) mBottomView.getView().findViewById(R.id.bottom_tv_cancel);
        View v = mBottomView.getView().findViewById(R.id.divider1);
        bt1.setVisibility(View.GONE);
        v.setVisibility(View.GONE);
        bt2.setText("编辑");
        bt3.setText("删除");

        PictButtonOnClickListener listener = new PictButtonOnClickListener();
        bt2.setOnClickListener(listener);
        bt3.setOnClickListener(listener);
        btCancel.setOnClickListener(listener);
        mBottomView.showBottomView(true);
    }

    class PictValueOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                // Removes the value, or the whole attribute for its 通用 row, from local data
                // only. Nothing reaches the server until 完成 posts the whole attr list.
                case R.id.bottom_tv_3:
                    //删除
                    List<RequestValueData> values = requestPriceData.attr.get(clickValueParent).value;
                    // Example: long-pressing the second row of group 0 removes index 1 of
                    // attr.get(0).value. With an int argument, List.remove works by index.
                    if(values==null||values.size()==0)
                        requestPriceData.attr.remove(clickValueParent);
                    else
                        values.remove(clickValuePosition);
                    // Rebuilds the groups from the changed data before closing the menu, so the
                    // list matches the attr list at once.
                    initListView();
                    mValueView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mValueView.dismissBottomView();
                    break;
            }
        }
    }


    class PictButtonOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.bottom_tv_2:
                    //编辑
                    mBottomView.dismissBottomView();
                    // Request code 2 marks an edit, so onActivityResult can replace an unsaved
                    // attribute at clickPosition instead of appending it.
                    startActivityForResult(AddCategory.getIntent(AddPriceNext.this,requestPriceData.cate_id,requestPriceData.attr.get(clickPosition),requestPriceData.activity_discount),2);
                    break;
                case R.id.bottom_tv_3:
                    //删除
                    if(requestPriceData.attr.size()>clickPosition)
                        requestPriceData.attr.remove(clickPosition);
                    initListView();
                    mBottomView.dismissBottomView();
                    break;
                case R.id.bottom_tv_cancel:
                    mBottomView.dismissBottomView();
                    break;
            }
        }
    }


    /**
     * Reads the price from the launching intent. Without one, a blank price is made and the list
     * stays empty, since only an edit has attributes to show.
     */
    void initView(){
        requestPriceData = getIntent().getParcelableExtra("data");
        if(requestPriceData==null){
            requestPriceData = new RequestPriceData();
        }else{
            isEdit = true;
        }

        name.setText(requestPriceData.name);
        type.setText(requestPriceData.cate_name);
        pet.setText(requestPriceData.pets_name);
        // A flag equal to 1 shows the first label; any other value, 0 included, shows the second.
        scale.setText(requestPriceData.member_discount==1?"支持":"不支持");
        activityScale.setText(requestPriceData.activity_discount==1?"支持":"不支持");
        if(isEdit){
            initListView();
        }

    }




    /**
     * back and layout both close the screen without saving. add_category opens AddCategory with no
     * attribute under request code 1.
     */
    @OnClick({R.id.add_category, R.id.attach_title, R.id.back,R.id.layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_category:
                //添加服务品类
                startActivityForResult(AddCategory.getIntent(AddPriceNext.this,requestPriceData.cate_id,null,requestPriceData.activity_discount),1);
                break;
            case R.id.attach_title:
                //完成
                if (Util.isFastDoubleClick()) {
                    return;
                }
                AddOrEditPrice();
                break;
            case R.id.back:
            case R.id.layout:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as backing out of AddCategory, leaves the data
        // unchanged.
        if (resultCode == RESULT_OK) {
            if(requestCode==1||requestCode==2){
                RequestAttrData result = data.getParcelableExtra("data");
                // A new price has no attr list yet, so one is made when the first attribute comes
                // back.
                if(requestPriceData.attr==null)
                    requestPriceData.attr = new ArrayList<>();
                // Id 0 marks an attribute not yet saved on the server. Each such result from
                // adding is appended, so several new ones can coexist; an edited one replaces
                // the entry at clickPosition.
                if(result.id==0&&requestCode==1){
                     requestPriceData.attr.add(result);
                }else if(result.id==0){
                     requestPriceData.attr.set(clickPosition,result);
                }

                // A saved attribute (nonzero id) replaces the entry with the same id in place.
                // Example: with ids [5, 0, 8], a result with id 8 replaces index 2. If no entry
                // has that id, the list is left unchanged.
                for (int i = 0; i < requestPriceData.attr.size(); i++) {
                    if(result.id==requestPriceData.attr.get(i).id&&result.id!=0){
                        requestPriceData.attr.remove(i);
                        requestPriceData.attr.add(i,result);
                    }
                }

                initListView();
            }

        }

    }

    /**
     * Each attribute becomes one group titled by its name. An attribute without values gets a
     * single 通用 row carrying its own price and member price. Otherwise it gets one row per value,
     * with that value's name and prices. The adapter is then notified and all groups expanded.
     */
    private void initListView() {
        parentList.clear();
        dataset.clear();

        for (int i=0;i<requestPriceData.attr.size();i++){
            RequestAttrData data = requestPriceData.attr.get(i);
            if(data.value==null||data.value.size()==0){
                //通用
                parentList.add(data.name);
                List<CategoryData> list = new ArrayList<>();
                CategoryData d = new CategoryData();
                d.Name = "通用";
                d.Price = data.price;
                // ActPrice, shown in the act_price column, is filled from member_price.
                d.ActPrice = data.member_price;
                list.add(d);
                dataset.add(list);
            }else{
                parentList.add(data.name);
                List<CategoryData> list = new ArrayList<>();
                for (int i2=0;i2<data.value.size();i2++){
                    RequestValueData valueData = data.value.get(i2);
                    CategoryData d = new CategoryData();
                    d.Name = valueData.name;
                    d.Price = valueData.price;
                    d.ActPrice = valueData.member_price;
                    list.add(d);
                }
                dataset.add(list);
            }
        }

        mAdapter.notifyDataSetChanged();
        expandList();
    }

    /**
     * Numbers become strings by concatenation. The whole attr list, values included, is sent as
     * one JSON array string under "attr".
     */
    private HashMap<String,String> getPriceParams(){
        HashMap<String, String> params = new HashMap<>();
        params.put("PriceId", requestPriceData.PriceId+"");
        params.put("name", requestPriceData.name);
        params.put("pets", requestPriceData.pets);
        params.put("cate_id", requestPriceData.cate_id+"");
        params.put("member_discount", requestPriceData.member_discount+"");
        params.put("activity_discount", requestPriceData.activity_discount+"");
        params.put("is_old", requestPriceData.is_old+"");
        params.put("attr", JSONArray.toJSONString(requestPriceData.attr));
        return params;
    }

    /**
     * With no attributes, shows a toast and sends nothing. Otherwise it posts the price fields
     * plus the user's token and ids.
     */
    private void AddOrEditPrice() {

        if(requestPriceData.attr==null||requestPriceData.attr.size()==0){
            ToastUtil.safeToast(AddPriceNext.this,"请添加服务内容");
            return;
        }

        HashMap<String, String> params = getPriceParams();
        params.put("Auth-Token", getApp().user.Token);
        params.put("MerchantId", getApp().user.MerchantId+"");
        params.put("OperatorId", getApp().user.OperatorId+"");
        params.put("VetMerchantId", getApp().user.VetMerchantId+"");
        // The map returned here is both the request body and the input ApiUrl uses to build the
        // endpoint.
        HashMap<String, String> mapParams = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(mapParams, new ResultCallBackListener<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject) {
                // Ignores a missing response, or one that arrives after the screen has started
                // finishing.
                if(jsonObject==null||isFinishing()){
                    return;
                }
                ResultEntity<String> res = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<String>>() {}.getType());
                // Stops only when the result is missing, or when it is not a success and
                // ResponseStatus is not 0. A status of 0 therefore counts as done even without
                // isSuccess.
                if (res == null || !res.isSuccess() && res.ResponseStatus != 0) {
                    return;
                }
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing PriceList in the task and closes
                // the screens above it, so this flow leaves the back stack.
                startActivity(PriceList.getIntent(AddPriceNext.this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                finish();
            }

            @Override
            public void fail(String message) {
                ToastUtil.safeToast(AddPriceNext.this, message);
            }


        }, ApiUrl.AddOrEditPrice(mapParams));
    }

    /**
     * Deletes a saved attribute on the server by sending the price fields with PriceId and attrId.
     * On success it removes the local entry at clickPosition, so clickPosition must still point at
     * that attribute when the response arrives.
     */
    private void delAttr(int attrId) {
        HashMap<String, String> params = getPriceParams();
        params.put("Auth-Token", getApp().user.Token);
        params.put("MerchantId", getApp().user.MerchantId+"");
        params.put("OperatorId", getApp().user.OperatorId+"");
        params.put("VetMerchantId", getApp().user.VetMerchantId+"");
        params.put("PriceId", requestPriceData.PriceId+"");
        params.put("attrId", attrId+"");
        HashMap<String, String> mapParams = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(mapParams, new ResultCallBackListener<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject) {
                if(jsonObject==null||isFinishing()){
                    return;
                }
                ResultEntity<String> res = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<String>>() {}.getType());
                if (res == null || !res.isSuccess() && res.ResponseStatus != 0) {
                    return;
                }
                requestPriceData.attr.remove(clickPosition);
                initListView();

            }

            @Override
            public void fail(String message) {
                ToastUtil.safeToast(AddPriceNext.this, message);
            }


        }, ApiUrl.delAttr(mapParams));
    }

    /**
     * Does the same for one value. On success it removes value clickValuePosition of attribute
     * clickValueParent, both recorded by the last long-click.
     */
    private void delAttrValue(int attrId,int attrValueId) {
        HashMap<String, String> params = getPriceParams();
        params.put("Auth-Token", getApp().user.Token);
        params.put("MerchantId", getApp().user.MerchantId+"");
        params.put("OperatorId", getApp().user.OperatorId+"");
        params.put("VetMerchantId", getApp().user.VetMerchantId+"");
        params.put("PriceId", requestPriceData.PriceId+"");
        params.put("attrId", attrId+"");
        params.put("attrValueId", attrValueId+"");
        HashMap<String, String> mapParams = NetworkService.getMallOrderDetailParams(params);
        NetworkRequestImpl.getInstance(this).postMethod(mapParams, new ResultCallBackListener<JSONObject>() {

            @Override
            public void success(JSONObject jsonObject) {
                if(jsonObject==null||isFinishing()){
                    return;
                }
                ResultEntity<String> res = BqJSON.parse(jsonObject.toString(), new TypeReference<ResultEntity<String>>() {}.getType());
                if (res == null || !res.isSuccess() && res.ResponseStatus != 0) {
                    return;
                }
                requestPriceData.attr.get(clickValueParent).value.remove(clickValuePosition);

                initListView();

            }

            @Override
            public void fail(String message) {
                ToastUtil.safeToast(AddPriceNext.this, message);
            }


        }, ApiUrl.delAttrValue(mapParams));
    }


}
