/*
 * Builds and submits a stock-out (formType 1) or stock-in (formType 2) form for the logged-in
 * merchant. On creation it requests a form number from the server and shows it. Goods enter the
 * list from a "goodsitem" intent extra, a scanned code looked up on the server, or a map returned
 * by a chooser screen. The list mDatas and the GoodsId-keyed goodsMap are kept in step and both
 * feed the adapter. Each row's quantity editor writes into modifyStockNum, and saving posts those
 * quantities with the form number and an optional note.
 */
package com.zalnelia.pethousemanager.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalnelia.pethousemanager.baseactivity.BaseActivity;
import com.zalnelia.pethousemanager.baseactivity.BaseApplication;
import com.zalnelia.pethousemanager.baseservice.NetworkService;
import com.zalnelia.pethousemanager.entities.Goods;
import com.zalnelia.pethousemanager.entities.GoodsDetailObject;
import com.zalnelia.pethousemanager.factory.GetRequestHeadersParams;
import com.zalnelia.pethousemanager.util.Logger;
import com.zalnelia.pethousemanager.util.Util;
import com.zalnelia.pethousemanager.widget.NormalPostRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallalix.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StockInOrOutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView back;
    private TextView backTextView;
    private LinearLayout scanContainer;
    private LinearLayout manualContainer;
    private ListView mListView;
    private View footerView;
    private LayoutInflater mInflater;
    /**
     * Backing list for the adapter, which holds this same instance, so every change here must be
     * followed by notifyDataSetChanged.
     */
    private List<Goods> mDatas = new ArrayList<Goods>();
    private EditText remarkEditor;
    private TextView divideLine;
    private TextView formNoTv;
    /**
     * Request code for the manual chooser screen; the scanner uses the literal request code 1, and
     * onActivityResult tells them apart by these two values.
     */
    private static final int GOODS_STOCK_CHOOSE_REQUEST = 0x11;
    StockListAdpater mAdapter;
    Dialog loadingDialog = null;
    BaseApplication app;
    /**
     * Read from the "formType" extra with 1 as the default; 1 selects the outbound labels and 2
     * the inbound ones, and any other value leaves the labels as laid out.
     */
    private int formType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_goods);
        // getInt reads the extras bundle directly, so this screen expects to be started with at
        // least one extra.
        Bundle b = getIntent().getExtras();
        formType = b.getInt("formType", 1);
        app = getApp();
        initView();
        getStockFormNo();
    }


    private void initView() {
        // Created once here and reused by every request; each request shows it only if not already
        // showing, and each callback dismisses it.
        loadingDialog = createLoadingDialog(false, StockInOrOutActivity.this, "");
        mInflater = LayoutInflater.from(StockInOrOutActivity.this);
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);

        formNoTv = (TextView) findViewById(R.id.form_no);

        ((TextView) findViewById(R.id.attach_title)).setText("保存");
        findViewById(R.id.attach_title).setOnClickListener(this);

        switch (formType){
            case 1:
                findViewById(R.id.form_type_line).setBackgroundResource(R.color.text_color_50);
                ((TextView)findViewById(R.id.form_type)).setText("出库单号");
                ((TextView) findViewById(R.id.title)).setText("出库");

                break;
            case 2:
                findViewById(R.id.form_type_line).setBackgroundResource(R.color.text_color_fd);
                ((TextView)findViewById(R.id.form_type)).setText("入库单号");
                ((TextView) findViewById(R.id.title)).setText("入库");

                break;
        }

        manualContainer = (LinearLayout) findViewById(R.id.manual_container);
        manualContainer.setOnClickListener(this);

        divideLine = (TextView) findViewById(R.id.divide_line);

        scanContainer = (LinearLayout) findViewById(R.id.scan_container);
        scanContainer.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listview);

        // The remark editor lives in a list footer, so it scrolls below the goods rows rather than
        // sitting in a fixed layout.
        footerView = mInflater.inflate(R.layout.check_footer_view, null);
        remarkEditor = (EditText) footerView.findViewById(R.id.remark_editor);
        mListView.addFooterView(footerView);

        mAdapter = new StockListAdpater(mDatas);
        mListView.setAdapter(mAdapter);

    }


    /**
     * Asks the server for the next form number of this formType; on status 0 the number from
     * ResponseData is shown in formNoTv, and createStockForm later reads it back from that view.
     */
    private void getStockFormNo() {
        if (!loadingDialog.isShowing())
            loadingDialog.show();


        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("MerchantId", app.user.MerchantId);
        dataParams.put("OperatorId", app.user.OperatorId);
        dataParams.put("FormType", formType);
        String url = NetworkService.getURL("GetStockFormNo");
        NetworkService networkService = NetworkService.getInstance(StockInOrOutActivity.this);
        HashMap<String, String> hm = networkService.getStockFormNoParams(dataParams, url);
        mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                loadingDialog.dismiss();

                // A response that arrives after the screen started finishing is ignored, so no
                // views are touched on a closing activity.
                if (jsonObject == null || isFinishing())
                    return;

                int status = jsonObject.optInt("ResponseStatus", -1);
                if (status == 0) {
                    Logger.getInstance().v("TAG", "response success==");
                    JSONObject data = jsonObject.optJSONObject("ResponseData");
                    String formNo=data.optString("FormNo");
                    if(formNo != null){
                        formNoTv.setText(formNo);
                    }
                } else {
                    GetRequestHeadersParams.getInstance(StockInOrOutActivity.this).defineResponseStatus2(jsonObject);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadingDialog.dismiss();
                showNetError(volleyError);
            }
        }, hm));

        // mQueue is inherited from BaseActivity; it is started after each add here and in the
        // other two request methods.
        mQueue.start();

    }

    /**
     * Runs on every resume. The "goodsitem" extra is removed once read, so the passed goods are
     * added only once. A missing extra only refreshes the list.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The extra is removed right after it is read, so later resumes read null, and
        // addOneGoodsItem then only refreshes the adapter.
        if (getIntent() != null) {
            Goods item = (Goods) getIntent().getSerializableExtra("goodsitem");
            getIntent().removeExtra("goodsitem");
            addOneGoodsItem(item);
            showDivideLine();

        }
    }

    /**
     * Looks up one item by its scanned code and appends it to the list; the login check uses
     * app.user rather than the VetMerchantId argument, though callers pass the same value.
     */
    private void getScanGoods(int VetMerchantId, int MerchantId, String Code) {
        if (app.user.VetMerchantId == -1) {
            ShowToast("请登录");
            return;
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();


        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("VetMerchantId", VetMerchantId);
        dataParams.put("MerchantId", MerchantId);
        dataParams.put("Auth-Token", getApp().user.Token);


        // An empty or null code stops here and closes the dialog that was just opened;
        // onActivityResult can pass null when the scanner returns no "result".
        if (TextUtils.isEmpty(Code)) {
            loadingDialog.dismiss();
            ShowToast("二维码不能为空");
        } else {
            dataParams.put("Code", Code);
            String url = NetworkService.getURL("GetGoodsDetailByCode");
            NetworkService networkService = NetworkService.getInstance(StockInOrOutActivity.this);
            HashMap<String, String> hm = networkService.getCheckGoodsStockParams(dataParams, url);
            mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject result) {
                    loadingDialog.dismiss();

                    if (result == null || isFinishing())
                        return;

                    int status = result.optInt("ResponseStatus", -1);
                    if (status == 0) {
                        JSONObject data = result.optJSONObject("ResponseData");
                        if (data != null) {
                            GoodsDetailObject goodsObj = GoodsDetailObject.jsonToSelf(data);
                            // The server detail is copied into a fresh Goods with only image,
                            // title, stock and id, then goes through the same de-duplication as
                            // other additions.
                            addOneGoodsItem(getNewGoodsObject(goodsObj));
                        }
                    } else {
                        GetRequestHeadersParams.getInstance(StockInOrOutActivity.this).defineResponseStatus2(result);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loadingDialog.dismiss();
                    showNetError(volleyError);
                }
            }, hm));

            mQueue.start();
        }
    }



    /**
     * The divider shows only while at least one goods row exists; callers run it after each
     * addition or removal.
     */
    void showDivideLine() {
        if (mDatas.size() > 0)
            divideLine.setVisibility(View.VISIBLE);
        else
            divideLine.setVisibility(View.GONE);

    }

    /**
     * Mirror of mDatas keyed by String.valueOf(GoodsId); it is sent to the chooser so it knows
     * what is already picked, and the chooser's returned map replaces it.
     */
    private HashMap<String, Goods> goodsMap = new HashMap<String, Goods>();

    /**
     * Appends only items that mDatas.contains does not already find, which relies on Goods.equals;
     * the map entry is written in the same branch so both collections stay aligned, and the
     * adapter is notified even for null or duplicate input.
     */
    void addOneGoodsItem(Goods item) {
        if (item != null) {
            if (mDatas.size() == 0 || !mDatas.contains(item)) {
                goodsMap.put(String.valueOf(item.GoodsId), item);
                mDatas.add(item);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The position is fixed when the dialog is built; confirming removes that row from mDatas and
     * its GoodsId key from goodsMap, then refreshes the list and divider.
     */
    private void deleteItemDialog(final int position) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(StockInOrOutActivity.this);
        dialog.setMessage("是否删除该项");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Goods removed = mDatas.remove(position);
                goodsMap.remove(String.valueOf(removed.GoodsId));
                mAdapter.notifyDataSetChanged();
                showDivideLine();
            }
        });
        dialog.setNegativeButton("取消", null);
        // create() builds a new dialog that has never been shown, so this check is always true and
        // show() then builds and shows another.
        if (!dialog.create().isShowing())
            dialog.show();
    }

    /**
     * Rebuilds the list from the chooser's map, so rows follow HashMap iteration order rather than
     * the order goods were added.
     */
    private void addDatas(HashMap<String, Goods> goodsMap) {
        mDatas.clear();
        if (goodsMap != null && goodsMap.size() > 0) {

            Iterator<Map.Entry<String, Goods>> iter = goodsMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, Goods> entry = iter.next();
                Goods item = entry.getValue();
                mDatas.add(item);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Returns an empty Goods when given null, so callers never receive null from here.
     */
    private Goods getNewGoodsObject(GoodsDetailObject item) {
        Goods goodsItem = new Goods();
        if (item != null) {
            goodsItem.GoodsImg = item.GoodsImg;
            goodsItem.GoodsTitle = item.GoodsTitle;
            goodsItem.GoodsStock = item.GoodsStock;
            goodsItem.GoodsId = item.GoodsId;
        }
        return goodsItem;
    }

    @Override
    public void onClick(View view) {
        // One Intent serves whichever branch needs to launch a screen; the back branches ignore
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.back_textview:
            case R.id.back:
                finish();
                break;
            case R.id.attach_title:
                createStockForm();
                break;
            // The chooser receives the current goodsMap so it can start from the already picked
            // goods.
            case R.id.manual_container:
                stockModule_addGoods();
                intent.setClass(this, ChoiceStokeActivity.class);
                Bundle b=new Bundle();
                b.putSerializable("goodsmap",goodsMap);
                intent.putExtras(b);
                startActivityForResult(intent, GOODS_STOCK_CHOOSE_REQUEST);
                break;

            case R.id.scan_container:
                stockModule_qrCode();
                // The "tag" extra with "check_tag" goes to the scanner, whose result comes back
                // under request code 1.
                intent.setClass(this, CaptureActivity.class);
                intent.putExtra("tag", "check_tag");
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            Bundle b = data.getExtras();
            if (b != null) {
                // The scan result is acted on whenever extras exist, without checking resultCode,
                // while the chooser's map is applied only on RESULT_OK.
                if (requestCode == 1) {
                    String result = b.getString("result");
                    getScanGoods(app.user.VetMerchantId, app.user.MerchantId, result);
                }
                if (resultCode == RESULT_OK) {
                    if (requestCode == GOODS_STOCK_CHOOSE_REQUEST) {
                        // The returned map replaces the field outright, and addDatas then rebuilds
                        // mDatas from it.
                        goodsMap = (HashMap<String, Goods>) b
                                .get("goodsmap");
                        addDatas(goodsMap);
                    }

                }
            }
        }

    }

    /**
     * Makes send copies that carry only GoodsId and the typed quantity; the quantity goes into
     * GoodsStock because that is the field serialized for the request, and the original rows keep
     * their displayed stock. Returns null when the list is empty.
     */
    private ArrayList<Goods> getNewGoodsDatas() {
        ArrayList<Goods> list = null;

        if (mDatas.size() > 0) {
            list = new ArrayList<Goods>();
            for (Goods item : mDatas) {
                Goods newItem = new Goods();
                newItem.GoodsId = item.GoodsId;
                newItem.GoodsStock = item.modifyStockNum;
                list.add(newItem);
            }
        }
        return list;
    }

    /**
     * Collects the note, the displayed form number and the goods, then passes them to the overload
     * that validates and posts.
     */
    private void createStockForm() {
        String note = remarkEditor.getText().toString().trim();
        String formNo = formNoTv.getText().toString().trim();
        ArrayList<Goods> goodsList = getNewGoodsDatas();
        JSONArray array = null;

        if (goodsList != null && goodsList.size() > 0) {
            // Joins each item's JSON into one array text and parses it back; if parsing fails,
            // array stays null and the overload reports that no goods were chosen.
            StringBuilder s = new StringBuilder();
            s.append("[");
            for (int i = 0; i < goodsList.size(); i++) {
                Goods item = goodsList.get(i);
                JSONObject obj = Goods.selfToJson(item);
                s.append(obj.toString());
                if (i < goodsList.size() - 1) {
                    s.append(",");
                }
            }
            s.append("]");
            try {
                array = new JSONArray(s.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        createStockForm(app.user.VetMerchantId, app.user.MerchantId, app.user.OperatorId, note, formNo, array);
    }

    /**
     * Refuses to post when the user is not logged in (VetMerchantId of -1) or when no goods are
     * given, showing a toast in either case.
     */
    private void createStockForm(int VetMerchantId, int MerchantId, int OperatorId, String note, String formNo, JSONArray goodsList) {
        if (VetMerchantId == -1) {
            ShowToast("请登录");
            return;
        }

        if (goodsList == null || goodsList.length() == 0) {
            ShowToast("请选择至少一件商品盘点");
            return;
        }

        if (!loadingDialog.isShowing())
            loadingDialog.show();


        HashMap<String, Object> dataParams = new HashMap<String, Object>();
        dataParams.put("VetMerchantId", VetMerchantId);
        dataParams.put("MerchantId", MerchantId);
        dataParams.put("OperatorId", OperatorId);
        dataParams.put("Auth-Token", getApp().user.Token);
        // The note is sent only when non-empty; FormNo and FormType are always included.
        if (!Util.isEmpty(note))
            dataParams.put("Note", note);

        dataParams.put("FormNo", formNo);
        dataParams.put("FormType", formType);

        if (goodsList == null || goodsList.length() == 0)
            ShowToast("商品列表不能为空");
        else {
            dataParams.put("GoodsList", goodsList);

            String url = NetworkService.getURL("CreateStockForm");
            NetworkService networkService = NetworkService.getInstance(StockInOrOutActivity.this);
            HashMap<String, String> hm = networkService.createStockFormParams(dataParams, url);
            mQueue.add(new NormalPostRequest(url, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    loadingDialog.dismiss();

                    if (jsonObject == null || isFinishing())
                        return;

                    // This reply is read from the "status" key, unlike the other two requests,
                    // which read "ResponseStatus"; on 0 the screen returns RESULT_OK to its caller
                    // and closes.
                    int result = jsonObject.optInt("status", -1);
                    if (result == 0) {
                        ShowToast("添加成功");
                        setResult(RESULT_OK);
                        finish();

                    } else {
                        GetRequestHeadersParams.getInstance(StockInOrOutActivity.this).defineResponseStatus2(jsonObject);
                    }

                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    loadingDialog.dismiss();
                    showNetError(volleyError);

                }
            }, hm));

            mQueue.start();
        }

    }

    /**
     * Long-press handler for one row; rows are recycled, so the row container's tag holds the
     * position it currently shows, and the dialog opens only when that matches the captured
     * position.
     */
    class ItemLongClickListener implements View.OnLongClickListener {

        int position;

        public ItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            int tag = (Integer) v.getTag();
            if (tag == position) {
                deleteItemDialog(position);
            }


            // Returning false leaves the long click unconsumed.
            return false;
        }

    }

    /**
     * Quantity watcher for one row; getView adds a new one each time a row view is bound, so a
     * recycled editor carries several, and the tag check lets only the watcher for the row now
     * shown act.
     */
    class TextWatcherListener implements TextWatcher {

        int position;
        EditText v;

        public TextWatcherListener(int position, EditText v) {
            this.position = position;
            this.v = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // getView sets the tag before setting text, so during that setText only the watcher
            // whose position matches the new row reacts.
            int tag = (Integer) v.getTag();
            if (tag == position) {


                // Non-weighed goods take whole numbers only. Any dot is removed wherever it was
                // typed, e.g. "12." becomes "12".
                if(mDatas.get(position).IsWeighing == 0){
                    if(s.toString().contains(".")){
                        ShowToast("非称重商品不能输入小数");
                        s = s.toString().replace(".", "");
                        v.setText(s);
                        v.setSelection(s.length());
                    }
                }else{
                    // Weighed goods keep at most two decimals: for "1.234", length 5 minus 1 minus
                    // dot index 1 gives 3, which is over 2, so the text is cut to index 4, giving
                    // "1.23".
                    if (s.toString().contains(".")) {
                        if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            v.setText(s);
                            v.setSelection(s.length());
                        }
                    }

                    // A lone "." becomes "0." with the cursor after the dot.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        v.setText(s);
                        v.setSelection(2);
                    }

                    // A leading zero followed by anything but a dot is cut back to "0", e.g. "05"
                    // becomes "0"; the early return skips the store below, and the setText call
                    // re-enters this watcher, which then stores 0.
                    if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                        if (!s.toString().substring(1, 2).equals(".")) {
                            s = s.subSequence(0, 1);
                            v.setText(s);
                            v.setSelection(1);
                            return;
                        }
                    }
                }

                // The cleaned text is parsed into modifyStockNum, and an empty field counts as 0,
                // which is what getNewGoodsDatas later sends.
                if (!Util.isEmpty(s.toString().trim()))
                    mDatas.get(position).modifyStockNum = Double.parseDouble(s.toString().trim());
                else
                    mDatas.get(position).modifyStockNum = 0;

            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }

    /**
     * Adapter over the activity's own mDatas list, with one row per item and the position used as
     * the item id.
     */
    class StockListAdpater extends BaseAdapter {

        private List<Goods> mDatas;

        public StockListAdpater(List<Goods> datas) {
            this.mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder = null;

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = mInflater.inflate(R.layout.check_goods_list_item, null);
                holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
                holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
                holder.stokeNum = (EditText) convertView.findViewById(R.id.stoke_num);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.item_container);
                holder.stockType = (TextView)convertView.findViewById(R.id.stock_type);
                holder.stokeNumText = (TextView)convertView.findViewById(R.id.stock_num_text);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // Both tags carry the current position so the row's watchers and long-click listener
            // can tell whether they still belong to this row after recycling.
            holder.stokeNum.setTag(position);
            holder.container.setTag(position);
            if (!Util.isEmpty(mDatas.get(position).GoodsImg)) {
                Glide.with(StockInOrOutActivity.this).load(mDatas.get(position).GoodsImg).centerCrop().
                        diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_default).into(holder.goodsIcon);
            } else {
                holder.goodsIcon.setImageResource(R.drawable.list_default);
            }

            // Non-weighed goods show the quantity as an int, e.g. 3.0 shows as "3", while weighed
            // goods show the double text, e.g. "3.0".
            if(mDatas.get(position).IsWeighing == 0){
                holder.stokeNum.setText(""+(int)mDatas.get(position).modifyStockNum);
            }else{
                holder.stokeNum.setText(""+mDatas.get(position).modifyStockNum);
            }

            holder.stokeNumText.setText("库存："+ Util.doubleTrans(mDatas.get(position).GoodsStock));
            holder.goodsName.setText(mDatas.get(position).GoodsTitle);
            holder.stokeNum.addTextChangedListener(new TextWatcherListener(position, holder.stokeNum));
            holder.container.setOnLongClickListener(new ItemLongClickListener(position));

            switch (formType){
                case 1:
                    holder.stockType.setText("出库：");
                    break;
                case 2:
                    holder.stockType.setText("入库：");
                    break;
            }

            return convertView;
        }

        /**
         * Caches the row's child views in the convertView tag so recycled rows skip findViewById.
         */
        class ItemHolder {
            private ImageView goodsIcon;
            private TextView stockType;
            private TextView goodsName, stokeNumText;
            private EditText stokeNum;
            private RelativeLayout container;
        }

    }

}
