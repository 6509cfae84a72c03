/*
 * Runs one stocktake form: on create it asks the server for a form number and shows it, and goods
 * are added to the list from three sources: a Goods passed in the launch intent, a picker activity
 * that receives and returns the whole goodsMap, or a scanned code looked up on the server. Each
 * row's edit field writes the counted quantity into that Goods' modifyStockNum, and a long press
 * asks to delete the row. Saving turns each row into a GoodsId plus counted stock, builds a
 * JSONArray, and posts it with the form number and optional note; on success it returns RESULT_OK
 * and finishes. mDatas and goodsMap hold the same goods and are changed together.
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

/**
 * @description
 *
 *盘点
 */
public class CheckGoodsActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Holds the logged-in user's ids and token; set in onCreate before any request reads it.
     */
    BaseApplication app;
    private ImageView back;
    /**
     * formNoTv shows the form number from GetCheckGoodsNo, and checkGoodsStoke reads it back as
     * CheckNo, so saving is refused while it is still empty.
     */
    private TextView backTextView,formNoTv;
    private LinearLayout manualContainer;
    /**
     * Visible only while the list has rows; see showDivideLine.
     */
    private TextView divideLine;
    private LinearLayout scanContainer;
    private ListView mListView;
    private View footerView;
    private EditText remarkEditor;
    /**
     * Built over the same list object as mDatas, so any change to mDatas followed by
     * notifyDataSetChanged redraws the rows.
     */
    CheckListAdpater mAdapter;
    /**
     * Rows in display order. The adapter keeps this exact reference, which is why the code clears
     * and refills it in place and never assigns a new list.
     */
    private List<Goods> mDatas = new ArrayList<Goods>();
    /**
     * Same goods keyed by String.valueOf(GoodsId). It is sent to the picker and replaced by the
     * map the picker returns; a row delete removes the entry from both collections.
     */
    private HashMap<String, Goods> goodsMap = new HashMap<String, Goods>();

    private LayoutInflater mInflater;
    /**
     * Request code for the picker; the scanner uses the literal 1, and onActivityResult tells the
     * two apart by these values.
     */
    private static final int GOODS_STOCK_CHOOSE_REQUEST = 17;
    /**
     * Created in initView; each request shows it first and each response or error callback
     * dismisses it.
     */
    Dialog loadingDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_goods);
        app = getApp();
        initView();
        // Runs after initView because the request uses loadingDialog and writes into formNoTv.
        GetCheckGoodsNo(app.user.VetMerchantId, app.user.MerchantId, app.user.OperatorId);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume with the same launch intent. The extra is removed once read,
        // so the passed goods are added only once.
        if (getIntent() != null) {
            Goods goodsItem = (Goods) getIntent().getSerializableExtra("goodsitem");
            getIntent().removeExtra("goodsitem");
            // When the extra is absent goodsItem is null and addOneGoodsItem adds nothing, only
            // refreshing the adapter.
            addOneGoodsItem(goodsItem);
            showDivideLine();
        }

    }

    /**
     * 控制盘点头部显示
     */
     void  showDivideLine() {
        if (mDatas.size() > 0) {
            divideLine.setVisibility(View.VISIBLE);
        } else {
            divideLine.setVisibility(View.GONE);
        }
    }

     /**
      * Adds the goods only if mDatas does not already contain it, so duplicate detection depends
      * on Goods.equals. The adapter is refreshed even for null or duplicate input. showDivideLine
      * is not called here, so callers decide whether to update it.
      */
     void addOneGoodsItem(Goods goods) {
        if(goods!=null){
            if(mDatas.size()==0||!mDatas.contains(goods)){
                goodsMap.put(String.valueOf(goods.GoodsId), goods);
                mDatas.add(goods);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the rows from the map's values, so the row order follows HashMap iteration rather
     * than the order in which goods were added. The adapter is notified only when the map has
     * entries.
     */
    private void addDatas(HashMap<String, Goods> goodsmap) {
        mDatas.clear();
        if (goodsmap != null && goodsmap.size() > 0) {
            Iterator<Map.Entry<String, Goods>> iterator = goodsmap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Goods> next = iterator.next();
                Goods value = next.getValue();
                mDatas.add(value);
            }
            mAdapter.notifyDataSetChanged();
        }

    }

    private void initView() {

        // Created first because GetCheckGoodsNo, called right after initView, shows this dialog.
        loadingDialog = createLoadingDialog(false, this, "");

        mInflater = LayoutInflater.from(this);

        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(this);
        backTextView = (TextView) findViewById(R.id.back_textview);
        backTextView.setOnClickListener(this);
        formNoTv=(TextView)findViewById(R.id.form_no);
        TextView formTypeTv=(TextView)findViewById(R.id.form_type);
        formTypeTv.setText("盘点单号");
        findViewById(R.id.form_type_line).setBackgroundResource(R.color.text_color_yellow);
        TextView attachTv=(TextView)findViewById(R.id.attach_title);
        attachTv.setText("保存");
        findViewById(R.id.attach_title).setOnClickListener(this);
        TextView title=(TextView)findViewById(R.id.title);
        title.setText("盘点");


        manualContainer = (LinearLayout) findViewById(R.id.manual_container);
        manualContainer.setOnClickListener(this);
        divideLine = (TextView) findViewById(R.id.divide_line);
        scanContainer = (LinearLayout) findViewById(R.id.scan_container);
        scanContainer.setOnClickListener(this);

        mListView = (ListView) findViewById(R.id.listview);
        // The footer holds the remark field whose text checkGoodsStoke sends as Note. It is added
        // before setAdapter.
        footerView = mInflater.inflate(R.layout.check_footer_view, null);
        remarkEditor=(EditText)footerView.findViewById(R.id.remark_editor);
        mListView.addFooterView(footerView);
        // Passing mDatas itself, not a copy, is what links the list view to later changes in the
        // activity.
        mAdapter = new CheckListAdpater(mDatas);
        mListView.setAdapter(mAdapter);
    }

    /**
     * list做删除按钮
     */
    private void deleteItemDialog(final int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckGoodsActivity.this);
        builder.setMessage("是否删除该项");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The map entry is removed before the list entry, because once
                // mDatas.remove(position) runs, get(position) would return the next row and the
                // wrong key would be removed.
                goodsMap.remove(String.valueOf(mDatas.get(position).GoodsId));
                mDatas.remove(position);
                mAdapter.notifyDataSetChanged();
               showDivideLine();
            }
        });
        builder.setNegativeButton("取消", null);
        AlertDialog dialog = builder.create();
        if (!dialog.isShowing()) {
            builder.show();
        }
    }

    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.back:
            case R.id.back_textview:
                finish();
                break;
            case R.id.manual_container:
                stockModule_addGoods();
                intent.setClass(CheckGoodsActivity.this, ChoiceStokeActivity.class);
                Bundle bundle=new Bundle();
                // The current selection goes to the picker, and the map it returns replaces
                // goodsMap in onActivityResult.
                bundle.putSerializable("goodsmap", goodsMap);
                intent.putExtras(bundle);

                startActivityForResult(intent, GOODS_STOCK_CHOOSE_REQUEST);
                break;
            case R.id.scan_container:
                stockModule_qrCode();
                intent.setClass(this, CaptureActivity.class);
                // Request code 1 makes onActivityResult treat the returned "result" extra as a
                // code to look up.
                intent.putExtra("tag", "check_tag");
                startActivityForResult(intent, 1);
                break;
            case R.id.attach_title:
                //盘点库存
                checkGoodsStoke();
                break;
            default:
                break;
        }
    }

    /**
     * 返回添加商品的数据
     * data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((data != null) && (data.getExtras() != null)) {
            // The scan branch checks only that extras exist, not resultCode, and passes the
            // "result" string to getScanGoods, which refuses an empty code.
            if (requestCode == 1) {
                String code = data.getExtras().getString("result");
                getScanGoods(app.user.VetMerchantId, app.user.MerchantId, code);
            }
            if (resultCode == RESULT_OK && requestCode == GOODS_STOCK_CHOOSE_REQUEST) {
                if ((data != null) && (data.getExtras() != null)) {
                    // The returned map replaces goodsMap wholesale and the rows are rebuilt from
                    // it, so rows that are not in the returned map disappear.
                    goodsMap = (HashMap<String, Goods>) data.getExtras().get("goodsmap");
                    addDatas(goodsMap);
                }
            }
        }
    }

    /**
     * 获取盘点单号
     */
    private void GetCheckGoodsNo(int vetmerchantId, int merchantId, int operatorId) {
        // The guard keeps a dialog that is already open from being shown a second time.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", vetmerchantId);
        params.put("MerchantId", merchantId);
        params.put("OperatorId", operatorId);
        // The token and ids go only into the params map. That map and the url are turned by
        // NetworkService into the header map that the request receives.
        params.put("Auth-Token",getApp().user.Token);
        String url = NetworkService.getURL("GetCheckGoodsNo");
        NetworkService.getInstance(this);
        HashMap<String, String> headerParams = NetworkService.getCheckGoodsNoParams(params, url);
        NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // Dismissed before the isFinishing check, so the dialog closes even when the
                // response is ignored.
                loadingDialog.dismiss();
                if ((response == null) || isFinishing()) {
                    return;
                }
                // A missing ResponseStatus reads as -1 and therefore goes to the error branch.
                int status = response.optInt("ResponseStatus", -1);
                if (status == 0) {
                    Logger.getInstance().v("TAG", "response success==");
                        JSONObject data = response.optJSONObject("ResponseData");
                        String checkNo = data.optString("CheckNo");
                        if(checkNo!=null){
                            // This text becomes the CheckNo sent when saving.
                            formNoTv.setText(checkNo);
                        }
                } else {
                        // 错误提示
                        GetRequestHeadersParams.getInstance(CheckGoodsActivity.this).defineResponseStatus2(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                showNetError(error);
            }
        }, headerParams);
        // mQueue comes from BaseActivity; the request is queued and the queue is started on every
        // call.
        mQueue.add(request);
        mQueue.start();

    }

    /**
     * 盘点商品的信息java中的jsonArray
     */
    private ArrayList<Goods> getNewGoodsDatas() {
        // Returns null, not an empty list, when there are no rows; the caller checks both cases.
        ArrayList<Goods> goodsList=null;
            if (mDatas.size() > 0) {
                goodsList = new ArrayList<Goods>();
                for (Goods goods : mDatas) {
                    // Only GoodsId and GoodsStock are set, and the counted quantity goes into
                    // GoodsStock. For example, a row with GoodsId 12 and modifyStockNum 3.5
                    // becomes a Goods with GoodsId 12 and GoodsStock 3.5; other fields keep their
                    // defaults.
                    Goods goodsOBj = new Goods();
                    goodsOBj.GoodsId = goods.GoodsId;
                    goodsOBj.GoodsStock = goods.modifyStockNum;
                    goodsList.add(goodsOBj);
                }
            }
            return goodsList;
    }

    /**
     * 获得参数，调到盘点商品方法
     */
    private void checkGoodsStoke() {
        String note = remarkEditor.getText().toString().trim();
        String checkNo=formNoTv.getText().toString().trim();
        ArrayList<Goods> list = getNewGoodsDatas();

        JSONArray goodsArray = null;
        if ((list != null) && (list.size() > 0)) {
            // Joins the selfToJson text of each item with commas inside brackets, then parses it.
            // Two items give "[{...},{...}]" with no comma after the last one.
            StringBuilder builder = new StringBuilder();
            builder.append("[");
            int count = list.size();
            for (int i = 0; i < count; i++) {
                Goods goods = list.get(i);
                String value = Goods.selfToJson(goods).toString();
                builder.append(value);
                if (i < (count - 1)) {
                    builder.append(",");
                }
            }
            builder.append("]");
            try {
                goodsArray = new JSONArray(builder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        checkGoodsStoke(app.user.VetMerchantId,app.user.MerchantId, app.user.OperatorId, note,checkNo, goodsArray);
    }

    /**
     * 保存盘点
     * @param merchantId
     * @param note
     */
    private void checkGoodsStoke(int vetMerchantId,int merchantId, int operatorId, String note, String checkNo, JSONArray goodsList) {
        // A VetMerchantId of -1 counts as not logged in. Checks run in order: login, then goods,
        // then the form number. The form number check comes after the dialog is shown, so that
        // branch dismisses it again.
        if (vetMerchantId == -1) {
            ShowToast("请登录");
            return;
        }else if(goodsList == null|| goodsList.length() == 0) {
            ShowToast("请选择至少一件商品盘点");
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", vetMerchantId);
        params.put("MerchantId", merchantId);
        params.put("OperatorId", operatorId);
        params.put("Auth-Token",getApp().user.Token);
        // Note is sent only when the trimmed remark is not empty.
        if (!Util.isEmpty(note)) {
            params.put("Note", note);
        }
        if(TextUtils.isEmpty(checkNo)){
            loadingDialog.dismiss();
            ShowToast("盘点单号不能为空");
            return;
        }else{
            params.put("CheckNo",checkNo);
        }

        if ((goodsList != null)&&( goodsList.length() != 0)) {
            params.put("GoodsList", goodsList);
        } else {
            ShowToast("商品列表不能为空");
            return;
        }

        String url = NetworkService.getURL("CheckGoodsStock");
        NetworkService.getInstance(this);
        HashMap<String, String> headerParams = NetworkService.getCheckGoodsStockParams(params, url);
        NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadingDialog.dismiss();
                if ((response == null) || isFinishing()) {
                    return;
                }
                int status = response.optInt("ResponseStatus", -1);
                if (status == 0) {
                    ShowToast("盘点添加成功");
                    // The result is set before finish so the launching screen receives RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                } else {
                        // 错误提示
                        GetRequestHeadersParams.getInstance(CheckGoodsActivity.this).defineResponseStatus2(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                showNetError(error);
            }
        }, headerParams);
        mQueue.add(request);
        mQueue.start();
    }

    /**
     * 扫一扫getGoodsDetail
     * @param merchantId
     * @param code
     */
    private void getScanGoods(int vetMerchantId, int merchantId, String code) {
        // Checks the stored user id rather than the parameter; the only caller passes that same
        // stored value.
        if (app.user.VetMerchantId == -1) {
            ShowToast("请登录");
            return;
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("VetMerchantId", vetMerchantId);
        params.put("MerchantId", merchantId);
        params.put("Auth-Token",getApp().user.Token);
        // An empty code shows a message and sends no request, dismissing the dialog that was just
        // shown.
        if (!TextUtils.isEmpty(code)) {
            params.put("Code", code);
        } else {
            loadingDialog.dismiss();
            ShowToast("二维码不能为空");
            return;
        }
        String url = NetworkService.getURL("GetGoodsDetailByCode");
        NetworkService.getInstance(this);
        // The scan lookup builds its headers with the same helper as the save request.
        HashMap<String, String> headerParams = NetworkService.getCheckGoodsStockParams(params, url);
        NormalPostRequest request = new NormalPostRequest(url, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                loadingDialog.dismiss();
                if ((response == null) || isFinishing()) {
                    return;
                }
                int status = response.optInt("ResponseStatus", -1);
                if (status == 0) {
                    JSONObject data = response.optJSONObject("ResponseData");
                    if (data != null) {
                        // The response is converted to a GoodsDetailObject and then to a fresh
                        // Goods, which is added as a row. The divide line is not refreshed on this
                        // path.
                        GoodsDetailObject goodsDetailObj = GoodsDetailObject.jsonToSelf(data);
                        addOneGoodsItem(getNewGoodsObject(goodsDetailObj));
                    }
                } else {
                        // 错误提示
                        GetRequestHeadersParams.getInstance(CheckGoodsActivity.this).defineResponseStatus2(response);
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                showNetError(error);
            }
        }, headerParams);
        mQueue.add(request);
        mQueue.start();
    }

    /**
     * Copies only image, title, stock and id; every other field, including modifyStockNum and
     * IsWeighing, keeps the Goods default. A null input yields an empty Goods, which
     * addOneGoodsItem would still add.
     */
    private Goods getNewGoodsObject(GoodsDetailObject goodsDetailObj) {
        Goods goods = new Goods();
        if (goodsDetailObj != null) {
            goods.GoodsImg = goodsDetailObj.GoodsImg;
            goods.GoodsTitle = goodsDetailObj.GoodsTitle;
            goods.GoodsStock = goodsDetailObj.GoodsStock;
            goods.GoodsId = goodsDetailObj.GoodsId;
        }
        return goods;
    }

    /**
     * 内部类
     */
    class CheckListAdpater extends BaseAdapter {
        /**
         * This is the activity's own list reference, so it never needs to be replaced here.
         */
        private List<Goods> mDatas;

        public CheckListAdpater(List<Goods> mDatas) {
            this.mDatas = mDatas;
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
            // Uses the position as the id, so ids change when a row above is deleted.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder holder;
            if (convertView == null) {
                holder = new ItemHolder();
                convertView = mInflater.inflate(R.layout.check_goods_list_item, null);
                holder.goodsIcon = (ImageView) convertView.findViewById(R.id.goods_icon);
                holder.goodsName = (TextView) convertView.findViewById(R.id.goods_name);
                holder.stokeNum = (EditText) convertView.findViewById(R.id.stoke_num);
                holder.container = (RelativeLayout) convertView.findViewById(R.id.item_container);
                holder.stockType = (TextView) convertView.findViewById(R.id.stock_type);
                holder.stokeNumText = (TextView) convertView.findViewById(R.id.stock_num_text);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            // Tags are reset to the current position on every bind, before setText. A recycled row
            // keeps listeners added for earlier positions, and each listener acts only when its
            // stored position equals the tag.
            holder.stokeNum.setTag(position);
            holder.container.setTag(position);
            if (!Util.isEmpty(mDatas.get(position).GoodsImg)) {
                Glide.with(CheckGoodsActivity.this).load(mDatas.get(position).GoodsImg)
                        .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_default).into(holder.goodsIcon);
            } else {
                holder.goodsIcon.setImageResource(R.drawable.list_default);
            }
            holder.goodsName.setText(mDatas.get(position).GoodsTitle);
            // Non-weighed goods (IsWeighing 0) show the count as an integer: 4.0 is shown as "4",
            // while a weighed item shows "4.0".
            if (mDatas.get(position).IsWeighing == 0) {
                holder.stokeNum.setText("" + (int) mDatas.get(position).modifyStockNum);
            } else {
                holder.stokeNum.setText("" + mDatas.get(position).modifyStockNum);
            }
            holder.stokeNumText
            .setText("库存：" + Util.doubleTrans(mDatas.get(position).GoodsStock));

            // Because the tag was already changed, watchers left on a recycled row from other
            // positions ignore the text change caused by the setText above.
            holder.stokeNum.addTextChangedListener(new TextWatcherListener(position,
                    holder.stokeNum));
            holder.container.setOnLongClickListener(new ItemLongClickListener(position));
            holder.stockType.setText("盘点：");

            return convertView;
        }

        class ItemHolder {
            private ImageView goodsIcon;
            private TextView goodsName;
            private EditText stokeNum;
            private RelativeLayout container;
            private TextView stockType;
            private TextView stokeNumText;
        }
    }

    /**
     * 创建ItemLongCLick接口
     *
     */
    class ItemLongClickListener implements View.OnLongClickListener {
        int position;

        public ItemLongClickListener(int position) {
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            // Checks the tag against the stored position so a stale listener on a recycled row
            // does nothing.
            int tag = (Integer) v.getTag();
            if (tag == position) {
                deleteItemDialog(position);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }

    }

    /**
     * 创建EditText接口
     *
     */
    class TextWatcherListener implements TextWatcher {
        int position;
        EditText v;

        public TextWatcherListener(int position, EditText v) {
            this.position = position;
            this.v = v;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only the watcher whose position matches the field's current tag edits the text or
            // updates the model.
            int tag = (Integer) v.getTag();
            if (tag == position) {
                if (mDatas.get(position).IsWeighing == 0) {
                    // For non-weighed goods, any text with a dot loses its last character, e.g.
                    // "12." becomes "12". setText runs this watcher again with the shorter text.
                    if (s.toString().contains(".") == true) {
                        ShowToast("非称重商品不能输入小数");
                        s = s.toString().subSequence(0, s.length() - 1);
                        v.setText(s);
                        v.setSelection(s.length());
                    }
                } else {
                    if (s.toString().contains(".") == true) {
                        // Weighed goods keep at most two decimals: for "3.456" the dot is at index
                        // 1, 5 - 1 - 1 = 3 > 2, so the text is cut to index 4, giving "3.45".
                        if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                            s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                            v.setText(s);
                            v.setSelection(s.length());
                        }
                    }
                    // A lone "." becomes "0." with the cursor after both characters.
                    if (s.toString().trim().substring(0).equals(".")) {
                        s = "0" + s;
                        v.setText(s);
                        v.setSelection(2);
                    }
                    // A leading zero followed by anything but a dot is cut back to "0", e.g. "05"
                    // becomes "0". The early return skips the model update here because the
                    // setText call already re-ran the watcher with "0".
                    if (s.toString().startsWith("0") && (s.toString().trim().length() > 1)
                            && (!s.toString().substring(1, 2).equals("."))) {
                        s = s.subSequence(0, 1);
                        v.setText(s);
                        v.setSelection(1);
                        return;
                    }
                }
                // Empty or blank text stores 0, so a cleared field is sent as a count of zero.
                if (!Util.isEmpty(s.toString().trim())) {
                    mDatas.get(position).modifyStockNum = Double.parseDouble(s.toString().trim());
                } else {
                    mDatas.get(position).modifyStockNum = 0;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
